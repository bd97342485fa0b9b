/*
 * Shared steps for the party-unit tests, which import them statically. Screens are built fully
 * with setup(), and next() follows the intent the previous screen started. rows() waits for data,
 * and row(), click() and longClick() address list rows by their tv_name text. record() and table()
 * reach into the stub server's store to seed data and to check what the screens saved.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the party-unit tests: open screens, follow started intents, read the server's data. */
final class Screens {
    private Screens() {
    }

    /**
     * setup() takes the activity through create, start and resume, so loads begun in those steps
     * are already running when this returns.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // An explicit intent with no extras, for screens that need nothing passed in.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that from started last, after checking that it is of that class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Waits until the screen's list shows at least one row, and returns the list. */
    static ListView rows(Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.lv_result);
        // The assertion fails when waitFor reports false, so this helper only suits screens
        // expected to show at least one row.
        assertTrue(TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        return list;
    }

    /** The row position whose first text is shown as name, -1 when none. */
    static int row(ListView list, String name) {
        // Each row is rebuilt with a null convert view, so the adapter's data is read as it would
        // be drawn. Matching on tv_name is exact.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView shown = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            if (name.equals(shown.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    static void click(ListView list, int position) {
        // Passes a freshly built row view, so item click listeners that read the clicked view get
        // a real one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static void longClick(ListView list, int position) {
        // Calls the long-click listener directly with a null view instead of sending a touch
        // event.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly with no key events. Only text-change listeners see the edit.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for a toast with that text. */
    static void toast(String text) throws Exception {
        assertTrue("toast " + text, TestSession.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    static StubServer server() throws Exception {
        return StubServer.startForTests();
    }

    static JSONObject record(String table, String key, String value) throws Exception {
        // Holds the store's monitor during the search. A null result means no record matches,
        // which FmxmEvaluationsTest relies on after a delete.
        synchronized (server().store) {
            return server().store.find(table, key, value);
        }
    }

    static JSONArray table(String table) throws Exception {
        // Returns the table array that FmxmEvaluationsTest appends to before opening a screen, and
        // that test expects the new row to show.
        return server().store.table(table);
    }
}
