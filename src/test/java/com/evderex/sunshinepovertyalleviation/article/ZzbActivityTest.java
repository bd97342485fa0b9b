/*
 * Drives the unit tree screen under Robolectric. It clicks rows by adapter position and checks
 * either which screen a leaf starts or how the row count changes when a folder collapses.
 * Positions shift as folders fold, so each click uses the position that holds after the previous
 * click.
 */
package com.evderex.sunshinepovertyalleviation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwglListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.FmxmActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzjsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SjsbActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZzbActivity;
import com.evderex.sunshinepovertyalleviation.util.treeBean.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 淮安区党建扶贫 tree: leaves open the unit modules, folders fold, a row opens the same module folded or not. */
@RunWith(RobolectricTestRunner.class)
public class ZzbActivityTest {
    @Test
    public void leavesOpenTheirModules_foldersFold() {
        ZzbActivity activity = Robolectric.buildActivity(ZzbActivity.class).setup().get();
        ListView tree = (ListView) activity.findViewById(R.id.id_tree);
        // All ten rows are visible at start, so the tree opens fully expanded.
        assertEquals(10, tree.getAdapter().getCount());

        tree.performItemClick(null, 1, 1); // 队伍成员
        assertEquals(DwglListActivity.class.getName(), next(activity));
        tree.performItemClick(null, 5, 5); // 工作纪实
        assertEquals(GzjsActivity.class.getName(), next(activity));
        // Row 4 has three visible children; folding it hides them, taking the count from 10 to 7
        // and starting no activity.
        tree.performItemClick(null, 4, 4); // 信息录入: folds, opens nothing
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(7, tree.getAdapter().getCount());

        // Folding row 0 hides its children, among them the leaf clicked first, so the leaves
        // checked next now sit directly below it.
        tree.performItemClick(null, 0, 0); // 队伍管理 folds: 三进三帮 and 富民项目 move up to rows 1 and 2
        assertEquals("三进三帮", ((Node) tree.getAdapter().getItem(1)).getName());
        tree.performItemClick(null, 1, 1);
        assertEquals(SjsbActivity.class.getName(), next(activity));
        tree.performItemClick(null, 2, 2);
        assertEquals(FmxmActivity.class.getName(), next(activity));
    }

    /**
     * Pops the next started intent from the shadow, so each call consumes one launch; with none
     * pending it throws rather than returning null.
     */
    private static String next(ZzbActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
