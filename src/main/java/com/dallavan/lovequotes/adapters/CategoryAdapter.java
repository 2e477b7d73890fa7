/*
 * Lists categories with their quote counts and filters them by name. items is the caller's own
 * list and backs the adapter, while allItems is a copy taken at construction. filter rebuilds
 * items from that copy, so anything added to the list later is dropped on the next filter.
 */
package com.dallavan.lovequotes.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dallavan.lovequotes.R;
import com.dallavan.lovequotes.models.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class CategoryAdapter extends ArrayAdapter {
	int layoutResId;
	Activity activity;
	ArrayList items;
	private ArrayList allItems = null;

	public CategoryAdapter(Activity activity, int layoutResourceId, ArrayList items) {
		super(activity, layoutResourceId, items);
		this.activity = activity;
		this.layoutResId = layoutResourceId;
		this.items = items;
		this.allItems = new ArrayList();
		this.allItems.addAll(this.items);
	}
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
		   view = this.activity.getLayoutInflater().inflate(this.layoutResId, parent, false);
		  }

		TextView txtTitle = (TextView) view.findViewById(R.id.txtCategoriTitle);
		TextView txtNumber = (TextView) view.findViewById(R.id.txtNumber);

		// With an empty list the row keeps whatever text its recycled or freshly inflated view
		// already had.
		if ((position >= 0) && (this.items.size() > 0)) {
		  Category category = (Category) items.get(position);

		  txtTitle.setText(category.getCategoriName());
		  txtNumber.setText(category.getNumStories() + " Qoutes");
		}

		return view;
	}
	public final int getCount() {
		return this.items.size();
	}
	  public final Category getItem(int position) {
		    return (Category) this.items.get(position);
		  }
     
	  /**
	   * Matches case-insensitively in the default locale: "fr" keeps "Friendship" and drops
	   * "Romance", and an empty string restores every category. Because items is the caller's
	   * list, the caller sees it change too.
	   */
	  public final void filter(String text)
	    {
	        text = text.toLowerCase(Locale.getDefault());
	        this.items.clear();
	        if (text.length() == 0)
	        {
	        	 this.items.addAll(this.allItems);
	        }
	        else
	        {
	        	 Iterator<Category> iterator=this.allItems.iterator();
	        	
	        	 while(iterator.hasNext())
	        	 {
	        		 Category category= iterator.next();
	        		 if (category.getCategoriName().toLowerCase(Locale.getDefault()).contains(text))
	                 {
	                	 this.items.add(category);
	                 }
	        	 }
	  
	        }
	        
	        this.notifyDataSetChanged();
	    }
}
