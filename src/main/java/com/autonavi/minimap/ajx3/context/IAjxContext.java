package com.autonavi.minimap.ajx3.context;

/**
 * The Ajx context a plugin call runs in.
 */
public interface IAjxContext {
}
