/*
 * Keeps a one-day log of order numbers so that repeats can be detected. hasOrderNum checks for a
 * number and, when it is absent, records it through addMessage, while removeMessage drops rows
 * older than a day. Every method takes the same static write lock and opens and closes the
 * database on each call; exceptions are only logged.
 */
package com.ixderio.haifu.haifu.application.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DbMessageHelper {

    private DBHelper mDbHelper;

    public DbMessageHelper(Context context) {
        mDbHelper = new DBHelper(context);
    }

    /**
     * Static, so helpers created from different contexts still serialize on one lock; only its
     * write side is taken here.
     */
    private static ReentrantReadWriteLock RW_LOCK = new ReentrantReadWriteLock();

    public void addMessage(String orderNum) {
        RW_LOCK.writeLock().lock();

        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("orderNum", orderNum);
            contentValues.put("time", System.currentTimeMillis());
            db.insert("message", null, contentValues);
        } catch (Exception e) {
            Log.i(DbMessageHelper.class.getSimpleName(), e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
            // Unlock is inside finally, so the write lock is released even if an exception escapes.
            RW_LOCK.writeLock().unlock();
        }
    }

    public void removeMessage() {
        // 24*60*60*1000 is 86,400,000 ms and fits in an int; with a current time of
        // 1,000,000,000,000, rows stamped before 999,913,600,000 are deleted.
        long expireTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;//保留一天的记录
        RW_LOCK.writeLock().lock();
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getWritableDatabase();
            db.delete("message", "time<?", new String[]{String.valueOf(expireTime)});
        } catch (Exception e) {
            Log.i(DbMessageHelper.class.getSimpleName(), e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
            RW_LOCK.writeLock().unlock();
        }
    }

    public boolean hasOrderNum(String orderNum) {
        boolean has = false;
        RW_LOCK.writeLock().lock();
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getReadableDatabase();
            Cursor cursor = db.query("message", new String[]{"orderNum"}, "orderNum=?", new String[]{orderNum}, null, null, null, null);
            // true exactly when at least one row has this order number.
            has = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            Log.i(DbMessageHelper.class.getSimpleName(), e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }

        // The write lock is held across the check and the insert; addMessage re-enters it.
        if(!has){
            // The check and the insert run under one write lock, so only one thread can get false
            // for the same number.
            addMessage(orderNum);
        }else{
            Log.i("test","has:"+orderNum);
        }
        // addMessage's own unlock only dropped the hold count from 2 to 1, so this call is what
        // releases the lock. A failed query leaves has false, so the number is then inserted.
        RW_LOCK.writeLock().unlock();
        return has;
    }
}
