package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;

/**
 * 页面回退判等: whether a page of the stack is the one a scheme names.
 */
public interface IPageBackEqual {

    boolean isEqual(String scheme, IPageContext iPageContext);
}
