/*
 * Lists story categories from a local SQLite file and opens the reading screen for the one tapped.
 * onCreate first has DatabaseCopyHelper prepare the database, then opens it by
 * AppConstants.DB_NAME, loads the categories through StoryRepository, closes it, and hands the
 * list to CategoryAdapter. A SearchView drives the adapter's filter on every text change and
 * submit, and resets it on close.
 */
package com.dallavan.lovequotes;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;

import com.dallavan.lovequotes.adapters.CategoryAdapter;
import com.dallavan.lovequotes.models.Category;
import com.dallavan.lovequotes.helpers.DatabaseCopyHelper;
import com.dallavan.lovequotes.helpers.StoryRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityCategori extends Activity implements
		OnCloseListener, OnQueryTextListener {
	
	CategoryAdapter categoriesAdapter;
	SQLiteDatabase database;
	ListView categoriesListView;
	AdView bannerAdv;
	
	/**
	 * Raw list from getListCategori, shared by the adapter and the click handler, which casts each
	 * entry to Category.
	 */
	ArrayList categories;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categori_layout);
		
		DatabaseCopyHelper dbHelper = new DatabaseCopyHelper(this);
		// createDataBase runs before the open call below. Any exception it throws is caught and
		// ignored, and setup carries on.
		try {
			dbHelper.createDataBase();
		} catch (Exception ex) {

		}

		bannerAdv = (AdView) findViewById(R.id.advBanneView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdv.loadAd(adRequest);
		
		this.categoriesListView = (ListView) findViewById(R.id.listViewCategori);
		
		// The connection is needed only for this one query and is closed right after it. The
		// categories stay in memory.
		database = openOrCreateDatabase(AppConstants.DB_NAME,
				SQLiteDatabase.OPEN_READWRITE, null);
		StoryRepository repository = new StoryRepository(this);
		categories = repository.getListCategori(database);
		database.close();
		
		categoriesAdapter = new CategoryAdapter(this, R.layout.item_categories_layout,categories);
		
		this.categoriesListView.setAdapter(categoriesAdapter);
		SearchView searchView = (SearchView) findViewById(R.id.searchViewCategori);
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);
	
		this.categoriesListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The clicked row position is used directly as the index into categories.
				Category selected = (Category) categories.get(position);
				Intent readingIntent = new Intent(ActivityCategori.this,
						ActivityReading.class);
				readingIntent.putExtra("SelectedCategori", selected);
				ActivityCategori.this.startActivity(readingIntent);
			}
		});
	}
	
	@Override
	public boolean onClose() {
		// Closing the search box filters with an empty string. Returning false keeps the
		// SearchView's default close behaviour.
		categoriesAdapter.filter("");
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Filtering already runs on each keystroke, so a submit only reapplies the same text.
		categoriesAdapter.filter(newText);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		categoriesAdapter.filter(query);
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The rate dialog is shown and super still handles the key, so the default back behaviour
		// runs too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper helper = new DialogHelper(this);
			helper.showAlertRateDialog();
		}
		return super.onKeyDown(keyCode, event);
	}
}
