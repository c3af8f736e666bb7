/*
 * Runnable posted 20 ms after the game button gains focus; it plays sound key 2, like the scan
 * button.
 */
package com.ralnovel.wanshenma.ui;

import com.ralnovel.framework.utils.Utils;

class ImageFocusSoundTask implements Runnable {

	final BackActivity activity;
	
	ImageFocusSoundTask(BackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Utils.playSound(activity.context, activity.soundPool, activity.soundIds, 2,
				0);
	}

}
