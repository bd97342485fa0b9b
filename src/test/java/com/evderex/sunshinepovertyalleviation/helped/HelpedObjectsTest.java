/*
 * Logs in, opens the helped-objects list screen and picks rows from its household, village and
 * project lists. From each row it follows the started intent into that row's detail screen and
 * checks the fields against the stub server's data. Steps supplies each move: open builds a
 * screen, click waits for rows and taps one, and next opens whatever the previous screen started.
 * The household test goes one step further, from the detail into its funds breakdown.
 */
package com.evderex.sunshinepovertyalleviation.helped;

import static com.evderex.sunshinepovertyalleviation.helped.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.CzzjListDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.HelpingObjectActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RuCunDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RuHuDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.TcxmDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** 帮扶对象一览: the user's households, villages and projects, each with its detail; a household's funds 明细. */
@RunWith(RobolectricTestRunner.class)
public class HelpedObjectsTest {
    /**
     * The current year, which the household's timeline is expected to show in its first row.
     */
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void householdDetailWithTimelineAndFunds() throws Exception {
        HelpingObjectActivity list = open(HelpingObjectActivity.class);
        click(list.findViewById(R.id.lv_ruhu), R.id.tv_name, "王大山");
        RuHuDetailActivity detail = next(list, RuHuDetailActivity.class);
        // The wait on this first field lets the data load; the fields after it are read at once.
        shows(detail, R.id.tv_hzxm, "户主姓名：王大山");
        assertEquals("所在地：玄武区孝陵卫街道钟山村", text(detail, R.id.tv_address));
        assertTrue(text(detail, R.id.tv_jtcy).contains("刘桂兰（配偶）"));
        ListView timeline = detail.findViewById(R.id.lv_time);
        TextView firstYear = timeline.getAdapter().getView(0, null, timeline).findViewById(R.id.tv_nian);
        assertEquals(year, firstYear.getText().toString());
        shows(detail, R.id.tv_fpkfxmsy, "扶贫开发项目收益：2500");
        // The decimal part of this value must be kept in what is shown.
        assertEquals("社会救济和补助：2500.5", text(detail, R.id.tv_shjjhbz));

        // Tapping the project-income line opens its breakdown screen.
        detail.findViewById(R.id.tv_fpkfxmsy).performClick();
        CzzjListDetailActivity funds = next(detail, CzzjListDetailActivity.class);
        assertEquals("扶贫开发项目收益明细", text(funds, R.id.title));
        ListView rows = funds.findViewById(R.id.lv_result);
        // The adapter is set only after the data arrives, so the count is read only once it
        // exists.
        assertTrue(TestSession.waitFor(() -> rows.getAdapter() != null));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, funds.findViewById(R.id.ll_czzjtitle).getVisibility());
    }

    @Test
    public void villageAndProjectDetails() throws Exception {
        HelpingObjectActivity list = open(HelpingObjectActivity.class);
        click(list.findViewById(R.id.lv_rucun), R.id.tv_name, "红旗村");
        RuCunDetailActivity village = next(list, RuCunDetailActivity.class);
        shows(village, R.id.tv_cmzhs, "村民总户数：326");
        assertEquals("贫困村类型：省定", text(village, R.id.tv_lx));

        // The same list screen is used again, and next takes the next started intent, so this
        // opens the project rather than the village again.
        click(list.findViewById(R.id.lv_tcxm), R.id.tv_name, "王庄村光伏扶贫电站");
        TcxmDetailActivity project = next(list, TcxmDetailActivity.class);
        shows(project, R.id.tv_xmmc, "项目名称：王庄村光伏扶贫电站");
        assertEquals("实施地点：王庄村", text(project, R.id.tv_ssdd));
    }
}
