/*
 * Holds the scheme constants used by the page-back code and a fixed table that rewrites some
 * native schemes into their ajx form. PageBackImpl looks each incoming scheme up here before
 * matching it against the page stack.
 */
package com.autonavi.business.pages.navigation;

import android.support.annotation.Nullable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * scheme工具类.
 */

public class PageBackScheme {

    // 原生scheme
    /**
     * 车辆选择scheme
     */
    public static final String CAR_SELECT = "zhaozhaoyyp://drive/vehicleSelect";
    /**
     * 反馈位置scheme
     */
    public static final String FEEDBACK_LOCATION = "zhaozhaoyyp://feedback/location";
    /**
     * 扫码scheme
     */
    public static final String QR_SCAN = "zhaozhaoyyp://qrscan/mainView";

    // ajx scheme
    /**
     * ajx scheme头部信息
     */
    public static final String AJX_SCHEME_HEAD = "zhaozhaoyyp://ajx?";
    /**
     * ajx scheme头部和path
     */
    public static final String AJX_SCHEME = AJX_SCHEME_HEAD + "path=";
    /**
     * ajx scheme头部和Pageid
     */
    public static final String AJX_SCHEME_PAGEID = AJX_SCHEME_HEAD + "pageid=";

    /**
     * Filled once in the static block with two entries; QR_SCAN has none. The path values are
     * URL-encoded, so '&' and '=' inside them cannot split the query that PageBackAjx3Equal parses
     * and decodes again.
     */
    private static Map<String, String> sScheme = new HashMap<String, String>();

    static {// 原生scheme -> ajx scheme
        //车辆选择
        sScheme.put(CAR_SELECT, AJX_SCHEME + URLEncoder.encode("path://amap_lifeservice/src/car_owner/CarSelectViewController.page.js"));
        //反馈位置
        sScheme.put(FEEDBACK_LOCATION, AJX_SCHEME + URLEncoder.encode("path://amap_lifeservice/src/feedback/FeedbackLocation.page.js"));
    }

    /**
     * 根据原生scheme获取ajx scheme.
     */
    @Nullable
    public static String getAjxSchemeByNativeScheme(String scheme) {
        if (scheme == null) {
            return null;
        }
        // Null for null input or for any scheme not in the table; callers then use the original
        // scheme.
        return sScheme.get(scheme);
    }

}
