/*
 * A single-line TextView that ends long text with an ellipsis and, on next(), slides its content
 * up into place from one view height below over 500 ms.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 竖直滚动的单行文字：先调用next()，再setText，新文字从下方滚入。
 */
public class AutoVerticalScrollTextView extends TextView {
    private Animation mInUp;

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // X stays fixed while Y moves from 1.0 times the view's own height to 0, so the content
        // enters from below.
        mInUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mInUp.setDuration(500);
    }

    /**
     * The same animation instance is reused, so each call restarts the slide from the bottom.
     */
    public void next() {
        startAnimation(mInUp);
    }
}
