/*
 * Runnable that BackActivity posts 20 ms after the scan button gains focus; it plays sound key 2
 * from the activity's pool.
 */
package com.ralnovel.wanshenma.ui;

import com.ralnovel.framework.utils.Utils;

class ButtonFocusSoundTask implements Runnable {

	final BackActivity activity;
	
	ButtonFocusSoundTask(BackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Utils.playSound(activity.context, activity.soundPool, activity.soundIds, 2,
				0);
		
	}
}
