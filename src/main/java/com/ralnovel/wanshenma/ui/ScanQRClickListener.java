/*
 * Click handler for the scan button. Each click builds a new ScanQRDialog on avatarLayout, stores
 * it in qrDialog, loads it and plays sound key 1 after 20 ms.
 */
package com.ralnovel.wanshenma.ui;

import android.os.Handler;
import android.view.View;

import com.ralnovel.wanshenma.ui.view.ScanQRDialog;

class ScanQRClickListener implements View.OnClickListener {

	final BackActivity activity;
	
	ScanQRClickListener(BackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.qrDialog = new ScanQRDialog(activity.context,activity.avatarLayout,activity);
		activity.qrDialog.LoadQRDialog();
		new Handler().postDelayed(new ScanQRSoundTask(this),20);
	
	}
}
