/*
 * Loads the VocabWordTable rows of one practice once, during construction, and creates a
 * CardFragment for a row on demand, passing its position, word ID and the shared base elevation.
 * It also hands the slider screen to CardFragment as its static context.
 */
package com.selrivia.practiceapp.vocabslider;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.ui.VocabSliderActivity;

import java.util.ArrayList;

/**
 * One CardFragment per vocabulary word (VocabWordTable row) of the practice, in the order the
 * vocabulary list shows them.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<BaseBean> mVocabList;
	private float mBaseElevation;
	private String pracEdgeId;

	public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, String pracEdgeId, VocabSliderActivity context) {
		super(fm);
		mBaseElevation = baseElevation;
		this.pracEdgeId = pracEdgeId;
		CardFragment.mContext = context;
		// A null result becomes an empty list, so getCount returns 0 instead of failing.
		mVocabList = AppEngine.getInstance().queryTable(DeviceTableType.VocabWordTable, null,
				"edgeID = ?", new String[]{pracEdgeId}, null, null, null);
		if (mVocabList == null) {
			mVocabList = new ArrayList<BaseBean>();
		}
	}

	public float getBaseElevation() {
		return mBaseElevation;
	}

	@Override
	public int getCount() {
		return mVocabList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Cards receive only IDs; each card reads its own row again in onCreateView.
		return CardFragment.newInstance(position, pracEdgeId,
				((VocabWordBean) mVocabList.get(position)).getVocabWordID(), mBaseElevation);
	}
}
