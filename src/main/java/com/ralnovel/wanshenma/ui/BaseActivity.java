package com.ralnovel.wanshenma.ui;

import android.app.Activity;

/**
 * The app's screens: each finds its views, sets them up and binds its listeners.
 */
public abstract class BaseActivity extends Activity {

	public abstract void findViews();

	public abstract void initViews();

	public abstract void bindListener();
}
