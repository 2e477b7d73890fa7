/*
 * Feeds a ViewPager one ReadingFragment per story, built from the story's title, content and
 * favorite flag plus the adapter's font size.
 */
package com.dallavan.lovequotes.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dallavan.lovequotes.ReadingFragment;
import com.dallavan.lovequotes.models.Story;

import java.util.ArrayList;

public final class StoryPagerAdapter extends FragmentStatePagerAdapter {
	ArrayList stories;
	int fontSize=0;
	Context context;
	int currentPosition = 0;

	public StoryPagerAdapter(FragmentManager fm, ArrayList stories, int fontSize, Context context) {
		super(fm);
		this.stories = stories;
		this.fontSize = fontSize;
		this.context = context;
	}

	public final Fragment getItem(int position) {
		// Records the last position built, which may be a neighbouring page the pager preloads
		// rather than the one on screen.
		this.currentPosition = position;
		Story story = (Story) this.stories.get(position);

		return ReadingFragment.newInstance(story.getTitle(), story.getContent(), story.getIsFavorited(), this.fontSize);
	}

	public final int getCount() {
		return this.stories.size();
	}

	 
}
