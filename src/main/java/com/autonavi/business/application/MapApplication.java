/*
 * Supplies the application configuration and sets LocalRes.isSDK on every call. isSdk is false by
 * default, so each call builds a fresh ApplicationConfig filled with fixed keys. A subclass
 * returning true from isSdk gets whatever getConfig returns, which is null unless overridden.
 */
package com.autonavi.business.application;

import com.autonavi.foundation.utils.LocalRes;

public class MapApplication extends BaseMapApplication {

	@Override
	public ApplicationConfig getApplicationConfig() {
		if (isSdk()) {
			LocalRes.isSDK = true;
			return getConfig();
		} else {
			LocalRes.isSDK = false;
			// A new object is built on each call, so setters applied to an earlier result are not
			// seen by later callers.
			ApplicationConfig config = new ApplicationConfig();
			// 环信客流
			config.setEmAppKey("YOUR_EM_APP_KEY");
			// 云推送客流的配置
			config.setCloudPushAppKey("YOUR_CLOUD_PUSH_APP_KEY");
			config.setCloudPushAppSecret("YOUR_CLOUD_PUSH_APP_SECRET");

			// 小米推送配置信息
			config.setXiaomiPushId("YOUR_XIAOMI_PUSH_ID");
			config.setXiaomiPushKey("YOUR_XIAOMI_PUSH_KEY");

			// oppo推送配置信息
			config.setOppoPushKey("1");
			config.setOppoPushSecret("1");

			// 微信客流
			config.setWechatAppId("YOUR_WECHAT_APP_ID");

			// 腾讯客流
			config.setTecentAppId("YOUR_TENCENT_APP_ID");

			// 钉钉客流
			config.setDingTalkAppId("YOUR_DINGTALK_APP_ID");

			// 开放开发者key
			config.setAmapOpenSdkKey("YOUR_AMAP_OPEN_SDK_KEY");
			return config;
		}
	}

	@Override
	public boolean isSupportImmersive() {
		return true;
	}

	protected boolean isSdk() {
		return false;
	}

	protected ApplicationConfig getConfig() {
		return null;
	}

}
