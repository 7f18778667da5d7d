package com.autonavi.foundation.utils;

import android.content.SharedPreferences;

import com.autonavi.business.map.sp.IMapSharedPreferences;
import com.autonavi.foundation.common.AMapServiceManager;

/**
 * The application's preferences file of a name, as the IMapSharedPreferences service gives it.
 */
public class MapSharePreference {

    private final String mName;

    public MapSharePreference(String name) {
        mName = name;
    }

    public SharedPreferences sharedPrefs() {
        return AMapServiceManager.getService(IMapSharedPreferences.class).getSharedPreferences(mName);
    }
}
