/*
 * Wraps a Context to show a centred custom toast, a rate-the-app dialog whose buttons are handled
 * by ExitDialogListener and RateDialogListener, and plain-text share choosers. The listeners read
 * the helper's context field back, and showCustomAlert and both listeners cast it to Activity, so
 * the helper is expected to hold an Activity. The toast field is the only state kept between
 * calls.
 */
package com.dallavan.lovequotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class DialogHelper {
	Context context;
	/**
	 * Last toast shown by showCustomAlert, kept so the next call can cancel it.
	 */
	Toast toast;
	public DialogHelper(Context context) {
		this.context = context;
	}
	public final void showCustomAlert(final String text) {
		// Any exception, such as a context that is not an Activity, is swallowed and no toast
		// appears.
		try {
			LayoutInflater inflater=((Activity)(this.context)).getLayoutInflater();
			View toatView=inflater.inflate(R.layout.toat,null);
			TextView txtToat=(TextView) toatView.findViewById(R.id.txtToast);
			
			// Cancelling the previous toast makes rapid calls replace the message at once instead
			// of queueing one after another.
			if(toast!=null)
			{
				toast.cancel();
				toast=null;
			}
			toast = new Toast(this.context);
			toast.setView(toatView);
			txtToat.setText(text);

			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
		} 

	}
	public final void showAlertRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle(AppConstants.APP_TITLE);
		builder.setIcon(R.drawable.titleicon);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Please rate 5 stars if you love this app.\n\n");
		stringBuilder.append(" 1. Click [Yes] in this dialog\n");
		stringBuilder.append(" 2. Scroll down and click 5 stars \n");
		stringBuilder.append(" 3. Leave us review \n\n Thanks you for support!");
		builder.setMessage(stringBuilder.toString());
		// No finishes the activity; Yes opens the app's store page and then finishes it.
		builder.setNegativeButton("No", new ExitDialogListener(this));
		builder.setPositiveButton("Yes", new RateDialogListener(this));
		builder.create().show();
	}
	public final void shareVia() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APP_TITLE);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "This is very good application, it's have many romantic and lovely Qoutes...");
		// createChooser makes the user pick a target app rather than silently using a saved
		// default.
		this.context.startActivity(Intent.createChooser(sharingIntent, AppConstants.APP_TITLE));
	}

	public final void shareStory(String content) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APP_TITLE);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
		this.context.startActivity(Intent.createChooser(sharingIntent, AppConstants.APP_TITLE));
	}
}
