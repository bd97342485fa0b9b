/*
 * Adds nothing to ViewPagerFixed beyond the XML constructor, so it inherits that class's
 * touch-exception handling.
 */
package com.evderex.sunshinepovertyalleviation.check.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evderex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;

/**
 * 看大图用的ViewPager，与ViewPagerFixed相同。
 */
public class HackyViewPager extends ViewPagerFixed {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
