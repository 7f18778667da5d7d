package com.autonavi.business.pages.navigation;

import android.text.TextUtils;

import com.autonavi.foundation.common.IPageContext;

/**
 * 原生页面回退判等实现: the page matches when the page manifest maps the scheme's part before '?'
 * to the page's class.
 */
public class PageBackNativeEqual implements IPageBackEqual {

    @Override
    public boolean isEqual(String scheme, IPageContext iPageContext) {
        if (iPageContext == null || TextUtils.isEmpty(scheme)) {
            return false;
        }
        return PageBackUtil.findClassByScheme(scheme.split("\\?")[0]) == iPageContext.getClass();
    }
}
