// Stand-in for the app's SOAP back end (DESIGN §3): fault bills, their actions and steps, station users.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.Data.Rec;
import standin.Ops.Reply;
import standin.Ops.Req;

/**
 * Bill lists, details, steps and tasks, the actions that move a bill through its states
 * (protocol §4.2) and the two ways of creating one. Every action appends a step.
 */
public class BillOps {

    static final Comparator<Rec> NEWEST_FIRST = new Comparator<Rec>() {
        public int compare(Rec a, Rec b) {
            return b.s("createTime").compareTo(a.s("createTime"));
        }
    };

    private final Data d;
    private final SiteOps sites;

    public BillOps(Data d) {
        this.d = d;
        this.sites = new SiteOps(d);
    }

    // ---- lists

    void faultList(Req q, Reply r) {
        Rec u = q.user(d);
        if (u == null) {
            r.error("用户不存在");
            return;
        }
        writeBills(q, r, d.faultBills(u));
    }

    void monitorList(Req q, Reply r) {
        Rec u = q.user(d);
        if (u == null) {
            r.error("用户不存在");
            return;
        }
        writeBills(q, r, d.monitorBills(u));
    }

    void finishList(Req q, Reply r) {
        Rec u = q.user(d);
        if (u == null) {
            r.error("用户不存在");
            return;
        }
        List<Rec> done = new ArrayList<Rec>();
        for (Rec b : d.bills) {
            if (b.is("billStatus", "ARCHIVE") && d.handled(u, b)) {
                done.add(b);
            }
        }
        writeBills(q, r, done);
    }

    /** Filters by station code (prefix), name (part), time range, status and org; newest first; pages. */
    private void writeBills(Req q, Reply r, List<Rec> bills) {
        String since = Data.since(q.p("beginTimeType"));
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec b : bills) {
            Rec st = d.station(b.s("st_id"));
            if (SiteOps.stationMatches(q, st) && (since == null || b.s("createTime").compareTo(since) >= 0)
                    && (q.p("billStatus").length() == 0 || b.is("billStatus", q.p("billStatus")))) {
                rows.add(b);
            }
        }
        Collections.sort(rows, NEWEST_FIRST);
        r.body.list("billList", "bill", r.page(rows, q), b -> Rows.bill(d, b));
    }

    // ---- details

    /** GET_BILL_DETAIL by billSn; with only an id, the station (or FSU) detail instead (§3 #13b). */
    void detail(Req q, Reply r) {
        if (q.p("billSn").length() == 0 && q.p("id").length() > 0) {
            sites.stationDetail(q, r);
            return;
        }
        Rec b = bill(q, r);
        if (b != null) {
            r.body.record("model", Rows.billDetail(d, b, q.user(d)));
        }
    }

    /** The bill named by billSn (or billId); writes the error and returns null when there is none. */
    Rec bill(Req q, Reply r) {
        String sn = q.p("billSn").length() > 0 ? q.p("billSn") : q.p("billId");
        if (sn.length() == 0) {
            r.error("工单号不能为空");
            return null;
        }
        Rec b = d.bill(sn);
        if (b == null) {
            r.error("工单不存在：" + sn);
        }
        return b;
    }

    /** GET_BILL_ACTION: steps of a bill (by id or sn), or of every bill at an FSU's station (§3 #15a). */
    void steps(Req q, Reply r) {
        String id = q.p("billId").length() > 0 ? q.p("billId") : q.p("billSn");
        if (id.length() == 0) {
            r.error("工单号不能为空");
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        Rec b = d.bill(id);
        Rec st = b == null ? d.stationOfFsu(id) : null;
        if (b == null && st == null) {
            r.error("工单不存在：" + id);
            return;
        }
        for (Rec s : d.billSteps) {
            Rec sb = d.bill(s.s("bill_id"));
            if (b != null ? s.is("bill_id", b.s("billId")) : sb != null && sb.is("st_id", st.s("st_id"))) {
                rows.add(Rows.step(s));
            }
        }
        r.body.list("actionList", "action", r.page(rows, q));
    }

    /** GET_BILL_TASK: dispatch records of a bill (P14). */
    void tasks(Req q, Reply r) {
        Rec b = bill(q, r);
        if (b == null) {
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec t : Data.where(d.billTasks, "businessId", b.s("billId"))) {
            Rec row = Rows.pick(t, "taskId", "businessId", "taskSn", "dealObjectId");
            row.set("dealObjectName", d.userField(t.s("dealObjectId"), "userName"));
            row.putAll(Rows.pick(t, "taskStatus", "dispatchTime"));
            rows.add(row);
        }
        r.body.list("taskList", "task", r.page(rows, q));
    }

    /** GET_STATION_USER: people of a station (manager, maintainers, room keepers), then the users of its area. */
    void stationUsers(Req q, Reply r) {
        String id = q.p("siteId").length() > 0 ? q.p("siteId") : q.p("stationId");
        Rec st = d.station(id);
        if (st == null) {
            st = d.stationOfFsu(id);
        }
        if (st == null) {
            r.error(id.length() == 0 ? "站址编号不能为空" : "站址不存在：" + id);
            return;
        }
        List<Rec> people = new ArrayList<Rec>();
        String named = st.s("st_areamanager") + "." + st.s("st_maintenance_personid") + "."
                + st.s("st_maintenance_roompersonid");
        for (String uid : named.split("\\.")) {
            Rec u = Data.find(d.users, "userId", uid.trim());
            if (u != null && !people.contains(u)) {
                people.add(u);
            }
        }
        for (Rec u : d.users) {
            if (!people.contains(u) && Data.inArea(st, u.s("unitId"))) {
                people.add(u);
            }
        }
        r.body.open("users");
        for (Rec u : people) {
            r.body.open("user").leaf("userid", u.s("userId")).leaf("username", u.s("userName"))
                    .leaf("mobilephone", u.s("mobilePhone")).leaf("postname", u.s("postName")).close();
        }
        r.body.close();
    }

    // ---- actions

    /** The acting user; writes the error and returns null when unknown. */
    private Rec actor(Req q, Reply r) {
        Rec u = q.user(d);
        if (u == null) {
            r.error("用户不存在");
        }
        return u;
    }

    /** Checks the bill's state; writes the error and returns false when the action is not allowed. */
    private static boolean inState(Rec b, Reply r, String action, String... states) {
        for (String s : states) {
            if (b.is("billStatus", s) || (s.equals("OPEN") && Data.isOpen(b))) {
                return true;
            }
        }
        r.error("工单当前状态为" + Rows.billStatusName(b.s("billStatus")) + "，不能" + action);
        return false;
    }

    /** Moves the bill to a state, keeps its dispatch record in step and appends the step. */
    private void record(Rec b, Rec u, String state, String way, String label, String info, String remark, String limit) {
        b.set("billStatus", state);
        for (Rec t : Data.where(d.billTasks, "taskId", b.s("taskId"))) {
            t.set("taskStatus", state);
        }
        Rec s = new Rec().set("action_id", d.nextId("S")).set("bill_id", b.s("billId")).set("task_id", b.s("taskId"))
                .set("business_id", b.s("billId")).set("dealObjectId", b.s("assigneeUserId"))
                .set("operatorId", u.s("userId")).set("operator", u.s("userName")).set("operate_way", way)
                .set("operate_direction", label).set("operate_source", "ANDROID").set("operate_end_time", Data.now())
                .set("deal_info", info).set("remark", remark)
                .set("step_limit_times", limit.length() > 0 ? limit : String.valueOf(Rows.billLimitHours(b)))
                .set("taskStatus", state);
        d.billSteps.add(s);
    }

    /** SET_BILL_STATUS: "0" accepts, "1" reverts. */
    void setStatus(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : bill(q, r);
        if (b == null) {
            return;
        }
        String st = q.p("billStatus");
        if (st.equals("0")) {
            if (!inState(b, r, "接单", "ACCEPT")) {
                return;
            }
            Rec station = d.station(b.s("st_id"));
            boolean judge = b.is("faultType", "GENERELEC") && station != null && station.is("st_ifgenelec", "是");
            b.set("handlertime", Data.now());
            record(b, u, judge ? "ELECTRIC_JUDGE" : "REVERT", "ACCEPT", "接单", "已接单", "", "");
            r.info = judge ? "接单成功，请判断是否具备发电条件" : "接单成功";
        } else if (st.equals("1")) {
            revert(q, r, u, b, "REVERT", "回单", q.p("handlerResult"));
        } else {
            r.error(st.length() == 0 ? "工单状态不能为空" : "不支持的工单状态：" + st);
        }
    }

    /**
     * Reverts a bill: refused while its alarm is not recovered (the status the app knows); else the
     * station's area manager audits it (AUDIT, reassigned), or it is archived when the manager reverts.
     */
    private void revert(Req q, Reply r, Rec u, Rec b, String way, String label, String info) {
        if (!inState(b, r, "回单", "REVERT")) {
            return;
        }
        Rec a = d.alarm(b.s("ala_id"));
        if (a != null && Data.isActive(a)) {
            r.status = "告警未恢复，不允许回单";
            r.info = "告警未恢复，不允许回单：" + a.s("alarmName");
            return;
        }
        if (q.p("faultCouse").length() == 0) {
            r.error("障碍原因不能为空");
            return;
        }
        Rec station = d.station(b.s("st_id"));
        String manager = station == null ? "" : station.s("st_areamanager");
        boolean audit = manager.length() > 0 && !manager.equals(u.s("userId")) && d.user(manager) != null;
        String now = Data.now();
        b.set("revert_time", now).set("replytime", now)
                .set("recovery_time", q.p("recovery_time").length() > 0 ? q.p("recovery_time")
                        : b.s("recovery_time").length() > 0 ? b.s("recovery_time") : now)
                .set("faultCouse", q.p("faultCouse")).set("handlerResult", info)
                .set("rev_liability_type", q.p("reliefType")).set("reliefCause", q.p("reliefCause"))
                .set("isUpStation", q.p("isUpStation")).set("revertUserId", u.s("userId"));
        String[] extra = {"boardType", "workRate", "elecBeginTime", "elecEndTime", "arriveTime", "OuterRecoverTime",
            "Distance"};
        for (String k : extra) {
            if (q.p(k).length() > 0) {
                b.set(k, q.p(k));
            }
        }
        if (audit) {
            b.set("assigneeUserId", manager);
        } else {
            b.set("verifyTime", now);
        }
        record(b, u, audit ? "AUDIT" : "ARCHIVE", way, label, info.length() > 0 ? info : "已回单", q.p("faultCouse"), "");
        r.info = audit ? "回单成功，待" + d.userField(manager, "userName") + "审核" : "回单成功，工单已归档";
    }

    /** BILL_GENELEC_REVERT: a revert carrying the generator data. */
    void genelecRevert(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : bill(q, r);
        if (b == null) {
            return;
        }
        if (q.p("elecBeginTime").length() > 0 && q.p("elecEndTime").length() > 0
                && q.p("elecEndTime").compareTo(q.p("elecBeginTime")) < 0) {
            r.error("发电结束时间不能早于开始时间");
            return;
        }
        revert(q, r, u, b, "GENELEC_REVERT", "发电回单", q.p("handlerResult"));
    }

    /** BACK_BILL: returns the bill; it leaves the open lists. */
    void back(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : bill(q, r);
        if (b == null || !inState(b, r, "退单", "OPEN")) {
            return;
        }
        b.set("faultCouse", q.p("faultCouse")).set("handlerResult", q.p("handlerResult")).set("revert_time", Data.now());
        String info = q.p("faultCouse") + (q.p("handlerResult").length() > 0 ? "，" + q.p("handlerResult") : "");
        record(b, u, "RETURNE", "BACK", "退单", info.length() > 0 ? info : "退单", "", "");
        r.info = "退单成功";
    }

    void feedback(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : comment(q, r);
        if (b != null && inState(b, r, "反馈", "OPEN")) {
            record(b, u, b.s("billStatus"), "FEEDBACK", "反馈", q.p("dealComment"), q.p("linkInfo"), q.p("limitTime"));
            r.info = "反馈成功";
        }
    }

    void escalate(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : comment(q, r);
        if (b != null && inState(b, r, "升级", "OPEN")) {
            b.set("escalated", b.i("escalated") + 1);
            record(b, u, b.s("billStatus"), "UPDATE", "升级", q.p("dealComment"), q.p("linkInfo"), "");
            r.info = "升级成功，当前第" + b.s("escalated") + "次升级";
        }
    }

    void reminder(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : comment(q, r);
        if (b != null && inState(b, r, "催单", "OPEN")) {
            b.set("reminderCount", b.i("reminderCount") + 1);
            record(b, u, b.s("billStatus"), "REMINDER", "催单", q.p("dealComment"), q.p("linkInfo"), q.p("limitTime"));
            r.info = "催单成功，累计催单" + b.s("reminderCount") + "次";
        }
    }

    /** SET_BILL_TRANSFORM: reassigns to notifyUserId, with a new dispatch record. */
    void transform(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : comment(q, r);
        if (b == null || !inState(b, r, "转派", "OPEN")) {
            return;
        }
        Rec to = d.user(q.p("notifyUserId"));
        if (to == null) {
            r.error(q.p("notifyUserId").length() == 0 ? "请选择转派人" : "转派人不存在：" + q.p("notifyUserId"));
            return;
        }
        if (b.is("assigneeUserId", to.s("userId"))) {
            r.error("工单已由" + to.s("userName") + "处理，无需转派");
            return;
        }
        b.set("assigneeUserId", to.s("userId"));
        String taskId = d.nextId("T");
        d.billTasks.add(new Rec().set("taskId", taskId).set("businessId", b.s("billId"))
                .set("taskSn", "TS-" + Data.now("yyyyMMdd") + "-" + taskId.substring(1))
                .set("dealObjectId", to.s("userId")).set("taskStatus", b.s("billStatus")).set("dispatchTime", Data.now()));
        record(b, u, b.s("billStatus"), "TRANSFORM", "转派", "转派给" + to.s("userName") + "：" + q.p("dealComment"),
                q.p("linkInfo"), q.p("limitTime"));
        b.set("taskId", taskId);
        r.info = "已转派给" + to.s("userName");
    }

    void audit(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : comment(q, r);
        if (b != null && inState(b, r, "审核", "AUDIT")) {
            b.set("verifyTime", Data.now());
            record(b, u, "ARCHIVE", "AUDIT", "审核", q.p("dealComment"), q.p("linkInfo"), "");
            r.info = "审核通过，工单已归档";
        }
    }

    void supportConfirm(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : comment(q, r);
        if (b != null && inState(b, r, "确认", "SUPPORTCONFIRM")) {
            record(b, u, "REVERT", "SUPPORTCONFIRM", "确认", q.p("dealComment"), q.p("linkInfo"), "");
            r.info = "确认成功";
        }
    }

    /** SET_BILL_ELECTRICT_JUDGE: Y = generate power, suspended for limitTime minutes; N = no. Both go to REVERT. */
    void electricJudge(Req q, Reply r) {
        Rec u = actor(q, r);
        Rec b = u == null ? null : bill(q, r);
        if (b == null || !inState(b, r, "发电判断", "ELECTRIC_JUDGE")) {
            return;
        }
        String type = q.p("actionType").toUpperCase();
        if (!type.equals("Y") && !type.equals("N")) {
            r.error("请选择是否发电");
            return;
        }
        String info;
        if (type.equals("Y")) {
            int minutes = Ops.parse(q.p("limitTime"), -1);
            if (minutes <= 0) {
                r.error("挂起时长必须是正整数（分钟）");
                return;
            }
            b.set("isTemperature", "Y").set("suspend_end_time", Data.minutesFromNow(minutes));
            info = "具备发电条件，挂起" + minutes + "分钟";
        } else {
            b.set("suspend_end_time", "");
            info = "不具备发电条件";
        }
        if (q.p("dealComment").length() > 0) {
            info += "：" + q.p("dealComment");
        }
        record(b, u, "REVERT", "ELECTRIC_JUDGE", "发电判断", info, "", q.p("limitTime"));
        r.info = info;
    }

    /** The bill of an action that needs a comment; writes the error and returns null. */
    private Rec comment(Req q, Reply r) {
        Rec b = bill(q, r);
        if (b != null && q.p("dealComment").length() == 0) {
            r.error("处理意见不能为空");
            return null;
        }
        return b;
    }

    // ---- creating bills

    /** A new bill in ACCEPT for the handler, with its dispatch record and creation step. */
    Rec newBill(Rec creator, Rec st, String title, String faultType, String businessType, String handler,
            String info, String desc) {
        int id = d.nextNumber(d.bills, "billId", 1001);
        String sn = String.format("FB-%s-%04d", Data.now("yyyyMMdd"), id - 1000);
        String taskId = "T" + id;
        Rec b = new Rec().set("billId", id).set("billSn", sn).set("billTitle", title).set("billStatus", "ACCEPT")
                .set("businessType", businessType).set("faultType", faultType).set("isTemperature", "N")
                .set("createTime", Data.now()).set("createInfo", info).set("dealCode", "DC01")
                .set("specialtyId", faultType.equals("NOSIGNAL") ? "传输" : "动环").set("regionId", st.s("st_countyid"))
                .set("billIsOverTime", "N").set("handlertime", "").set("revert_time", "").set("recovery_time", "")
                .set("replytime", "").set("suspend_end_time", "").set("taskId", taskId).set("st_id", st.s("st_id"))
                .set("ala_id", "").set("alarm_isrecovery", "N").set("assigneeUserId", handler).set("reminderCount", 0)
                .set("escalated", 0).set("faultDesc", desc).set("creatorUserId", creator.s("userId"));
        d.bills.add(b);
        d.billTasks.add(new Rec().set("taskId", taskId).set("businessId", id).set("taskSn", "TS-" + sn.substring(3))
                .set("dealObjectId", handler).set("taskStatus", "ACCEPT").set("dispatchTime", Data.now()));
        return b;
    }

    /** The station's first maintenance person, else its area manager. */
    private String handlerOf(Rec st) {
        String p = st.s("st_maintenance_personid").split("\\.")[0];
        return d.user(p) != null ? p : st.s("st_areamanager");
    }

    /** SET_CREATE_BILL: a manual bill ("人工受单") at a station, for its maintenance person. */
    void create(Req q, Reply r) {
        Rec u = actor(q, r);
        if (u == null) {
            return;
        }
        Rec st = d.station(q.p("stationId"));
        String type = q.p("faultType").length() > 0 ? q.p("faultType").toUpperCase() : "OTHER";
        if (st == null) {
            r.error(q.p("stationId").length() == 0 ? "请选择站址" : "站址不存在：" + q.p("stationId"));
        } else if (q.p("billTitle").length() == 0) {
            r.error("工单标题不能为空");
        } else if (!type.equals("GENERELEC") && !type.equals("NOSIGNAL") && !type.equals("OTHER")) {
            r.error("不支持的故障类型：" + q.p("faultType"));
        } else {
            Rec b = newBill(u, st, q.p("billTitle"), type, "人工受单", handlerOf(st),
                    q.p("customerName").length() > 0 ? q.p("customerName") + "报障" : "客户报障", q.p("faultDesc"));
            b.set("customerName", q.p("customerName")).set("contact", q.p("contact"))
                    .set("contactMode", q.p("contactTele")).set("declarePerson", q.p("declarePerson"))
                    .set("declareTelepho", q.p("declareTelepho"));
            record(b, u, "ACCEPT", "CREATE", "派单", "人工派单：" + b.s("faultDesc"), q.p("contact"), "");
            r.body.leaf("billSn", b.s("billSn"));
            r.info = "派单成功，工单号" + b.s("billSn") + "，处理人" + d.userField(b.s("assigneeUserId"), "userName");
        }
    }

    /** ALARM_CREATE_BILL: a bill from an alarm ("告警派单"); sets the alarm's faultid. Reply: billSn (MapParser, R6). */
    void fromAlarm(Req q, Reply r) {
        Rec u = actor(q, r);
        if (u == null) {
            return;
        }
        Rec a = d.alarm(q.p("id"));
        Rec st = a == null ? null : d.station(a.s("st_id"));
        if (a == null || st == null) {
            r.error(q.p("id").length() == 0 ? "告警编号不能为空" : "告警不存在：" + q.p("id"));
            return;
        }
        if (a.s("faultid").length() > 0) {
            r.error("该告警已派单，工单号" + a.s("faultid"));
            return;
        }
        if (!Data.isActive(a)) {
            r.error("告警已恢复，无需派单");
            return;
        }
        String handler = q.p("notifyUserId").length() > 0 ? q.p("notifyUserId") : handlerOf(st);
        if (d.user(handler) == null) {
            r.error("派单对象不存在：" + handler);
            return;
        }
        handler = d.user(handler).s("userId");
        String name = a.s("alarmName");
        String type = name.contains("停电") ? "GENERELEC"
                : name.contains("离线") || name.contains("传输") || name.contains("通信") ? "NOSIGNAL" : "OTHER";
        String title = st.s("st_name").replaceAll("站$", "") + "站" + name.replaceAll("告警$", "");
        Rec b = newBill(u, st, title, type, "告警派单", handler, "告警派单", a.s("cause"));
        b.set("ala_id", a.s("id"));
        a.set("faultid", b.s("billSn")).set("ifconvertfault", "Y");
        if (!a.is("ifconfirm", "Y")) {
            a.set("ifconfirm", "Y").set("confirmtime", Data.now()).set("confirmperson", u.s("userName"));
        }
        record(b, u, "ACCEPT", "CREATE", "派单", "告警派单：" + name, "", "");
        r.body.leaf("billSn", b.s("billSn"));
        r.info = "派单成功，工单号" + b.s("billSn");
    }
}
