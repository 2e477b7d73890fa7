/*
 * Pages through all favorited stories, opening at the index from the SelectedStoryIndex extra, and
 * lets the user share the story or toggle its favorite status. It uses the same wait-then-init
 * flow and interstitial ad as the category reader. init opens sqlConnect for the activity's
 * lifetime and loads the favorites list once, and the page listener keeps currentStory, the
 * counter and the icon in step. Toggling changes the database but not the loaded list, so an
 * unfavorited story stays in the pager until the screen is left. On back, backEvent returns result
 * code 2 with FavoriteIsEmpty for ActivityFavorite.
 */
package com.dallavan.lovequotes;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallavan.lovequotes.adapters.StoryPagerAdapter;
import com.dallavan.lovequotes.models.Story;
import com.dallavan.lovequotes.helpers.StoryRepository;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ActivityReadingFavoriteStory extends ActionBarActivity implements OnClickListener {
	StoryRepository repository;
	SQLiteDatabase sqlConnect;
	ArrayList listContent;
	TextView txtNumStories;
	ViewPager viewPagerContent;
	boolean temp = false;
	int zoomSize = 20;
	/**
	 * Index of the tapped row in the favorites list.
	 */
	int selecttedIndex;
	int numStories = 0;
	ImageButton btnShare;
	ImageButton btnBack;
	ImageButton btnFavorite;
	StoryPagerAdapter adapter;
	Story currentStory;
	InterstitialAd advPopup;
	AdView bannerAdv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wall_paper_list_wait_layout);

		advPopup = new InterstitialAd(this);
		advPopup.setAdUnitId(getString(R.string.admodPopUpID));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		advPopup.loadAd(adRequest1);
		
		advPopup.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {						
				if (advPopup.isLoaded()) {
					advPopup.show();
				} 
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
		
		// Show the reading layout after a short waiting screen
		Handler mHandle = new Handler();
		mHandle.postDelayed(new Runnable() {	
			@Override
			public void run() {
				setContentView(R.layout.activity_reading_layout);
				init();
			}
		}, 1000);
	}

	@SuppressWarnings("deprecation")
	final void init() {
		txtNumStories = (TextView) findViewById(R.id.txtNumStories);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnShare = (ImageButton) findViewById(R.id.btnShare);

		btnBack.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
		btnFavorite.setOnClickListener(this);

		viewPagerContent = (ViewPager) findViewById(R.id.viewPagerContent);

		// ActivityFavorite sends the row position here. If the extra is missing, the index
		// defaults to 1.
		selecttedIndex = getIntent().getIntExtra("SelectedStoryIndex", 1);
		repository = new StoryRepository(this);
		sqlConnect = openOrCreateDatabase(AppConstants.DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
		// The favorites are queried again here rather than passed in, so the start index and this
		// list must come from the same ordering.
		listContent = repository.getListFavoriteStory(sqlConnect);

		numStories = listContent.size();
		txtNumStories.setText((selecttedIndex + 1) + "/" + numStories);

		adapter = new StoryPagerAdapter(getSupportFragmentManager(), listContent, zoomSize, this);
		viewPagerContent.setAdapter(adapter);

		viewPagerContent.setCurrentItem(selecttedIndex);
		// get is only called when the list has entries.
		if(listContent.size()  > 0){
			currentStory = (Story) listContent.get(selecttedIndex);
		}		
		updateFavoriteStatus();
		

		viewPagerContent.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				txtNumStories.setText((position + 1) + "/" + numStories);
				currentStory = (Story) listContent.get(position);
				updateFavoriteStatus();
				// Here notifyDataSetChanged runs on page change, not inside updateFavoriteStatus,
				// so a favorite toggle alone does not refresh the pager.
				adapter.notifyDataSetChanged();
			}
		});
		
		bannerAdv = (AdView) findViewById(R.id.advBanneView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdv.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			DialogHelper helper = new DialogHelper(this);
			helper.shareVia();

			break;
		case R.id.btnBack:
			backEvent();
			break;

		case R.id.btnFavorite:
			updateFavoriteStatusToDB();
			updateFavoriteStatus();
			break;
		default:
			break;
		}
	}

	/**
	 * Same two-part toggle as in the category reader: the story flag is updated and its favorites
	 * row is deleted or inserted. listContent is left unchanged.
	 */
	private void updateFavoriteStatusToDB() {
		if (currentStory.getIsFavorited()) {
			currentStory.setIsFavorite(false);
			repository.updateFavoritedStory(sqlConnect,
					currentStory.getCategoriID(), currentStory.getID(), false);
			repository.deleteFavoritedStory(sqlConnect,
					currentStory.getCategoriID(), currentStory.getID());
		} else {
			currentStory.setIsFavorite(true);
			repository.updateFavoritedStory(sqlConnect,
					currentStory.getCategoriID(), currentStory.getID(), true);
			repository.insertFavoritedStory(sqlConnect,
					currentStory.getCategoriID(), currentStory.getID());
		}
	}

	final void updateFavoriteStatus() {
		if (currentStory.getIsFavorited()) {
			btnFavorite.setImageResource(R.drawable.bnt_favorite);
		} else {
			btnFavorite.setImageResource(R.drawable.bnt_favorite_disable);
		}
	}

	private void backEvent() {
		// Re-read so that toggles made on this screen decide emptiness. Before init nothing is
		// toggled, so the favorites the user came from are still there.
		if (repository != null) {
			listContent = repository.getListFavoriteStory(sqlConnect);
		}
		Intent backIntent = new Intent();
		// A null list counts as not empty; only a list of size 0 reports empty. For example,
		// unfavoriting the only story makes the re-read list size 0, so FavoriteIsEmpty is true.
		if (listContent == null || listContent.size() > 0) {
			backIntent.putExtra("FavoriteIsEmpty", false);
		} else {
			backIntent.putExtra("FavoriteIsEmpty", true);
		}
		// ActivityFavorite checks only its request code, 2, and ignores this result code.
		setResult(2, backIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// backEvent sets the result and finishes before super's default back handling runs.
			backEvent();
		}
		return super.onKeyDown(keyCode, event);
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
		// Still null if the activity is destroyed before the delayed init has opened it.
		if(sqlConnect != null){
			sqlConnect.close();
		}
		super.onDestroy();
	}
}
