/*
 * Robolectric tests of ChannelDao through MainActivity's field. setUp adds channel 1 "News"
 * (selected) and channel 2 "Sports" (not selected), and each test checks matches or misses.
 */
package com.tordaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.tordaDex.dao.ChannelDaoInface;
import com.tordaDex.model.ChannelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelStoreTest {

	private ChannelDaoInface store;
	private String[] second = { "2" };
	private ContentValues selected = new ContentValues();

	@Before
	public void setUp() {
		this.store = Robolectric.buildActivity(MainActivity.class).setup().get().channelDao;
		this.selected.put("selected", 1);
		// Both inserts must succeed, so each test starts with an empty table; a leftover row with
		// the same id would make insert fail.
		assertTrue(this.store.addCache(new ChannelItem(1, "News", 1, true)));
		assertTrue(this.store.addCache(new ChannelItem(2, "Sports", 2, false)));
	}

	@Test
	public void keepsChannels() {
		assertEquals(2, this.store.listCache(null, null).size());
		assertEquals("Sports", this.store.viewCache("id = ?", this.second).get("name"));
		assertTrue(this.store.updateCache(this.selected, "id = ?", this.second));
		// Once channel 2 is selected, both rows match selected = 1.
		assertEquals(2, this.store.listCache("selected = ?", new String[] { "1" }).size());
		assertTrue(this.store.deleteCache("id = ?", this.second));
		// Deleting id 2 leaves News as the only row.
		assertEquals("News", this.store.listCache(null, null).get(0).get("name"));
		this.store.clearFeedTable();
		assertTrue(this.store.listCache(null, null).isEmpty());
	}

	@Test
	public void missesChangeNothing() {
		String[] none = { "9" };
		assertTrue(this.store.viewCache("id = ?", none).isEmpty());
		assertFalse(this.store.updateCache(this.selected, "id = ?", none));
		assertFalse(this.store.deleteCache("id = ?", none));
		// Id 2 already exists, so the primary key makes this insert fail and nothing is added.
		assertFalse(this.store.addCache(new ChannelItem(2, "Again", 3, true)));
		assertEquals(2, this.store.listCache(null, null).size());
	}

}
