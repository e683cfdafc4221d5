/*
 * Pairs a message's row id with its text from the sms table.
 */
package com.lanmelix.beststatusmsgs.model;

public class Sms {
	long id;
	String note;

	public Sms(long id, String note) {
		this.id = id;
		this.note = note;
	}

	public long getId() {
		return id;
	}

	public String getNote() {
		return note;
	}
}
