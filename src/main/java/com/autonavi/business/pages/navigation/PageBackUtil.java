/*
 * Holds the stack-walking back operations shared by the navigation code. backTo and backBefore
 * scan the page stack from the top with an IPageBackEqual check, set an optional result on one
 * page, and request the target class with FLAG_BACK and the number of pages counted.
 * isAjx3PageEqual and getAjxPath serve the ajx side, and findClassByScheme looks up a page class
 * by action through the IPageManifest service.
 */
package com.autonavi.business.pages.navigation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.autonavi.business.ajx3.Ajx3PageInterface;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.common.utils.Logs;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 页面回退逻辑实现工具类.
 */
class PageBackUtil {
    private static final String TAG = "PageBackImpl";

    /**
     * pagemanager查找入口
     */
    public static final Class findClassByScheme(String action) {
        // Returns the manifest's class for the action, or null after logging an error when none is
        // registered.
        IPageManifest pageManifest = AMapServiceManager.getService(IPageManifest.class);
        Class classByScheme = pageManifest.getPage(action);
        if (classByScheme == null) {
            Logs.e(TAG, "不存在Action为：" + action + "的Page");
        }
        return classByScheme;
    }

    /**
     * 回退到scheme对应的页面
     *
     * @param backPageEqual 判等实现
     */
    public static boolean backTo(IPageContext iPageContext, String scheme, Page.ResultType resultCode, PageBundle
            bundle, IPageBackEqual backPageEqual) {
        if (TextUtils.isEmpty(scheme) || iPageContext == null) {
            return false;
        }

        ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
        if (pagesStacks == null) {
            return false;
        }
        int backCount = 0;

        IPageContext pageInEqual = null;
        Class startPage = null;

        // Scan from the top. backCount includes the match, and pageInEqual ends as the page just
        // above it, or null when the top page itself matches. A null backPageEqual never matches,
        // so the method returns false.
        for (int index = pagesStacks.size() - 1; index >= 0; index--) {
            backCount++;
            IPageContext context = ((MvpHost) pagesStacks.get(index)).getPageContext();
            if (backPageEqual != null && backPageEqual.isEqual(scheme, context)) {
                startPage = context.getClass();
                break;
            } else {
                pageInEqual = context;
            }
        }

        if (startPage != null) {
            // The result is skipped when resultCode is null or nothing lies above the target.
            if (resultCode != null && pageInEqual != null) {// 设置返回数据
                pageInEqual.setResult(resultCode, bundle);
            }
            PageBundle backBundle = new PageBundle();
            backBundle.setFlags(Page.FLAG_BACK, backCount);
            iPageContext.startPage(startPage, backBundle);
            return true;
        }
        return false;
    }

    /**
     * 回退到scheme之前
     */
    public static boolean backBefore(IPageContext iPageContext, String scheme, Page.ResultType resultCode, PageBundle
            bundle, IPageBackEqual backPageEqual) {
        if (TextUtils.isEmpty(scheme) || iPageContext == null) {
            return false;
        }
        int backCount = 0;
        boolean isback;
        Class startPage = null;
        ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
        if (pagesStacks == null) {
            return false;
        }
        IPageContext pageInEqual = null;

        // A match at index 0 has no page below it and is ignored. Example: stack A,B,C with C on
        // top matching gives backCount 2 and target B; if only A matches, nothing is started.
        for (int index = pagesStacks.size() - 1; index >= 0; index--) {
            backCount++;
            IPageContext context = ((MvpHost) pagesStacks.get(index)).getPageContext();
            if (backPageEqual != null && backPageEqual.isEqual(scheme, context) && index > 0) {
                backCount++;
                IPageContext targetContext = ((MvpHost) pagesStacks.get(index - 1)).getPageContext();
                startPage = targetContext.getClass();
                pageInEqual = context;
                break;
            }
        }
        if (startPage != null) {
            // Unlike backTo, the matched page itself receives the result.
            if (pageInEqual != null && resultCode != null) {// 设置返回数据
                pageInEqual.setResult(resultCode, bundle);
            }
            PageBundle backBundle = new PageBundle();
            backBundle.setFlags(Page.FLAG_BACK, backCount);
            Logs.d("AmapPage", "startPage index=" + backCount);
            iPageContext.startPage(startPage, backBundle);
            isback = true;
        } else {
            isback = false;
        }

        return isback;
    }

    /**
     * 判断ajx3页面pageid和ajx路径是否相同，相同则为相同页面.
     */
    static final boolean isAjx3PageEqual(@NonNull IPageContext iPageContext, String path, String pageid) {
        // Only pages implementing Ajx3PageInterface can match. With both values set, both must
        // equal the page's pageid and url; with one set, only that one is compared; with neither,
        // the result is false.
        if (!(iPageContext instanceof Ajx3PageInterface)) {
            return false;
        }
        Ajx3PageInterface ajxInterface = (Ajx3PageInterface) iPageContext;

        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(pageid)) {// pageid和path判等
            if (pageid.equals(ajxInterface.getAjxPageId()) && path.equals(ajxInterface.getAjx3Url())) {
                return true;
            }
        } else if (!TextUtils.isEmpty(pageid) && TextUtils.isEmpty(path)) {// pageid判等
            if (pageid.equals(ajxInterface.getAjxPageId())) {
                return true;
            }
        } else if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(pageid)) {// path判等
            if (path.equals(ajxInterface.getAjx3Url())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 得到ajx链接中的path
     */
    static String getAjxPath(String scheme) {
        if (scheme == null) {
            return null;
        }
        String path = null;
        // ajx scheme头部  zhaozhaoyyp://ajx?
        if (scheme.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && scheme.length() > PageBackScheme.AJX_SCHEME_HEAD
                .length()) {
            String content = scheme.substring(PageBackScheme.AJX_SCHEME_HEAD.length());
            if (content == null) {
                return null;
            }
            String[] params = content.split("&");
            if (params == null || params.length <= 0) {
                return null;
            }
            for (String param : params) {
                if (param.startsWith("path=")) {
                    path = param.substring("path=".length());
                    break;
                }
            }
        }
        path = TextUtils.isEmpty(path) ? path : URLDecoder.decode(path);
        return path;
    }
}
