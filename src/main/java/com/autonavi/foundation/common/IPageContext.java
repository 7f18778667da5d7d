package com.autonavi.foundation.common;

/**
 * What a page can do with the page stack.
 */
public interface IPageContext {

    void startPage(Class cls, PageBundle bundle);

    void startPageForResult(Class cls, PageBundle bundle, int requestCode);

    void setResult(Page.ResultType resultType, PageBundle bundle);
}
