/*
 * A plain value for one channel row, set once by the constructor and read through getters, with no
 * checks. ChannelDao copies its fields into the table's columns.
 */
package com.tordaDex.model;

/**
 * A news channel: its place in the list is orderId, and selected says whether it is among the
 * user's channels.
 */
public class ChannelItem {

	private int id;
	private String name;
	private int orderId;
	private boolean selected;

	public ChannelItem(int id, String name, int orderId, boolean selected) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public int getOrderId() {
		return this.orderId;
	}

	public boolean isSelected() {
		return this.selected;
	}

}
