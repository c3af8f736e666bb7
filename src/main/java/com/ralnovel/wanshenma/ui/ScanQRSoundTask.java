/*
 * Runnable posted 20 ms after a scan-button click; it plays sound key 1.
 */
package com.ralnovel.wanshenma.ui;

import com.ralnovel.framework.utils.Utils;

class ScanQRSoundTask implements Runnable {

	final ScanQRClickListener owner;
	
	ScanQRSoundTask(ScanQRClickListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Utils.playSound(owner.activity.context, owner.activity.soundPool, owner.activity.soundIds, 1, 0);
		
	}

}
