/*
 * Builds an SQLite lookup table of city name to code from a bundled raw text resource, then
 * answers code lookups by name. initDatabase must run once to create and fill the file.
 * getCityCode takes a database the caller has opened on that file, and it does not close it.
 */
package com.dradatro.framework.functions.weather;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradatro.bj.itower.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 天气查询用的城市编码库：由 res/raw/citys(城市=编码) 建成 dir/dbName.db
 */
public class Citys {

    /**
     * Creates the directory and the .db file if they are missing. Rows already present are kept. A
     * repeated name fails the primary key, so insert skips that row without throwing and the first
     * code wins.
     */
    public void initDatabase(Context context, String dir, String dbName) throws IOException {
        new File(dir).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dir + File.separator + dbName + ".db", null);
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.citys), "UTF-8"));
        try {
            db.execSQL("create table if not exists citys (name text primary key, code text)");
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines that split into exactly two parts are stored: 'a=b' is kept, while
                // 'a=' splits to one part and 'a=b=c' to three, so both of those are skipped.
                String[] city = line.trim().split("=");
                if (city.length == 2) {
                    ContentValues values = new ContentValues();
                    values.put("name", city[0]);
                    values.put("code", city[1]);
                    db.insert("citys", null, values);
                }
            }
        } finally {
            reader.close();
            db.close();
        }
    }

    public String getCityCode(SQLiteDatabase db, String city) {
        Cursor cursor = db.rawQuery("select code from citys where name=?", new String[]{city});
        // An unknown name yields an empty string rather than null.
        String code = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return code;
    }
}
