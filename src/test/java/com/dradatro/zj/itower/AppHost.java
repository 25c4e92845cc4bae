/*
 * Runs the app under Robolectric the way the system would. AppHost keeps its own back stack of
 * activity controllers, each paired with its request code, and runs the services the app starts.
 * After every action, pump() moves whatever the app asked for onto that stack, retires finished
 * activities and delivers their results. waitIdle() repeats pump() until AsyncTasks and the main
 * looper stay quiet. Lookups, clicks and printing work on the topmost window: a showing dialog,
 * then a showing popup, then the top activity.
 */
package com.dradatro.zj.itower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;
import com.baidu.android.pushservice.PushManager;
import org.json.JSONObject;

/**
 * Plays Android's part for the app under Robolectric: starts the launcher activity with the
 * stand-in server running, starts the activities and services the app asks for, returns results,
 * and finds, clicks and prints views of the topmost window.
 */
public class AppHost {

    /**
     * Back stack, bottom first; current() is its last entry.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Runs parallel to stack, holding each activity's request code, with -1 when no result is
     * expected; finish() removes the same index from both lists.
     */
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    /**
     * Running services, one controller per service class.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();
    /**
     * Filled by start, startService, pump, photo and push; emptied by takeOutput.
     */
    private final StringBuilder out = new StringBuilder();
    /** Every activity intent the app asked for, in order. */
    public final List<Intent> started = new ArrayList<Intent>();
    /**
     * Toasts already copied into out, so each toast is reported only once.
     */
    private int toastCount = 0;

    public static AppHost launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first MAIN/LAUNCHER activity in the app's package; get(0) throws if the manifest
        // declares none.
        return launch(app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
    }

    /** Starts the stand-in server and then the named activity, once an earlier run's tasks are done. */
    public static AppHost launch(String activityName) {
        StandInServer.start(58090);
        installSystemApps();
        AppHost host = new AppHost();
        // From here on, every AsyncTask goes through EXECUTOR, which can hold tasks back while an
        // activity is being set up.
        ShadowPausedAsyncTask.overrideExecutor(EXECUTOR);
        // Works on the empty stack, since pump calls current() only when the stack has an entry.
        host.waitIdle();
        host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName), -1);
        // The launch intent is left out of started, which then lists only what the app itself
        // asked for.
        host.started.clear();
        host.pump();
        return host;
    }

    /**
     * Like a device: an explicit intent to a class that is no declared activity fails with
     * ActivityNotFoundException, while the system screens the app opens by action exist.
     */
    private static void installSystemApps() {
        Application app = RuntimeEnvironment.getApplication();
        // With checking on, Robolectric throws ActivityNotFoundException for intents that no
        // registered activity resolves, so every system screen the app opens must be registered
        // below.
        shadowOf(app).checkActivities(true);
        system("settings", null, null, Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_SECURITY_SETTINGS,
                Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_SETTINGS);
        system("dialer", "tel", null, Intent.ACTION_CALL);
        system("camera", null, null, MediaStore.ACTION_IMAGE_CAPTURE);
        system("gallery", null, "image/*", Intent.ACTION_PICK);
        system("installer", "file", "application/vnd.android.package-archive", Intent.ACTION_VIEW);
        system("launcher", null, null, Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    /**
     * Registers an activity android.system.<name>/<name> with one filter holding all the given
     * actions, the DEFAULT category that implicit starts need, and an optional scheme and MIME
     * type; e.g. "dialer" accepts ACTION_CALL only for tel: Uris.
     */
    private static IntentFilter system(String name, String scheme, String type, String... actions) {
        ComponentName component = new ComponentName("android.system." + name, name);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (type != null) {
            try {
                filter.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
        return filter;
    }

    /**
     * Throws IndexOutOfBoundsException when the stack is empty.
     */
    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Output (toasts, external intents) gathered since the last call. */
    public String takeOutput() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }

    private void start(Intent intent, int requestCode) {
        // Recorded before any check, so photo() can still find camera and gallery requests, which
        // never start here.
        started.add(intent);
        Class<?> type;
        try {
            // An implicit intent has no component, so the NullPointerException lands in this catch
            // and the intent is reported as external, like a class that isn't on the classpath.
            type = Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            type = null;
        }
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            out.append("外部界面: ").append(intent).append('\n');
            return;
        }
        // The activity below is paused unless it is already finishing; a finishing one is torn
        // down later by pump.
        if (!stack.isEmpty() && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause();
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<Activity>) type, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        // As on a device, background work started while the activity comes up reports back only
        // after its first layout.
        synchronized (HELD) {
            // While holding is true, EXECUTOR queues tasks in HELD instead of running them.
            holding = true;
        }
        try {
            // setup() runs create, start, postCreate, resume and makes the activity visible.
            controller.setup();
        } finally {
            // Release happens even if setup throws, so no task stays stuck in HELD; held tasks run
            // in the order they were queued.
            List<Runnable> tasks;
            synchronized (HELD) {
                holding = false;
                tasks = new ArrayList<Runnable>(HELD);
                HELD.clear();
            }
            for (Runnable task : tasks) {
                AsyncTask.SERIAL_EXECUTOR.execute(task);
            }
        }
    }

    /**
     * Tasks held during an activity's setup; the list also serves as the lock guarding holding.
     */
    private static final List<Runnable> HELD = new ArrayList<Runnable>();
    private static boolean holding;
    /**
     * Outside a setup, each task goes straight to the serial executor.
     */
    private static final Executor EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable task) {
            synchronized (HELD) {
                if (holding) {
                    HELD.add(task);
                    return;
                }
            }
            AsyncTask.SERIAL_EXECUTOR.execute(task);
        }
    };

    /** Starts what the app asked for and retires finished activities until nothing changes. */
    public void pump() {
        boolean changed = true;
        // Repeats until a pass starts and finishes nothing, since each step can trigger more: a
        // new activity may start another one or finish at once.
        while (changed) {
            changed = false;
            // Runs posted main-thread work first, so the starts and finishes it makes are seen
            // below.
            shadowOf(Looper.getMainLooper()).idle();
            Application app = RuntimeEnvironment.getApplication();
            // A service asked for before an activity starts first, as its start is queued first.
            Intent first = shadowOf(app).getNextStartedService();
            if (first != null) {
                startService(first);
                changed = true;
            }
            // At most one activity starts per pass; the loop picks up the next one.
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) {
                start(next.intent, next.requestCode);
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            // Walks backwards so remove(i) doesn't shift entries still to be checked.
            for (int i = services.size() - 1; i >= 0; i--) {
                if (shadowOf(services.get(i).get()).isStoppedBySelf()) {
                    services.remove(i).destroy();
                    changed = true;
                }
            }
            // Also walks backwards, so when two activities finish the upper one goes first and
            // finish() can resume the one below it.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
        }
        // Gives the ActivityManager shadow the top activity, for app code that asks for running
        // tasks.
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = current().getComponentName();
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(task));
        }
        while (ShadowToast.shownToastCount() > toastCount) {
            out.append("提示: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            toastCount = ShadowToast.shownToastCount();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // A class that is already running gets another startCommand with the new intent
            // instead of a second instance, as on a device.
            for (ServiceController<? extends Service> running : services) {
                if (running.get().getClass() == type) {
                    running.withIntent(intent).startCommand(0, 1);
                    return;
                }
            }
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
            services.add(controller);
            controller.create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            out.append("外部服务: ").append(intent).append('\n');
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity finished = controller.get();
        controller.pause().stop().destroy();
        // index equal to stack.size() after removal means the finished activity was on top; one
        // finishing underneath another returns no result and resumes nothing.
        if (index > 0 && index == stack.size()) {
            ActivityController<? extends Activity> below = stack.get(index - 1);
            if (requestCode >= 0) {
                // Delivers the finished activity's result code and data to the activity below
                // through its onActivityResult, only when a result was requested (code >= 0).
                shadowOf(below.get()).receiveResult(new Intent().setClass(below.get(), finished.getClass()),
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            if (!below.get().isFinishing()) {
                below.resume();
            }
        }
    }

    /** Lets the app's background tasks and posted work run until all is quiet. */
    public void waitIdle() {
        // Gives up after 30 seconds even if work keeps arriving, then pumps once more.
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        // Five quiet checks in a row, each after a 50 ms sleep, count as idle; any busy check
        // resets the count, so work that posts follow-ups shortly afterwards is still waited for.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            pump();
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        pump();
    }

    /** The root view of the topmost window: a showing dialog, a showing popup, else the activity. */
    /** The most recently shown dialog that is still showing, or null. */
    private static Dialog topDialog() {
        // Scans from the newest dialog, since one opened over an earlier dialog is the one on top.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Dialog beats popup, and popup beats activity; find, click and show all search from the view
     * returned here.
     */
    public View top() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        return current().getWindow().getDecorView();
    }

    public String topName() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            return "对话框 " + dialog.getClass().getName();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return "弹出窗 " + popup.getClass().getName();
        }
        return "界面 " + current().getClass().getName();
    }

    /** Finds a visible view of the topmost window by id name, else by its text. */
    public View find(String nameOrText) {
        // Tries an id in the app's package, then an android: id, then visible text; e.g. "iv_add"
        // resolves as an id, while "派单" falls through to the text search.
        int id = current().getResources().getIdentifier(nameOrText, "id", current().getPackageName());
        id = id != 0 ? id : current().getResources().getIdentifier(nameOrText, "id", "android");
        // An id lookup can return a hidden view, while findByText skips any invisible branch.
        View view = id == 0 ? null : top().findViewById(id);
        if (view == null) {
            view = findByText(top(), nameOrText);
        }
        if (view == null) {
            // The failure message includes the printed window, so a test log shows what was there.
            throw new IllegalArgumentException("没有找到: " + nameOrText + "\n" + show());
        }
        return view;
    }

    private View findByText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly, depth-first in child order; the first match wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void type(String name, String text) {
        ((EditText) find(name)).setText(text);
        pump();
    }

    /** Clicks the view; a view inside a list without its own listener clicks its row, one that takes no click its parent. */
    public void click(String nameOrText) {
        View view = find(nameOrText);
        // Climbs from a view that has no listener of its own until the parent is an AdapterView; a
        // view with its own listener skips this and is clicked directly below.
        for (View parent = view; !view.hasOnClickListeners() && parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            if (parent.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent.getParent();
                if (parent.hasOnClickListeners()) {
                    // as on a device, a row with its own click listener takes the tap
                    parent.performClick();
                    pump();
                    return;
                }
                // Otherwise the row's list position goes to performItemClick, which runs the
                // list's item listener.
                int position = list.getPositionForView(parent);
                list.performItemClick(parent, position, list.getItemIdAtPosition(position));
                pump();
                return;
            }
        }
        // performClick returns false when no listener handled it, so the click passes up to the
        // nearest ancestor that handles it.
        while (!view.performClick() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        pump();
    }

    /**
     * Spinners only change their selection, which fires their selection listener; other lists get
     * an item click with a freshly built row view, so it also works for positions that aren't on
     * screen.
     */
    public void item(String name, int position) {
        AdapterView<?> list = adapterView(find(name));
        if (list instanceof AbsSpinner) {
            list.setSelection(position);
            pump();
            return;
        }
        Adapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        pump();
    }

    /** Answers the last camera or album request with the picture file, as the system app would. */
    public void photo(String file) throws java.io.IOException {
        // Walks started from the newest intent backwards, so only the latest camera or album
        // request is answered.
        for (int i = started.size() - 1; i >= 0; i--) {
            Intent asked = started.get(i);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) || Intent.ACTION_PICK.equals(asked.getAction())) {
                android.net.Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // A request with EXTRA_OUTPUT gets the file copied to that path and no result
                // data, the way a camera writes to a given file; otherwise the result carries a
                // file Uri of the picture.
                if (output != null) {
                    java.nio.file.Files.copy(new java.io.File(file).toPath(), new java.io.File(output.getPath()).toPath(),
                            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                Intent data = output != null ? null : new Intent().setData(android.net.Uri.fromFile(new java.io.File(file)));
                shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, data);
                pump();
                return;
            }
        }
        out.append("没有拍照或相册请求\n");
    }

    /* The list itself, or the one a wrapper such as a pull-to-refresh view holds */
    private static AdapterView<?> adapterView(View view) {
        // Depth-first; returns the first AdapterView met, or null if there is none.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void back() {
        // Back goes to the latest dialog if it is showing, else to the latest popup, else to the
        // top activity, whose finish pump then handles.
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            current().onBackPressed();
        }
        pump();
    }

    /** The push service delivers a message carrying "billId,time"; prints its notification and opens it as a tap would. */
    public void push(String parameter) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The id returned here is used to fetch the posted notification from the
            // NotificationManager shadow.
            int id = PushManager.deliver(app, "故障工单", parameter,
                    new JSONObject().put("openNotificationParameter", parameter).toString());
            Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
            out.append("通知: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(' ')
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
            // Sending the content PendingIntent acts as the tap; pump then starts whatever it
            // launched.
            n.contentIntent.send();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        pump();
    }

    /** The topmost window's name, then each visible view with an id or text. */
    public String show() {
        StringBuilder sb = new StringBuilder("== ").append(topName()).append('\n');
        print(top(), sb);
        return sb.toString();
    }

    private void print(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String idName = "";
        // Only positive ids are looked up; an id with no entry name prints with no name.
        if (view.getId() > 0) {
            try {
                idName = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                idName = "";
            }
        }
        // Text comes from a TextView's text, a WebView's last loaded URL or a MapView's content
        // description; other views have none.
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText())
                : view instanceof WebView ? String.valueOf(shadowOf((WebView) view).getLastLoadedUrl())
                : view instanceof MapView ? String.valueOf(view.getContentDescription()) : "";
        boolean container = view instanceof ViewGroup && !(view instanceof AdapterView);
        // A line is printed for any view with text, and for any id-named leaf or list; containers
        // with only an id print nothing but are still walked. E.g. a TextView with id title and
        // text Hi prints as: title  TextView  "Hi".
        if ((!idName.isEmpty() && !container) || !text.isEmpty()) {
            sb.append(idName.isEmpty() ? "-" : idName).append("  ").append(view.getClass().getSimpleName());
            if (!text.isEmpty()) {
                sb.append("  \"").append(text).append('"');
            }
            sb.append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), sb);
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Only the laid-out children are printed, each folded onto one line after its adapter
            // position; e.g. child 0 with first visible position 4 prints as [4].
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                print(list.getChildAt(i), row);
                sb.append("  [").append(list.getFirstVisiblePosition() + i).append("] ")
                        .append(row.toString().trim().replace("\n", " | ")).append('\n');
            }
            if (list.getAdapter() != null && list.getAdapter().getCount() > list.getChildCount()) {
                sb.append("  (").append(list.getAdapter().getCount()).append(" rows, ")
                        .append(list.getChildCount()).append(" on screen)\n");
            }
        }
    }
}
