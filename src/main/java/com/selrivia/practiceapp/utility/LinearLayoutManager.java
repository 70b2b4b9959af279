/*
 * Adds no behaviour; only the context constructor of the support library class is exposed.
 */
package com.selrivia.practiceapp.utility;

import android.content.Context;

/**
 * The support library's vertical LinearLayoutManager.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

	public LinearLayoutManager(Context context) {
		super(context);
	}
}
