/*
 * Reads categories and quotes from a SQLite database, decrypting stored text with AesDecrypter and
 * a fixed key, and writes favorite state. A favorite is recorded both as a row in Favorite and in
 * the isFavorited column of Qoutes, so callers change both, as DeleteFavoriteListener does. Each
 * read walks a cursor from first row to after-last and then closes it, so an empty result gives an
 * empty list.
 */
package com.dallavan.lovequotes.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dallavan.lovequotes.models.Category;
import com.dallavan.lovequotes.models.Story;

import java.util.ArrayList;

public final class StoryRepository {
	/**
	 * Sets up no cipher, which is enough for the update, insert and delete methods since they do
	 * not decrypt.
	 */
	public StoryRepository() {
		
	}
	String cipherKey = "\u69fd\u5e0c\u8caf\u91c8\u6c34\u4f9b\u7d66\u5f01\u7ffb\u8a33";
	Context context;
	ArrayList   encryptList;
	AesDecrypter cipher;
	ClipboardHelper manager;
	public final ArrayList getListCategori(SQLiteDatabase database) {
		ArrayList<Category> list = new ArrayList();

		// Order is bracketed because ORDER is an SQL keyword; categories sort by that column, then
		// by name.
		Cursor c = database.rawQuery("select id,CategoriName,NumQuotes from Categories order by [Order],CategoriName", null);

		c.moveToFirst();
		while (!c.isAfterLast()) {
			int categoriID = c.getInt(0);
			String c_name=c.getString(1).trim();
			// keep the stored text when it cannot be decrypted
			try{
			c_name=cipher.Decrypt(c_name, cipherKey);
			}catch(Exception e){}
			int numQuotes = c.getInt(2);

			Category category=new Category(categoriID, numQuotes, c_name, null);

			list.add(category);

			c.moveToNext();
		}
		c.close();
		return list;
	}
	/**
	 * Creates the AesDecrypter that the list methods use to decrypt names and quote text.
	 */
	public StoryRepository(Context context) 
	{
		  cipher = new AesDecrypter();
		  this.context = context;
		  this.manager = new ClipboardHelper();	
		  this.encryptList =manager.initListEncryptList();
	}
	public final ArrayList getListStory(SQLiteDatabase db, int categori_id) {
		ArrayList list = new ArrayList();

		Cursor c = db.rawQuery("select id,QContent,isFavorited from Qoutes where CategoriID=?", new String[] { String.valueOf(categori_id) });

		c.moveToFirst();

		while (!c.isAfterLast()) {
			int storyID = c.getInt(0);
			// Quotes carry no title, so an empty one is passed on.
			String storyTitle = "";
			String storyContent = c.getString(1);
			try{
			storyContent=cipher.Decrypt(storyContent, cipherKey);
			}catch(Exception ex){}
			// Any positive stored value counts as favorited.
			boolean isFavorited = c.getInt(2) > 0;
			Story node = new Story(storyID, storyTitle, storyContent, isFavorited, categori_id);

			list.add(node);
			c.moveToNext();
		}
		c.close();
		return list;
	}

	public final ArrayList getListFavoriteStory(SQLiteDatabase db) {
		ArrayList list = new ArrayList();

		 // Joins on both CategoriID and quote id, the same pair every write method here uses to
		 // identify a quote.
		 Cursor c = db.rawQuery(" select id,QContent,isFavorited,Qoutes.categoriID from Qoutes"+
		            " inner join Favorite on Qoutes.CategoriID=Favorite.CategoriID and Qoutes.id=Favorite.QID", null);
		c.moveToFirst();

		while (!c.isAfterLast()) {
			int storyID = c.getInt(0);
			String storyTitle = "";
			String storyContent = c.getString(1);
			try{
			storyContent=cipher.Decrypt(storyContent, cipherKey);
			}catch(Exception ex){}
			boolean isFavorited = c.getInt(2) > 0;
			int categori_id=c.getInt(3);
			Story node = new Story(storyID, storyTitle, storyContent, isFavorited,categori_id);

			list.add(node);
			c.moveToNext();
		}
		c.close();
		return list;
	}
	public final void updateFavoritedStory(SQLiteDatabase database, int categoriID, int storyID, boolean isFavoritedStory) {
		ContentValues values = new ContentValues();
		// SQLite stores the boolean as 1 or 0, which the read methods turn back into a boolean
		// with > 0.
		values.put("isFavorited", isFavoritedStory);
		database.update("Qoutes", values, "CategoriID=? and id=?", new String[] { Integer.toString(categoriID), Integer.toString(storyID) });
	}
	public final void insertFavoritedStory(SQLiteDatabase database, int categoriID, int storyID) {
		ContentValues values = new ContentValues();
		values.put("CategoriID", categoriID);
		values.put("QID", storyID);
		database.insert("Favorite", null, values);
	}
	public final void  deleteFavoritedStory(SQLiteDatabase database, int categoriID, int storyID) {
		// Removes every Favorite row for this category and quote pair.
		database.delete("Favorite", "CategoriID=? and QID=?", new String[] { Integer.toString(categoriID), Integer.toString(storyID) });
		
	}
}
