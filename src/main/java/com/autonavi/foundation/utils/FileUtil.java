/*
 * Gives the absolute path of the app's internal files directory as storage root.
 */
package com.autonavi.foundation.utils;

import android.content.Context;

public class FileUtil {

    /**
     * The app's storage root.
     */
    public static String getMapBaseStorage(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
