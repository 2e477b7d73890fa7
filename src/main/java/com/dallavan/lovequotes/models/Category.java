/*
 * Holds one category's id, story count, name and stories list; the first three are read through
 * getters, while no getter here returns the stories list.
 */
package com.dallavan.lovequotes.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of Categories. Serializable because ActivityCategori hands it to ActivityReading as an
 * extra.
 */
public class Category implements Serializable {
	int id;
	int numStories;
	String categoriName;
	/**
	 * Untyped list, so nothing here checks what kind of element it holds.
	 */
	ArrayList stories;

	public Category(int id, int numStories, String categoriName, ArrayList stories) {
		this.id = id;
		this.numStories = numStories;
		this.categoriName = categoriName;
		this.stories = stories;
	}

	public int getID() {
		return id;
	}

	public int getNumStories() {
		return numStories;
	}

	public String getCategoriName() {
		return categoriName;
	}
}
