/*
 * Declares a touch-gesture detector that consumes MotionEvents, reports whether scaling is in
 * progress, and takes an OnGestureListener.
 */
package com.evderex.sunshinepovertyalleviation.others.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
