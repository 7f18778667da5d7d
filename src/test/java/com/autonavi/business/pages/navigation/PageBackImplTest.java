/*
 * Drives the IPageBack service against the static page stack. Each test clears the stack, opens
 * home and then Ajx or native pages through Page.startPage. It calls a back method with a list of
 * schemes, then checks which pages remain, which page got the result, and whether a page or an
 * intent was started. The service and page manifest come from AMapServiceManager, so the running
 * application must have registered them in onCreate, as BaseMapApplication does.
 */
package com.autonavi.business.pages.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.bundle.PageManifest;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric creates and starts the application whose onCreate registers the services looked up
 * below.
 */
@RunWith(RobolectricTestRunner.class)
public class PageBackImplTest {

    /**
     * The script path that the native CAR_SELECT scheme is expected to find as an Ajx page.
     */
    private static final String CAR_SELECT_PATH = "path://amap_lifeservice/src/car_owner/CarSelectViewController.page.js";

    /**
     * Public and static, so Page can create it through its no-argument constructor by reflection.
     */
    public static class ScanPage extends Page {
    }

    private IPageBack pageBack;
    private ArrayList<IPageController> stack;
    private Page home;

    @Before
    public void openHome() {
        pageBack = AMapServiceManager.getService(IPageBack.class);
        stack = AMapPageUtil.getPagesStacks();
        // The stack is static and outlives each test, so it is emptied before home is pushed.
        stack.clear();
        // A throwaway Page starts home; startPage puts only the new page on the stack, never the
        // caller.
        new Page().startPage(Page.class, null);
        home = top();
    }

    private Page top() {
        return (Page) stack.get(stack.size() - 1);
    }

    /**
     * Starts cls from the current top with url and pageid arguments, which Ajx3Page reads back as
     * getAjx3Url and getAjxPageId, and returns the page now on top.
     */
    private Page open(Class cls, String url, String pageId) {
        PageBundle args = new PageBundle();
        args.putString("url", url);
        args.putString("pageid", pageId);
        top().startPage(cls, args);
        return top();
    }

    private static String ajx(String path) {
        // The script path goes URL-encoded after AJX_SCHEME.
        return PageBackScheme.AJX_SCHEME + URLEncoder.encode(path);
    }

    private static List<String> schemes(String... schemes) {
        return Arrays.asList(schemes);
    }

    @Test
    public void backClosesThePagesAboveTheMatchAndHandsTheResultToTheOneRightAbove() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        Page b = open(Ajx3Page.class, "path://b.page.js", "B");
        open(Ajx3Page.class, "path://c.page.js", "C");
        PageBundle result = new PageBundle();

        // Going back to a closes c and b.
        assertTrue(pageBack.back(schemes(ajx("path://a.page.js")), top(), Page.ResultType.OK, result));

        assertEquals(Arrays.asList(home, a), stack);
        // b, the page right above a, holds OK and the very bundle passed in.
        assertEquals(Page.ResultType.OK, b.getResultType());
        assertSame(result, b.getResultData());
        // The page returned to gets no result itself.
        assertNull(a.getResultType());
    }

    @Test
    public void backMatchesByPathByPageIdOrByBothAndTriesTheListInOrder() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        Page b = open(Ajx3Page.class, "path://b.page.js", "B");
        open(Ajx3Page.class, "path://c.page.js", "C");

        // A pageid-only scheme matches b, closing only c.
        assertTrue(pageBack.back(schemes(PageBackScheme.AJX_SCHEME_PAGEID + "B"), top()));
        assertSame(b, top());
        // Path of a with page id of b matches no page, so the next scheme is tried.
        assertTrue(pageBack.back(schemes(ajx("path://a.page.js") + "&pageid=B", "",
                ajx("path://a.page.js") + "&pageid=A"), top()));
        // The empty second scheme doesn't end the search either; the third, with a's path and page
        // id, lands on a, leaving home and a.
        assertSame(a, top());
        assertEquals(2, stack.size());
    }

    @Test
    public void nativeSchemesFindTheirAjxPageOrThePageOfTheManifest() {
        Page car = open(Ajx3Page.class, CAR_SELECT_PATH, "car");
        ((PageManifest) AMapServiceManager.getService(IPageManifest.class)).register(PageBackScheme.QR_SCAN, ScanPage.class);
        // ScanPage opens as a native page whose url and pageid arguments are null.
        Page scan = open(ScanPage.class, null, null);
        open(Ajx3Page.class, "path://c.page.js", "C");

        // Only the part before '?' is looked up in the manifest, so the query doesn't prevent the
        // match.
        assertTrue(pageBack.back(schemes(PageBackScheme.QR_SCAN + "?from=c"), top()));
        assertSame(scan, top());
        // CAR_SELECT finds the Ajx3Page whose url is CAR_SELECT_PATH, closing scan above it.
        assertTrue(pageBack.back(schemes(PageBackScheme.CAR_SELECT), top()));
        assertSame(car, top());
    }

    @Test
    public void noMatchOrNoSchemesLeaveTheStackAsItWas() {
        open(Ajx3Page.class, "path://a.page.js", "A");
        Page b = open(Ajx3Page.class, "path://b.page.js", "B");

        assertFalse(pageBack.back(schemes(ajx("path://x.page.js"), PageBackScheme.FEEDBACK_LOCATION, PageBackScheme.QR_SCAN), b));
        assertFalse(pageBack.backBefore(schemes(ajx("path://x.page.js")), b, Page.ResultType.OK, new PageBundle()));
        assertFalse(pageBack.back(Collections.<String>emptyList(), b));
        // A null list gives false, like an empty one.
        assertFalse(pageBack.backBefore(null, b));
        // A null page context gives false even with a scheme that would match a.
        assertFalse(pageBack.back(schemes(ajx("path://a.page.js")), null, null, null));
        assertFalse(pageBack.backAndStart(schemes(ajx("path://a.page.js")), null, null, null, null));
        // No start scheme is opened when there is nothing to go back to.
        assertFalse(pageBack.backBeforeAndStart(Collections.<String>emptyList(), b, null, null, "zhaozhaoyyp://x"));
        // home, a and b all remain, and b was given no result.
        assertEquals(3, stack.size());
        assertSame(b, top());
        assertNull(b.getResultType());
    }

    @Test
    public void backBeforeLandsBelowTheMatchWhichGetsTheResult() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        Page b = open(Ajx3Page.class, "path://b.page.js", "B");
        open(Ajx3Page.class, "path://c.page.js", "C");

        // b is the match, so the stack ends at a below it; a null bundle is accepted.
        assertTrue(pageBack.backBefore(schemes(ajx("path://b.page.js")), top(), Page.ResultType.CANCEL, null));

        assertEquals(Arrays.asList(home, a), stack);
        // The matched page b is the one handed the result.
        assertEquals(Page.ResultType.CANCEL, b.getResultType());
    }

    @Test
    public void backBeforeAMatchAtTheBottomGivesFalse() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        open(Ajx3Page.class, "path://b.page.js", "B");
        // With home gone, a is at the bottom and there is no page to land on before it.
        stack.remove(home);

        assertFalse(pageBack.backBefore(schemes(ajx("path://a.page.js")), top()));
        // The start variant also gives false, and adds no page.
        assertFalse(pageBack.backBeforeAndStart(schemes(ajx("path://a.page.js")), top(), null, null, null));
        assertEquals(2, stack.size());
        assertSame(a, stack.get(0));
    }

    @Test
    public void backAndStartOpensTheAjxStartSchemeOnTopOfThePageReturnedTo() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        open(Ajx3Page.class, "path://b.page.js", "B");
        // The start scheme carries URL-encoded JSON in data and one more parameter, __bv__.
        String start = ajx("path://new.page.js") + "&data=" + URLEncoder.encode("{\"k\":1}") + "&__bv__=7";

        assertTrue(pageBack.backAndStart(schemes(ajx("path://a.page.js")), top(), null, null, start));

        // b closed and one page opened above a: home, a and the new page.
        assertEquals(3, stack.size());
        assertSame(a, stack.get(1));
        Page started = top();
        assertEquals(Ajx3Page.class, started.getClass());
        // The url is the decoded path plus the remaining __bv__ parameter; data moves out of the
        // url into jsData.
        assertEquals("path://new.page.js&__bv__=7", started.getArguments().getString("url"));
        assertEquals("{\"k\":1}", started.getArguments().getString("jsData"));
    }

    @Test
    public void backAndStartStartsANativeStartSchemeAsAnIntent() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        open(Ajx3Page.class, "path://b.page.js", "B");

        // A start scheme that isn't Ajx goes out as an activity intent instead of onto the stack.
        assertTrue(pageBack.backAndStart(schemes(ajx("path://a.page.js")), top(), null, null,
                PageBackScheme.QR_SCAN + "?from=a"));

        assertSame(a, top());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent's data is the whole start scheme, query included.
        assertEquals(PageBackScheme.QR_SCAN + "?from=a", started.getDataString());
    }

    @Test
    public void backAndStartNamingThePageReturnedToStartsNothing() {
        Page car = open(Ajx3Page.class, CAR_SELECT_PATH, "car");
        open(Ajx3Page.class, "path://b.page.js", "B");

        // The start scheme names the very Ajx page returned to, so nothing opens.
        assertTrue(pageBack.backAndStart(schemes(PageBackScheme.CAR_SELECT), top(), null, null,
                ajx(CAR_SELECT_PATH) + "&data=x"));

        assertEquals(Arrays.asList(home, car), stack);
        // Neither a page above car nor an intent was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backBeforeAndStartOpensTheStartSchemeOnTopOfThePageBelowTheMatch() {
        Page a = open(Ajx3Page.class, "path://a.page.js", "A");
        Page b = open(Ajx3Page.class, "path://b.page.js", "B");
        open(Ajx3Page.class, "path://c.page.js", "C");

        // Back before b closes c and b; b keeps OK, and new.page.js opens on top of a.
        assertTrue(pageBack.backBeforeAndStart(schemes(ajx("path://b.page.js")), top(), Page.ResultType.OK, null,
                ajx("path://new.page.js")));

        assertEquals(3, stack.size());
        assertSame(a, stack.get(1));
        // The started page gets the decoded path as its url.
        assertEquals("path://new.page.js", top().getArguments().getString("url"));
        assertEquals(Page.ResultType.OK, b.getResultType());
    }
}
