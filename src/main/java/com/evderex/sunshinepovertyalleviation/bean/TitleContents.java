/*
 * Title string fixed at construction; with no setter it can only be read back.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class TitleContents {
    private String title;

    public TitleContents(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
