/*
 * Groups ImageItem entries under a bucket name, with a count starting at zero.
 */
package com.evderex.sunshinepovertyalleviation.photo.util;

import java.util.List;

/**
 * 类似相册生成对象
 */

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
