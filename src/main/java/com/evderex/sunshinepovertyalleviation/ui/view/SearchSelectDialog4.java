/*
 * Adds nothing of its own: the layout, the 85%-width sizing and the dosn1/dosn2 callbacks all come
 * from SearchSelectDialog3.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

/**
 * The same date picker as SearchSelectDialog3, under the name the income adapters use.
 */
public class SearchSelectDialog4 extends SearchSelectDialog3 {

    public SearchSelectDialog4(Context context) {
        super(context);
    }
}
