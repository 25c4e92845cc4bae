/*
 * Exercises the paged list screens reached from the main grid, with the announcement list at cell
 * 0 and the contact list at cell 8, against the StandInServer. Each test stops the server first.
 * replaceBulletins restarts the server and swaps the seeded announcements for generated ones, and
 * restore puts the originals back after the test. rows counts the adapter entries of the
 * pull-to-refresh list, so paging and empty states are checked by count rather than by screen
 * text.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.zj.itower.model.ContactorInfo;
import com.dradatro.zj.itower.ui.BulleListActivity;
import com.dradatro.zj.itower.ui.SendBillActivity;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Data;
import standin.StandInServer;

/** The paged list base through the announcement and contact lists of the main grid. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void freshServer() {
        // This only stops the server; replaceBulletins starts it itself before editing its data.
        StandInServer.stop();
    }

    /**
     * Holds a copy of the seeded bulletins taken by replaceBulletins; it stays null when a test
     * did not replace them, so restore leaves the data alone.
     */
    private List<Data.Rec> savedBulletins;

    @After
    public void restore() {
        if (savedBulletins != null) {
            // Refills the same list object, not a new one, so later tests see the seeded bulletins
            // through StandInServer.data().
            StandInServer.data().bulletins.clear();
            StandInServer.data().bulletins.addAll(savedBulletins);
        }
    }

    /**
     * Needs at least one seeded bulletin to copy from get(0); count 0 leaves the list empty. The
     * day is i % 28 + 1 so it stays within 01..28, e.g. i=27 gives 2025-01-28 and i=28 wraps to
     * 2025-01-01.
     */
    private void replaceBulletins(int count) {
        StandInServer.start(58090);
        List<Data.Rec> bulletins = StandInServer.data().bulletins;
        savedBulletins = new ArrayList<Data.Rec>(bulletins);
        Data.Rec template = bulletins.get(0);
        bulletins.clear();
        for (int i = 1; i <= count; i++) {
            Data.Rec rec = new Data.Rec();
            rec.putAll(template);
            rec.set("id", "T" + i).set("title", "公告" + i).set("publishTime", String.format("2025-01-%02d 08:00:00", i % 28 + 1));
            bulletins.add(rec);
        }
    }

    private static AppHost openGridCell(int position) {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", position);
        host.waitIdle();
        return host;
    }

    private static int rows(AppHost host) {
        // Counts the rows of the inner ListView wrapped by the PullToRefreshListView, which is the
        // number of records loaded so far.
        return ((PullToRefreshListView) host.find("listview")).getRefreshableView().getAdapter().getCount();
    }

    @Test
    public void announcementsListAndOpen() {
        AppHost host = openGridCell(0);
        String list = host.show();
        assertTrue(list, list.contains("关于做好汛期站点防汛工作的通知"));
        host.item("listview", 1);
        host.waitIdle();
        String detail = host.show();
        // The detail WebView must point at the server's base URL followed by the bulletin path.
        assertTrue(detail, detail.contains("bulle_webview  WebView  \"" + StandInServer.baseUrl() + "/itower/bulle/"));
    }

    @Test
    public void secondPageArrivesOnPullUp() {
        replaceBulletins(25);
        AppHost host = openGridCell(0);
        // Only 20 of the 25 records arrive at first, so the first page holds 20 rows.
        assertEquals(20, rows(host));
        ListView list = ((PullToRefreshListView) host.find("listview")).getRefreshableView();
        android.widget.AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // First visible row 15 with 5 visible out of 20 puts the last row on screen; the idle
        // state change then triggers the next page load, which adds the remaining 5.
        scroll.onScroll(list, 15, 5, 20);
        scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.waitIdle();
        assertEquals(25, rows(host));
    }

    @Test
    public void emptyListShowsEmptyLayout() {
        replaceBulletins(0);
        AppHost host = openGridCell(0);
        EmptyLayout empty = (EmptyLayout) host.find("error_layout");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(EmptyLayout.NODATA, empty.getErrorType());
    }

    @Test
    public void contactsCallOrTellThereIsNoNumber() {
        AppHost host = openGridCell(8);
        assertTrue(host.show().contains("杭州监控中心"));
        // Clears earlier intents so that index 0 is the call intent started by tapping the
        // contact.
        host.started.clear();
        host.click("张三");
        Intent call = host.started.get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        android.widget.Adapter contacts = ((PullToRefreshListView) host.find("listview")).getRefreshableView().getAdapter();
        int noNumber = 0;
        // Walks to the first contact with an empty number; the seeded contacts must include one,
        // or getItem runs past the end.
        while (((ContactorInfo) contacts.getItem(noNumber)).getTelNo().length() > 0) {
            noNumber++;
        }
        host.item("listview", noNumber);
        assertEquals("没有号码，无法拨号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverMenuGridOpensAnnouncementsSendBillAndContacts() {
        // Goes through the server menu grid instead; each back returns to that grid before the
        // next entry is tapped.
        AppHost host = FsuTest.openIndex();
        host.click("公告");
        host.waitIdle();
        assertTrue(host.current() instanceof BulleListActivity);
        assertTrue(host.show().contains("关于做好汛期站点防汛工作的通知"));
        host.back();
        host.waitIdle();
        host.click("派单");
        host.waitIdle();
        assertTrue(host.current() instanceof SendBillActivity);
        host.back();
        host.waitIdle();
        host.click("通讯录");
        host.waitIdle();
        assertTrue(host.show().contains("杭州监控中心"));
    }
}
