/*
 * Runs the data sync on a background AsyncTask. Five handlers run in a fixed order: each fetches
 * from the server with its last recorded version, writes to the local database, and then stores
 * its new sync time in the version table. The first failure ends the loop. The caller's handler
 * gets a progress text for each step and, on the UI thread, the final result string.
 */
package com.dradatro.framework.base;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.dictionary.bo.DictionaryBO;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.version.dao.VersionDAO;
import com.dradatro.framework.version.vo.VersionVO;

/**
 * 数据同步：各数据处理器依次从服务端取数(upgrade)、写入本地库(upgradeDB)并记录同步时间，
 * 接口模板最先同步，后续调用即可使用。结果为空表示成功，否则为错误信息。
 */
public class DataManager {

    private BaseTaskHandler<String, String> handler;

    public DataManager(BaseTaskHandler<String, String> handler) {
        this.handler = handler;
    }

    public void initData() {
        new SyncTask().execute();
    }

    private class SyncTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            IDataHandler[] handlers = {new InterfaceBO(), new MenuBO(), new DictionaryBO(), new CallbackBO(), new OutSystemBO()};
            VersionDAO versionDAO = new VersionDAO();
            SQLiteDatabase db = new DBManager().getDB();
            try {
                versionDAO.setDB(db);
                for (IDataHandler dataHandler : handlers) {
                    // The handler's simple class name, e.g. "MenuBO", is the key of its row in the
                    // version table.
                    String type = dataHandler.getClass().getSimpleName();
                    publishProgress("数据同步：" + type);
                    // The version row looked up here is the one this loop stored for the same type
                    // on an earlier sync.
                    if (!dataHandler.upgrade(versionDAO.get(type), Session.currUserVO)) {
                        return "数据同步失败：" + type;
                    }
                    if (!dataHandler.upgradeDB()) {
                        return "数据保存失败：" + type;
                    }
                    VersionVO versionVO = new VersionVO();
                    versionVO.dataType = type;
                    versionVO.updateTime = dataHandler.getUpgradeTime();
                    // Inserts on the first sync of a type and overwrites afterwards; update alone
                    // would change 0 rows for a new type.
                    if (versionDAO.exits(type)) {
                        versionDAO.update(versionVO);
                    } else {
                        versionDAO.add(versionVO);
                    }
                }
            } catch (Exception e) {
                Logger.error("data_update", e, "数据同步异常！");
                // The exception's message, or its class name when it has none, becomes the result.
                return ExceptionHandler.getErrorMessage(e);
            } finally {
                // Closes the connection opened above on every path, including the early failure
                // returns.
                db.close();
            }
            // An empty string means every handler succeeded.
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            handler.doProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            handler.doPostExecute(result);
        }
    }
}
