/*
 * Ends the flash overlay: when the fade from fadeOutImage finishes, it hides the view and zeroes
 * BackActivity.pressCount. A left press after the fade then starts a new two-press sequence.
 */
package com.ralnovel.wanshenma.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HideAnimationListener implements Animation.AnimationListener {

	final BackActivity activity;
	final ImageView imageView;
	
	HideAnimationListener(BackActivity activity,ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.setVisibility(View.GONE);
		activity.pressCount= 0;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
