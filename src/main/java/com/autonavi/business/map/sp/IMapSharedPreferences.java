package com.autonavi.business.map.sp;

import android.content.SharedPreferences;

/**
 * The application's preferences files, by name.
 */
public interface IMapSharedPreferences {

    SharedPreferences getSharedPreferences(String name);
}
