/*
 * Opens the bill database file and defines its two tables: bill, used by DbBillHelper, and
 * umsbill. Both tables hold text columns plus an integer syncount. A new install creates both
 * tables at version 2; a database at version 1 only gains umsbill during the upgrade.
 */
package com.ixderio.haifu.haifu.bankcard.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Manages the bill database.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * The one-argument constructor uses this name and version; raising the version makes
	 * SQLiteOpenHelper call onUpgrade on databases that already exist.
	 */
	private static final String DB_NAME = "bill.db3";
	private static final int DB_VERSION = 2;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version,
			DatabaseErrorHandler errorHandler)
	{
		super(context,name,factory,version,errorHandler);
	}
	
	public DBHelper(Context context)
	{
		super(context, DB_NAME,null,DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// DbBillHelper puts and queries these column names, so a change here must be made there
		// too. bill has no key or unique constraint, so deletes and updates by orderNumber hit
		// every row with that number.
		db.execSQL("create table if not exists bill(orderNumber TEXT,rescode TEXT,reason TEXT,endTime TEXT,card_org TEXT,refernumber TEXT,totalFee TEXT,appid TEXT,merid TEXT,termid TEXT,batchno TEXT,authcode TEXT,syncount INTEGER)");
		db.execSQL("create table if not exists umsbill(payOrderNumber Text,terminalId TEXT,resCode TEXT,resDesc TEXT,appName TEXT,transId TEXT,payCodeNo TEXT,payVoucherCode TEXT,cardType TEXT,merchantName TEXT,merchantNo TEXT,terminalNo TEXT,operNo TEXT,amt TEXT,batchNo TEXT,traceNo TEXT,refNo TEXT,authNo TEXT,expDate TEXT,cardNo TEXT,cardIssuerCode TEXT,cardAcquirerCode TEXT,cardIssuerId TEXT,cardAcquirerId TEXT,cardInputType TEXT,transChnName TEXT,transEngName TEXT,date TEXT,time TEXT,memInfo TEXT,isReprint TEXT,vendor TEXT,cardOrg TEXT,serviceNo TEXT,model TEXT,version TEXT,syncount INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Only an upgrade from version 1 does any work. The umsbill statement repeats the one in
		// onCreate, so the two must be changed together.
		if(arg1 == 1)
		{
			db.execSQL("create table if not exists umsbill(payOrderNumber Text,terminalId TEXT,resCode TEXT,resDesc TEXT,appName TEXT,transId TEXT,payCodeNo TEXT,payVoucherCode TEXT,cardType TEXT,merchantName TEXT,merchantNo TEXT,terminalNo TEXT,operNo TEXT,amt TEXT,batchNo TEXT,traceNo TEXT,refNo TEXT,authNo TEXT,expDate TEXT,cardNo TEXT,cardIssuerCode TEXT,cardAcquirerCode TEXT,cardIssuerId TEXT,cardAcquirerId TEXT,cardInputType TEXT,transChnName TEXT,transEngName TEXT,date TEXT,time TEXT,memInfo TEXT,isReprint TEXT,vendor TEXT,cardOrg TEXT,serviceNo TEXT,model TEXT,version TEXT,syncount INTEGER)");
		}
	}

}
