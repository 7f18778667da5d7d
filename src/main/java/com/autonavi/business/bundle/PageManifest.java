package com.autonavi.business.bundle;

import com.autonavi.business.bundle.inter.IPageManifest;

import java.util.HashMap;

/**
 * The app's page manifest: pages register the action they are opened by.
 */
public class PageManifest implements IPageManifest {

    private final HashMap<String, Class> mPages = new HashMap<>();

    public void register(String action, Class page) {
        mPages.put(action, page);
    }

    @Override
    public Class getPage(String action) {
        return mPages.get(action);
    }
}
