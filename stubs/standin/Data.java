// Stand-in for the app's SOAP back end (DESIGN §3): the live data model, loaded from seed.xml.
package standin;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Tables of flat records. Each table is a list of {@link Rec}; the seed file names the tables
 * (second-level elements) and their rows (attributes of third-level elements, in document order).
 */
public class Data {

    /** One flat record: field name to text, in insertion order. */
    public static class Rec extends LinkedHashMap<String, String> {
        private static final long serialVersionUID = 1L;

        public String s(String key) {
            String v = get(key);
            return v == null ? "" : v;
        }

        public int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public Rec set(String key, Object value) {
            put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public boolean is(String key, String value) {
            return s(key).equals(value);
        }
    }

    private final Map<String, List<Rec>> tables = new LinkedHashMap<String, List<Rec>>();

    public final List<Rec> users = table("users");
    public final List<Rec> orgs = table("orgs");
    public final List<Rec> stations = table("stations");
    public final List<Rec> fsus = table("fsus");
    public final List<Rec> devices = table("devices");
    public final List<Rec> signals = table("signals");
    public final List<Rec> alarms = table("alarms");
    public final List<Rec> bills = table("bills");
    public final List<Rec> billSteps = table("billSteps");
    public final List<Rec> billTasks = table("billTasks");
    public final List<Rec> xjTasks = table("xjTasks");
    public final List<Rec> xjProjects = table("xjProjects");
    public final List<Rec> meterReadings = table("meterReadings");
    public final List<Rec> contacts = table("contacts");
    public final List<Rec> bulletins = table("bulletins");
    public final List<Rec> menus = table("menus");
    public final List<Rec> versions = table("versions");
    public final List<Rec> interfaces = table("interfaces");
    public final List<Rec> dictionary = table("dictionary");
    public final List<Rec> callbacks = table("callbacks");
    public final List<Rec> outSystems = table("outSystems");
    /** Stored files (uploads and the upgrade package): name, originalName, size, url, plus the upload's text fields. */
    public final List<Rec> files = table("files");
    public final List<Rec> errorReports = table("errorReports");

    public File filesDir;
    private int seq = 1000;

    /** The named table; created empty if the seed has none. */
    public synchronized List<Rec> table(String name) {
        List<Rec> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<Rec>();
            tables.put(name, t);
        }
        return t;
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static boolean blank(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    // ---- look-ups

    public static Rec find(List<Rec> t, String key, String value) {
        if (blank(value)) {
            return null;
        }
        for (Rec r : t) {
            if (r.is(key, value)) {
                return r;
            }
        }
        return null;
    }

    public static List<Rec> where(List<Rec> t, String key, String value) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec r : t) {
            if (r.is(key, value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A user by userId or by loginName. */
    public Rec user(String idOrLogin) {
        Rec u = find(users, "userId", idOrLogin);
        return u != null ? u : find(users, "loginName", idOrLogin);
    }

    public Rec org(String id) {
        return find(orgs, "orgid", id);
    }

    public Rec station(String id) {
        return find(stations, "st_id", id);
    }

    public Rec fsu(String id) {
        return find(fsus, "id", id);
    }

    public Rec device(String code) {
        return find(devices, "devicecode", code);
    }

    /** A bill by billSn or billId. */
    public Rec bill(String snOrId) {
        Rec b = find(bills, "billSn", snOrId);
        return b != null ? b : find(bills, "billId", snOrId);
    }

    public Rec file(String name) {
        return find(files, "name", name);
    }

    /** The user's menus, in catalogue order; the user row lists its menu codes in "menus". */
    public List<Rec> menusOf(Rec user) {
        List<String> codes = Arrays.asList(user.s("menus").split("\\s*,\\s*"));
        List<Rec> out = new ArrayList<Rec>();
        for (Rec m : menus) {
            if (codes.contains(m.s("menuCode"))) {
                out.add(m);
            }
        }
        return out;
    }

    public boolean hasMenu(Rec user, String code) {
        return find(menusOf(user), "menuCode", code) != null;
    }

    /** True if the station lies in the org (province, city or county id). */
    public static boolean inArea(Rec station, String orgId) {
        return station != null && !blank(orgId) && (station.is("st_provinceid", orgId)
                || station.is("st_cityid", orgId) || station.is("st_countyid", orgId));
    }

    /** Open = neither finished (ARCHIVE), cancelled nor returned. */
    public static boolean isOpen(Rec bill) {
        String st = bill.s("billStatus");
        return !(st.equals("ARCHIVE") || st.equals("CANCEL") || st.equals("RETURNE")
                || st.equals("RETURNED") || st.equals("REVERTED"));
    }

    /** The user's fault list: open bills the user handles. */
    public List<Rec> faultBills(Rec user) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec b : bills) {
            if (isOpen(b) && b.is("assigneeUserId", user.s("userId"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Bills the user supervises: open bills at stations in the user's unit, for users with the monitor menu. */
    public List<Rec> monitorBills(Rec user) {
        List<Rec> out = new ArrayList<Rec>();
        if (!hasMenu(user, "IDM_BILL_MONITOR_FAULTBILL")) {
            return out;
        }
        for (Rec b : bills) {
            if (isOpen(b) && inArea(station(b.s("st_id")), user.s("unitId"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Finished bills the user handled. */
    public List<Rec> finishedBills(Rec user) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec b : bills) {
            if (b.is("billStatus", "ARCHIVE") && b.is("assigneeUserId", user.s("userId"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Inspection tasks of the user, finished (taskstatus Y) or not. */
    public List<Rec> xjTasks(Rec user, boolean finished) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec t : xjTasks) {
            if (t.is("assigneeUserId", user.s("userId")) && t.is("taskstatus", "Y") == finished) {
                out.add(t);
            }
        }
        return out;
    }

    // ---- derived look-ups for the operations

    public Rec alarm(String id) {
        return find(alarms, "id", id);
    }

    public Rec xjTask(String id) {
        return find(xjTasks, "taskid", id);
    }

    public Rec xjProject(String id) {
        return find(xjProjects, "id", id);
    }

    public String orgName(String id) {
        Rec o = org(id);
        return o == null ? "" : o.s("orgname");
    }

    /** A user's field for each "."-joined user id, "."-joined (unknown ids are left out). */
    public String userField(String ids, String field) {
        StringBuilder b = new StringBuilder();
        for (String id : ids.split("\\.")) {
            Rec u = find(users, "userId", id.trim());
            if (u != null) {
                b.append(b.length() == 0 ? "" : ".").append(u.s(field));
            }
        }
        return b.toString();
    }

    /** The station of an FSU. */
    public Rec stationOfFsu(String fsuid) {
        Rec f = fsu(fsuid);
        return f == null ? null : station(f.s("st_id"));
    }

    public List<Rec> fsusOf(String stId) {
        return where(fsus, "st_id", stId);
    }

    /** Devices of a station (all its FSUs) or of one FSU. */
    public List<Rec> devicesOf(String stationOrFsu) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec dev : devices) {
            Rec f = fsu(dev.s("fsuid"));
            if (dev.is("fsuid", stationOrFsu) || (f != null && f.is("st_id", stationOrFsu))) {
                out.add(dev);
            }
        }
        return out;
    }

    public List<Rec> signalsOf(Rec device) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec s : signals) {
            if (s.is("devicecode", device.s("devicecode")) && s.is("fsuid", device.s("fsuid"))) {
                out.add(s);
            }
        }
        return out;
    }

    /** The station of a device, through its FSU. */
    public Rec stationOfDevice(Rec device) {
        return device == null ? null : stationOfFsu(device.s("fsuid"));
    }

    public static boolean isActive(Rec alarm) {
        return !alarm.is("ifrecover", "Y");
    }

    /** Unrecovered alarms at a station. */
    public int activeAlarms(String stId) {
        int n = 0;
        for (Rec a : alarms) {
            if (a.is("st_id", stId) && isActive(a)) {
                n++;
            }
        }
        return n;
    }

    /** True if the user may see the station: stations in the user's unit (all when no user or unit). */
    public boolean visible(Rec user, Rec station) {
        return user == null || blank(user.s("unitId")) || inArea(station, user.s("unitId"));
    }

    public List<Rec> stepsOf(String billId) {
        return where(billSteps, "bill_id", billId);
    }

    /** True if the user took part in the bill: its handler now, or named in one of its steps. */
    public boolean handled(Rec user, Rec bill) {
        if (bill.is("assigneeUserId", user.s("userId"))) {
            return true;
        }
        for (Rec s : stepsOf(bill.s("billId"))) {
            if (s.is("dealObjectId", user.s("userId")) || s.is("operatorId", user.s("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The largest numeric value of a field plus one. */
    public int nextNumber(List<Rec> t, String field, int min) {
        int n = min;
        for (Rec r : t) {
            n = Math.max(n, r.i(field) + 1);
        }
        return n;
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time the given minutes from now. */
    public static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /**
     * The earliest time a search time-range code admits, or null for no limit: a number N (optionally
     * followed by D, W, M or Y) means the last N days, weeks, months or years; TODAY, WEEK, MONTH and
     * YEAR mean one of each; anything else (ALL, blank) means no limit.
     */
    public static String since(String code) {
        if (blank(code)) {
            return null;
        }
        String c = code.trim().toUpperCase();
        if (c.equals("TODAY")) {
            c = "0D";
        } else if (c.equals("WEEK")) {
            c = "1W";
        } else if (c.equals("MONTH")) {
            c = "1M";
        } else if (c.equals("YEAR")) {
            c = "1Y";
        }
        Matcher m = Pattern.compile("(\\d+)([DWMY]?)").matcher(c);
        if (!m.matches()) {
            return null;
        }
        int n = Integer.parseInt(m.group(1));
        Calendar cal = Calendar.getInstance();
        String unit = m.group(2);
        if (unit.equals("W")) {
            cal.add(Calendar.DAY_OF_MONTH, -7 * n);
        } else if (unit.equals("M")) {
            cal.add(Calendar.MONTH, -n);
        } else if (unit.equals("Y")) {
            cal.add(Calendar.YEAR, -n);
        } else if (n == 0) {
            return now("yyyy-MM-dd") + " 00:00:00";
        } else {
            cal.add(Calendar.DAY_OF_MONTH, -n);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
    }

    // ---- seed loading

    /**
     * Reads the seed: {@code <seed><tableName><row field="value" .../>...</tableName>...</seed>}.
     * A table element may name, in its attribute {@code textField}, the field that receives each row's text.
     */
    public static Data load(InputStream in) throws Exception {
        final Data d = new Data();
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        SAXParser p = f.newSAXParser();
        p.parse(in, new DefaultHandler() {
            int depth;
            List<Rec> table;
            String textField;
            Rec row;
            StringBuilder text = new StringBuilder();

            public void startElement(String uri, String local, String qName, Attributes atts) {
                depth++;
                if (depth == 2) {
                    table = d.table(qName);
                    textField = atts.getValue("textField");
                } else if (depth == 3) {
                    row = new Rec();
                    for (int i = 0; i < atts.getLength(); i++) {
                        row.put(atts.getQName(i), atts.getValue(i));
                    }
                    text.setLength(0);
                }
            }

            public void characters(char[] ch, int start, int length) {
                if (depth == 3) {
                    text.append(ch, start, length);
                }
            }

            public void endElement(String uri, String local, String qName) {
                if (depth == 3) {
                    if (textField != null) {
                        row.put(textField, text.toString().trim());
                    }
                    table.add(row);
                }
                depth--;
            }
        });
        return d;
    }
}
