/*
 * Removes one favorite when its delete icon is tapped: deletes the Favorite row, clears the
 * quote's isFavorited flag, drops the quote from the adapter's list, and shows the no-favorites
 * layout once the list is empty.
 */
package com.dallavan.lovequotes.adapters;

import android.view.View;

import com.dallavan.lovequotes.R;
import com.dallavan.lovequotes.helpers.StoryRepository;
import com.dallavan.lovequotes.models.Story;

final class DeleteFavoriteListener implements View.OnClickListener {
	final FavoriteStoryAdapter adapter;
	/**
	 * Row index captured when the row was bound.
	 */
	private final int position;

	DeleteFavoriteListener(FavoriteStoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) 
	{
		if (adapter.items.size() > 0) {
			StoryRepository repository=new StoryRepository();
			 Story story= (Story) adapter.items.get(position);
			 repository.deleteFavoritedStory(adapter.database, story.getCategoriID(), story.getID());
			 repository.updateFavoritedStory(adapter.database, story.getCategoriID(), story.getID(), false);
			 adapter.items.remove(position);
			 if(adapter.items.size()==0)
			 {
				 adapter.activity.setContentView(R.layout.activity_no_favorite_story_layout); 
			 }
		}
		adapter.notifyDataSetChanged();
	}
}
