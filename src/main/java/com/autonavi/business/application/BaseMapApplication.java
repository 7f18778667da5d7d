package com.autonavi.business.application;

import android.app.Application;

import com.autonavi.amap.app.AMapAppGlobal;

/**
 * Base of the app's application: keeps itself in AMapAppGlobal at start and registers the
 * services that the app looks up through AMapServiceManager.
 */
public abstract class BaseMapApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AMapAppGlobal.setApplication(this);
	}

	public abstract ApplicationConfig getApplicationConfig();

	public abstract boolean isSupportImmersive();
}
