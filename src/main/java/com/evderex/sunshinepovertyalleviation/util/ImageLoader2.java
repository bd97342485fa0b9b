/*
 * Thin wrapper that hands each URL and target ImageView to Picasso, which downloads, caches and
 * sets the image asynchronously.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 按地址异步加载网络图片到ImageView（由Picasso下载和缓存）。
 */
public class ImageLoader2 {
	private Context mContext;

	public ImageLoader2(Context context) {
		mContext = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		Picasso.with(mContext).load(url).into(imageView);
	}
}
