package com.autonavi.foundation.common;

import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;

import java.util.ArrayList;

/**
 * A page of the app's page stack (AMapPageUtil.getPagesStacks()); it is its own page context.
 */
public class Page implements IPageContext, IPageController, MvpHost {

    /**
     * Start flag of a PageBundle: go back over the top count-1 pages to the page below them.
     */
    public static final int FLAG_BACK = 4;

    public enum ResultType {
        OK, CANCEL
    }

    private PageBundle mArguments = new PageBundle();
    private ResultType mResultType;
    private PageBundle mResultData;

    public PageBundle getArguments() {
        return mArguments;
    }

    public ResultType getResultType() {
        return mResultType;
    }

    public PageBundle getResultData() {
        return mResultData;
    }

    @Override
    public IPageContext getPageContext() {
        return this;
    }

    /**
     * Puts a new page of cls on top, or, with FLAG_BACK and a count, closes the top count-1 pages,
     * back to the existing page of cls.
     */
    @Override
    public void startPage(Class cls, PageBundle bundle) {
        ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
        if (bundle != null && bundle.getFlags() == FLAG_BACK) {
            for (int closed = 1; closed < bundle.getFlagCount(); closed++) {
                pagesStacks.remove(pagesStacks.size() - 1);
            }
            return;
        }
        startPageForResult(cls, bundle, -1);
    }

    @Override
    public void startPageForResult(Class cls, PageBundle bundle, int requestCode) {
        Page page;
        try {
            page = (Page) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a page: " + cls, e);
        }
        if (bundle != null) {
            page.mArguments = bundle;
        }
        AMapPageUtil.getPagesStacks().add(page);
    }

    /**
     * Keeps the result on this page.
     */
    @Override
    public void setResult(ResultType resultType, PageBundle bundle) {
        mResultType = resultType;
        mResultData = bundle;
    }
}
