/*
 * Checks the assist tab as built against the stub server. The tab's banner, ticker, task center
 * and two grids are each clicked, and each started intent is compared with the server's config or
 * seeded data. setUp logs in, reads the getAppVersion result and loads MainActivity's static
 * ticker arrays from it before any tab exists. Most tests host the tab in MainActivity through
 * open(), while the ticker test rebuilds a bare host through openAlone() for every entry. Views
 * inside pager pages share ids, so views() and page() find a page by the text it shows.
 */
package com.evderex.sunshinepovertyalleviation.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.bean.RwzxBean;
import com.evderex.sunshinepovertyalleviation.ui.activity.GwcsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.HelpPlatformActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.HelpingObjectActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.JyjlActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MomentsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.NoteActiviity;
import com.evderex.sunshinepovertyalleviation.ui.activity.PolicyActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RwzxActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SSfbActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SSfbWebActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ServiceActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.UserInterviewListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmcsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.YggsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZFTBListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZfdaActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjgkActivity;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyAssistFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The 扶贫阵地 tab (banner, ticker, task center and the grids' screens) as MainActivity hosts it, against the server replacement.
 * The ticker test hosts the tab alone (support-v4's FragmentActivity), so that its lines stay the ones the
 * test gives MainActivity's statics.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAssistFragmentTest {
    private String token;
    private JSONObject config;
    /**
     * Holds whichever host is current; it is replaced by open() or openAlone(), and tearDown
     * destroys it.
     */
    private ActivityController<? extends FragmentActivity> host;
    private View root;

    /** MainActivity's ticker statics as it fills them from getAppVersion. */
    @Before
    public void setUp() throws Exception {
        // The login token is sent with the getAppVersion query, and config keeps that response's
        // "result" object for the tests to compare against.
        token = TestSession.login();
        config = TestSession.get(Globle.GETAPPVERSION + "?token=" + token).getJSONObject("result");
        // A rotation of 0 keeps the server's order, so the ticker starts at the first entry.
        MainActivity.strs = strings("fbsj", 0);
        MainActivity.strxxs = strings("fbxx", 0);
        MainActivity.mflag = strings("type", 0);
        MainActivity.mh5surl = strings("fbnr", 0);
    }

    @After
    public void tearDown() throws Exception {
        // Tests that only build other activities never set host, so there is nothing to destroy.
        if (host != null) {
            TestSession.settle();
            host.destroy();
        }
    }

    /** The array of getAppVersion's result, rotated so that its entry first comes first. */
    private String[] strings(String key, int first) throws Exception {
        // Example: with three entries and first = 1, the indices (1+0)%3, (1+1)%3 and (1+2)%3 give
        // entries 1, 2, 0; first = 0 leaves the order unchanged. An empty array gives an empty
        // result and never reaches the modulo.
        JSONArray a = config.getJSONArray(key);
        String[] s = new String[a.length()];
        for (int i = 0; i < s.length; i++) {
            s[i] = a.getString((first + i) % s.length);
        }
        return s;
    }

    /** MainActivity on its first tab; root is the tab's view. */
    private void open() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab's views appear asynchronously, so this waits until the task-center row exists
        // and takes that row's parent as the tab root.
        assertTrue(TestSession.waitFor(() -> host.get().findViewById(R.id.rl_rwzx) != null));
        root = (View) host.get().findViewById(R.id.rl_rwzx).getParent();
    }

    private void openAlone() throws Exception {
        // This runs once per loop pass, so the previous host is settled and destroyed before a new
        // one is built.
        if (host != null) {
            TestSession.settle();
            host.destroy();
        }
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment goes into a bare FragmentActivity's content frame.
        // executePendingTransactions applies the commit now instead of on a later loop, and idling
        // the main looper runs whatever the fragment posted while creating its view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyAssistFragment()).commit();
        host.get().getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        root = host.get().findViewById(android.R.id.content);
    }

    private Intent next() {
        // Returns null when no activity has been started since the last call.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private static void views(View v, int id, List<View> found) {
        // Depth-first walk that collects every view with the id, the start view included. Pager
        // pages repeat the same ids, and findViewById stops at the first match, so it cannot reach
        // them all.
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** The page of the pager whose text view (textId) shows text. */
    private View page(int pagerId, int textId, String text) {
        List<View> found = new ArrayList<>();
        views(root.findViewById(pagerId), textId, found);
        // The first text view whose text matches wins, and its parent is taken as the page; the
        // clickable parts are then looked up from that page.
        for (View v : found) {
            if (text.equals(((TextView) v).getText().toString())) {
                return (View) v.getParent();
            }
        }
        // Fails here with the missing text named, instead of with a later null.
        throw new AssertionError("no page " + text);
    }

    @Test
    public void bannerItemOpensItsPageByFlag() throws Exception {
        open();
        ViewPager banner = (ViewPager) root.findViewById(R.id.viewpager);
        // Waits for the banner's adapter and more than one attached page before searching pages by
        // caption.
        assertTrue(TestSession.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 1));
        JSONArray pics = config.getJSONArray("fpzdPic");
        for (int i = 0; i < pics.length(); i++) {
            JSONObject pic = pics.getJSONObject(i);
            page(R.id.viewpager, R.id.tv_title, pic.getString("content")).findViewById(R.id.image).performClick();
            Intent intent = next();
            // An optionFlag of "1" selects NewWebViewActivity2 and any other value selects
            // NewWebViewActivity; either way the caption goes as the title extra and the entry's
            // url as the url extra.
            assertEquals(pic.getString("optionFlag").equals("1") ? NewWebViewActivity2.class.getName()
                    : NewWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pic.getString("content"), intent.getStringExtra("title"));
            assertEquals(pic.getString("url"), intent.getStringExtra("url"));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tickerItemOpensByItsFlag() throws Exception {
        JSONArray titles = config.getJSONArray("fbxx");
        for (int i = 0; i < titles.length(); i++) {
            // Rotating by i puts entry i first in the three arrays the ticker reads, so a newly
            // hosted tab shows that entry's title and a click on ll_1 acts on it; the dates array
            // strs keeps the order setUp gave it.
            MainActivity.strxxs = strings("fbxx", i);
            MainActivity.mflag = strings("type", i);
            MainActivity.mh5surl = strings("fbnr", i);
            // A new host per pass lets the tab pick up the rotated statics.
            openAlone();
            assertEquals(titles.getString(i), ((TextView) root.findViewById(R.id.textview_auto_roll)).getText().toString());
            root.findViewById(R.id.ll_1).performClick();
            Intent intent = next();
            String type = config.getJSONArray("type").getString(i), link = config.getJSONArray("fbnr").getString(i);
            // Type "0" opens the native notice screen, which fetches the message by title; its
            // date and text are compared with the stub store's record for that title. Type "1"
            // loads the link in SSfbWebActivity's WebView, and any other type hands the title and
            // link to NewWebViewActivity2.
            if (type.equals("0")) {
                assertEquals(SSfbActivity.class.getName(), intent.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(SSfbActivity.class, intent).setup().get();
                // The title view is filled only after the detail request returns, hence the wait.
                assertTrue(TestSession.waitFor(() -> text(a, R.id.tv_title).equals(intent.getStringExtra("tv"))));
                JSONObject message = StubServer.startForTests().store.find("assist_messages", "title", titles.getString(i));
                assertEquals(message.getString("fbsj"), text(a, R.id.tv_time));
                assertEquals(message.getString("xxnr"), text(a, R.id.tv_content));
            } else if (type.equals("1")) {
                assertEquals(SSfbWebActivity.class.getName(), intent.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(SSfbWebActivity.class, intent).setup().get();
                assertEquals(link, shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
            } else {
                assertEquals(NewWebViewActivity2.class.getName(), intent.getComponent().getClassName());
                assertEquals(titles.getString(i), intent.getStringExtra("title"));
                assertEquals(link, intent.getStringExtra("url"));
            }
        }
    }

    /** A title the server doesn't know, and an expired session. */
    @Test
    public void noticeDetailFailures() throws Exception {
        // For an unknown title, the failure toast appears and the title view stays empty.
        Activity a = Robolectric.buildActivity(SSfbActivity.class, new Intent().putExtra("tv", "没有这条通知")).setup().get();
        assertTrue(TestSession.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(a, R.id.tv_title));
        // With the saved token replaced, the next detail request comes back as expired: the screen
        // finishes, shows the relogin toast and starts LoginActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "expired").commit();
        Activity b = Robolectric.buildActivity(SSfbActivity.class, new Intent().putExtra("tv", "冬季走访工作通知")).setup().get();
        assertTrue(TestSession.waitFor(b::isFinishing));
        assertEquals("登录信息已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A helper of his own: a household never visited (overdue since last quarter), a village visited last
     * quarter only (due this quarter) and a project visited today (done).
     */
    @Test
    public void taskCenterShowsTheQuarterReminders() throws Exception {
        // Quarter bounds: month / 3 * 3 rounds the 0-based month down to its quarter's first
        // month, e.g. August (7) becomes July (6), so start is July 1. last is one month earlier,
        // June 1, inside the previous quarter, and end is start plus three months minus one day,
        // September 30.
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) / 3 * 3, 1);
        Calendar last = (Calendar) start.clone();
        last.add(Calendar.MONTH, -1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 3);
        end.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StubServer s = StubServer.startForTests();
        // The seed rows are added while the store's lock is held, so other code that locks the
        // store sees all five together. The household has no visit, the village's only visit is
        // dated last, and the project's visit is dated now.
        synchronized (s.store) {
            s.store.table("householdList").put(new JSONObject().put("pkhbh", "T13H").put("hz", "刘一户").put("bfrId", "t13")
                    .put("ssxq", "东山区").put("ssxz", "青石镇").put("ssc", "红旗村"));
            s.store.table("village_villages").put(new JSONObject().put("pkcbh", "T13C").put("userId", "t13")
                    .put("cunm", "柳树村").put("xianqmc", "东山区").put("xiangzmc", "青石镇"));
            s.store.table("village_visits").put(new JSONObject().put("pkcbh", "T13C").put("createDate", time.format(last.getTime())));
            s.store.table("projects").put(new JSONObject().put("id", "T13P").put("owner", "t13").put("xmmc", "柳树村大棚"));
            s.store.table("projectVisits").put(new JSONObject().put("xmbh", "T13P").put("createDate", time.format(now.getTime())));
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userId", "t13").commit();
        // A fresh bean has no time, so the wait below ends only once the tab has filled the bean
        // from the server.
        MyAssistFragment.mBean = new RwzxBean();
        try {
            open();
            assertTrue(TestSession.waitFor(() -> MyAssistFragment.mBean.getTime() != null));
        } finally {
            // The rows are removed in finally, so the shared store is restored even if opening or
            // waiting fails.
            synchronized (s.store) {
                s.store.remove("householdList", "pkhbh", "T13H");
                s.store.remove("village_villages", "pkcbh", "T13C");
                s.store.remove("village_visits", "pkcbh", "T13C");
                s.store.remove("projects", "id", "T13P");
                s.store.remove("projectVisits", "xmbh", "T13P");
            }
        }
        root.findViewById(R.id.rl_rwzx).performClick();
        Intent intent = next();
        assertEquals(RwzxActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(RwzxActivity.class, intent).setup().get();
        // Both period labels show the current quarter as start至end.
        String period = day.format(start.getTime()) + "至" + day.format(end.getTime());
        assertEquals(period, text(a, R.id.tv_time));
        assertEquals(period, text(a, R.id.tv_time2));
        assertEquals("上季度走访逾期", text(a, R.id.tv_yjnr));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tx_gray).getVisibility());
        // The household list holds only the seeded household; its address joins the county, town
        // and village fields with no separator.
        ListView households = (ListView) a.findViewById(R.id.lv_result);
        assertEquals(1, households.getAdapter().getCount());
        View row = households.getAdapter().getView(0, null, households);
        assertEquals("刘一户", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("东山区青石镇红旗村", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        ListView villages = (ListView) a.findViewById(R.id.lv_result1);
        assertEquals(View.VISIBLE, villages.getVisibility());
        // The village row's name joins the county, town and village names in that order.
        assertEquals("东山区青石镇柳树村", ((TextView) villages.getAdapter().getView(0, null, villages).findViewById(R.id.tv_name)).getText().toString());
        // The village was visited only last quarter, so its reminder is neither the overdue text
        // nor empty.
        assertTrue(!text(a, R.id.tv_yjnr1).equals("上季度走访逾期") && !text(a, R.id.tv_yjnr1).isEmpty());
        // The project visited today keeps its list hidden and shows the started text with the
        // green mark.
        assertEquals(View.GONE, a.findViewById(R.id.lv_result2).getVisibility());
        assertEquals("本季度走访已开始", text(a, R.id.tv_yjnr2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tx_green2).getVisibility());
    }

    @Test
    public void eachGridCellOpensItsScreen() throws Exception {
        open();
        // Each cell lists its pager id, caption and expected activity, then the expected "iszf"
        // extra, which is null where none is sent.
        Object[][] cells = {
                {R.id.vp, "帮扶对象", HelpingObjectActivity.class, null}, {R.id.vp, "入户走访", UserInterviewListActivity.class, "0"},
                {R.id.vp, "入村走访", UserInterviewListActivity.class, "1"}, {R.id.vp, "项目走访", ProjectDetailActivity.class, null},
                {R.id.vp, "求助平台", HelpPlatformActivity.class, "0"}, {R.id.vp, "走访档案", ZfdaActivity2.class, null},
                {R.id.vp, "帮扶笔记", NoteActiviity.class, "1"}, {R.id.vp, "朋友圈", MomentsActivity.class, null},
                {R.id.vp1, "资金公开", ZjgkActivity.class, null}, {R.id.vp1, "政策公开", PolicyActivity.class, null},
                {R.id.vp1, "项目超市", XmcsActivity.class, null}, {R.id.vp1, "岗位超市", GwcsActivity.class, null},
                {R.id.vp1, "申报指南", ServiceActivity.class, null}, {R.id.vp1, "经验交流", JyjlActivity.class, null},
                {R.id.vp1, "消息发布", ZFTBListActivity.class, null}, {R.id.vp1, "阳光公示", YggsActivity.class, null}};
        for (Object[] cell : cells) {
            page((Integer) cell[0], R.id.id_index_gallery_item_text, (String) cell[1]).performClick();
            Intent intent = next();
            // The caption serves as the assertion message, so a failure names the cell.
            assertEquals(cell[1].toString(), ((Class<?>) cell[2]).getName(), intent.getComponent().getClassName());
            assertEquals(cell[1].toString(), cell[3], intent.getStringExtra("iszf"));
        }
    }
}
