/*
 * Gives the navigation steps shared by the helped-object and archive tests. open builds and fully
 * sets up an activity from an intent. started takes the intent that a screen launched and checks
 * its target class, and next combines the two to follow a screen to the one it started. click
 * waits for a list's rows before tapping one, and shows waits for a text view's text.
 */
package com.evderex.sunshinepovertyalleviation.helped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.TestSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the helped-object and archive tests: open screens, follow started intents, pick rows. */
final class Steps {
    private Steps() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Without an explicit intent, the screen gets a plain one aimed at its own class, with no
        // extras.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent the screen started last, after checking its target class. */
    static Intent started(Activity from, Class<?> screen) {
        // Each call takes the next launch from the screen's queue, so two calls see two different
        // launches in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    /** Waits until the list shows rows, then clicks the row whose text view id shows text. */
    static void click(ListView list, int id, String text) throws Exception {
        assertTrue(TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The text view's text must equal the wanted text exactly, unlike the substring match
            // in Ui.
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // A missing row ends the test as an assertion failure naming the text.
        throw new AssertionError("no row " + text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the text view shows that text. */
    static void shows(Activity screen, int id, String text) throws Exception {
        // The expected text is the failure message.
        assertTrue(text, TestSession.waitFor(() -> text.equals(text(screen, id))));
    }
}
