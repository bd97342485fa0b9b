/*
 * Adapts NumberPicker to a list of strings: setItems maps the index range 0..size-1 onto the
 * texts, and the listener turns the picker's new value back into that index and its text.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items; turning it reports the item that comes to rest in the middle.
 */
public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<String>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so turning the wheel is the only
        // way to choose an item.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Cleared before the range changes so that the old array, which may be shorter than the
        // new range, is never checked against it.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public void setSeletion(int position) {
        setValue(position);
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelected(newVal, items.get(newVal));
            }
        });
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
