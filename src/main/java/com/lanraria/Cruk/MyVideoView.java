/*
 * Plays clips exactly as VideoView does; it declares only the constructor that layout inflation
 * calls with XML attributes.
 */
package com.lanraria.Cruk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The VideoView of the modelview layout, which plays the model's clips.
 */
public class MyVideoView extends VideoView {

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
