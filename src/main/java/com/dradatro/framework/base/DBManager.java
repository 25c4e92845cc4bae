/*
 * Opens the app's SQLite database file. When its user version is still 0, it creates the schema
 * and seeds the interface table in one transaction, then marks version 1. Each getDB call opens a
 * new connection that the caller must close, as DataManager does in its finally block. The seeded
 * rows are request templates for the login and interfaceItem calls: a fixed XML envelope whose
 * ${...} placeholders TemplateData fills later.
 */
package com.dradatro.framework.base;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.framework.system.Session;

import java.io.File;

/**
 * 客户端数据库：每次调用返回新的连接，首次打开时建表并预置登录所需的接口模板
 */
public class DBManager {

    private static final String DB_NAME = "dradatro.db";

    /**
     * One create statement per table; the DAOs depend on these table and column names matching the
     * public fields of their value objects.
     */
    private static final String[] SCHEMA = {
        "create table MOP_CL_USER (userId text primary key, userName text, loginName text, password text,"
            + " postId text, postName text, unitId text, unitName text, nativeNetId text, lastLoginTime text,"
            + " lastLoginOutTime text, mobilePhone text, userRDN text)",
        "create table MOP_CL_MENU (menuPK text primary key, userId text, menuCode text, parentMenuCode text,"
            + " menuName text, iconName text, linkUri text, linkOut text, linkTarget text, parameter text, isShow text)",
        "create table MOP_CL_INTERFACE (code text primary key, parameterTmp text, timeOut integer, isValid text)",
        "create table MOP_CL_CALLBACK (recordId text primary key, type text, appCode text, url text,"
            + " function text, isValid text)",
        "create table MOP_CL_DICTIONARY (itemId text primary key, dictCode text, itemCode text, itemName text)",
        "create table MOP_CL_OUTSYSTEM (systemCode text primary key, systemName text, uri text, downloadUrl text,"
            + " parameter text, isValid text)",
        "create table MOP_CL_VERSION (dataType text primary key, updateTime text)",
        "create table MOP_CL_FSU_ORG (orgid text primary key, orgname text, parentorgid text, objecttypeid text)"
    };

    /**
     * Two %s slots: the service code goes into ServCode and the built body into SERVICE, while the
     * ${...} markers stay for TemplateData to fill on each request.
     */
    private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Root>\n<Header>\n"
        + "<Time>${Time}</Time>\n<ServCode>%s</ServCode>\n<AuthCode>${AuthCode}</AuthCode>\n"
        + "<Operator>${Operator}</Operator>\n</Header>\n<Body>\n<SERVICE>\n%s</SERVICE>\n</Body>\n</Root>\n";

    public SQLiteDatabase getDB() {
        File file = Session.getSession().getDatabasePath(DB_NAME);
        // The parent directory may not exist on first run, and openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 0 means a new, empty file; once create sets version 1, the schema is never built
        // again.
        if (db.getVersion() == 0) {
            create(db);
        }
        return db;
    }

    private void create(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // Checked again inside the exclusive transaction, so a second connection that also saw
            // version 0 waits, then finds version 1 and skips create statements that would fail on
            // the existing tables.
            if (db.getVersion() == 0) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
                seedInterface(db, "login", "loginName", "password", "imsi", "imei", "phoneNum", "clientType");
                seedInterface(db, "interfaceItem", "lastUpdateTime", "clientType");
                db.setVersion(1);
            }
            // If any statement throws, this line is not reached and endTransaction rolls back,
            // leaving version 0 so the next open tries again.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void seedInterface(SQLiteDatabase db, String code, String... keys) {
        StringBuilder body = new StringBuilder();
        for (String key : keys) {
            // Each key becomes a line such as <loginName>${loginName}</loginName>, so the login
            // template gets six lines and interfaceItem gets two.
            body.append('<').append(key).append(">${").append(key).append("}</").append(key).append(">\n");
        }
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("parameterTmp", String.format(HEADER, code, body));
        values.put("timeOut", 10);
        values.put("isValid", "1");
        db.insert("MOP_CL_INTERFACE", null, values);
    }
}
