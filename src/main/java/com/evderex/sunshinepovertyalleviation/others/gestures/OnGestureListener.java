/*
 * Receives gesture results: drag deltas, a fling's start point with its velocities, and a scale
 * factor about a focus point.
 */
package com.evderex.sunshinepovertyalleviation.others.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
