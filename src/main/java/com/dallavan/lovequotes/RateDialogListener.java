/*
 * Click handler for the rate dialog's Yes button: opens AppConstants.APP_URL with a view intent,
 * then finishes the owner's Activity and dismisses the dialog.
 */
package com.dallavan.lovequotes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateDialogListener implements DialogInterface.OnClickListener {
	private final DialogHelper owner;

	RateDialogListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(AppConstants.APP_URL));
		owner.context.startActivity(i);
		((Activity) (owner.context)).finish();
		dialog.dismiss();
	}
}
