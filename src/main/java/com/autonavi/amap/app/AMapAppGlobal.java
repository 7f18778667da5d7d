package com.autonavi.amap.app;

import android.app.Application;

/**
 * The running application, set when it starts.
 */
public class AMapAppGlobal {

	private static Application sApplication;

	public static Application getApplication() {
		return sApplication;
	}

	public static void setApplication(Application application) {
		sApplication = application;
	}
}
