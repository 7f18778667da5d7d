/*
 * Robolectric tests for DDShareActivity, the screen DingTalk opens to deliver a share request or
 * response. Each test builds DingTalk's intent and starts the screen through setup().
 * DDShareApi.handleIntent then treats the intent as a response when EXTRA_ERR_CODE is present and
 * as a request otherwise, and it ignores any intent whose app id differs. The tests check that the
 * screen finishes, that responses are logged under tag DDShareActivity and that requests log
 * nothing.
 */
package com.zalravia.passenger.ddshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.Window;

import com.android.dingtalk.share.ddsharemodule.DDShareApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {

    /** The intent DingTalk starts the screen with, for the app id that MapApplication configures. */
    private static Intent fromDingTalk() {
        // The app id must equal the one the API was created with, or handleIntent returns false
        // and nothing reaches the handler.
        return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), DDShareActivity.class))
                .putExtra(DDShareApi.EXTRA_APP_ID, "YOUR_DINGTALK_APP_ID");
    }

    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(DDShareActivity.class, intent).setup().get();
    }

    @Test
    public void responsesAreLoggedAndFinishTheScreen() {
        // With no EXTRA_ERR_STR, getStringExtra yields null, which is why the first log line reads
        // errStr=null.
        Activity success = start(fromDingTalk().putExtra(DDShareApi.EXTRA_ERR_CODE, 0));
        Activity failure = start(fromDingTalk().putExtra(DDShareApi.EXTRA_ERR_CODE, -2)
                .putExtra(DDShareApi.EXTRA_ERR_STR, "cancelled"));

        assertTrue(success.isFinishing());
        assertTrue(failure.isFinishing());
        // Log entries follow the order the two screens were started: success first, then failure.
        assertEquals("onResp errCode=0, errStr=null", ShadowLog.getLogsForTag("DDShareActivity").get(0).msg);
        assertEquals("onResp errCode=-2, errStr=cancelled", ShadowLog.getLogsForTag("DDShareActivity").get(1).msg);
    }

    @Test
    public void requestFinishesTheScreen() {
        assertTrue(start(fromDingTalk()).isFinishing());
        // No error code means handleIntent calls onReq, which logs nothing, yet the screen still
        // finishes.
        assertTrue(ShadowLog.getLogsForTag("DDShareActivity").isEmpty());
    }

    @Test
    public void panelMenuIsRefused() {
        // The second putExtra replaces the app id with one the API does not accept.
        Activity activity = start(fromDingTalk().putExtra(DDShareApi.EXTRA_APP_ID, "other"));
        assertFalse(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(activity)));
    }
}
