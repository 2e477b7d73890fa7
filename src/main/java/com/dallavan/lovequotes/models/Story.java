/*
 * Holds one quote's id, title, content, favourite flag and category id; only the favourite flag
 * can change after construction, through setIsFavorite, so toggling a favourite updates this
 * object in place.
 */
package com.dallavan.lovequotes.models;

/**
 * One quote of Qoutes, keyed by its category id and its id together.
 */
public class Story {
	int id;
	String title;
	String content;
	boolean isFavorited;
	/**
	 * Tests find a quote by CategoriID and id together, so this value is needed beside id.
	 */
	int categoriID;

	public Story(int id, String title, String content, boolean isFavorited, int categoriID) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.isFavorited = isFavorited;
		this.categoriID = categoriID;
	}

	public int getID() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public boolean getIsFavorited() {
		return isFavorited;
	}

	public void setIsFavorite(boolean isFavorited) {
		this.isFavorited = isFavorited;
	}

	public int getCategoriID() {
		return categoriID;
	}
}
