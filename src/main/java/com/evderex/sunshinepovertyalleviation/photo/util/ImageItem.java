/*
 * Empty class with no fields or methods; instances hold no data.
 */
package com.evderex.sunshinepovertyalleviation.photo.util;

public class ImageItem {
}
