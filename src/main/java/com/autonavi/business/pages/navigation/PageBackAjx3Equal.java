/*
 * Decides whether a page context is the Ajx page named by an ajx scheme. It pulls the path and
 * pageid query values out of the scheme, URL-decodes them, and hands both to
 * PageBackUtil.isAjx3PageEqual for the comparison.
 */
package com.autonavi.business.pages.navigation;

import android.text.TextUtils;

import com.autonavi.foundation.common.IPageContext;

import java.net.URLDecoder;

/**
 * Ajx页面回退判等实现.
 */
public class PageBackAjx3Equal implements IPageBackEqual {

    @Override
    public boolean isEqual(String scheme, IPageContext iPageContext) {
        if (iPageContext == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        String path = null;
        String pageid = null;
        // ajx scheme头部  zhaozhaoyyp://ajx?
        if (scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && scheme.length() > PageBackScheme.AJX_SCHEME_HEAD
                .length()) {
            String content = scheme.substring(PageBackScheme.AJX_SCHEME_HEAD.length());
            if (content == null) {
                return false;
            }
            // The query is split on '&' and path= and pageid= are read by prefix; with a repeated
            // key the last one wins. Example: 'path=a%2Fb&pageid=7' gives path 'a/b' and pageid
            // '7' once decoded below.
            String[] params = content.split("&");
            if (params == null || params.length <= 0) {
                return false;
            }
            for (String param : params) {
                if (param.startsWith("path=")) {
                    path = param.substring("path=".length());
                } else if (param.startsWith("pageid=")) {
                    pageid = param.substring("pageid=".length());
                }
            }
            path = TextUtils.isEmpty(path) ? path : URLDecoder.decode(path);
            pageid = TextUtils.isEmpty(pageid) ? pageid : URLDecoder.decode(pageid);
        }
        // A scheme without the ajx head leaves both values null, and isAjx3PageEqual returns false
        // when neither is set.
        return PageBackUtil.isAjx3PageEqual(iPageContext, path, pageid);
    }
}
