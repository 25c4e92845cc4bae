// Stand-in for the app's SOAP back end (DESIGN §3): the records the replies carry, composed from the tables.
package standin;

import java.util.List;

import standin.Data.Rec;

/**
 * Flat records (protocol R4) built from the live tables, with the names, counts and labels derived
 * from the related rows. No record holds a field called status, except the device card and the
 * inspection task, where the app reads one (R2).
 */
public class Rows {

    static final String[][] BILL_STATUS_NAMES = {{"ACCEPT", "待受理"}, {"REVERT", "待回单"}, {"AUDIT", "待审核"},
        {"ARCHIVE", "已归档"}, {"RETURNE", "已退单"}, {"ELECTRIC_JUDGE", "发电判断"}, {"SUPPORTCONFIRM", "支撑确认"}};

    /** Station fields whose value doubles as its dictionary label (BillInfo reads both). */
    static final String[] DICT_FIELDS = {"st_status", "st_type", "st_property_right", "st_powersupplyway", "st_scene",
        "st_standby_power", "st_configoilmachine", "st_cell_security", "st_backuppowernum"};

    static String billStatusName(String status) {
        for (String[] p : BILL_STATUS_NAMES) {
            if (p[0].equals(status)) {
                return p[1];
            }
        }
        return status;
    }

    /** The named fields of a record, in the given order. */
    static Rec pick(Rec src, String... keys) {
        Rec r = new Rec();
        for (String k : keys) {
            r.set(k, src.s(k));
        }
        return r;
    }

    /** The fields of a record with a prefix before each lower-cased name. */
    static Rec prefixed(Rec src, String prefix) {
        Rec r = new Rec();
        for (String k : src.keySet()) {
            r.set(prefix + k.toLowerCase(), src.s(k));
        }
        return r;
    }

    // ---- stations and FSUs

    /** A station with the names of its org and people, and its FSU and device counts. */
    static Rec station(Data d, Rec st) {
        Rec r = new Rec();
        r.putAll(st);
        r.set("st_provincename", d.orgName(st.s("st_provinceid")));
        r.set("st_cityname", d.orgName(st.s("st_cityid")));
        r.set("st_countyname", d.orgName(st.s("st_countyid")));
        r.set("st_areaname", d.orgName(st.s("st_cityid")) + d.orgName(st.s("st_countyid")));
        r.set("st_areamanager_name", d.userField(st.s("st_areamanager"), "userName"));
        r.set("st_manager_tele", d.userField(st.s("st_areamanager"), "mobilePhone"));
        r.set("st_areamanager_phone", d.userField(st.s("st_areamanager"), "mobilePhone"));
        r.set("st_maintenance_person", d.userField(st.s("st_maintenance_personid"), "userName"));
        r.set("st_maintenance_person_names", d.userField(st.s("st_maintenance_personid"), "userName"));
        r.set("st_maintenance_tele", d.userField(st.s("st_maintenance_personid"), "mobilePhone"));
        r.set("st_maintenance_roomperson", d.userField(st.s("st_maintenance_roompersonid"), "userName"));
        r.set("baiduX", st.s("st_baidux"));
        r.set("baiduY", st.s("st_baiduy"));
        int online = 0;
        List<Rec> fsus = d.fsusOf(st.s("st_id"));
        for (Rec f : fsus) {
            if (f.is("registstatus", "1")) {
                online++;
            }
        }
        r.set("fsuCount", fsus.size());
        r.set("fsuOnlineCount", online);
        r.set("deviceCount", d.devicesOf(st.s("st_id")).size());
        r.set("alarmCount", d.activeAlarms(st.s("st_id")));
        return r;
    }

    /** An FSU list record (P9): FSU fields and its station's key fields. */
    static Rec fsu(Data d, Rec f) {
        Rec st = d.station(f.s("st_id"));
        Rec s = st == null ? new Rec() : station(d, st);
        Rec r = pick(f, "id", "name");
        r.set("fsuid", f.s("id"));
        r.putAll(pick(f, "registstatus", "catalog", "brand", "interfaceNum", "maintenMan", "maintenTele", "lon", "lat",
                "innerIp", "factoryName", "registtime"));
        r.set("towerName", s.s("st_name"));
        r.set("towerId", s.s("st_id"));
        r.set("areaId", s.s("st_countyid"));
        r.set("areaName", s.s("st_areaname"));
        r.putAll(pick(s, "st_id", "st_name", "st_code", "st_type", "st_provinceid", "st_cityid", "st_countyid",
                "st_areamanager", "st_areamanager_name"));
        return r;
    }

    /** Station detail (StationDetail, FsuDetailInfo, P10): the station plus one of its FSUs (the given one or its first). */
    static Rec stationDetail(Data d, Rec st, Rec f) {
        Rec r = station(d, st);
        if (f == null && !d.fsusOf(st.s("st_id")).isEmpty()) {
            f = d.fsusOf(st.s("st_id")).get(0);
        }
        if (f != null) {
            r.set("id", f.s("id"));
            r.set("name", f.s("name"));
            r.set("fsuid", f.s("id"));
            r.set("fsuname", f.s("name"));
            r.putAll(pick(f, "registstatus", "catalog", "innerIp", "brand", "interfaceNum", "factoryName", "registtime"));
            r.set("areaId", st.s("st_countyid"));
            r.set("towerId", st.s("st_id"));
            r.set("mainten_man", f.s("maintenMan"));
            r.set("mainten_tele", f.s("maintenTele"));
            r.set("code", f.s("id"));
        } else {
            r.set("id", st.s("st_id"));
        }
        return r;
    }

    // ---- devices and signals

    /** A device list record (P11, StationDevice, RelDeviceInfo); no status field (R2). */
    static Rec device(Data d, Rec dev) {
        Rec r = pick(dev, "id");
        r.set("deviceId", dev.s("devicecode"));
        r.set("devicecode", dev.s("devicecode"));
        r.set("fsuid", dev.s("fsuid"));
        r.set("name", dev.s("name"));
        r.set("deviceName", dev.s("name"));
        r.set("devicetype", dev.s("devicetype"));
        r.set("roomId", dev.s("roomId"));
        r.set("roomname", dev.s("roomname"));
        r.set("ready", dev.i("ready"));
        r.set("indicatorcount", d.signalsOf(dev).size());
        r.set("meter_number", dev.s("meter_number"));
        return r;
    }

    /** The device card (RelDevDetail, RelDevDetailInfo). */
    static Rec deviceDetail(Data d, Rec dev) {
        Rec st = d.stationOfDevice(dev);
        Rec f = d.fsu(dev.s("fsuid"));
        int sameType = 0;
        for (Rec o : d.devicesOf(st == null ? dev.s("fsuid") : st.s("st_id"))) {
            if (o.is("devicetype", dev.s("devicetype"))) {
                sameType++;
            }
        }
        Rec r = pick(dev, "id");
        r.set("deviceid", dev.s("devicecode"));
        r.set("devicecode", dev.s("devicecode"));
        r.set("code", dev.s("devicecode"));
        r.set("name", dev.s("name"));
        r.set("deviceName", dev.s("name"));
        r.set("type", dev.s("devicetype"));
        r.set("devicetype", dev.s("devicetype"));
        r.putAll(pick(dev, "model", "factory", "status", "uygur", "startusetime", "nature", "remark", "meter_number"));
        r.set("devcount", sameType);
        r.set("count", d.signalsOf(dev).size());
        r.set("roomid", dev.s("roomId"));
        r.set("room_name", dev.s("roomname"));
        r.set("fsuid", dev.s("fsuid"));
        r.set("fsu_name", f == null ? "" : f.s("name"));
        if (st != null) {
            r.set("areaid", st.s("st_id"));
            r.set("area_name", st.s("st_name"));
            r.set("provinceid", st.s("st_provinceid"));
            r.set("province_name", d.orgName(st.s("st_provinceid")));
            r.set("cityid", st.s("st_cityid"));
            r.set("city_name", d.orgName(st.s("st_cityid")));
            r.set("countyid", st.s("st_countyid"));
            r.set("county_name", d.orgName(st.s("st_countyid")));
        }
        return r;
    }

    /** The r_device_* fields of a bill or alarm detail (no plain status field, R2). */
    static Rec deviceFields(Data d, Rec dev) {
        Rec r = new Rec();
        if (dev == null) {
            return r;
        }
        r.set("r_device_id", dev.s("devicecode"));
        r.set("r_device_name", dev.s("name"));
        r.set("r_device_devcount", 1);
        r.set("r_device_roomid", dev.s("roomId"));
        r.set("r_device_room_name", dev.s("roomname"));
        r.set("r_device_model", dev.s("model"));
        r.set("r_device_type", dev.s("devicetype"));
        r.set("r_device_factory", dev.s("factory"));
        r.set("r_device_status", dev.s("status"));
        r.set("r_device_uygur", dev.s("uygur"));
        r.set("r_device_startusetime", dev.s("startusetime"));
        r.set("r_device_nature", dev.s("nature"));
        return r;
    }

    /** A signal record (P12, DevSemaphoreInfo); id = devicecode_semaphoreid. */
    static Rec signal(Rec s) {
        Rec r = new Rec();
        r.set("id", s.s("devicecode") + "_" + s.s("semaphoreid"));
        r.set("semaphoreId", s.s("semaphoreid"));
        r.set("semaphoreName", s.s("semaphorename"));
        r.set("semaphoreType", s.s("semaphoretype"));
        r.set("semaphoreStatus", s.s("semaphorestatus"));
        r.set("measuredVal", s.s("measuredval"));
        r.set("unit", s.s("unit"));
        r.set("devicecode", s.s("devicecode"));
        r.set("fsuid", s.s("fsuid"));
        return r;
    }

    // ---- alarms

    /** An alarm list record (P8, AlarmInfo). */
    static Rec alarm(Data d, Rec a) {
        Rec st = d.station(a.s("st_id"));
        Rec f = d.fsu(a.s("objId"));
        Rec dev = d.device(a.s("subObjId"));
        Rec r = pick(a, "id", "objId");
        r.set("objName", f == null ? "" : f.s("name"));
        r.set("subObjId", a.s("subObjId"));
        r.set("alarmName", a.s("alarmName"));
        r.set("alarmlevel", a.s("alarmlevel"));
        r.set("areaName", st == null ? "" : d.orgName(st.s("st_cityid")) + d.orgName(st.s("st_countyid")));
        r.putAll(pick(a, "firstAlarmTime", "lastAlarmTime", "times", "cause"));
        r.set("deviceName", dev == null ? "" : dev.s("name"));
        r.set("deviceType", dev == null ? "" : dev.s("devicetype"));
        r.set("st_id", a.s("st_id"));
        r.set("st_name", st == null ? "" : st.s("st_name"));
        r.set("st_code", st == null ? "" : st.s("st_code"));
        r.putAll(pick(a, "faultid", "ifconfirm", "ifrecover", "ifconvertfault"));
        return r;
    }

    /** The alarm's own detail fields (AlarmDetailVO names, lower-case). */
    static Rec alarmOwn(Data d, Rec a) {
        Rec f = d.fsu(a.s("objId"));
        Rec dev = d.device(a.s("subObjId"));
        Rec st = d.station(a.s("st_id"));
        Rec r = pick(a, "id");
        r.set("alarmname", a.s("alarmName"));
        r.set("alarmlevel", a.s("alarmlevel"));
        r.set("origlevel", a.s("alarmlevel"));
        r.set("cause", a.s("cause"));
        r.set("code", a.s("id"));
        r.set("serialno", a.s("id"));
        r.set("detailinfo", (st == null ? "" : st.s("st_name")) + " " + (dev == null ? "" : dev.s("name")) + " "
                + a.s("alarmName") + "：" + a.s("cause"));
        r.set("inserttime", a.s("firstAlarmTime"));
        r.set("firstalarmtime", a.s("firstAlarmTime"));
        r.set("lastalarmtime", a.s("lastAlarmTime"));
        r.set("times", a.s("times"));
        r.set("ifconfirm", a.s("ifconfirm"));
        r.set("confirmtime", a.s("confirmtime"));
        r.set("confirmperson", a.s("confirmperson"));
        r.set("ifrecover", a.s("ifrecover"));
        r.set("recovertime", a.s("recovertime"));
        r.set("ifconvertfault", a.s("ifconvertfault"));
        r.set("faultid", a.s("faultid"));
        r.set("ifattention", "N");
        r.set("source", a.s("source"));
        r.set("category", a.s("category"));
        r.set("alarmtype", a.s("category").equals("1") ? "设备告警" : "环境告警");
        r.set("objtype", a.s("objtype"));
        r.set("objid", a.s("objId"));
        r.set("objname", f == null ? "" : f.s("name"));
        r.set("subobjid", a.s("subObjId"));
        r.set("subobjtype", dev == null ? "" : dev.s("devicetype"));
        r.set("areaid", st == null ? "" : st.s("st_countyid"));
        r.set("stationid", a.s("st_id"));
        r.set("user_remark", a.s("user_remark"));
        return r;
    }

    /** Alarm detail (AlarmDetail, AlarmDetailVO): own fields, device and station. */
    static Rec alarmDetail(Data d, Rec a) {
        Rec dev = d.device(a.s("subObjId"));
        Rec st = d.station(a.s("st_id"));
        Rec r = alarmOwn(d, a);
        r.set("alarmName", a.s("alarmName"));
        r.set("deviceName", dev == null ? "" : dev.s("name"));
        r.set("deviceType", dev == null ? "" : dev.s("devicetype"));
        r.putAll(deviceFields(d, dev));
        if (st != null) {
            r.putAll(station(d, st));
        }
        return r;
    }

    // ---- bills

    /** A bill list record (P5, FaultListInfo, FinishVO). */
    static Rec bill(Data d, Rec b) {
        Rec st = d.station(b.s("st_id"));
        List<Rec> fsus = d.fsusOf(b.s("st_id"));
        Rec r = pick(b, "billId");
        r.set("id", b.s("billId"));
        r.putAll(pick(b, "billSn", "billTitle", "billStatus"));
        r.set("billstatusname", billStatusName(b.s("billStatus")));
        r.putAll(pick(b, "businessType", "faultType", "dealCode", "specialtyId", "regionId", "createTime", "createInfo",
                "billIsOverTime", "handlertime", "revert_time", "taskId", "reminderCount"));
        r.set("stationId", b.s("st_id"));
        r.set("stationName", st == null ? "" : st.s("st_name"));
        r.set("stationCode", st == null ? "" : st.s("st_code"));
        r.set("fsuName", fsus.isEmpty() ? "" : fsus.get(0).s("name"));
        r.set("orgName", st == null ? "" : d.orgName(st.s("st_cityid")) + d.orgName(st.s("st_countyid")));
        r.set("handlerName", d.userField(b.s("assigneeUserId"), "userName"));
        r.set("alarmActiveCount", d.activeAlarms(b.s("st_id")));
        return r;
    }

    /** Bill hours allowed by fault type. */
    static int billLimitHours(Rec b) {
        String t = b.s("faultType");
        return t.equals("GENERELEC") ? 4 : t.equals("NOSIGNAL") ? 8 : 24;
    }

    /** Bill detail (BillDetail, BillInfo, FaultDetailInfoVO): bill, handling, station, alarm and device fields. */
    static Rec billDetail(Data d, Rec b, Rec user) {
        Rec st = d.station(b.s("st_id"));
        Rec a = d.alarm(b.s("ala_id"));
        Rec r = new Rec();
        for (String k : b.keySet()) {
            if (!k.equals("alarm_isrecovery")) {
                r.set(k, b.s(k));
            }
        }
        r.set("billstatusname", billStatusName(b.s("billStatus")));
        r.set("taskStatus", b.s("billStatus"));
        r.set("isAreaManager", st != null && user != null && st.is("st_areamanager", user.s("userId")) ? "true" : "false");
        r.set("businessId", b.s("billId"));
        r.set("instanceId", b.s("taskId"));
        r.set("faultInfo", b.s("faultDesc"));
        r.set("createCause", b.s("createInfo"));
        r.set("dispatchTime", b.s("createTime"));
        r.set("replyTime", b.s("replytime"));
        r.set("revertTime", b.s("revert_time"));
        r.set("billLimit", billLimitHours(b));
        r.set("handlerName", d.userField(b.s("assigneeUserId"), "userName"));
        r.set("handlerPhone", d.userField(b.s("assigneeUserId"), "mobilePhone"));
        List<Rec> steps = d.stepsOf(b.s("billId"));
        if (!steps.isEmpty()) {
            Rec last = steps.get(steps.size() - 1);
            r.set("lastDealer", last.s("operator"));
            r.set("lastDealTime", last.s("operate_end_time"));
            r.set("lastDealActionType", last.s("operate_way"));
            r.set("dealDesc", last.s("deal_info"));
        }
        if (st != null) {
            r.set("district_id", st.s("st_id"));
            r.set("districtId", st.s("st_countyid"));
            r.set("bureauId", st.s("st_countyid"));
            r.set("nativenetId", st.s("st_cityid"));
            r.putAll(station(d, st));
            for (String k : DICT_FIELDS) {
                r.set(k + "_dictvalue", st.s(k));
            }
        }
        Rec dev = null;
        if (a != null) {
            r.putAll(prefixed(alarmOwn(d, a), "ala_"));
            r.set("alarmbegintime", a.s("firstAlarmTime"));
            dev = d.device(a.s("subObjId"));
        }
        r.set("alarm_isrecovery", a != null ? (a.is("ifrecover", "Y") ? "Y" : "N") : b.s("alarm_isrecovery"));
        if (dev == null && st != null) {
            dev = d.device(st.s("st_deviceid"));
        }
        if (dev != null) {
            r.set("deviceid", dev.s("devicecode"));
            r.putAll(deviceFields(d, dev));
        }
        return r;
    }

    /** A processing step (GET_BILL_ACTION, BillStepInfo, BillStepListVO). */
    static Rec step(Rec s) {
        Rec r = pick(s, "action_id", "bill_id", "task_id");
        r.set("taskId", s.s("task_id"));
        r.set("business_id", s.s("business_id"));
        r.set("businessId", s.s("business_id"));
        r.putAll(pick(s, "dealObjectId", "operator", "operate_way", "operate_direction", "operate_source",
                "operate_end_time", "deal_info", "remark", "step_limit_times", "taskStatus"));
        return r;
    }

    // ---- inspections

    /** An inspection task (XunJianInfo, XjTaskListVO) with its item counts. */
    static Rec xjTask(Data d, Rec t) {
        Rec st = d.station(t.s("st_id"));
        List<Rec> items = Data.where(d.xjProjects, "taskid", t.s("taskid"));
        int done = 0;
        boolean hidden = t.is("ishidden", "Y");
        for (Rec p : items) {
            done += p.is("isfinish", "Y") ? 1 : 0;
            hidden |= p.is("isshidden", "Y");
        }
        Rec r = pick(t, "taskid");
        r.set("taskId", t.s("taskid"));
        r.set("taskname", t.s("taskname"));
        r.set("taskName", t.s("taskname"));
        r.putAll(pick(t, "date", "inspectendtime", "st_id"));
        r.set("stationname", st == null ? "" : st.s("st_name"));
        r.set("stationcode", st == null ? "" : st.s("st_code"));
        r.set("status", t.s("taskstatus"));
        r.set("taskstatus", t.s("taskstatus"));
        r.set("ishidden", hidden ? "Y" : "N");
        r.set("projectcount", items.size());
        r.set("finishCount", done);
        r.set("finishtime", t.s("finishtime"));
        return r;
    }

    /** An inspection item (ProjectInfo, ProjectVO) with its task's station. */
    static Rec xjProject(Data d, Rec p) {
        Rec t = d.xjTask(p.s("taskid"));
        Rec st = t == null ? null : d.station(t.s("st_id"));
        Rec r = pick(p, "id", "taskid", "projectname", "devname", "objtype", "request", "isfinish", "isshidden", "isstander",
                "remark", "shiddensource", "imagenames", "begintime", "endtime", "date");
        if (st != null) {
            r.set("province", d.orgName(st.s("st_provinceid")));
            r.set("city", d.orgName(st.s("st_cityid")));
            r.set("county", d.orgName(st.s("st_countyid")));
            r.set("sitecode", st.s("st_code"));
            r.set("sitename", st.s("st_name"));
            r.set("stationname", st.s("st_name"));
        }
        r.set("taskstatus", t == null ? "" : t.s("taskstatus"));
        return r;
    }
}
