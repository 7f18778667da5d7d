package com.autonavi.business.bundle.inter;

/**
 * Maps page actions (native schemes) to page classes.
 */
public interface IPageManifest {

    Class getPage(String action);
}
