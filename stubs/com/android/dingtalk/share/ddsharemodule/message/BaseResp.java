/*
 * Stand-in for the DingTalk share SDK, which no registry serves: only what the app calls.
 */
package com.android.dingtalk.share.ddsharemodule.message;

/**
 * DingTalk's response to a share: its error code (0 for success) and text.
 */
public class BaseResp {

    public int mErrCode;
    public String mErrStr;
}
