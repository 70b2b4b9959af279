package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of the layouts (question and conversation videos); a plain VideoView.
 */
public class CustomVideoView extends VideoView {

	/**
	 * Only the XML-inflation constructor exists, so this view cannot be built from a Context
	 * alone.
	 */
	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
