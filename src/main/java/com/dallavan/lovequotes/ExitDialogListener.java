/*
 * Click handler for the rate dialog's No button: finishes the Activity held by the owning
 * DialogHelper, then dismisses the dialog.
 */
package com.dallavan.lovequotes;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private final DialogHelper owner;

	ExitDialogListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((Activity) (this.owner.context)).finish();
		dialog.dismiss();
	}
}
