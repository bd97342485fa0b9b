/*
 * Drives the image through its own Matrix. fit() rebuilds the matrix to show the whole drawable
 * centred, resets mScale to 1, and runs again whenever the drawable or the view size changes.
 * Pinch and double-tap go through zoom() and drags post a translation; both then call
 * applyMatrix(), which shifts the image so it stays centred or edge-filling before handing the
 * matrix to the view.
 */
package com.evderex.sunshinepovertyalleviation.photo.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：先整张居中显示，双指缩放（1～4倍），放大后可拖动，双击放大/还原。
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private Matrix mMatrix;
    /**
     * Zoom relative to the fitted size, kept within 1 to MAX_SCALE by zoom().
     */
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView's constructor may call setImageDrawable before this line runs, which is why
        // fit() returns early while mMatrix is null.
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Negating the scroll distances moves the image with the finger; at fit size
                // applyMatrix centres it straight back.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    fit();
                } else {
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大后拖动图片，不让外层的ViewPager翻页
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        }
        return true;
    }

    private void zoom(float factor, float focusX, float focusY) {
        // Clamps the factor so the new mScale stays in 1 to MAX_SCALE: at mScale 3 a factor of 2
        // becomes 4/3, reaching exactly 4.
        factor = Math.max(1f / mScale, Math.min(factor, MAX_SCALE / mScale));
        mScale *= factor;
        mMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** 整张图片居中放入视图 */
    private void fit() {
        Drawable d = getDrawable();
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio wins so both sides fit: 2000x1000 in a 1000x1000 view scales by 0.5 to
        // 1000x500, leaving 250 above and below.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
                (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
                (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /** 图片比视图小的方向居中，比视图大的方向不留空边 */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(rect);
            mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()),
                    offset(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(mMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // The image fits, so its midpoint moves to the view's: start 100, end 300, size 1000
            // gives 300, placing it at 400 to 600.
            return (size - end - start) / 2;
        }
        // The image is larger than the view: close a gap at the start first, else a gap at the
        // end, else no shift.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
