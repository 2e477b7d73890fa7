/*
 * Pages through every story of the category passed in the SelectedCategori extra, and lets the
 * user copy, share or favorite the story on screen. onCreate shows a waiting layout and requests
 * an interstitial ad, which is shown as soon as it loads. After one second it swaps to the reading
 * layout and calls init. init opens the database into sqlConnect, kept until onDestroy, loads the
 * category's stories, and wires the ViewPager so each page change updates currentStory, the
 * counter and the favorite icon. Favoriting writes both the story's flag and a favorites row, then
 * refreshes the icon and the pager.
 */
package com.dallavan.lovequotes;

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
import com.dallavan.lovequotes.models.Category;
import com.dallavan.lovequotes.models.Story;
import com.dallavan.lovequotes.helpers.ClipboardHelper;
import com.dallavan.lovequotes.helpers.StoryRepository;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ActivityReading extends ActionBarActivity implements OnClickListener{

	StoryRepository repository;
	SQLiteDatabase sqlConnect;
	Category selecttedCategori;
	ArrayList listContent;
	ViewPager viewPagerContent;
	/**
	 * The story count is captured once in init for the counter text and not updated later.
	 */
	int numStories;
	/**
	 * Starting page. It stays 0 here, so reading always opens at the first story.
	 */
	int selecttedIndex = 0;
	boolean temp = false;
	TextView txtNumStories;
	StoryPagerAdapter adapter;
	/**
	 * Text size handed to StoryPagerAdapter. Nothing in this class changes it.
	 */
	int zoomSize = 20;
	/**
	 * Set in init and on each page change. The copy, share and favorite buttons act on this story.
	 */
	Story currentStory;
	ImageButton btnShareStory;
	ImageButton btnFavorite;
	ImageButton btnShare;
	ImageButton btnBack;
	ImageButton btnCopy;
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
				// isLoaded is checked again before show. The ad appears over whichever layout is
				// up at that moment, the waiting one or the reading one.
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
		// init must run after the reading layout is set, because every findViewById in it searches
		// that layout. The 1000 ms delay is posted on a Handler created on the main thread.
		mHandle.postDelayed(new Runnable() {	
			@Override
			public void run() {
				setContentView(R.layout.activity_reading_layout);
				init();
			}
		}, 1000);
	}
	
	@SuppressWarnings("deprecation")
	final void init(){
		
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		txtNumStories = (TextView)  findViewById(R.id.txtNumStories);
		btnShareStory = (ImageButton) findViewById(R.id.btnShareStory);
		btnShareStory.setOnClickListener(this);
		btnCopy = (ImageButton) findViewById(R.id.btnCopy);
		btnCopy.setOnClickListener(this);
		
		btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
		btnBack.setOnClickListener(this);
		btnFavorite.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		
		viewPagerContent = (ViewPager) findViewById(R.id.viewPagerContent);
		
		// The category arrives as a Serializable extra, and its ID selects which stories to load.
		selecttedCategori = (Category) getIntent().getExtras().getSerializable("SelectedCategori");
		
		repository = new StoryRepository(this);
		sqlConnect = openOrCreateDatabase(AppConstants.DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
		//Select All Story
		listContent = repository.getListStory(sqlConnect, selecttedCategori.getID());
		
		numStories = listContent.size();
		// The counter is 1-based: index 0 of 12 stories shows 1/12.
		txtNumStories.setText((selecttedIndex + 1) + "/" + numStories);
		adapter = new StoryPagerAdapter(getSupportFragmentManager(), listContent, zoomSize, this);
		viewPagerContent.setAdapter(adapter);
		
		viewPagerContent.setCurrentItem(selecttedIndex);
		// currentStory must be set before updateFavoriteStatus, which reads its flag.
		currentStory = (Story) listContent.get(selecttedIndex);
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
				// Keeps currentStory in step with the pager so the buttons act on the visible
				// story. For example, position 4 of 12 shows 5/12.
				currentStory = (Story) listContent.get(position);				
				txtNumStories.setText((position + 1) + "/" + numStories);
				updateFavoriteStatus();
			}

		});

		bannerAdv = (AdView) findViewById(R.id.advBanneView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdv.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		DialogHelper helper = new DialogHelper(this);
		String content;
		switch (v.getId()) {
		case R.id.btnShare:
			helper.shareVia();
			break;
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnCopy:
			ClipboardHelper clipboardHelper = new ClipboardHelper(this);
			// Removes <br>, <br/> and </br> tags, then trims, so 'I love you<br/> ' becomes 'I
			// love you'. Any other tags stay in the text.
			content = currentStory.getContent().replace("<br>", "");
			content = content.replace("<br/>", "");
			content = content.replace("</br>", "");
			content = content.trim();
			clipboardHelper.copyTextToClipBoard(content);
			helper.showCustomAlert("Copied Qoutes content!");
			break;
		case R.id.btnShareStory:
			// Same tag stripping as copy, after which the cleaned text goes to shareStory.
			content = currentStory.getContent().replace("<br>", "");
			content = content.replace("<br/>", "");
			content = content.replace("</br>", "");
			content = content.trim();
			helper.shareStory(content);
			break;
		case R.id.btnFavorite:
			// The toggle runs first, so updateFavoriteStatus then reads the already flipped flag.
			updateFavoriteStatusToDB();
			updateFavoriteStatus();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Toggles two things: the story's favorite flag through updateFavoritedStory, and its
	 * favorites row through insert or delete. The in-memory Story is flipped first, so the icon
	 * follows at once.
	 */
	private void updateFavoriteStatusToDB(){
		if (currentStory.getIsFavorited()) {
			currentStory.setIsFavorite(false);
			repository.updateFavoritedStory(sqlConnect, currentStory.getCategoriID(), 
					currentStory.getID(), false);
			repository.deleteFavoritedStory(sqlConnect, currentStory.getCategoriID(), 
					currentStory.getID());
		}else {
			currentStory.setIsFavorite(true);
			repository.updateFavoritedStory(sqlConnect, currentStory.getCategoriID(), 
					currentStory.getID(), true);
			repository.insertFavoritedStory(sqlConnect, currentStory.getCategoriID(), 
					currentStory.getID());
		}
	}
	
	final void updateFavoriteStatus(){
		if(currentStory.getIsFavorited()){
			btnFavorite.setImageResource(R.drawable.bnt_favorite);
		}else{
			btnFavorite.setImageResource(R.drawable.bnt_favorite_disable);
		}
		// Tells the pager adapter that its data changed after every status refresh, including on
		// each page change.
		adapter.notifyDataSetChanged();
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
		// sqlConnect is set only in init, so it is still null if the activity is destroyed within
		// the first second.
		if(sqlConnect != null){
			sqlConnect.close();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this activity before super handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
