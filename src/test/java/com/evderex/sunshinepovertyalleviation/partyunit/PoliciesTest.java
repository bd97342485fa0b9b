/*
 * Checks the 扶贫政策 list and its detail screen. The list holds three policies, and the load-more
 * control rl_move only brings the no-more-data toast. For the policy with images, the image area
 * shows, a second slot appears, a third stays hidden, and tapping the first image opens
 * CheckPhotoDialog. A policy without images shows tv_zwsj and hides the image area.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.FpzcActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.FpzcDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 扶贫政策: the paged list and a policy's text and images. */
@RunWith(RobolectricTestRunner.class)
public class PoliciesTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void policyOpensWithItsTextAndImages() throws Exception {
        FpzcActivity list = open(FpzcActivity.class);
        ListView rows = rows(list);
        assertEquals(3, rows.getAdapter().getCount());
        list.findViewById(R.id.rl_move).performClick();
        toast("没有更多数据啦~");

        // The same list screen starts both detail screens, so each next() call reads the intent
        // started by the click just before it.
        click(rows, row(rows, "低收入农户产业发展奖补办法"));
        FpzcDetailActivity detail = next(list, FpzcDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(detail, R.id.et_dwcy).equals("低收入农户产业发展奖补办法")));
        // Only the start of the body text is compared.
        assertTrue(text(detail, R.id.et_pxzt).startsWith("对发展种养殖业"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_image).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.im_gh_photo_two).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.im_gh_photo_three).getVisibility());
        detail.findViewById(R.id.im_gh_photo_first).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckPhotoDialog);

        click(rows, row(rows, "扶贫小额信贷实施细则"));
        FpzcDetailActivity plain = next(list, FpzcDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(plain, R.id.et_dwcy).equals("扶贫小额信贷实施细则")));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.tv_zwsj).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_image).getVisibility());
    }
}
