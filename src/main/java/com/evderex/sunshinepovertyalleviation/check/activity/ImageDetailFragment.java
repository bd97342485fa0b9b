/*
 * One page of an image pager. newInstance copies the UrlBean's URL into the fragment arguments,
 * and onCreate reads it back into mImageUrl. onCreateView then inflates the page and asks Picasso
 * to load that URL into the ImageView; tapping the image finishes the hosting activity.
 */
package com.evderex.sunshinepovertyalleviation.check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.UrlBean;
import com.squareup.picasso.Picasso;

/**
 * 图片浏览的一页：按地址加载一张网络图片
 */
public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private ImageView mImageView;

	public static ImageDetailFragment newInstance(UrlBean url) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		// Keeping the URL in the arguments bundle lets the system rebuild the fragment with it
		// after recreation, which a plain field would not survive.
		args.putString("url", url.getUrl());
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments the URL stays null.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		// 点击图片关闭浏览
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
		Picasso.with(getActivity()).load(mImageUrl).into(mImageView);
		return v;
	}
}
