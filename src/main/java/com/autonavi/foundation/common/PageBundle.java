/*
 * Holds a page's values in one map, with a flags word and a count that Page.startPage reads: when
 * the flags equal FLAG_BACK, the count says how far back to go.
 */
package com.autonavi.foundation.common;

import java.util.HashMap;

/**
 * A page's arguments, or its result, with the flags of a page start.
 */
public class PageBundle {

    private final HashMap<String, Object> mValues = new HashMap<>();
    private int mFlags;
    private int mFlagCount;

    public void setFlags(int flags, int count) {
        mFlags = flags;
        mFlagCount = count;
    }

    public int getFlags() {
        return mFlags;
    }

    public int getFlagCount() {
        return mFlagCount;
    }

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putObject(String key, Object value) {
        mValues.put(key, value);
    }

    /**
     * A key filled by putObject with a non-string value throws ClassCastException here; an absent
     * key gives null.
     */
    public String getString(String key) {
        return (String) mValues.get(key);
    }
}
