/*
 * Declares cache operations on ChannelItem records. Rows are picked by a where or selection clause
 * with separate argument strings, and each row is returned as a map of strings.
 */
package com.tordaDex.dao;

import android.content.ContentValues;

import com.tordaDex.model.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

	public boolean addCache(ChannelItem channelItem);

	public void clearFeedTable();

	public boolean deleteCache(String whereClause, String[] whereArgs);

	public List<Map<String, String>> listCache(String selection,
                                               String[] selectionArgs);

	/**
	 * Applies the ContentValues columns to the rows that match the clause.
	 */
	public boolean updateCache(ContentValues cv, String whereClause, String[] whereArgs);

	public Map<String, String> viewCache(String selection, String[] selectionArgs);

}
