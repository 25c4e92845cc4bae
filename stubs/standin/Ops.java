// Stand-in for the app's SOAP back end (DESIGN §3): inner request parsing, dispatch and the operations.
package standin;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import standin.Data.Rec;

/**
 * One method per operation, {@code void name(Req, Reply)}; {@link #CODES} maps the operation code
 * (Header/ServCode, else SERVICE/portType, case-insensitive) to the method name: a method of this class,
 * or "Class.method" for the operations in BillOps, SiteOps and WorkOps.
 */
public class Ops {

    private static final Map<String, String> CODES = new HashMap<String, String>();

    static void reg(String code, String method) {
        CODES.put(code.toUpperCase(), method);
    }

    static {
        reg("login", "login");
        reg("interfaceItem", "interfaceItem");
        reg("menuItem", "menuItem");
        reg("dictionary", "dictionary");
        reg("callbackItem", "callbackItem");
        reg("outSystemItem", "outSystemItem");
        reg("reportError", "reportError");
        reg("changPassword", "changPassword");
        reg("PwdChage", "changPassword");
        reg("GET_USER_PROCESS_NUM", "userProcessNum");
        // fault bills
        reg("GET_BILL_LIST", "BillOps.faultList");
        reg("GET_BILL_MONITOR_LIST", "BillOps.monitorList");
        reg("GET_BILL_FINISH_LIST", "BillOps.finishList");
        reg("GET_BILL_DETAIL", "BillOps.detail");
        reg("GET_BILL_DETAIL_FINISH", "BillOps.detail");
        reg("GET_BILL_ACTION", "BillOps.steps");
        reg("GET_BILL_TASK", "BillOps.tasks");
        reg("SET_BILL_STATUS", "BillOps.setStatus");
        reg("BACK_BILL", "BillOps.back");
        reg("SET_BILL_FEEDBACK", "BillOps.feedback");
        reg("SET_BILL_UPDATE", "BillOps.escalate");
        reg("SET_BILL_TRANSFORM", "BillOps.transform");
        reg("SET_BILL_REMINDER", "BillOps.reminder");
        reg("SET_BILL_AUDIT", "BillOps.audit");
        reg("SET_BILL_SUPPORTCONFIRM", "BillOps.supportConfirm");
        reg("SET_BILL_ELECTRICT_JUDGE", "BillOps.electricJudge");
        reg("BILL_GENELEC", "BillOps.electricJudge");
        reg("BILL_GENELEC_REVERT", "BillOps.genelecRevert");
        reg("SET_CREATE_BILL", "BillOps.create");
        reg("GET_STATION_USER", "BillOps.stationUsers");
        // alarms
        reg("FSU_ALARM_LIST", "SiteOps.alarmList");
        reg("FSU_ALARM_DETAIL", "SiteOps.alarmDetail");
        reg("ALARM_CREATE_BILL", "BillOps.fromAlarm");
        // stations, FSUs, devices, signals, door, meters, org tree
        reg("GET_BASE_STATION_LIST", "SiteOps.stationList");
        reg("GET_BASE_STATION_DETAIL", "SiteOps.stationDetail");
        reg("GET_FSU_DETAIL", "SiteOps.stationDetail");
        reg("GET_FSU_LIST", "SiteOps.fsuList");
        reg("GET_STATION_DEVICE_LIST", "SiteOps.deviceList");
        reg("FSU_DEVICE_DETAIL", "SiteOps.deviceDetail");
        reg("GET_FSU_DEVICE_SEMAPHORE", "SiteOps.signalList");
        reg("GET_MID_REAL_DATA", "SiteOps.realData");
        reg("SETPOINT", "SiteOps.openDoor");
        reg("GET_DOORSTATUS", "SiteOps.doorState");
        reg("FSU_REL_UNIT", "SiteOps.relUnit");
        reg("GET_PRIVINCE_LIST", "SiteOps.orgTree");
        reg("UPLOAD_DEVICE_WATT", "SiteOps.uploadWatt");
        reg("GET_ELECTRIC_REAL_LIST", "SiteOps.readings");
        reg("GET_ELECTRIC_REAL_DETAIL", "SiteOps.reading");
        reg("GET_FSU_ELECTRIC_LIST", "SiteOps.meterDevices");
        // inspections, address book, announcements, users
        reg("TaskDownload", "WorkOps.openTasks");
        reg("XUNJIAN_FINISH_TASK", "WorkOps.finishedTasks");
        reg("ProjectDownload", "WorkOps.projects");
        reg("XUNJIAN_PROJECT_SAVE", "WorkOps.saveProject");
        reg("XUNJIAN_REFRESH", "WorkOps.finishTask");
        reg("GET_MAIL_LIST", "WorkOps.contacts");
        reg("GET_BULLE_LIST", "WorkOps.bulletins");
        reg("GET_BULLE_DETAIL", "WorkOps.bulletinDetail");
        reg("USER_DETAIL_INFO", "WorkOps.userDetail");
    }

    static final String[] USER_FIELDS = {"userId", "loginName", "userName", "postId", "postName", "unitId",
        "unitName", "nativeNetId", "mobilePhone", "userRDN"};
    static final String[] VERSION_FIELDS = {"packageName", "version", "compatibleVersion", "versionDesc",
        "downloadUrl", "downloadParameter"};
    static final String[] MENU_FIELDS = {"menuCode", "menuName", "parentMenuCode", "linkOut", "linkTarget",
        "linkUri", "iconName", "parameter", "isShow"};

    /** The inner request: Header fields and SERVICE parameters, both keyed by lower-cased name. */
    public static class Req {
        public String code = "";
        public final Map<String, String> head = new HashMap<String, String>();
        public final Map<String, String> params = new LinkedHashMap<String, String>();

        /** A parameter; missing, "" and "null" all give "". */
        /** A request parameter; missing, "", "null" and the search forms' "ALL" (no filter) read as "". */
        public String p(String name) {
            String v = params.get(name.toLowerCase());
            return Data.blank(v) || "ALL".equals(v.trim()) ? "" : v.trim();
        }

        public String h(String name) {
            String v = head.get(name.toLowerCase());
            return Data.blank(v) ? "" : v.trim();
        }

        /** The calling user: SERVICE/userID, else Header/Operator, each as a userId or a loginName. */
        public Rec user(Data d) {
            Rec u = d.user(p("userID"));
            return u != null ? u : d.user(h("Operator"));
        }
    }

    /** The inner reply: status first (R2), optional data_info, then the payload in {@link #body}. */
    public static class Reply {
        public String status = "OK";
        public String info;
        public boolean statusLast;
        public final XmlOut body = new XmlOut(3);

        public void error(String reason) {
            status = "ERROR";
            info = reason;
        }

        /**
         * Pages rows by 1-based start and limit (default 20; no start = all rows) and writes
         * count, totalPages, currentPage and currentCount. Call before writing the list.
         */
        public List<Rec> page(List<Rec> rows, Req q) {
            int count = rows.size();
            int limit = parse(q.p("limit"), 20);
            if (limit <= 0) {
                limit = 20;
            }
            int start = parse(q.p("start"), 0);
            List<Rec> out;
            int currentPage;
            if (start <= 0) {
                out = new ArrayList<Rec>(rows);
                currentPage = 1;
                limit = Math.max(count, 1);
            } else {
                int from = Math.min(start - 1, count);
                out = new ArrayList<Rec>(rows.subList(from, Math.min(from + limit, count)));
                currentPage = (start - 1) / limit + 1;
            }
            body.leaf("count", count);
            body.leaf("totalPages", (count + limit - 1) / limit);
            body.leaf("currentPage", currentPage);
            body.leaf("currentCount", out.size());
            return out;
        }

        public String render(String servCode) {
            XmlOut x = new XmlOut(0);
            x.open("Root").open("Header").leaf("Time", Data.now()).leaf("ServCode", servCode).close();
            x.open("Body").open("SERVICE");
            if (!statusLast) {
                x.leaf("status", status);
            }
            if (info != null) {
                x.leaf("data_info", info);
            }
            String head = x.toString();
            XmlOut tail = new XmlOut(3);
            if (statusLast) {
                tail.leaf("status", status);
            }
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + head + body + tail
                    + "    </SERVICE>\n  </Body>\n</Root>\n";
        }
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private final Data d;
    /** The objects whose methods answer operations registered as "Class.method". */
    private final Map<String, Object> parts = new HashMap<String, Object>();

    public Ops(Data d) {
        this.d = d;
        parts.put("BillOps", new BillOps(d));
        parts.put("SiteOps", new SiteOps(d));
        parts.put("WorkOps", new WorkOps(d));
    }

    /** Answers one inner request XML with the inner reply XML; never throws. */
    public String handle(String requestXml) {
        Req q = new Req();
        Reply r = new Reply();
        try {
            parseRequest(requestXml, q);
        } catch (Exception e) {
            r.error("请求报文格式错误：" + e.getMessage());
            return r.render("");
        }
        String method = CODES.get(q.h("ServCode").toUpperCase());
        if (method == null) {
            method = CODES.get(q.p("portType").toUpperCase());
        }
        if (method == null) {
            r.error("未知的接口：" + q.code);
            return r.render(q.code);
        }
        try {
            Object target = this;
            int dot = method.indexOf('.');
            if (dot > 0) {
                target = parts.get(method.substring(0, dot));
                method = method.substring(dot + 1);
            }
            Method m = target.getClass().getDeclaredMethod(method, Req.class, Reply.class);
            synchronized (d) {
                m.invoke(target, q, r);
            }
        } catch (InvocationTargetException e) {
            Reply err = new Reply();
            err.error("服务处理异常：" + e.getCause());
            return err.render(q.code);
        } catch (Exception e) {
            Reply err = new Reply();
            err.error("服务处理异常：" + e);
            return err.render(q.code);
        }
        return r.render(q.code);
    }

    static void parseRequest(String xml, Req q) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        String s = xml.trim();
        if (s.startsWith("\uFEFF")) {
            s = s.substring(1);
        }
        Document doc = b.parse(new InputSource(new StringReader(s)));
        Element header = child(doc.getDocumentElement(), "Header");
        if (header != null) {
            collect(header, q.head);
        }
        Element body = child(doc.getDocumentElement(), "Body");
        Element service = body == null ? null : child(body, "SERVICE");
        if (service != null) {
            collect(service, q.params);
        }
        q.code = !Data.blank(q.h("ServCode")) ? q.h("ServCode") : q.p("portType");
    }

    static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName(n).equalsIgnoreCase(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    static String localName(Node n) {
        String name = n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** Child elements by lower-cased name; a non-empty value is never overwritten by an empty one. */
    static void collect(Element parent, Map<String, String> into) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String key = localName(n).toLowerCase();
                String value = n.getTextContent().trim();
                if (!Data.blank(value) || !into.containsKey(key)) {
                    into.put(key, value);
                }
            }
        }
    }

    /** True if the row's updateTime is after the given time (always when no time is given). */
    static boolean changedSince(Rec r, String since) {
        return Data.blank(since) || r.s("updateTime").compareTo(since.trim()) > 0;
    }

    void writeMenus(XmlOut x, Rec user) {
        x.open("menuList");
        for (Rec m : d.menusOf(user)) {
            x.open("menu").fields(m, MENU_FIELDS).close();
        }
        x.close();
    }

    // ---- login, initialisation, settings

    void login(Req q, Reply r) {
        String name = q.p("loginName");
        if (name.length() == 0) {
            r.error("用户名不能为空");
            return;
        }
        Rec u = Data.find(d.users, "loginName", name);
        if (u == null || !u.s("password").equals(q.p("password"))) {
            r.error("用户名或密码错误");
            return;
        }
        u.set("lastLoginTime", Data.now());
        if (q.p("imei").length() > 0) {
            u.set("imei", q.p("imei"));
        }
        if (q.p("phoneNum").length() > 0) {
            u.set("pushId", q.p("phoneNum"));
        }
        XmlOut x = r.body;
        x.open("user").fields(u, USER_FIELDS).close();
        x.open("versionList");
        for (Rec v : d.versions) {
            x.open("version").fields(v, VERSION_FIELDS).close();
        }
        x.close();
        writeMenus(x, u);
    }

    void interfaceItem(Req q, Reply r) {
        XmlOut x = r.body.open("interfaceList");
        for (Rec i : d.interfaces) {
            if (changedSince(i, q.p("lastUpdateTime"))) {
                x.open("interface").fields(i, "code", "timeOut", "isValid", "parameterTmp").close();
            }
        }
        x.close();
    }

    void menuItem(Req q, Reply r) {
        Rec u = d.user(q.p("userId"));
        if (u == null) {
            u = d.user(q.h("Operator"));
        }
        if (u == null) {
            r.error("用户不存在");
            return;
        }
        writeMenus(r.body, u);
    }

    void dictionary(Req q, Reply r) {
        XmlOut x = r.body.open("itemList");
        for (Rec i : d.dictionary) {
            if (changedSince(i, q.p("lastUpdateTime"))) {
                x.record("item", i, "updateTime");
            }
        }
        x.close();
    }

    void callbackItem(Req q, Reply r) {
        XmlOut x = r.body.open("callbackList");
        for (Rec c : d.callbacks) {
            if (changedSince(c, q.p("lastUpdateTime"))) {
                x.open("callback").fields(c, "recordId", "type", "appCode", "url", "function", "isValid").close();
            }
        }
        x.close();
    }

    void outSystemItem(Req q, Reply r) {
        XmlOut x = r.body.open("outSystemList");
        for (Rec o : d.outSystems) {
            if (changedSince(o, q.p("lastUpdateTime"))) {
                x.open("outSystem").fields(o, "systemCode", "systemName", "uri", "downloadUrl", "parameter",
                        "isValid").close();
            }
        }
        x.close();
    }

    void reportError(Req q, Reply r) {
        if (q.p("logMsg").length() == 0 && q.p("exception").length() == 0) {
            r.error("错误日志内容为空");
            return;
        }
        Rec e = new Rec().set("id", d.nextId("ERR")).set("receiveTime", Data.now()).set("operator", q.h("Operator"));
        String[] keys = {"threadId", "logTime", "logType", "isException", "logMsg", "exception", "phoneModle",
            "sysVersion", "loginName", "userName", "clientType"};
        for (String k : keys) {
            e.set(k, q.p(k));
        }
        d.errorReports.add(e);
        r.info = "错误日志已接收";
    }

    void changPassword(Req q, Reply r) {
        Rec u = Data.find(d.users, "loginName", q.p("loginName"));
        if (u == null && q.p("loginName").length() == 0) {
            u = q.user(d);
        }
        if (u == null) {
            r.error("用户不存在");
        } else if (q.p("oldPassword").length() == 0) {
            r.error("原密码不能为空");
        } else if (q.p("newPassword").length() == 0) {
            r.error("新密码不能为空");
        } else if (!u.s("password").equals(q.p("oldPassword"))) {
            r.error("原密码错误");
        } else {
            u.set("password", q.p("newPassword"));
            r.info = "密码修改成功";
        }
    }

    // ---- home screen

    void userProcessNum(Req q, Reply r) {
        Rec u = q.user(d);
        if (u == null) {
            r.error("用户不存在");
            return;
        }
        r.body.open("model")
                .leaf("userFaultBillCount", d.faultBills(u).size())
                .leaf("userMonitorBillCount", d.monitorBills(u).size())
                .leaf("userTaskCount", d.xjTasks(u, false).size())
                .close();
    }
}
