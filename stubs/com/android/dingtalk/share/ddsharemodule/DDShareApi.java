/*
 * Stand-in for the DingTalk share SDK, which no registry serves: only what the app calls.
 */
package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

/**
 * The share API of one DingTalk app id. It reads the intent that DingTalk starts the app with:
 * extras EXTRA_APP_ID, the app it is for, and, in a response, EXTRA_ERR_CODE and EXTRA_ERR_STR.
 */
public class DDShareApi {

    public static final String EXTRA_APP_ID = "ddshare_app_id";
    public static final String EXTRA_ERR_CODE = "ddshare_err_code";
    public static final String EXTRA_ERR_STR = "ddshare_err_str";

    private final String mAppId;

    public DDShareApi(String appId) {
        mAppId = appId;
    }

    /**
     * Hands a request or response for this app id to the handler; false for any other intent.
     */
    public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
        if (!mAppId.equals(intent.getStringExtra(EXTRA_APP_ID))) {
            return false;
        }
        if (intent.hasExtra(EXTRA_ERR_CODE)) {
            BaseResp resp = new BaseResp();
            resp.mErrCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            resp.mErrStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
        } else {
            handler.onReq(new BaseReq());
        }
        return true;
    }
}
