/*
 * Lists favorite quotes as short previews, each with a delete icon wired to
 * DeleteFavoriteListener, which uses this adapter's items, database and activity fields.
 */
package com.dallavan.lovequotes.adapters;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.lovequotes.R;
import com.dallavan.lovequotes.models.Story;

import java.util.ArrayList;

public final class FavoriteStoryAdapter extends ArrayAdapter {
  int layoutResId;
  private ArrayList allItems = null;
  Activity activity;
  SQLiteDatabase database;
  final ArrayList items;
  public FavoriteStoryAdapter(Activity activity, int layoutResId, ArrayList items,SQLiteDatabase database) 
  {
    super(activity, layoutResId, items);
    this.activity = activity;
    this.layoutResId = layoutResId;
    this.items = items;
    this.allItems = new ArrayList();
    this.allItems.addAll(this.items);
    this.database=database;
  }

  public final View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = activity.getLayoutInflater().inflate(this.layoutResId, parent, false);
    }

    TextView textView = (TextView) view.findViewById(R.id.txtCategoriTitle);
    ImageView imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
    // A fresh listener is attached on every bind, so after notifyDataSetChanged its captured
    // position matches the shortened list.
    imgDelete.setOnClickListener(new DeleteFavoriteListener(this,position));
    if (position < 0)
    {
      return view;
    }
    else if (items.size() > 0) {
  
      Story story = (Story) items.get(position);
      // show the text up to the first space after the 10th character
      int i = story.getContent().indexOf(" ", 10);
      String str=story.getContent().substring(0, i > 0 ? i : story.getContent().length());
      textView.setText(str + "...");
    }
    return view;
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Story getItem(int position) {
    return (Story) this.items.get(position);
  }
  
}
