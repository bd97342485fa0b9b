/*
 * An id string and an imageUri string, each with a getter and a setter. Both are null until set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ImageUri2 {
    private String id;
    private String imageUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
