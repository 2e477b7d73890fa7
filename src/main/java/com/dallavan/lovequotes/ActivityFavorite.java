/*
 * Shows the favorited stories as a list, or an empty-state layout when there are none. onCreate
 * opens the database into a field that stays open until onDestroy, because the adapter and later
 * reloads use it. Tapping a row starts the favorite reader with request code 2 and the row index.
 * onActivityResult then reads the FavoriteIsEmpty flag and either switches to the empty layout or
 * reloads the list. The banner ad is loaded after either layout is set, and it is paused, resumed
 * and destroyed with the activity.
 */
package com.dallavan.lovequotes;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dallavan.lovequotes.adapters.FavoriteStoryAdapter;
import com.dallavan.lovequotes.helpers.StoryRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityFavorite extends Activity implements OnClickListener {
	ListView favoriteListView;
	SQLiteDatabase database;
	StoryRepository dataAccess;
	/**
	 * Stays null until onCreate queries it. It is replaced on each reload after returning from the
	 * reader.
	 */
	ArrayList favoriteStories = null;
	AdView bannerAdv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAccess = new StoryRepository(this);
		database = openOrCreateDatabase(AppConstants.DB_NAME,
				SQLiteDatabase.OPEN_READWRITE, null);
		favoriteStories = dataAccess.getListFavoriteStory(database);
		// A null list and an empty list both choose the empty layout. loadFavoriteList needs the
		// list layout set first, because it looks up listViewStory in it.
		if (favoriteStories != null && favoriteStories.size() > 0) {
			setContentView(R.layout.activity_favorite_story_list_layout);
			loadFavoriteList();
		}else {
			setContentView(R.layout.activity_no_favorite_story_layout);
		}
		
		// This runs after either setContentView, so both layouts must contain advBanneView.
		bannerAdv = (AdView) findViewById(R.id.advBanneView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdv.loadAd(adRequest);
	}

	/**
	 * Each call builds a new adapter over favoriteStories and rebinds the click listener. The
	 * adapter is given the open database.
	 */
	private void loadFavoriteList() {
		this.favoriteListView = (ListView) findViewById(R.id.listViewStory);
		FavoriteStoryAdapter storyAdapter = new FavoriteStoryAdapter(this,
				R.layout.item_favorite_story_layout, favoriteStories,
				database);
		this.favoriteListView.setAdapter(storyAdapter);
		favoriteListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent readFavoriteIntent = new Intent(ActivityFavorite.this,
						ActivityReadingFavoriteStory.class);
				// Only the row index is sent. The reader queries the favorites again and opens at
				// this index, so both queries must return the same order.
				readFavoriteIntent.putExtra("SelectedStoryIndex", position);
				ActivityFavorite.this.startActivityForResult(
						readFavoriteIntent, 2);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogHelper helper = new DialogHelper(this);
			helper.showAlertRateDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matches the startActivityForResult call above. resultCode is not checked;
		// only the FavoriteIsEmpty extra decides what happens.
		if (requestCode == 2) {
			boolean isEmpty = data
					.getBooleanExtra("FavoriteIsEmpty", false);
			// A true flag swaps to the empty layout without querying. Otherwise the list is read
			// again, so stories unfavorited in the reader drop out.
			if (isEmpty) {
				setContentView(R.layout.activity_no_favorite_story_layout);
			}else {
				favoriteStories = dataAccess.getListFavoriteStory(database);
				loadFavoriteList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onPause() {
		if(bannerAdv != null){
			bannerAdv.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(bannerAdv != null){
			bannerAdv.resume();
		}
	}
	
	@Override
	public void onDestroy() {
		if(bannerAdv != null){
			bannerAdv.destroy();
		}
		// Closes the connection opened in onCreate, which the adapter and the reloads shared.
		database.close();
		super.onDestroy();
	}
}
