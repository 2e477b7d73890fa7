/*
 * Shows one quote as an HTML page in a WebView, styled by a stylesheet from the app's assets.
 */
package com.dallavan.lovequotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One quote page. The title and content are the instance's own; the webView and html fields are
 * static, so each new instance overwrites them for every other instance.
 */
public final class ReadingFragment extends Fragment {
	boolean favorited;
	static int fontSize = 0;
	String title;
	static WebView webView;
	String content;
	static String html = "";

 
	/**
	 * Title, content and favorite flag go in the arguments Bundle so a recreated fragment gets
	 * them back; the font size is instead stored in a static field shared by all instances.
	 */
	public static ReadingFragment newInstance(String title, String content, boolean isFavorited, int fontSize) {
		ReadingFragment fragment = new ReadingFragment();
		Bundle param = new Bundle();
		param.putString("content", content);
		param.putString("title", title);
		// This key must match the one read in onCreate.
		param.putBoolean("isFavotited", isFavorited);
		fragment.setArguments(param);
		ReadingFragment.fontSize = fontSize;
		return fragment;

	}
 
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getArguments().getString("content");
		// Wraps the quote in a paragraph element, placed after the title heading built in
		// onCreateView.
		content = "<p>" + content + "</p>";
		title = getArguments().getString("title");
		favorited = getArguments().getBoolean("isFavotited");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reading, container, false);
		webView = (WebView) view.findViewById(R.id.webContent);
		html = "<html><head><link rel=\"stylesheet\" href=\"css/common.css\"></head><body><main id=\"ec-main\"><h2 class='title-name'>"
			+ title + "</h2>" + content + "</main></body></html>";

		// With this base URL the relative href css/common.css resolves to assets/css/common.css.
		webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
		webView.scrollTo(0, 0);
		webView.reload();
		webView.getSettings().setBuiltInZoomControls(true);
		return view;
	}
}
