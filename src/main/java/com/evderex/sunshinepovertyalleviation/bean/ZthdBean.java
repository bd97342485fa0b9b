/*
 * Entry made of body, href, releaseTime and title strings. releaseTime is kept as text, so any
 * date handling falls to the caller; setters store values unchanged and every field is null until
 * set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZthdBean {
    private String body;
    private String href;
    private String releaseTime;
    private String title;

    public void setBody(String body) {
        this.body = body;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTitle() {
        return title;
    }
}
