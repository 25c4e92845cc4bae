/*
 * Lists the files returned by FileUtils.getFileList("log") and lets the user upload each one. Each
 * row shows the file's name and size and has an upload button that posts the file through
 * HttpCaller.asyncUpload with tag "log", showing a non-cancelable loading dialog meanwhile. When
 * the server answers "OK", today's log file is emptied and any other file is deleted, and then the
 * list is reloaded and the adapter refreshed. Any other answer is shown as an error. The logFile
 * array is state shared by the activity, its adapter and each upload callback.
 */
package com.dradatro.framework.log;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogUpload extends BaseActivity {

    private ListView itemListView;
    private ItemListAdapter itemListAdapter;
    /**
     * Snapshot of the log directory, where null shows an empty list; it is replaced as a whole
     * after each successful upload.
     */
    private File[] logFile;
    /**
     * File most recently bound or clicked; every getView call and every click overwrites it.
     */
    private File item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalInfo.getResourceId("sys_list", "layout"));
        setModuleTitle(GlobalInfo.getResourceId("title_sys_logUpload", "string"), false);
        Button sys_list_button = (Button) findViewById(GlobalInfo.getResourceId("sys_list_button", "id"));
        // The shared list layout's action button has no use on this screen.
        sys_list_button.setVisibility(View.GONE);
        itemListView = (ListView) findViewById(GlobalInfo.getResourceId("sys_list_view", "id"));
        logFile = FileUtils.getFileList("log");

        itemListAdapter = new ItemListAdapter(this);
        itemListView.setAdapter(itemListAdapter);
    }

    private class ItemListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * One HttpCaller, created with a null argument, is reused for every upload from this list.
         */
        private HttpCaller httpCaller;

        public ItemListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            httpCaller = new HttpCaller(null);
        }

        @Override
        public int getCount() {
            // A null file list counts as zero rows instead of failing.
            return logFile != null ? logFile.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return logFile[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated only when no recycled row is offered; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(GlobalInfo.getResourceId("sys_log_item", "layout"), null);
                holder.itemName = (TextView) convertView.findViewById(GlobalInfo.getResourceId("logFileName", "id"));
                holder.itemSize = (TextView) convertView.findViewById(GlobalInfo.getResourceId("logFileSize", "id"));
                holder.uploadBut = (ImageButton) convertView.findViewById(GlobalInfo.getResourceId("logUploadBut", "id"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            item = logFile[position];

            holder.itemName.setText(item.getName());
            holder.itemSize.setText(StringUtils.bytesTo(Long.valueOf(item.length())));
            // A new listener is set on every bind, so a recycled row's button uploads the file at
            // the row's current position.
            holder.uploadBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // doPostExecute uses a local copy, so it acts on the file that was uploaded.
                    item = logFile[position];
                    final File uploadFile = item;
                    Map<String, String> logMap = new HashMap<String, String>();
                    logMap.put("tag", "log");
                    httpCaller.asyncUpload(logMap, new String[]{item.getAbsolutePath()},
                            null,
                            new BaseTaskHandler<Void, String>() {
                                private LoadingDialog loadingDialog;

                                @Override
                                public void doPreExecute() {
                                    this.loadingDialog = new LoadingDialog(LogUpload.this);
                                    // Not cancelable, so the user cannot dismiss the dialog while
                                    // the upload runs.
                                    this.loadingDialog.setCancelable(false);
                                    this.loadingDialog.show();

                                    this.loadingDialog.setLoadingName(GlobalInfo.getString("uploading"));
                                }

                                @Override
                                public void doPostExecute(String result) {
                                    this.loadingDialog.dismiss();
                                    // Only the exact string "OK" counts as success; any other
                                    // answer, including null, goes to the error branch.
                                    if ("OK".equals(result)) {
                                        // 当天的日志只清空内容，其余日志直接删除
                                        if (uploadFile.getName().indexOf(DateUtils.getDateString(new Date())) > -1) {
                                            try {
                                                // Opening a FileOutputStream without append mode
                                                // truncates the file to zero length, and writing the
                                                // empty byte array adds nothing. If opening, writing
                                                // or closing fails, the file is deleted instead.
                                                FileOutputStream fos = new FileOutputStream(uploadFile);
                                                try {
                                                    fos.write("".getBytes());
                                                } finally {
                                                    fos.close();
                                                }
                                            } catch (Exception ex) {
                                                uploadFile.delete();
                                            }
                                        } else {
                                            uploadFile.delete();
                                        }
                                        // The directory is read again, so deleted files drop out
                                        // of the list and emptied ones show a size of 0.
                                        logFile = FileUtils.getFileList("log");
                                        itemListAdapter.notifyDataSetChanged();
                                        DialogUtil.displaySucess(LogUpload.this, GlobalInfo.getString("sys_uploadLog_sucess"), null);
                                    } else {
                                        // The server's answer is appended after a colon to the
                                        // failure message.
                                        DialogUtil.displayError(LogUpload.this, GlobalInfo.getString("sys_uploadLog_fail") + ":" + result, null);
                                    }

                                }
                            }
                    );

                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's three views so getView does not look them up again on recycled rows.
     */
    private final class ViewHolder {
        TextView itemName;
        TextView itemSize;
        ImageButton uploadBut;
    }
}
