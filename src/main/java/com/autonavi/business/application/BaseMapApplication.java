package com.autonavi.business.application;

import android.app.Application;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.bundle.PageManifest;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.map.sp.IMapSharedPreferences;
import com.autonavi.business.pages.navigation.IPageBack;
import com.autonavi.business.pages.navigation.PageBackImpl;
import com.autonavi.foundation.common.AMapServiceManager;

/**
 * Base of the app's application: keeps itself in AMapAppGlobal at start and registers the
 * services that the app looks up through AMapServiceManager.
 */
public abstract class BaseMapApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AMapAppGlobal.setApplication(this);
		AMapServiceManager.registerService(IMapSharedPreferences.class, name -> getSharedPreferences(name, MODE_PRIVATE));
		AMapServiceManager.registerService(IPageManifest.class, new PageManifest());
		AMapServiceManager.registerService(IPageBack.class, new PageBackImpl());
	}

	public abstract ApplicationConfig getApplicationConfig();

	public abstract boolean isSupportImmersive();
}
