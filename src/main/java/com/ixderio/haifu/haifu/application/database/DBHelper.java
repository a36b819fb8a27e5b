/*
 * Opens the local SQLite database message.db3, whose single table message stores order numbers
 * with an integer time. The context-only constructor fixes the name and version, and onCreate runs
 * only when the file is first created.
 */
package com.ixderio.haifu.haifu.application.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

    private static final String DB_NAME="message.db3";
    private static final int DB_VERSION=1;


    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version,errorHandler);
    }

    public DBHelper(Context context) {
        super(context, DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        //创建表
        db.execSQL("create table if not exists message(orderNum TEXT,time INTEGER)");
    }

    /**
     * Empty, so raising DB_VERSION leaves the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
