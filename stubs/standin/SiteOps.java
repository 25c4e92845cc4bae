// Stand-in for the app's SOAP back end (DESIGN §3): stations, FSUs, devices, signals, door, meters, org tree, alarms.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Data.Rec;
import standin.Ops.Reply;
import standin.Ops.Req;

/**
 * Lists are limited to the stations of the caller's unit (all when the caller is unknown), filtered by
 * their parameters and paged; details look up by id; SETPOINT and UPLOAD_DEVICE_WATT change state.
 */
public class SiteOps {

    /** The door stays open this long after SETPOINT, then reads closed again. */
    static final long DOOR_OPEN_MILLIS = 300 * 1000L;

    /** GET_MID_REAL_DATA calls per signal, for the deterministic variation of the value. */
    private static final Map<String, Integer> REAL_CALLS = new HashMap<String, Integer>();

    private final Data d;

    public SiteOps(Data d) {
        this.d = d;
    }

    /**
     * The station filters shared by every list: provinceId, cityId, areaId (county, or a station or FSU
     * id), stationId, stationcode (prefix) and stationname (part).
     */
    static boolean stationMatches(Req q, Rec st) {
        if (st == null) {
            return q.p("provinceId").length() == 0 && q.p("cityId").length() == 0 && q.p("areaId").length() == 0
                    && q.p("stationId").length() == 0 && q.p("stationcode").length() == 0
                    && q.p("stationname").length() == 0;
        }
        String area = q.p("areaId");
        return (q.p("provinceId").length() == 0 || st.is("st_provinceid", q.p("provinceId")))
                && (q.p("cityId").length() == 0 || st.is("st_cityid", q.p("cityId")))
                && (area.length() == 0 || Data.inArea(st, area) || st.is("st_id", area) || st.is("st_areaid", area))
                && (q.p("stationId").length() == 0 || st.is("st_id", q.p("stationId")))
                && st.s("st_code").startsWith(q.p("stationcode")) && st.s("st_name").contains(q.p("stationname"));
    }

    private boolean hasFsuState(Rec st, String state) {
        if (state.length() == 0) {
            return true;
        }
        for (Rec f : d.fsusOf(st.s("st_id"))) {
            if (f.is("registstatus", state)) {
                return true;
            }
        }
        return false;
    }

    // ---- stations and FSUs

    /** GET_BASE_STATION_LIST: stations of the caller's unit, filtered (registstatus: one of its FSUs); with an id, one station as model. */
    void stationList(Req q, Reply r) {
        if (q.p("id").length() > 0) {
            stationDetail(q, r);
            return;
        }
        Rec u = q.user(d);
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec st : d.stations) {
            if (d.visible(u, st) && stationMatches(q, st) && hasFsuState(st, q.p("registstatus"))) {
                rows.add(st);
            }
        }
        r.body.list("stationList", "station", r.page(rows, q), st -> Rows.station(d, st));
    }

    /** GET_BASE_STATION_DETAIL (and GET_FSU_DETAIL): id = a station id or an FSU id. */
    void stationDetail(Req q, Reply r) {
        String id = q.p("id");
        Rec f = d.fsu(id);
        Rec st = f != null ? d.station(f.s("st_id")) : d.station(id);
        if (st == null) {
            r.error(id.length() == 0 ? "站址编号不能为空" : "站址不存在：" + id);
            return;
        }
        r.body.record("model", Rows.stationDetail(d, st, f));
    }

    /** GET_FSU_LIST (P9): FSUs of the caller's unit, filtered by org, station and registstatus. */
    void fsuList(Req q, Reply r) {
        Rec u = q.user(d);
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec f : d.fsus) {
            Rec st = d.station(f.s("st_id"));
            if (d.visible(u, st) && (stationMatches(q, st) || f.is("id", q.p("areaId")))
                    && (q.p("registstatus").length() == 0 || f.is("registstatus", q.p("registstatus")))) {
                rows.add(f);
            }
        }
        r.body.list("fsuList", "fsuInfo", r.page(rows, q), f -> Rows.fsu(d, f));
    }

    /** FSU_REL_UNIT (P15): objectType 1 provinces, 2 cities of provinceId, 3 counties of cityId. */
    void relUnit(Req q, Reply r) {
        String type = q.p("objectType");
        String orgType = type.equals("1") ? "3" : type.equals("2") ? "4" : type.equals("3") ? "5" : "";
        String parent = type.equals("2") ? q.p("provinceId") : type.equals("3") ? q.p("cityId") : "";
        if (orgType.length() == 0) {
            r.error("区域类型必须是1、2或3");
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec o : d.orgs) {
            if (o.is("objecttypeid", orgType) && (parent.length() == 0 || o.is("parentorgid", parent))) {
                rows.add(new Rec().set("orgId", o.s("orgid")).set("orgName", o.s("orgname")));
            }
        }
        r.body.list("unitList", "unitInfo", r.page(rows, q));
    }

    /** GET_PRIVINCE_LIST: the whole org tree. */
    void orgTree(Req q, Reply r) {
        r.body.open("orgList");
        for (Rec o : d.orgs) {
            r.body.open("org").fields(o, "orgid", "orgname", "parentorgid", "objecttypeid").close();
        }
        r.body.close();
    }

    // ---- devices and signals

    /** GET_STATION_DEVICE_LIST: devices of a station or an FSU (areaId), optionally of one devicetype. */
    void deviceList(Req q, Reply r) {
        String id = q.p("areaId").length() > 0 ? q.p("areaId") : q.p("id");
        if (d.station(id) == null && d.fsu(id) == null) {
            r.error(id.length() == 0 ? "站址编号不能为空" : "站址或FSU不存在：" + id);
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec dev : d.devicesOf(id)) {
            if (q.p("devicetype").length() == 0 || dev.is("devicetype", q.p("devicetype"))) {
                rows.add(Rows.device(d, dev));
            }
        }
        writeDevices(q, r, rows);
    }

    private void writeDevices(Req q, Reply r, List<Rec> rows) {
        r.body.list("deviceList", "device", r.page(rows, q));
    }

    /** GET_FSU_ELECTRIC_LIST: the metered devices (those with a meter number) of an FSU (id). */
    void meterDevices(Req q, Reply r) {
        Rec f = d.fsu(q.p("id").length() > 0 ? q.p("id") : q.p("fsuid"));
        if (f == null) {
            r.error("FSU不存在：" + q.p("id"));
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec dev : d.devicesOf(f.s("id"))) {
            if (dev.s("meter_number").length() > 0) {
                rows.add(Rows.device(d, dev));
            }
        }
        writeDevices(q, r, rows);
    }

    /** FSU_DEVICE_DETAIL: the device card; no empty fields and status last (MapParser, R2/R6). */
    void deviceDetail(Req q, Reply r) {
        r.statusLast = true;
        Rec dev = d.device(q.p("deviceId"));
        if (dev == null) {
            r.error(q.p("deviceId").length() == 0 ? "设备编号不能为空" : "设备不存在：" + q.p("deviceId"));
            return;
        }
        r.body.open("model").leaves(Rows.deviceDetail(d, dev), true).close();
    }

    /** The device named by "fsuid_devicecode" or a bare devicecode. */
    private Rec deviceOf(String id) {
        Rec dev = d.device(id);
        int cut = id.indexOf('_');
        if (dev == null && cut > 0) {
            dev = d.device(id.substring(cut + 1));
            if (dev != null && !dev.is("fsuid", id.substring(0, cut))) {
                dev = null;
            }
        }
        return dev;
    }

    /** GET_FSU_DEVICE_SEMAPHORE: signals of a device, id = fsuid_devicecode. */
    void signalList(Req q, Reply r) {
        Rec dev = deviceOf(q.p("id"));
        if (dev == null) {
            r.error(q.p("id").length() == 0 ? "设备编号不能为空" : "设备不存在：" + q.p("id"));
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec s : d.signalsOf(dev)) {
            rows.add(Rows.signal(s));
        }
        r.body.list("semaphoreList", "semaphore", r.page(rows, q));
    }

    private Rec signal(String fsuid, String devicecode, String semaphoreId) {
        for (Rec s : d.signals) {
            if (s.is("semaphoreid", semaphoreId) && (fsuid.length() == 0 || s.is("fsuid", fsuid))
                    && (devicecode.length() == 0 || s.is("devicecode", devicecode))) {
                return s;
            }
        }
        return null;
    }

    /**
     * GET_MID_REAL_DATA: the live value of a signal. Measurements vary around the stored value by up to
     * ±2% in a fixed cycle of the call count; states (遥信) and the door read as stored.
     */
    void realData(Req q, Reply r) {
        Rec s = signal(q.p("fsuId"), q.p("deviceId"), q.p("semaphoreId"));
        if (s == null) {
            r.error(q.p("semaphoreId").length() == 0 ? "信号编号不能为空" : "信号不存在：" + q.p("semaphoreId"));
            return;
        }
        String key = s.s("fsuid") + "_" + s.s("devicecode") + "_" + s.s("semaphoreid");
        Integer n = REAL_CALLS.get(key);
        n = n == null ? 0 : n + 1;
        REAL_CALLS.put(key, n);
        double base;
        try {
            base = Double.parseDouble(s.s("measuredval"));
        } catch (NumberFormatException e) {
            base = 0;
        }
        String value;
        if (s.s("doorStatus").length() > 0) {
            value = doorStatus(s);
        } else if (s.is("semaphoretype", "遥测")) {
            int[] cycle = {0, 1, 2, 1, 0, -1, -2, -1};
            double v = base * (1 + cycle[n % cycle.length] / 100.0);
            value = String.valueOf(Math.round(v * 100) / 100.0);
        } else {
            value = s.s("measuredval");
        }
        r.body.open("model").leaf("id", s.s("devicecode") + "_" + s.s("semaphoreid"))
                .leaf("semaphoreid", s.s("semaphoreid")).leaf("semaphorename", s.s("semaphorename"))
                .leaf("semaphoretype", s.s("semaphoretype")).leaf("measuredval", value).leaf("unit", s.s("unit"))
                .leaf("sampletime", Data.now()).close();
    }

    // ---- door

    /** The door signal named by FSUID, DeviceID and SemaphoreId (default 0417201001); writes the error. */
    private Rec door(Req q, Reply r) {
        String sem = q.p("SemaphoreId").length() > 0 ? q.p("SemaphoreId") : "0417201001";
        Rec s = signal(q.p("FSUID"), q.p("DeviceID"), sem);
        if (q.p("FSUID").length() == 0 && q.p("DeviceID").length() == 0) {
            r.error("FSU编号和设备编号不能同时为空");
            return null;
        }
        if (s == null || s.s("doorStatus").length() == 0) {
            r.error("未找到门禁信号：" + q.p("FSUID") + "/" + q.p("DeviceID") + "/" + sem);
            return null;
        }
        return s;
    }

    /** 0 closed, 1 open, 2 contactor open, 3 contactor closed; an opened door closes again after a while. */
    private static String doorStatus(Rec s) {
        if (s.is("doorStatus", "1") && s.s("openedAt").length() > 0
                && System.currentTimeMillis() - Long.parseLong(s.s("openedAt")) > DOOR_OPEN_MILLIS) {
            s.set("doorStatus", "0").set("measuredval", "0").set("openedAt", "");
        }
        return s.s("doorStatus");
    }

    void doorState(Req q, Reply r) {
        Rec s = door(q, r);
        if (s != null) {
            r.body.leaf("doorStatus", doorStatus(s));
        }
    }

    /** SETPOINT: opens a closed door. */
    void openDoor(Req q, Reply r) {
        Rec s = door(q, r);
        if (s == null) {
            return;
        }
        if (!doorStatus(s).equals("0")) {
            r.error("门禁当前不是关闭状态，不能开门");
            return;
        }
        Rec u = q.user(d);
        s.set("doorStatus", "1").set("measuredval", "1").set("openedAt", System.currentTimeMillis())
                .set("openedBy", u == null ? "" : u.s("userId"));
        r.info = "开门指令已下发";
    }

    // ---- meters

    /** UPLOAD_DEVICE_WATT: records a meter reading of a device of the FSU. */
    void uploadWatt(Req q, Reply r) {
        Rec f = d.fsu(q.p("fsuid"));
        Rec dev = d.device(q.p("deviceId"));
        if (f == null) {
            r.error("FSU不存在：" + q.p("fsuid"));
        } else if (dev == null || !dev.is("fsuid", f.s("id"))) {
            r.error("该FSU下没有设备：" + q.p("deviceId"));
        } else if (!q.p("watt").matches("\\d+(\\.\\d+)?")) {
            r.error("电表读数必须是数字");
        } else {
            Rec u = q.user(d);
            String current = "";
            for (Rec s : d.signalsOf(dev)) {
                if (s.s("semaphorename").contains("电流")) {
                    current = s.s("measuredval");
                }
            }
            d.meterReadings.add(new Rec().set("id", d.nextId("M")).set("fsuid", f.s("id"))
                    .set("deviceId", dev.s("devicecode")).set("reading_manager_id", u == null ? "" : u.s("userId"))
                    .set("reading_date", Data.now()).set("meter_number", dev.s("meter_number"))
                    .set("electric_current", current).set("dm_electric", q.p("watt")));
            r.info = "上传成功";
        }
    }

    /** GET_ELECTRIC_REAL_LIST: readings of an FSU (or of the caller's unit), newest first. */
    void readings(Req q, Reply r) {
        Rec u = q.user(d);
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec m : d.meterReadings) {
            if (q.p("fsuid").length() > 0 ? m.is("fsuid", q.p("fsuid")) : d.visible(u, d.stationOfFsu(m.s("fsuid")))) {
                rows.add(m);
            }
        }
        Collections.sort(rows, new Comparator<Rec>() {
            public int compare(Rec a, Rec b) {
                return b.s("reading_date").compareTo(a.s("reading_date"));
            }
        });
        writeReadings(q, r, rows);
    }

    /** GET_ELECTRIC_REAL_DETAIL: one reading by id, in the list shape (P13). */
    void reading(Req q, Reply r) {
        Rec m = Data.find(d.meterReadings, "id", q.p("id"));
        if (m == null) {
            r.error(q.p("id").length() == 0 ? "抄表记录编号不能为空" : "抄表记录不存在：" + q.p("id"));
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        rows.add(m);
        writeReadings(q, r, rows);
    }

    private void writeReadings(Req q, Reply r, List<Rec> rows) {
        List<Rec> page = r.page(rows, q);
        r.body.open("electricList");
        for (Rec m : page) {
            Rec dev = d.device(m.s("deviceId"));
            Rec u = d.user(m.s("reading_manager_id"));
            r.body.open("electric").leaf("id", m.s("id")).leaf("deviceName", dev == null ? "" : dev.s("name"))
                    .leaf("FSUID", m.s("fsuid")).leaf("DEVICEID", m.s("deviceId"))
                    .leaf("READING_MANAGER_ID", m.s("reading_manager_id"))
                    .leaf("READING_MANAGER_NAME", u == null ? "" : u.s("userName"))
                    .leaf("READING_DATE", m.s("reading_date")).leaf("METER_NUMBER", m.s("meter_number"))
                    .leaf("ELECTRIC_CURRENT", m.s("electric_current")).leaf("DM_ELECTRIC", m.s("dm_electric")).close();
        }
        r.body.close();
    }

    // ---- alarms

    /** FSU_ALARM_LIST: unrecovered alarms of the caller's unit, filtered; latest first. */
    void alarmList(Req q, Reply r) {
        Rec u = q.user(d);
        String since = Data.since(q.p("beginTimeType"));
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec a : d.alarms) {
            Rec st = d.station(a.s("st_id"));
            if (Data.isActive(a) && d.visible(u, st) && (stationMatches(q, st) || a.is("objId", q.p("areaId")))
                    && (q.p("fsuid").length() == 0 || a.is("objId", q.p("fsuid")))
                    && (q.p("alarmlevel").length() == 0 || a.is("alarmlevel", q.p("alarmlevel")))
                    && (since == null || a.s("lastAlarmTime").compareTo(since) >= 0)) {
                rows.add(a);
            }
        }
        Collections.sort(rows, new Comparator<Rec>() {
            public int compare(Rec a, Rec b) {
                return b.s("lastAlarmTime").compareTo(a.s("lastAlarmTime"));
            }
        });
        r.body.list("alarmList", "alarmInfo", r.page(rows, q), a -> Rows.alarm(d, a));
    }

    /** FSU_ALARM_DETAIL: the fields directly in SERVICE (BillDealParser("SERVICE")) and a copy in model. */
    void alarmDetail(Req q, Reply r) {
        Rec a = d.alarm(q.p("id"));
        if (a == null) {
            r.error(q.p("id").length() == 0 ? "告警编号不能为空" : "告警不存在：" + q.p("id"));
            return;
        }
        Rec detail = Rows.alarmDetail(d, a);
        r.body.leaves(detail, false);
        r.body.record("model", detail);
    }
}
