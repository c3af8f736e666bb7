package com.ralnovel.wanshenma.ui.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BUtils
{
	/**
	 * A loader of images by url that shows defaultImage while loading and when loading fails.
	 */
	public static BitmapUtils initBitmapUtils(Context context, int defaultImage)
	{
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(defaultImage);
		bitmapUtils.configDefaultLoadFailedImage(defaultImage);
		return bitmapUtils;
	}
}
