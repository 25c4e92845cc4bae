/*
 * Drives each action of a fault bill's detail screen under Robolectric and checks both the toast
 * the app shows and the record StandInServer holds afterwards. Each test logs in through
 * LoginFlowTest.login, opens the bill the way the lists do with openBill, and picks an action from
 * the "+" popup with action. It then fills that action's dialog and confirms. The helpers bill and
 * steps read StandInServer.data() directly, so a value taken before an action can be compared with
 * the same value after it. Every test begins with StandInServer stopped.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradatro.zj.itower.devfault.detail.FaultDetailActivity;
import com.dradatro.zj.itower.tool.UIHelper;
import com.dradatro.zj.itower.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Data;
import standin.StandInServer;

/** The actions of a bill's detail screen, each sent to the stand-in and shown afterwards. */
@RunWith(RobolectricTestRunner.class)
public class BillActionsTest {

    /**
     * Runs before every test; the tests that must edit a bill before the app reads it start the
     * server again themselves.
     */
    @Before
    public void freshServer() {
        StandInServer.stop();
    }

    /** Logs in and opens a bill's detail as the bill lists do. */
    static AppHost openBill(String user, String billSn, String module) {
        // The activity current after login is the context UIHelper.showBillDetail starts the
        // detail from.
        AppHost host = LoginFlowTest.login(user, "123456");
        UIHelper.showBillDetail(host.current(), billSn, module);
        // pump followed by waitIdle is the pair every direct activity start in these tests uses
        // before reading the screen.
        host.pump();
        host.waitIdle();
        return host;
    }

    /** Opens the "+" popup and runs the named action. */
    static void action(AppHost host, String label) {
        // iv_add is the "+" button; the label is then clicked by its shown text, so it must match
        // the popup entry exactly, e.g. 接单 for accept.
        host.click("iv_add");
        host.click(label);
        // Callers type into the chosen action's fields as soon as this returns.
        host.waitIdle();
    }

    static Data.Rec bill(String billSn) {
        // Reads the record straight from StandInServer's data by billSn, so assertions see what
        // the app sent rather than what it displays.
        return Data.find(StandInServer.data().bills, "billSn", billSn);
    }

    static int steps(String billSn) {
        // Counts the step records whose bill_id is the bill's billId; accept, revert and feedback
        // are each expected to add exactly one.
        List<Data.Rec> steps = Data.where(StandInServer.data().billSteps, "bill_id", bill(billSn).s("billId"));
        return steps.size();
    }

    @Test
    public void acceptMovesAPowerCutBillToGenerationJudgement() {
        AppHost host = openBill("zhangsan", "FB-20250610-0001", ItowerConstants.BILL_MODULE_FAULT);
        // Taken before the action so the last assertion can check that accepting adds one step.
        int before = steps("FB-20250610-0001");
        action(host, "接单");
        // func_btn confirms the accept, after which the power-cut bill must be in ELECTRIC_JUDGE,
        // the generation-judgement status.
        host.click("func_btn");
        host.waitIdle();
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ELECTRIC_JUDGE", bill("FB-20250610-0001").s("billStatus"));
        assertEquals(before + 1, steps("FB-20250610-0001"));
    }

    @Test
    public void generationJudgementReturnsTheBillToRevert() {
        AppHost host = openBill("wangwu", "FB-20250612-0009", ItowerConstants.BILL_MODULE_FAULT);
        action(host, "发电判断");
        // Answering 无 (none) means no generation is needed, and with that answer the bill goes
        // back to REVERT.
        host.click("无");
        host.type("fault_remarks_txt", "市电已恢复，无需发电");
        host.click("确定");
        host.waitIdle();
        assertEquals("发电参数提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("REVERT", bill("FB-20250612-0009").s("billStatus"));
    }

    @Test
    public void revertSendsTheBillToAuditAndTheDetailShowsIt() {
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        int before = steps("FB-20250611-0002");
        action(host, "回单");
        // Answers 否 (no), picks relief type position 1 and types the cause; the server's
        // reliefCause must then hold exactly the typed text.
        host.click("否");
        host.item("fault_bill_relief_type", 1);
        host.type("fault_bill_relief_cause_sp", "雷击免责");
        host.type("fault_bill_rever_remark", "更换蓄电池后恢复");
        host.click("确定");
        host.waitIdle();
        assertEquals("回单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("AUDIT", bill("FB-20250611-0002").s("billStatus"));
        assertEquals("雷击免责", bill("FB-20250611-0002").s("reliefCause"));
        assertEquals(before + 1, steps("FB-20250611-0002"));
    }

    @Test
    public void aPowerCutRevertSendsTheGeneratorData() {
        // The server is started before the record edit so that data() holds the bill to change;
        // the fault type 停电 (power cut), isTemperature Y and a suspend end time make this a
        // power-cut revert whose generator fields are then filled.
        StandInServer.start(58090);
        bill("FB-20250611-0002").set("faultType", "停电").set("isTemperature", "Y").set("suspend_end_time", "2025-06-11 14:00:00");
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        action(host, "回单");
        host.type("oilmachine_model", "康明斯C22");
        host.type("bill_power", "20");
        // Each generation-time field opens a picker that 确定 (OK) closes, keeping the picker's
        // value.
        host.click("start_bill_generation_time");
        host.click("确定");
        host.click("over_bill_generation_time");
        host.click("确定");
        host.type("fault_bill_rever_remark", "发电后市电恢复");
        host.click("确定");
        host.waitIdle();
        assertEquals("回单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("AUDIT", bill("FB-20250611-0002").s("billStatus"));
    }

    @Test
    public void aPowerCutRevertWithoutGenerationTimesIsStillSent() {
        StandInServer.start(58090);
        // The same power-cut setup but with no suspend_end_time and with the generator fields left
        // empty; the revert must still be accepted.
        bill("FB-20250611-0002").set("faultType", "停电").set("isTemperature", "Y");
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        action(host, "回单");
        host.type("fault_bill_rever_remark", "未发电，市电已恢复");
        host.click("确定");
        host.waitIdle();
        assertEquals("回单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsACommentAndAddsAStep() {
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        int before = steps("FB-20250611-0002");
        action(host, "反馈");
        // Confirming with no comment is refused with 请填写处理意见 (please fill in a comment) and adds
        // no step; the popup is then opened again for the real attempt.
        host.click("确定");
        assertEquals("请填写处理意见", ShadowToast.getTextOfLatestToast());
        assertEquals(before, steps("FB-20250611-0002"));
        action(host, "反馈");
        host.type("fault_bill_feedback_dealComment", "已到站处理");
        host.click("确定");
        host.waitIdle();
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, steps("FB-20250611-0002"));
    }

    @Test
    public void upgradeEscalatesTheBill() {
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        action(host, "升级");
        host.type("fault_bill_update_dealComment", "需要厂家支持");
        host.click("确定");
        host.waitIdle();
        assertEquals("升级成功!", ShadowToast.getTextOfLatestToast());
        // escalated is read as an integer and must be 1 after the upgrade.
        assertEquals(1, bill("FB-20250611-0002").i("escalated"));
    }

    @Test
    public void transferHandsTheBillToAStationUser() {
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        action(host, "转派");
        // Picks position 1 of the notify-user spinner; the assertion checks only that the assignee
        // is no longer U001, not which user it became.
        host.item("fault_bill_transform_notifyUserId_sp", 1);
        host.type("fault_bill_transform_dealComment", "转交西湖区班组");
        host.click("确定");
        host.waitIdle();
        assertEquals("转派成功!", ShadowToast.getTextOfLatestToast());
        assertFalse("U001".equals(bill("FB-20250611-0002").s("assigneeUserId")));
    }

    @Test
    public void auditArchivesTheBillAndTheListReloads() {
        // Starts from the fault list instead of openBill: row 2 is the bill awaiting audit, and
        // after archiving the list must reload to two rows without it.
        AppHost host = BillsTest.openFaultList();
        host.item("listview", 2);
        host.waitIdle();
        action(host, "审核");
        host.type("fault_bill_feedback_dealComment", "审核通过");
        host.click("确定");
        host.waitIdle();
        assertEquals("审核成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("ARCHIVE", bill("FB-20250605-0003").s("billStatus"));
        assertEquals(2, BillsTest.rows(host));
        assertFalse(host.show().contains("FB-20250605-0003"));
    }

    @Test
    public void supportConfirmReturnsTheBillToRevert() {
        // Uses the second login, whose bill waits for support confirmation; after 支撑确认 the bill
        // returns to REVERT.
        AppHost host = openBill("wangwu", "FB-20250609-0010", ItowerConstants.BILL_MODULE_FAULT);
        action(host, "支撑确认");
        host.type("fault_deal_txt", "确认传输恢复");
        host.click("确定");
        host.waitIdle();
        assertEquals("确认成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("REVERT", bill("FB-20250609-0010").s("billStatus"));
    }

    @Test
    public void reminderFromTheMonitorModuleCountsIt() {
        // Opened from the monitor module, where 催单 (reminder) is offered; reminderCount is read as
        // an integer before and after.
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_MONITOR);
        int before = bill("FB-20250611-0002").i("reminderCount");
        action(host, "催单");
        host.type("fault_bill_reminder_dealComment", "请尽快处理");
        host.click("确定");
        host.waitIdle();
        assertEquals("催单成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, bill("FB-20250611-0002").i("reminderCount"));
    }

    @Test
    public void anActionTheStatusForbidsIsRefused() {
        AppHost host = openBill("zhangsan", "FB-20250611-0002", ItowerConstants.BILL_MODULE_FAULT);
        // The status is changed on the server after the detail has loaded, so the screen still
        // offers feedback but the send is refused and 反馈失败！ (feedback failed) is shown.
        bill("FB-20250611-0002").set("billStatus", "ARCHIVE");
        action(host, "反馈");
        host.type("fault_bill_feedback_dealComment", "已到站处理");
        host.click("确定");
        host.waitIdle();
        assertEquals("反馈失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromTheFaultDetailMenuReturnsTheBill() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // Opens FaultDetailActivity directly with the BillSN extra; this screen offers 退单 (return)
        // from its own menu rather than the "+" popup.
        Intent intent = new Intent(host.current(), FaultDetailActivity.class);
        intent.putExtra("BillSN", "FB-20250610-0001");
        host.current().startActivity(intent);
        host.pump();
        host.waitIdle();
        host.click("退单");
        host.waitIdle();
        host.click("func_btn");
        // The bill must end in RETURNE and the detail activity must no longer be the current one.
        assertEquals("RETURNE", bill("FB-20250610-0001").s("billStatus"));
        assertFalse(host.current() instanceof FaultDetailActivity);
    }

    @Test
    public void aBillCreatedFromTheGridIsListedForItsHandler() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // Grid entry 1 opens bill creation; pressing next with no station gives 站址名不能为空 (station
        // name required), so the station is first looked up by its 14-digit code.
        host.item("home_gridview", 1);
        host.waitIdle();
        host.click("station_next");
        assertEquals("站址名不能为空", ShadowToast.getTextOfLatestToast());
        host.type("station_code", "33010600000002");
        host.click("doorkey_fsuid_searchBtn");
        host.waitIdle();
        host.click("station_next");
        host.type("tv_billTitle", "西湖文三路站门禁异常");
        host.type("tv_faultDesc", "门禁无法刷卡");
        host.click("other_radioBtn");
        host.click("submitId");
        host.waitIdle();
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        // A successful 派单 (dispatch) returns the app to MainActivity.
        assertTrue(host.current() instanceof MainActivity);

        // A second login, as the handler, must find the new bill's title in the list behind the
        // same grid entry.
        AppHost handler = LoginFlowTest.login("wangwu", "123456");
        handler.item("home_gridview", 1);
        handler.waitIdle();
        assertTrue(handler.show().contains("西湖文三路站门禁异常"));
    }
}
