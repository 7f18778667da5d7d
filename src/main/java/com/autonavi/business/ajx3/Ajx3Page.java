package com.autonavi.business.ajx3;

import com.autonavi.foundation.common.Page;

/**
 * The page of an Ajx script; its arguments give the url and the page id.
 */
public class Ajx3Page extends Page implements Ajx3PageInterface {

    @Override
    public String getAjxPageId() {
        return getArguments().getString("pageid");
    }

    @Override
    public String getAjx3Url() {
        return getArguments().getString("url");
    }
}
