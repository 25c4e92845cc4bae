/*
 * Drives the inspection screens through AppHost against a StandInServer that is restarted on port
 * 58090 before each test, so every test starts from the seeded tasks and projects. Tests reach the
 * task list from home grid cell 9 after logging in. They act through clicks, typed text and
 * photos, then check both the rendered screen text from host.show() and the server records read
 * through StandInServer.data(). Most tests edit server records before opening a screen so the app
 * loads that state. One test edits a record after the screen has loaded, so the server and the
 * screen disagree when the task is confirmed.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;

import com.dradatro.zj.itower.common.util.Bimp;
import com.dradatro.zj.itower.ui.XunJian_ProjectActivity;
import com.dradatro.zj.itower.xunjian.project.ProjectListActivity;
import com.dradatro.zj.itower.xunjian.record.activity.GalleryActivity;
import com.dradatro.zj.itower.xunjian.record.activity.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.Data;
import standin.StandInServer;

/** Inspections: task tabs and search, recording a project with photos, confirming a finished task. */
@RunWith(RobolectricTestRunner.class)
public class InspectionsTest {

    @Before
    public void freshData() {
        // Stopping first means a server left running by an earlier test class is replaced, and any
        // records that class changed are dropped.
        StandInServer.stop();
        StandInServer.start(58090);
    }

    /** The next test class sees the seeded tasks again. */
    @After
    public void dropData() {
        StandInServer.stop();
    }

    /**
     * Returns the live server record for a project id, so calling set on it changes what the app
     * loads next and what later assertions read.
     */
    static Data.Rec project(String id) {
        return StandInServer.data().xjProject(id);
    }

    /** The task list, then the first unfinished task (XJ001: P0101 done, P0102 and P0103 open). */
    static AppHost openFirstTask() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // Grid cell 9 opens the task list; each waitIdle lets the list request finish before the
        // next tap needs its rows.
        host.item("home_gridview", 9);
        host.waitIdle();
        host.item("listview", 0);
        host.waitIdle();
        return host;
    }

    /**
     * Writes a real 40x30 PNG to a temporary file and returns its path, giving host.photo a
     * non-empty image to hand back as the camera or album result.
     */
    static String picture() throws Exception {
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    @Test
    public void tabsListTasksAndSearchNarrowsTheCurrentTab() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 9);
        host.waitIdle();
        String list = host.show();
        assertTrue(list, list.contains("上城清波门站6月例行巡检") && list.contains("西湖文三路站6月例行巡检"));
        // The finished May row is matched as one joined string, so its date, project count and
        // status are checked on the same row and not anywhere on the screen.
        assertTrue(list, list.contains("\"上城清波门站5月例行巡检\" | xunjian_date_txt  TextView  \"2025-05-01\" | xunjian_projectcount_txt  TextView  \"2\" | xunjian_task_txt  TextView  \"已完成\""));
        host.click("btn_search");
        // The search dialog's station-name filter should keep only the task whose title contains
        // the typed text, which the two assertions below check.
        host.type("xunjian_station_name", "文三");
        host.click("doorkey_fsuid_searchBtn");
        host.waitIdle();
        list = host.show();
        assertTrue(list, list.contains("西湖文三路站6月例行巡检"));
        assertFalse(list, list.contains("上城清波门站6月例行巡检"));
    }

    @Test
    public void recordSavesResultAndCameraPhotoThenOpensReadOnlyWithIt() throws Exception {
        AppHost host = openFirstTask();
        // Row 1 of task XJ001 is P0102, the first open project, which the server checks below
        // confirm.
        host.item("listview", 1);
        host.waitIdle();
        // Tapping the empty first photo cell opens the camera/album popup; host.photo answers the
        // started picker with the temporary file.
        host.item("noScrollgridview", 0);
        host.click("item_popupwindows_camera");
        host.photo(picture());
        host.type("xunjian_remark", "门禁正常");
        host.click("submitId");
        host.waitIdle();
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        Data.Rec p = project("P0102");
        assertEquals("Y", p.s("isfinish"));
        assertEquals("门禁正常", p.s("remark"));
        // The image URL's last path segment must name a non-empty file in the server's files
        // directory, which shows that the photo bytes were uploaded and not only a name.
        String url = p.s("imagenames");
        assertTrue(url, url.contains("/itower/files/"));
        assertTrue(new File(StandInServer.data().filesDir, url.substring(url.lastIndexOf('/') + 1)).length() > 0);

        // The project's list row now reads as finished, so the list was reloaded after the upload.
        assertTrue(host.show().contains("\"门禁系统检查\" | xunjian_device_txt  TextView  \"智能门禁\" | xj_projrct_obj_txt  TextView  \"门禁\" | xj_project_task_txt  TextView  \"已完成\""));
        host.item("listview", 1);
        host.waitIdle();
        // Reopening a finished project hides submitId, which makes the record screen read-only.
        assertEquals(View.GONE, host.find("submitId").getVisibility());
        host.click("show_project_img");
        host.waitIdle();
        // Bimp.tempSelectBitmap is a static list, and tapping the image loads exactly the one
        // saved photo into it.
        assertEquals(1, Bimp.tempSelectBitmap.size());
    }

    @Test
    public void albumPhotoIsShownInTheGalleryAndCanBeDeleted() throws Exception {
        AppHost host = openFirstTask();
        host.item("listview", 1);
        host.waitIdle();
        host.item("noScrollgridview", 0);
        host.click("item_popupwindows_Photo");
        host.photo(picture());
        assertEquals(1, Bimp.tempSelectBitmap.size());
        // Once the cell holds a picture, tapping it opens GalleryActivity instead of the popup,
        // and gallery_del empties the shared list again.
        host.item("noScrollgridview", 0);
        assertTrue(host.current() instanceof GalleryActivity);
        host.click("gallery_del");
        assertEquals(0, Bimp.tempSelectBitmap.size());
    }

    @Test
    public void hazardNeedsItsTextAndConfirmingAllDoneMovesTheTaskToFinished() {
        // Finishing P0102 on the server first leaves P0103 as the only open project, so submitting
        // it brings up the task confirmation.
        project("P0102").set("isfinish", "Y");
        AppHost host = openFirstTask();
        host.item("listview", 2);
        host.waitIdle();
        host.click("不符合");
        host.click("存在");
        host.click("submitId");
        // Choosing these two options makes the reason text required, so the first submit stops at
        // this dialog; func_btn answers it before the text is typed.
        assertTrue(host.show().contains("故障原因不能为空!"));
        host.click("func_btn");
        host.type("xunjian_shidden_source", "空调滤网积尘");
        host.click("submitId");
        host.waitIdle();
        Data.Rec p = project("P0103");
        // isstander "N" records the nonconforming choice, and shiddensource keeps the typed
        // reason.
        assertEquals("N", p.s("isstander"));
        assertEquals("空调滤网积尘", p.s("shiddensource"));
        assertTrue(host.show().contains("是否确认完成该巡检任务"));
        // Accepting the prompt sends the confirmation; the server then sets XJ001's taskstatus to
        // Y and the list row shows all 3 projects as done.
        host.click("func_btn");
        host.waitIdle();
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Y", StandInServer.data().xjTask("XJ001").s("taskstatus"));
        String list = host.show();
        assertTrue(list, list.contains("\"上城清波门站6月例行巡检\" | xunjian_date_txt  TextView  \"2025-06-01\" | xunjian_projectcount_txt  TextView  \"3\" | xunjian_task_txt  TextView  \"已完成\""));
    }

    @Test
    public void aFinishedProjectShowsItsStandardResult() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 9);
        host.waitIdle();
        // The finished May task is opened by its title, and the dialog that comes up is closed
        // with its 取消 button before a project is chosen.
        host.click("上城清波门站5月例行巡检");
        host.waitIdle();
        host.click("取消");
        host.click("油机试机");
        host.waitIdle();
        // The stored result of a finished project is shown by checking radioBtn_no.
        assertTrue(((RadioButton) host.find("radioBtn_no")).isChecked());
    }

    @Test
    public void confirmingWhileTheServerHasAProjectUndoneIsRefused() {
        // With both open projects finished, opening XJ001 asks for confirmation at once; P0103 is
        // then reopened on the server only, so the server refuses the confirm, the screen stays,
        // and taskstatus stays N.
        project("P0102").set("isfinish", "Y");
        project("P0103").set("isfinish", "Y");
        AppHost host = openFirstTask();
        assertTrue(host.show().contains("是否确认完成该巡检任务"));
        project("P0103").set("isfinish", "N");
        host.click("func_btn");
        host.waitIdle();
        assertEquals("还有没完成的项目！", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof XunJian_ProjectActivity);
        assertEquals("N", StandInServer.data().xjTask("XJ001").s("taskstatus"));
    }

    @Test
    public void olderTaskListsOpenTheirProjects() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // These two older list screens are started by class name, not from the grid; host.pump
        // follows each startActivity, as in the other tests that start activities directly.
        host.current().startActivity(new Intent().setClassName(host.current(), "com.dradatro.zj.itower.xunjian.list.XunJianActivity_new"));
        host.pump();
        host.waitIdle();
        host.click("上城清波门站6月例行巡检");
        host.waitIdle();
        host.click("门禁系统检查");
        assertTrue(host.current() instanceof RecordActivity);
        host.current().startActivity(new Intent().setClassName(host.current(), "com.dradatro.zj.itower.xunjian.XjTaskList"));
        host.pump();
        host.waitIdle();
        host.click("西湖文三路站6月例行巡检");
        host.waitIdle();
        assertTrue(host.current() instanceof ProjectListActivity);
        assertTrue(host.show().contains("蓄电池外观检查"));
    }
}
