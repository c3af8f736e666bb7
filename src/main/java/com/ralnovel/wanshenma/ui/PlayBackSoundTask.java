/*
 * Runnable posted 20 ms after a random-game click; it plays sound key 1 through the listener's
 * activity.
 */
package com.ralnovel.wanshenma.ui;

import com.ralnovel.framework.utils.Utils;

class PlayBackSoundTask implements Runnable {

	final PlayRandomGameListener owner;
	
	PlayBackSoundTask(PlayRandomGameListener owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		Utils.playSound(owner.activity.context, owner.activity.soundPool, owner.activity.soundIds, 1, 0);
	}

}
