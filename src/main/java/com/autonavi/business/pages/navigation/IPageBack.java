/*
 * Each method tries the schemes in list order against the page stack and returns true once one
 * matches. The shown tests expect false, with the stack untouched, when nothing matches, when the
 * list is null or empty, or when the context is null. The result variants hand resultCode and
 * bundle to the page just above the new top. The AndStart variants then open startScheme on top.
 */
package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.List;

/**
 * 页面回退服务: goes back to, or to just before, the page that matches one of the schemes.
 */
public interface IPageBack {

    boolean back(List<String> arraySchemes, IPageContext iPageContext);

    boolean backBefore(List<String> arraySchemes, IPageContext iPageContext);

    boolean back(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode, PageBundle bundle);

    boolean backBefore(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode,
                       PageBundle bundle);

    boolean backAndStart(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode,
                         PageBundle bundle, String startScheme);

    boolean backBeforeAndStart(List<String> arraySchemes, IPageContext iPageContext, Page.ResultType resultCode,
                               PageBundle bundle, String startScheme);
}
