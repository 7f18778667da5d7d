package com.autonavi.business.ajx3;

/**
 * An Ajx page, known by its page id and its script's url.
 */
public interface Ajx3PageInterface {

    String getAjxPageId();

    String getAjx3Url();
}
