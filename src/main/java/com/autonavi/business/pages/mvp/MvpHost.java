/*
 * Lets a host hand out the page context it acts through.
 */
package com.autonavi.business.pages.mvp;

import com.autonavi.foundation.common.IPageContext;

public interface MvpHost {

    IPageContext getPageContext();
}
