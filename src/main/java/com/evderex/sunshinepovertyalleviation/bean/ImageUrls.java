/*
 * Wraps one url string in a public field that the constructor sets.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ImageUrls {
    public String url;

    public ImageUrls(String url) {
        this.url = url;
    }
}
