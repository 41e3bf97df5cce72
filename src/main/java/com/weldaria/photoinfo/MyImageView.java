/*
 * An ImageView that shows a bitmap, given either at construction or later through setBitmap, which
 * hands it straight to setImageBitmap.
 */
package com.weldaria.photoinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the chosen photo.
 */
public class MyImageView extends ImageView
{
	public MyImageView(Context context)
	{
		super(context);
	}

	public MyImageView(Context context, Bitmap bitmap)
	{
		super(context);
		setBitmap(bitmap);
	}

	public void setBitmap(Bitmap bitmap)
	{
		setImageBitmap(bitmap);
	}
}
