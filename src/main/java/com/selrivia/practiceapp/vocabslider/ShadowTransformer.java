package com.selrivia.practiceapp.vocabslider;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrivia.practiceapp.ui.VocabSliderActivity;

import org.cambridge.languagelab.R;

/**
 * Lifts and enlarges the card in the middle of the pager: elevation goes from the adapter's base
 * elevation (side cards) to MAX_ELEVATION_FACTOR times it (centre card). A page change plays the
 * sliding sound and stops a recording left running on the card that was left.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

	private ViewPager mViewPager;
	private CardFragmentPagerAdapter mAdapter;
	private boolean mScalingEnabled = false;
	private int mLastPosition = 0;

	public ShadowTransformer(ViewPager viewPager, CardFragmentPagerAdapter adapter) {
		mViewPager = viewPager;
		mAdapter = adapter;
		// Only page changes are registered here. transformPage runs only if this object is also
		// set as the pager's transformer.
		viewPager.addOnPageChangeListener(this);
	}

	public void enableScaling(boolean enable) {
		mScalingEnabled = enable;
	}

	@Override
	public void transformPage(View page, float position) {
		View card = page.findViewById(R.id.card_ll);
		if (card == null) {
			return;
		}
		// The pager's left padding shifts every page; 0 is the centre card, 1 a full page away.
		int clientWidth = mViewPager.getWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
		if (clientWidth > 0) {
			// With a 1000 px pager and 100 px padding on each side, the client width is 800 and
			// position drops by 0.125, so the card at the padding edge reads 0.
			position -= (float) mViewPager.getPaddingLeft() / clientWidth;
		}
		// 1 for the centre card, falling linearly to 0 at one page away or further.
		float nearness = 1 - Math.min(1f, Math.abs(position));
		float baseElevation = mAdapter.getBaseElevation();
		// With a base of 4 and a factor of 8, the centre card gets 32, a card half a page away 18,
		// and a side card 4.
		card.setElevation(baseElevation + baseElevation * (VocabSliderActivity.MAX_ELEVATION_FACTOR - 1) * nearness);
		// When scaling is enabled, the centre card is up to 10% larger.
		float scale = mScalingEnabled ? 1 + 0.1f * nearness : 1;
		card.setScaleX(scale);
		card.setScaleY(scale);
	}

	@Override
	public void onPageSelected(int position) {
		// Stops the recording on the card being left. It is saved if anything was recorded.
		CardFragment cf = CardFragment.getFagment(mLastPosition);
		if (cf != null) {
			cf.stopAudioWavRecording();
		}
		// Remembers the selected page for the next change. It starts at 0, the first page.
		mLastPosition = position;
		VocabSliderActivity.playSlidingSound();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
