/*
 * One URL string; ImageDetailFragment.newInstance reads it through getUrl.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
