/*
 * Reads and writes rows of the bill table: insert, delete by order number, list all rows, and
 * update the retry count. Each call takes a static read/write lock, opens the database through its
 * own DBHelper, runs one statement and closes the database again. Because the lock is class-wide,
 * several instances, such as the ones BillSynService creates, still wait for each other.
 * Exceptions are logged and swallowed, so the caller gets no error signal.
 */
package com.ixderio.haifu.haifu.bankcard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixderio.haifu.haifu.base.modle.BillDbBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DbBillHelper{
	/**
	 * Static so that every instance shares it: writes exclude all other access, while reads may
	 * run together.
	 */
	private static ReentrantReadWriteLock RW_LOCK = new ReentrantReadWriteLock();
	private DBHelper dbHelper = null;
	
	public DbBillHelper(Context context) {
		dbHelper = new DBHelper(context);
	}
	
	/**
	 * A new row always starts with syncount 0, whatever the bean holds. There is no check for
	 * duplicates, so adding the same order number twice stores two rows.
	 */
	public void addBill(BillDbBean bean)
	{
		// The unlock is inside finally, so an exception thrown by close or by the logging call (for
		// example when getMessage returns null) still releases the lock.
		RW_LOCK.writeLock().lock();
		  SQLiteDatabase db = null;
	        try {
	            db = dbHelper.getWritableDatabase();
	            ContentValues type = new ContentValues();
	            type.put("orderNumber", bean.getOrderNumber());
	            type.put("rescode", bean.getRescode());
	            type.put("endTime", bean.getEndTime());
	            type.put("card_org", bean.getCard_org());
	            type.put("refernumber", bean.getRefernumber());
	            type.put("totalFee", bean.getTotalFee());
	            type.put("appid", bean.getAppid());
	            type.put("merid", bean.getMerid());
	            type.put("termid", bean.getTermid());
	            type.put("batchno", bean.getBatchno());
	            type.put("authcode", bean.getAuthcode());
	            type.put("reason", bean.getReason());
	            type.put("syncount", 0);
	            db.insert("bill", null, type);
	        } catch (Exception e) { 
	            Log.i(DbBillHelper.class.getSimpleName(),e.getMessage());
	        } finally {
	            if (db != null) {
	                db.close();
	            }
	            RW_LOCK.writeLock().unlock();
	        }
	}

	public void removeBill(BillDbBean bean)
	{
		RW_LOCK.writeLock().lock();
		  SQLiteDatabase db = null;
	        try {
	            db = dbHelper.getWritableDatabase();	          
	            // Only orderNumber is compared, so every row carrying the bean's order number is
	            // removed.
	            db.delete("bill", "orderNumber=?",new String[]{bean.getOrderNumber()});
	        } catch (Exception e) {	           
	            Log.i(DbBillHelper.class.getSimpleName(),e.getMessage());
	        } finally {
	            if (db != null) {
	                db.close();
	            }
	            RW_LOCK.writeLock().unlock();
	        }
	}

	/**
	 * Returns all rows in the order SQLite produces them, since the query has no ordering. A new
	 * list is built on each call, so the caller can keep it while rows are deleted.
	 */
	public List<BillDbBean> getBills()
	{
		List<BillDbBean> list = new ArrayList<BillDbBean>();
		RW_LOCK.readLock().lock();
		 SQLiteDatabase db = null;
		 Cursor cs = null;
	        try {
	            db = dbHelper.getReadableDatabase();
	            // The position of each column here fixes the index read below, from 0 for
	            // orderNumber to 12 for syncount; adding a column means changing both places.
	            cs = db.query("bill", new String[]{"orderNumber", "rescode","endTime","card_org","refernumber","totalFee","appid","merid","termid","batchno","authcode","reason","syncount"}, null, null, null, null,null);
	           
	            while (cs.moveToNext()) {
                BillDbBean bean = new BillDbBean();
                bean.setOrderNumber(cs.getString(0));
                bean.setRescode(cs.getString(1));
                bean.setEndTime(cs.getString(2));
                bean.setCard_org(cs.getString(3));
                bean.setRefernumber(cs.getString(4));
                bean.setTotalFee(cs.getString(5));
                bean.setAppid(cs.getString(6));
                bean.setMerid(cs.getString(7));
                bean.setTermid(cs.getString(8));
                bean.setBatchno(cs.getString(9));               
                bean.setAuthcode(cs.getString(10));
                bean.setReason(cs.getString(11));
                bean.setSyncount(cs.getInt(12));
                list.add(bean);
	            }
	            cs.close();
	        } catch (Exception e) { 
	            Log.i(DbBillHelper.class.getSimpleName(),e.getMessage());
	        } finally {
	            if (db != null) {
	                db.close();
	            } 
	            RW_LOCK.readLock().unlock();
	        }  	
		// If an exception occurs, the list holds only the rows read before it, and it is empty if
		// none were read.
		return list;
	}
	
	/**
	 * Only syncount is written, so any other bean field the caller changed is not saved. Every row
	 * matching the bean's order number gets the new count.
	 */
	public void updateBill(BillDbBean bean)
	{
		RW_LOCK.writeLock().lock();
		SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues type = new ContentValues();
            type.put("syncount", bean.getSyncount());
            db.update("bill", type, "orderNumber=?", new String[]{bean.getOrderNumber()});
        } catch (Exception e) { 
            Log.i(DbBillHelper.class.getSimpleName(),e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
            RW_LOCK.writeLock().unlock();
        }
	}

}
