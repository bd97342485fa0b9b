/*
 * Shows SearchSelectDialog3 over a bare Activity and registers a listener that records each
 * callback in one StringBuilder. It then sets the DatePicker and presses confirm, then cancel. The
 * recorded text shows that dosn1 received the date and ran before dosn2 ran for cancel.
 */
package com.evderex.sunshinepovertyalleviation.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.DatePicker;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date picker hands its callers the picked day as yyyy-MM-dd, which they parse. */
@RunWith(RobolectricTestRunner.class)
public class SearchSelectDialog3Test {
    @Test
    public void confirmGivesPickedDayAsYearMonthDay_cancelCallsDosn2() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder got = new StringBuilder();
        SearchSelectDialog3 dialog = new SearchSelectDialog3(activity);
        dialog.show();
        // The listener is registered after show, and the clicks below still reach it.
        dialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
            @Override
            public void dosn2() {
                got.append("cancel");
            }

            @Override
            public void dosn1(String data) {
                got.append(data).append(';');
            }
        });
        ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(2020, 2, 5);
        dialog.findViewById(R.id.tv_qd).performClick();
        dialog.findViewById(R.id.tv_qx).performClick();
        assertEquals("2020-03-05;cancel", got.toString());
    }
}
