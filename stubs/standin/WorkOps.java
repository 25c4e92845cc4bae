// Stand-in for the app's SOAP back end (DESIGN §3): inspections, address book, announcements, user detail.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.Data.Rec;
import standin.Ops.Reply;
import standin.Ops.Req;

public class WorkOps {

    private final Data d;

    public WorkOps(Data d) {
        this.d = d;
    }

    // ---- inspections

    void openTasks(Req q, Reply r) {
        tasks(q, r, false);
    }

    void finishedTasks(Req q, Reply r) {
        tasks(q, r, true);
    }

    /** TaskDownload / XUNJIAN_FINISH_TASK: the caller's tasks, unfinished or finished, by station code/name; newest first. */
    private void tasks(Req q, Reply r, boolean finished) {
        Rec u = q.user(d);
        if (u == null) {
            r.error("用户不存在");
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec t : d.xjTasks(u, finished)) {
            Rec st = d.station(t.s("st_id"));
            if (SiteOps.stationMatches(q, st)) {
                rows.add(t);
            }
        }
        Collections.sort(rows, new Comparator<Rec>() {
            public int compare(Rec a, Rec b) {
                return b.s("date").compareTo(a.s("date"));
            }
        });
        r.body.list("taskInfoList", "taskInfo", r.page(rows, q), t -> Rows.xjTask(d, t));
    }

    private Rec task(Req q, Reply r) {
        Rec t = d.xjTask(q.p("taskId"));
        if (t == null) {
            r.error(q.p("taskId").length() == 0 ? "任务编号不能为空" : "巡检任务不存在：" + q.p("taskId"));
        }
        return t;
    }

    /** ProjectDownload: the check items of a task. */
    void projects(Req q, Reply r) {
        Rec t = task(q, r);
        if (t == null) {
            return;
        }
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec p : Data.where(d.xjProjects, "taskid", t.s("taskid"))) {
            rows.add(Rows.xjProject(d, p));
        }
        r.body.list("projectInfoList", "projectInfo", r.page(rows, q));
    }

    /** XUNJIAN_PROJECT_SAVE: saves a check result (the photos follow as uploads naming the same ID). */
    void saveProject(Req q, Reply r) {
        Rec p = d.xjProject(q.p("ID"));
        Rec t = p == null ? null : d.xjTask(p.s("taskid"));
        String hidden = q.p("isShidden").toUpperCase();
        String standard = q.p("isStander").toUpperCase();
        if (p == null || t == null) {
            r.error(q.p("ID").length() == 0 ? "巡检项目编号不能为空" : "巡检项目不存在：" + q.p("ID"));
        } else if (t.is("taskstatus", "Y")) {
            r.error("巡检任务已完成，不能再修改");
        } else if (!hidden.matches("[YN]") || !standard.matches("[YN]")) {
            r.error("请选择是否有隐患和是否达标");
        } else if (hidden.equals("Y") && q.p("shiddenSource").length() == 0) {
            r.error("有隐患时必须填写隐患来源");
        } else {
            String now = Data.now();
            p.set("isfinish", "Y").set("isshidden", hidden).set("isstander", standard).set("remark", q.p("remark"))
                    .set("shiddensource", hidden.equals("Y") ? q.p("shiddenSource") : "")
                    .set("begintime", p.s("begintime").length() > 0 ? p.s("begintime") : now).set("endtime", now)
                    .set("date", Data.now("yyyy-MM-dd")).set("finishUser", q.p("loginName"));
            r.info = "保存成功";
        }
    }

    /** XUNJIAN_REFRESH: finishes the task only when every check item is done. */
    void finishTask(Req q, Reply r) {
        Rec t = task(q, r);
        if (t == null) {
            return;
        }
        List<Rec> items = Data.where(d.xjProjects, "taskid", t.s("taskid"));
        int open = 0;
        for (Rec p : items) {
            open += p.is("isfinish", "Y") ? 0 : 1;
        }
        if (items.isEmpty() || open > 0) {
            r.error("还有没完成的项目！");
            return;
        }
        t.set("taskstatus", "Y").set("status", "Y").set("finishtime", Data.now());
        r.info = "巡检任务已完成";
    }

    // ---- address book, announcements, users

    /** GET_MAIL_LIST: the address book (all rows without start). */
    void contacts(Req q, Reply r) {
        List<Rec> rows = new ArrayList<Rec>();
        for (Rec c : d.contacts) {
            rows.add(new Rec().set("name", c.s("name")).set("telno", c.s("telno")).set("orgname", d.orgName(c.s("unitId"))));
        }
        r.body.list("list", "mail", r.page(rows, q));
    }

    private static Rec bulletin(Rec b) {
        Rec r = Rows.pick(b, "id", "title", "keyword", "category", "publisherName", "publishTime", "summary");
        r.set("url", StandInServer.baseUrl() + "/itower/bulle/" + b.s("id"));
        return r;
    }

    /** GET_BULLE_LIST: announcements, newest first; url opens the HTML page this server serves. */
    void bulletins(Req q, Reply r) {
        List<Rec> rows = new ArrayList<Rec>(d.bulletins);
        Collections.sort(rows, new Comparator<Rec>() {
            public int compare(Rec a, Rec b) {
                return b.s("publishTime").compareTo(a.s("publishTime"));
            }
        });
        r.body.list("list", "bulle", r.page(rows, q), b -> bulletin(b));
    }

    /** GET_BULLE_DETAIL (declared by the app, not sent): one announcement as model. */
    void bulletinDetail(Req q, Reply r) {
        Rec b = Data.find(d.bulletins, "id", q.p("id"));
        if (b == null) {
            r.error(q.p("id").length() == 0 ? "公告编号不能为空" : "公告不存在：" + q.p("id"));
            return;
        }
        r.body.record("model", bulletin(b).set("content", b.s("content")));
    }

    /** USER_DETAIL_INFO: a user's card by id (or userId, which is the caller when not given). */
    void userDetail(Req q, Reply r) {
        String id = q.p("id").length() > 0 ? q.p("id") : q.p("userId");
        Rec u = d.user(id);
        if (u == null) {
            r.error(id.length() == 0 ? "用户编号不能为空" : "用户不存在：" + id);
            return;
        }
        r.body.open("model").fields(u, "userId", "loginName", "userName", "mobilePhone", "officePhone", "email",
                "createDate", "orgNames", "postName", "unitName").close();
    }
}
