/*
 * Keeps one static page stack shared by every page; Page.startPage adds to and removes from this
 * same list, never a copy.
 */
package com.autonavi.business.pages.fragmentcontainer.page.utils;

import com.autonavi.business.pages.framework.IPageController;

import java.util.ArrayList;

public class AMapPageUtil {

    private static final ArrayList<IPageController> sPagesStacks = new ArrayList<>();

    /**
     * The live page stack, bottom first.
     */
    public static ArrayList<IPageController> getPagesStacks() {
        return sPagesStacks;
    }
}
