/*
 * Opens database.db at version 1 and creates the channel table when the file is first made. The
 * column constants are shared with ChannelDao and its callers.
 */
package com.tordaDex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "database.db";
	public static final int VERSION = 1;
	public static final String TABLE_CHANNEL = "channel";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ORDERID = "orderId";
	public static final String SELECTED = "selected";

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because id is INTEGER PRIMARY KEY, inserting an existing id fails. selected holds 0 or
		// 1.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (" + ID + " INTEGER PRIMARY KEY, "
				+ NAME + " TEXT, " + ORDERID + " INTEGER, " + SELECTED + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
