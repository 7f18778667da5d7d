/*
 * Pops the page stack back to, or to just below, the first page that matches one of a list of
 * schemes, optionally handing a result to a page and then opening a new scheme. Each scheme is
 * first rewritten through the PageBackScheme table, then matched with PageBackAjx3Equal or
 * PageBackNativeEqual according to its prefix. The plain variants delegate the stack walk to
 * PageBackUtil.backTo or backBefore. The start variants walk the stack inline for ajx schemes so
 * they can keep the reached page's context and open an Ajx3Page from it.
 */
package com.autonavi.business.pages.navigation;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.pages.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面回退逻辑实现.
 */

public class PageBackImpl implements IPageBack {

    /**
     * Tries each scheme in list order and stops at the first one that goes back successfully;
     * returns false when none matches or every entry is empty.
     */
    @Override
    public boolean back(List<String> arraySchemes, IPageContext iPageContext) {
        if (iPageContext == null || arraySchemes == null || arraySchemes.size() <= 0) {
            return false;
        }
        boolean isback = false;
        for (String scheme : arraySchemes) {
            if (TextUtils.isEmpty(scheme)) {
                continue;
            }
            // A native scheme with an ajx equivalent in PageBackScheme is replaced by it; unmapped
            // schemes are used as given.
            String ajx3Scheme = PageBackScheme.getAjxSchemeByNativeScheme(scheme);
            if (ajx3Scheme == null) {
                ajx3Scheme = scheme;
            }
            // The prefix picks the equality check: ajx schemes compare Ajx path and pageid, all
            // others go to PageBackNativeEqual.
            if (ajx3Scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                isback = PageBackUtil.backTo(iPageContext, ajx3Scheme, null, null, new PageBackAjx3Equal());
            } else {
                isback = PageBackUtil.backTo(iPageContext, ajx3Scheme, null, null, new PageBackNativeEqual());
            }
            if (isback) {
                break;
            }
        }
        return isback;
    }

    /**
     * Same scheme loop as back, but each attempt goes through PageBackUtil.backBefore, which lands
     * on the page below the match rather than on the match itself.
     */
    @Override
    public boolean backBefore(List<String> arraySchemes, IPageContext iPageContext) {
        if (iPageContext == null || arraySchemes == null || arraySchemes.size() <= 0) {
            return false;
        }
        boolean isback = false;
        for (String scheme : arraySchemes) {
            if (TextUtils.isEmpty(scheme)) {
                continue;
            }
            String ajx3Scheme = PageBackScheme.getAjxSchemeByNativeScheme(scheme);
            if (ajx3Scheme == null) {
                ajx3Scheme = scheme;
            }
            if (ajx3Scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                isback = PageBackUtil.backBefore(iPageContext, ajx3Scheme, null, null, new PageBackAjx3Equal());
            } else {
                isback = PageBackUtil.backBefore(iPageContext, ajx3Scheme, null, null, new PageBackNativeEqual());
            }
            if (isback) {
                break;
            }
        }
        return isback;
    }

    /**
     * Like back, but resultCode and bundle are passed on so that the page directly above the match
     * receives them through setResult.
     */
    @Override
    public boolean back(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode, PageBundle
            bundle) {
        if (iPageContext == null || arraySchemes == null || arraySchemes.size() <= 0) {
            return false;
        }
        boolean isback = false;
        for (String scheme : arraySchemes) {
            if (TextUtils.isEmpty(scheme)) {
                continue;
            }
            String ajx3Scheme = PageBackScheme.getAjxSchemeByNativeScheme(scheme);
            if (ajx3Scheme == null) {
                ajx3Scheme = scheme;
            }
            if (ajx3Scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                isback = PageBackUtil.backTo(iPageContext, ajx3Scheme, resultCode, bundle, new PageBackAjx3Equal());
            } else {
                isback = PageBackUtil.backTo(iPageContext, ajx3Scheme, resultCode, bundle, new PageBackNativeEqual());
            }
            if (isback) {
                break;
            }
        }
        return isback;
    }

    /**
     * Like backBefore with a result; in that path the matched page itself receives resultCode and
     * bundle.
     */
    @Override
    public boolean backBefore(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode,
                              PageBundle bundle) {
        if (iPageContext == null || arraySchemes == null || arraySchemes.size() <= 0) {
            return false;
        }
        boolean isback = false;
        for (String scheme : arraySchemes) {
            if (TextUtils.isEmpty(scheme)) {
                continue;
            }
            String ajx3Scheme = PageBackScheme.getAjxSchemeByNativeScheme(scheme);
            if (ajx3Scheme == null) {
                ajx3Scheme = scheme;
            }
            if (ajx3Scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                isback = PageBackUtil.backBefore(iPageContext, ajx3Scheme, resultCode, bundle, new
                        PageBackAjx3Equal());
            } else {
                isback = PageBackUtil.backBefore(iPageContext, ajx3Scheme, resultCode, bundle, new
                        PageBackNativeEqual());
            }
            if (isback) {
                break;
            }
        }
        return isback;
    }

    /**
     * Goes back to the first matching page as back does, then opens startScheme unless it names
     * the page already reached. Returns the back result, or true when an Ajx start page is opened.
     */
    @Override
    public boolean backAndStart(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode,
                                PageBundle bundle, String startScheme) {
        if (iPageContext == null || arraySchemes == null || arraySchemes.size() <= 0) {
            return false;
        }
        // These locals carry state from the loop to the start step; backPageId is overwritten by
        // each non-empty scheme tried, so after a successful break it holds the id of the scheme
        // that matched.
        boolean isback = false;
        String backPageId = null;
        boolean backPageIsStart = false;
        Class startPage = null;
        IPageContext backPageContext = null;

        for (String scheme : arraySchemes) {
            if (TextUtils.isEmpty(scheme)) {
                continue;
            }
            String ajx3Scheme = PageBackScheme.getAjxSchemeByNativeScheme(scheme);
            if (ajx3Scheme == null) {
                ajx3Scheme = scheme;
            }

            if (ajx3Scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                if (TextUtils.isEmpty(ajx3Scheme) || iPageContext == null) {
                    return false;
                }
                PageBackAjx3Equal ajx3Equal = new PageBackAjx3Equal();

                ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
                if (pagesStacks == null) {
                    return false;
                }
                int backCount = 0;

                IPageContext pageInEqual = null;
                // Walk from the top of the stack. backCount counts every page inspected including
                // the match, and pageInEqual ends as the page just above it. Example: stack
                // A,B,C,D with D on top and B matching gives backCount 3 and pageInEqual C.
                for (int index = pagesStacks.size() - 1; index >= 0; index--) {
                    backCount++;
                    // Every controller on the stack is cast to MvpHost; any other type would throw
                    // ClassCastException.
                    IPageContext context = ((MvpHost) pagesStacks.get(index)).getPageContext();
                    if (ajx3Equal.isEqual(ajx3Scheme, context)) {
                        startPage = context.getClass();
                        backPageContext = context;
                        break;
                    } else {
                        pageInEqual = context;
                    }
                }
                if (startPage != null) {
                    // When the top page itself matches, pageInEqual stays null and no result is
                    // set.
                    if (resultCode != null && pageInEqual != null) {// 设置返回数据
                        pageInEqual.setResult(resultCode, bundle);
                    }
                    PageBundle backBundle = new PageBundle();
                    // The target class is requested with FLAG_BACK and the counted depth, the same
                    // request PageBackUtil.backTo builds.
                    backBundle.setFlags(Page.FLAG_BACK, backCount);
                    iPageContext.startPage(startPage, backBundle);

                    isback = true;
                }
                // Set even when nothing matched; the loop then moves on and a later scheme
                // overwrites it.
                backPageId = PageBackUtil.getAjxPath(ajx3Scheme);
            } else {
                isback = PageBackUtil.backTo(iPageContext, ajx3Scheme, resultCode, bundle, new PageBackNativeEqual());
                String[] arrayScheme = ajx3Scheme.split("\\?");
                if (arrayScheme != null && arrayScheme.length > 0) {
                    backPageId = arrayScheme[0];
                }
            }
            if (isback) {
                break;
            }
        }

        // startPageId is derived the same way as backPageId; when the two are equal,
        // backPageIsStart is set and nothing new is started.
        if (!TextUtils.isEmpty(startScheme)) {
            String startPageId = null;
            if (startScheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                startPageId = PageBackUtil.getAjxPath(startScheme);
            } else {
                String[] arrayScheme = startScheme.split("\\?");
                if (arrayScheme != null && arrayScheme.length > 0) {
                    startPageId = arrayScheme[0];
                }
            }
            if (!TextUtils.isEmpty(startPageId) && !TextUtils.isEmpty(backPageId) && backPageId.equals(startPageId)) {
                backPageIsStart = true;
            }
        }
        if (isback && !backPageIsStart) {// 判断是否需要启动，如果启动页面ID和回退ID不一致，则启动
            if (!TextUtils.isEmpty(startScheme)) {
                // An ajx start scheme is opened as an Ajx3Page from the page returned to, which
                // only the ajx branch records; after a native back it falls through to the generic
                // scheme launch.
                if (startScheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && backPageContext != null) {
                    Uri uri = Uri.parse(startScheme);
                    // getQueryParameter returns decoded values; a non-empty __bv__ is appended to
                    // the path as an extra query pair before the path is passed as the page url.
                    String path = uri.getQueryParameter("path");
                    String data = uri.getQueryParameter("data");
                    String bvid = uri.getQueryParameter("__bv__");
                    if (!TextUtils.isEmpty(bvid)) {
                        path += "&__bv__=" + bvid;
                    }
                    PageBundle args = new PageBundle();
                    args.putString("url", path);
                    args.putObject("jsData", data);
                    // Request code -1 is passed, and the method returns true here without reaching
                    // the intent launch below.
                    backPageContext.startPageForResult(Ajx3Page.class, args, -1);
                    return true;
                }

                //直接调用scheme启动
                Intent targetIntent = new Intent();
                targetIntent.setData(Uri.parse(startScheme));
                DoNotUseTool.startScheme(targetIntent);
            }
        }
        // A failed back never opens startScheme.
        return isback;
    }

    /**
     * Counterpart of backAndStart built on backBefore: it lands on the page below the first match
     * and may then open startScheme from that page.
     */
    @Override
    public boolean backBeforeAndStart(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode,
                                      PageBundle bundle, String startScheme) {
        if (iPageContext == null || arraySchemes == null || arraySchemes.size() <= 0) {
            return false;
        }
        boolean isback = false;
        boolean backPageIsStart = false;
        String backPageId = null;
        String startPageId = null;
        Class startPage = null;
        IPageContext backPageContext = null;

        for (String scheme : arraySchemes) {
            if (TextUtils.isEmpty(scheme)) {
                continue;
            }
            String ajx3Scheme = PageBackScheme.getAjxSchemeByNativeScheme(scheme);
            if (ajx3Scheme == null) {
                ajx3Scheme = scheme;
            }

            if (ajx3Scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                PageBackAjx3Equal ajx3Equal = new PageBackAjx3Equal();
                ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
                if (pagesStacks == null) {
                    return false;
                }
                IPageContext backPage = null;
                int backCount = 0;

                // When a page matches at an index above 0, the page below it becomes the target
                // and backCount gains one more. Example: stack A,B,C,D with D on top and C
                // matching gives backCount 3 and target B. A match at index 0 is passed over and
                // the walk ends without a target.
                for (int index = pagesStacks.size() - 1; index >= 0; index--) {
                    backCount++;
                    IPageContext context = ((MvpHost) pagesStacks.get(index)).getPageContext();
                    if (ajx3Equal.isEqual(ajx3Scheme, context)) {
                        if (index > 0) {
                            backPage = context;
                            backCount++;
                            index--;
                            context = ((MvpHost) pagesStacks.get(index)).getPageContext();
                            startPage = context.getClass();
                            backPageContext = context;
                            break;
                        }
                    }
                }
                if (startPage != null) {
                    // Unlike backAndStart, the result is set on the matched page itself rather
                    // than on the page above it.
                    if (backPage != null && resultCode != null) {// 设置返回数据
                        backPage.setResult(resultCode, bundle);
                    }
                    PageBundle backBundle = new PageBundle();
                    backBundle.setFlags(Page.FLAG_BACK, backCount);
                    iPageContext.startPage(startPage, backBundle);
                    isback = true;
                }
                // backPageId names the matched scheme, not the page landed on, so startScheme is
                // skipped when its id equals that of the scheme that matched.
                backPageId = PageBackUtil.getAjxPath(ajx3Scheme);
            } else {
                isback = PageBackUtil.backBefore(iPageContext, ajx3Scheme, resultCode, bundle, new
                        PageBackNativeEqual());
                String[] arrayScheme = ajx3Scheme.split("\\?");
                if (arrayScheme != null && arrayScheme.length > 0) {
                    backPageId = arrayScheme[0];
                }
            }
            if (isback) {
                break;
            }
        }
        if (!TextUtils.isEmpty(startScheme)) {
            if (startScheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                startPageId = PageBackUtil.getAjxPath(startScheme);
            } else {
                String[] arrayScheme = startScheme.split("\\?");
                if (arrayScheme != null && arrayScheme.length > 0) {
                    startPageId = arrayScheme[0];
                }
            }
            if (!TextUtils.isEmpty(backPageId) && !TextUtils.isEmpty(startPageId)
                    && backPageId.equals(startPageId)) {
                backPageIsStart = true;
            }
        }
        // The start step mirrors backAndStart; here the Ajx3Page is opened from the page below the
        // match.
        if (isback && !backPageIsStart) {// 判断是否需要启动，如果启动页面ID和回退ID不一致，则启动
            if (!TextUtils.isEmpty(startScheme)) {
                if (startScheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && backPageContext != null) {
                    Uri uri = Uri.parse(startScheme);
                    String path = uri.getQueryParameter("path");
                    String data = uri.getQueryParameter("data");
                    String bvid = uri.getQueryParameter("__bv__");
                    if (!TextUtils.isEmpty(bvid)) {
                        path += "&__bv__=" + bvid;
                    }
                    PageBundle args = new PageBundle();
                    args.putString("url", path);
                    args.putObject("jsData", data);
                    backPageContext.startPageForResult(Ajx3Page.class, args, -1);
                    return true;
                }

                //直接调用scheme启动
                Intent targetIntent = new Intent();
                targetIntent.setData(Uri.parse(startScheme));
                DoNotUseTool.startScheme(targetIntent);
            }
        }
        return isback;
    }

}
