package com.autonavi.business.pages.fragmentcontainer.page;

import android.content.Intent;

import com.autonavi.amap.app.AMapAppGlobal;

public class DoNotUseTool {

    /**
     * Starts the scheme intent from the running application.
     */
    public static void startScheme(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AMapAppGlobal.getApplication().startActivity(intent);
    }
}
