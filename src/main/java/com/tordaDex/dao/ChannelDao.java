/*
 * Channel store over the channel table in SQLHelper's database. Each call opens the database
 * through the helper and runs one insert, update, delete or query. Writes report success as a
 * boolean, and queries return rows as string maps. Where and selection strings take ?
 * placeholders, filled from the args arrays, as in the tests' "id = ?".
 */
package com.tordaDex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tordaDex.model.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDao implements ChannelDaoInface {

	private SQLHelper helper;

	public ChannelDao(Context context) {
		this.helper = new SQLHelper(context);
	}

	@Override
	public boolean addCache(ChannelItem item) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.ID, item.getId());
		values.put(SQLHelper.NAME, item.getName());
		values.put(SQLHelper.ORDERID, item.getOrderId());
		values.put(SQLHelper.SELECTED, item.isSelected() ? 1 : 0);
		// insert gives -1 on failure, such as an id already present, because id is the primary
		// key. selected is stored as 1 or 0.
		return this.helper.getWritableDatabase().insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
	}

	@Override
	public void clearFeedTable() {
		this.helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, null, null);
	}

	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		// Returns true only if at least one row matched; a null whereClause deletes every row.
		return this.helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
	}

	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// No order is given, so row order is up to SQLite. Every value comes back as text keyed by
		// column name, and the try closes the cursor.
		try (Cursor cursor = this.helper.getReadableDatabase().query(SQLHelper.TABLE_CHANNEL, null,
				selection, selectionArgs, null, null, null)) {
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(map);
			}
		}
		return list;
	}

	@Override
	public boolean updateCache(ContentValues cv, String whereClause, String[] whereArgs) {
		return this.helper.getWritableDatabase().update(SQLHelper.TABLE_CHANNEL, cv, whereClause, whereArgs) > 0;
	}

	@Override
	public Map<String, String> viewCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = listCache(selection, selectionArgs);
		// Never returns null: no match gives an empty map, and several matches give the first row.
		return list.isEmpty() ? new HashMap<String, String>() : list.get(0);
	}

}
