/*
 * Pairs an entity string with its character; both fields are package-private and have no getters.
 */
package com.dallavan.lovequotes.models;

/**
 * An HTML entity string and the character it stands for.
 */
public class HtmlEntity {
	String entity;
	String character;

	public HtmlEntity(String entity, String character) {
		this.entity = entity;
		this.character = character;
	}
}
