package com.autonavi.minimap.ajx3.core;

/**
 * Callback into the script that made a plugin call.
 */
public interface JsFunctionCallback {
}
