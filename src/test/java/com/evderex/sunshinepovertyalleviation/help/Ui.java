/*
 * Gives static helpers for the view and dialog tests. They make depth-first searches of view trees
 * and wait, through TestSession.waitFor, for a new dialog, a given toast or a row showing some
 * text. Rows are built fresh from the adapter with a null convertView instead of read from the
 * laid-out children. That lets them be found without layout and whether or not they are on screen.
 */
package com.evderex.sunshinepovertyalleviation.help;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.TestSession;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Small view lookups for the help-area tests. */
final class Ui {
    private Ui() {
    }

    /** The first view of that type in the tree, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root is tested before its children, so a match on the root wins over any descendant.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for an alert dialog other than the given one to show, and returns it. */
    static AlertDialog nextDialog(AlertDialog before) throws InterruptedException {
        // The dialog must also still be showing, so a dialog that was dismissed while still the
        // latest is not returned.
        assertTrue(TestSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void waitToast(String text) throws InterruptedException {
        // Only the latest toast counts, and it must match exactly; an earlier toast with the text
        // does not satisfy the wait.
        assertTrue("toast " + text, TestSession.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The position of the first row whose views show the text, or -1. */
    static int row(ListView lv, String text) {
        if (lv.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is inflated anew for every check, so this costs one getView per row on each
            // poll.
            if (shows(lv.getAdapter().getView(i, null, lv), text)) {
                return i;
            }
        }
        return -1;
    }

    static boolean shows(View v, String text) {
        // The match is a substring, so "辛苦了" is found in a row that shows "张明回复:辛苦了".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until a row shows the text; returns its position. */
    static int waitRow(ListView lv, String text) throws InterruptedException {
        assertTrue("row " + text, TestSession.waitFor(() -> row(lv, text) >= 0));
        // The position is computed again after the wait, so a list that changes in between can
        // yield a different row.
        return row(lv, text);
    }

    static void clickRow(ListView lv, int position) {
        // A freshly built row view is passed, and the position doubles as the item id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    static void clickItem(AlertDialog dialog, int index) {
        shadowOf(dialog).clickOnItem(index);
    }
}
