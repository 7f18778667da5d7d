/*
 * Holds the keys and app IDs for the app's push, messaging, sharing and open SDK integrations,
 * filled through setters and read through getters. Each getter except getAmapOpenSdkKey logs an
 * error when its field is null and stores a default in the field, so the error is logged once
 * until a setter puts null back.
 */
package com.autonavi.business.application;

import android.text.TextUtils;

import com.autonavi.common.utils.Logs;

public class ApplicationConfig {
	private static final String TAG = "ApplicationConfig";

	/**
	 * Fields start null and none has to be set before use, because every getter substitutes a
	 * default.
	 */
	private String emAppKey;
	private String cloudPushAppKey;
	private String cloudPushAppSecret;
	private String xiaomiPushId;
	private String xiaomiPushKey;
	private String oppoPushKey;
	private String oppoPushSecret;
	private String wechatAppId;
	private String tecentAppId;
	private String dingTalkAppId;
	private String amapOpenSdkKey;

	public String getDingTalkAppId() {
		// Null becomes the empty string, so callers get a non-null value but must still check for
		// emptiness; the other empty-string getters below follow the same rule.
		if (dingTalkAppId == null) {
			Logs.e(TAG, "DingTalkAppId must not null!");
			dingTalkAppId = "";
		}
		return dingTalkAppId;
	}

	public void setDingTalkAppId(String dingTalkAppId) {
		this.dingTalkAppId = dingTalkAppId;
	}

	public String getWechatAppId() {
		if (wechatAppId == null) {
			Logs.e(TAG, "WechatAppId must not null!");
			wechatAppId = "";
		}
		return wechatAppId;
	}

	public void setWechatAppId(String wechatAppId) {
		this.wechatAppId = wechatAppId;
	}

	public String getTecentAppId() {
		if (tecentAppId == null) {
			Logs.e(TAG, "TecentAppId must not null!");
			tecentAppId = "";
		}
		return tecentAppId;
	}

	public void setTecentAppId(String tecentAppId) {
		this.tecentAppId = tecentAppId;
	}

	public String getCloudPushAppKey() {
		if (cloudPushAppKey == null) {
			Logs.e(TAG, "CloudPushAppKey must not null!");
			cloudPushAppKey = "";
		}
		return cloudPushAppKey;
	}

	public void setCloudPushAppKey(String cloudPushAppKey) {
		this.cloudPushAppKey = cloudPushAppKey;
	}

	public String getCloudPushAppSecret() {
		if (cloudPushAppSecret == null) {
			Logs.e(TAG, "CloudPushAppSecret must not null!");
			cloudPushAppSecret = "";
		}
		return cloudPushAppSecret;
	}

	public void setCloudPushAppSecret(String cloudPushAppSecret) {
		this.cloudPushAppSecret = cloudPushAppSecret;
	}

	public String getXiaomiPushId() {
		if (xiaomiPushId == null) {
			Logs.e(TAG, "XiaomiPushId must not null!");
			xiaomiPushId = "";
		}
		return xiaomiPushId;
	}

	public void setXiaomiPushId(String xiaomiPushId) {
		this.xiaomiPushId = xiaomiPushId;
	}

	public String getXiaomiPushKey() {
		if (xiaomiPushKey == null) {
			Logs.e(TAG, "XiaomiPushKey must not null!");
			xiaomiPushKey = "";
		}
		return xiaomiPushKey;
	}

	public void setXiaomiPushKey(String xiaomiPushKey) {
		this.xiaomiPushKey = xiaomiPushKey;
	}

	public String getOppoPushKey() {
		if (oppoPushKey == null) {
			Logs.e(TAG, "OppoPushKey must not null!");
			oppoPushKey = "";
		}
		return oppoPushKey;
	}

	public void setOppoPushKey(String oppoPushKey) {
		this.oppoPushKey = oppoPushKey;
	}

	public String getOppoPushSecret() {
		if (oppoPushSecret == null) {
			Logs.e(TAG, "OppoPushSecret must not null!");
			oppoPushSecret = "";
		}
		return oppoPushSecret;
	}

	public void setOppoPushSecret(String oppoPushSecret) {
		this.oppoPushSecret = oppoPushSecret;
	}

	public String getEmAppKey() {
		// Unlike the other keys, a missing value here falls back to a fixed non-empty string
		// instead of the empty string.
		if (emAppKey == null) {
			Logs.e(TAG, "EmAppKey must not null!");
			emAppKey = "YOUR_EM_APP_KEY";
		}
		return emAppKey;
	}

	public void setEmAppKey(String emAppKey) {
		this.emAppKey = emAppKey;
	}

	public String getAmapOpenSdkKey() {
		// Empty as well as null is replaced here, and nothing is logged, so an empty value from
		// the setter never reaches callers.
		if (TextUtils.isEmpty(amapOpenSdkKey)) {
			amapOpenSdkKey = "YOUR_AMAP_OPEN_SDK_KEY";
		}
		return amapOpenSdkKey;
	}

	public void setAmapOpenSdkKey(String amapOpenSdkKey) {
		this.amapOpenSdkKey = amapOpenSdkKey;
	}
}
