/*
 * Hosts two tabs, categories and favorites, and each tab runs its own activity through an intent.
 * Above the tabs is a header with the app title and home and share buttons. Both buttons go
 * through DialogHelper: home shows the rate dialog and share calls shareVia.
 */
package com.dallavan.lovequotes;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

public class ActivityMain extends TabActivity implements OnClickListener {
	
	TabHost tabHost;
	
	ImageButton btnHome;
	ImageButton btnShare;
	TextView titleLabel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);
		
		titleLabel = (TextView) findViewById(R.id.lbl_main_title);
		titleLabel.setText(AppConstants.APP_TITLE);	
		
		btnHome = (ImageButton) findViewById(R.id.btnHome);
		btnShare = (ImageButton) findViewById(R.id.btnShare);	
		btnHome.setOnClickListener(this);	
		btnShare.setOnClickListener(this);
		
		tabHost = getTabHost();
		tabHost.setup();
		
		TabHost.TabSpec categoriTab = tabHost.newTabSpec("categori");
		Intent categoriIntent = new Intent(this, ActivityCategori.class);
		categoriIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		categoriTab.setIndicator("Categories", getResources().getDrawable(R.drawable.tab_category));
		categoriTab.setContent(categoriIntent);
		
		TabHost.TabSpec favoriteTab = tabHost.newTabSpec("favorite");
		Intent favoriteIntent = new Intent(this, ActivityFavorite.class);
		favoriteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		favoriteTab.setIndicator("Favorited", getResources().getDrawable(R.drawable.tab_favorite));
		favoriteTab.setContent(favoriteIntent);
		
		// The order of addTab sets the child indices: 0 is categories and 1 is favorites. The
		// title lookups below rely on these indices.
		tabHost.addTab(categoriTab);
		tabHost.addTab(favoriteTab);
		
		// A tab indicator may have no android.R.id.title view, so each lookup is null-checked
		// before resizing. setTextSize(18) uses scaled pixels.
		TextView text = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
		TextView text2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
		if(text != null){
			text.setTextSize(18);
		}
		if(text2 != null){
			text2.setTextSize(18);
		}
	}
	
	@Override
	public void onClick(View v) {
		// A new DialogHelper is made on each click. The btnShare case falls into default, which
		// only breaks, so the fall-through has no effect.
		DialogHelper helper = new DialogHelper(this);
		switch (v.getId()) {
		case R.id.btnHome:
			helper.showAlertRateDialog();
			break;
		case R.id.btnShare:
			helper.shareVia();
		default:
			break;
		}
	}
}
