/*
 * Static helpers that an activity calls from its lifecycle and its DingTalk callbacks. onCreate
 * builds the share API with the app id from the running application's config and lets it route the
 * launching intent to the handler. Either callback, onReq or onResp, then finishes the activity.
 * The API lives in one static field, set by onCreate and cleared by finish.
 */
package com.autonavi.minimap.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.dingtalk.share.ddsharemodule.DDShareApi;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.application.BaseMapApplication;
import com.autonavi.common.utils.Logs;

/**
 * 钉钉分享回调页面的实现: hands DingTalk's intent to the share SDK and finishes on its callback.
 */
public class DDShareActivityUtil {

    private static final String TAG = "DDShareActivity";

    private static DDShareApi sDDShareApi;

    public static void onCreate(Bundle savedInstanceState, Activity activity, IDDAPIEventHandler handler) {
        // The running application must be a BaseMapApplication and must already be set in
        // AMapAppGlobal, which BaseMapApplication.onCreate does first.
        String appId = ((BaseMapApplication) AMapAppGlobal.getApplication()).getApplicationConfig().getDingTalkAppId();
        sDDShareApi = new DDShareApi(appId);
        sDDShareApi.handleIntent(activity.getIntent(), handler);
    }

    public static boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Returning false means Android shows no options panel for this activity.
        return false;
    }

    public static void onReq(BaseReq req, Activity activity) {
        activity.finish();
    }

    public static void onResp(BaseResp resp, Activity activity) {
        // The error code and message are only logged; every response ends the activity alike.
        Logs.d(TAG, "onResp errCode=" + resp.mErrCode + ", errStr=" + resp.mErrStr);
        activity.finish();
    }

    public static void finish(Activity activity) {
        // Drops the API held since onCreate; the next onCreate builds a new one.
        sDDShareApi = null;
    }
}
