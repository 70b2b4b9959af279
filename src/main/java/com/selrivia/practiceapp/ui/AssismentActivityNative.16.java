package com.selrivia.practiceapp.ui;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.cambridge.languagelab.R;

/**
 * Assessment screen that shows matching questions in the formats "mttt", "mtti" and "mtii",
 * colours their options, and opens sample answers over a paused question video.
 */
public class AssismentActivityNative extends BaseUI {

	boolean isVideoFilled = false;
	private CustomVideoView mQuestionVideoView = null;
	private MediaController mediaController;

	private String mQuestionFormat = "";
	private LinearLayout mMTTLeft_part = null;
	private LinearLayout mMTTRight_part = null;
	private LinearLayout mMTILeft_part = null;
	private LinearLayout mMTIRight_part = null;
	private LinearLayout mMIILeft_part = null;
	private LinearLayout mMIIRight_part = null;
	private RelativeLayout mSampleView = null;
	private boolean isSampleMenuVisible = false;
	private String mSample1Text = "";
	private String mSample2Text = "";

	/**
	 * Colours every matching option by the number in its R.id.position tag, so options sharing a
	 * tag value share a colour on both sides. Tags 1 to 4 get a colour; any other value leaves the
	 * background unchanged.
	 */
	private void showMatchingRightAnswer() {

		int mCount = 0;

		// Right Answer Handling.
		if (mQuestionFormat.equalsIgnoreCase("mttt")
				|| mQuestionFormat.equalsIgnoreCase("mtti")) {
			// Left top.
			LinearLayout mMatchingQuestions = null;
			if (mQuestionFormat.equalsIgnoreCase("mttt")) {
				mMatchingQuestions = mMTTLeft_part;
				mCount = mMatchingQuestions.getChildCount();
			} else if (mQuestionFormat.equalsIgnoreCase("mtti")) {
				mMatchingQuestions = mMTILeft_part;
				mCount = mMatchingQuestions.getChildCount();
			}
			// mCount stays 0 when the format is neither "mttt" nor "mtti", so this loop then does
			// nothing.
			for (int i = 0; i < mCount; i++) {
				// Each option is guarded on its own, so a missing or non-Integer tag is logged and
				// the rest are still coloured. Unboxing a null tag throws here and ends up in the
				// catch.
				try {
					View mOptions = null;
					if (mQuestionFormat.equalsIgnoreCase("mttt")) {
						mOptions = mMTTLeft_part.getChildAt(i);
					} else if (mQuestionFormat.equalsIgnoreCase("mtti")) {
						mOptions = mMTILeft_part.getChildAt(i);
					}
					if (mOptions != null) {
						// The tag is read and unboxed again for each comparison; the value must be
						// an Integer or the cast throws.
						if ((Integer) mOptions.getTag(R.id.position) == 1) {
							// Text options and image options use different drawables for the same
							// position number.
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option1_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.matching_option1_img_bg);
							}
						} else if ((Integer) mOptions.getTag(R.id.position) == 2) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option2_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.match_option2_img_bg);
							}
						} else if ((Integer) mOptions.getTag(R.id.position) == 3) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option3_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.matching_option3_img_bg);
							}
						} else if ((Integer) mOptions.getTag(R.id.position) == 4) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option4_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.matching_option4_img_bg);
							}
						}
					}
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}
		} else if (mQuestionFormat.equalsIgnoreCase("mtii")) {
			// Left top.
			LinearLayout mMatchingQuestions = mMIILeft_part;
			LinearLayout mMatchingQuestions1 = null;
			LinearLayout mMatchingQuestions2 = null;
			// In "mtii" the left part holds exactly two row containers, read from indexes 0 and 1.
			// Unlike the right side, these are not null-checked, so a left part with fewer than
			// two children throws outside any try.
			mMatchingQuestions1 = (LinearLayout) mMatchingQuestions.getChildAt(0);
			mMatchingQuestions2 = (LinearLayout) mMatchingQuestions.getChildAt(1);
			for (int i = 0; i < mMatchingQuestions1.getChildCount(); i++) {
				try {
					// Each row child is expected to be a LinearLayout whose first child is a
					// RoundishImageView; any other layout fails the cast and is only logged.
					RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions1
							.getChildAt(i)).getChildAt(0);
					if ((Integer) mImageView.getTag(R.id.position) == 1) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option1_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

						mImageView
								.setBackgroundResource(R.drawable.match_option2_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option3_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option4_img_bg);

					}

				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}
			for (int i = 0; i < mMatchingQuestions2.getChildCount(); i++) {
				try {
					RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions2
							.getChildAt(i)).getChildAt(0);
					if ((Integer) mImageView.getTag(R.id.position) == 1) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option1_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

						mImageView
								.setBackgroundResource(R.drawable.match_option2_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option3_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option4_img_bg);

					}

				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}

		}
		
		// Right-top
		if(mQuestionFormat.equalsIgnoreCase("mttt")) {
			LinearLayout mMatchingQuestions = null;
			mMatchingQuestions = mMTTRight_part;
			mCount = mMatchingQuestions.getChildCount();
			for (int i = 0; i < mCount; i++) {
				try {
					// Unlike the left-side loop, no null check precedes the tag read; a null child
					// throws and is caught and logged.
					View mOptions = mMTTRight_part.getChildAt(i);
					if ((Integer) mOptions.getTag(R.id.position) == 1) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option1_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.matching_option1_img_bg);
						}
					} else if ((Integer) mOptions.getTag(R.id.position) == 2) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option2_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.match_option2_img_bg);
						}
					} else if ((Integer) mOptions.getTag(R.id.position) == 3) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option3_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.matching_option3_img_bg);
						}
					} else if ((Integer) mOptions.getTag(R.id.position) == 4) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option4_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.matching_option4_img_bg);
						}
					}
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}
		}
		else if(mQuestionFormat.equalsIgnoreCase("mtti") || mQuestionFormat.equalsIgnoreCase("mtii")) {
			LinearLayout mMatchingQuestions = null;
			LinearLayout mMatchingQuestions1 = null;
			LinearLayout mMatchingQuestions2 = null;
			if(mQuestionFormat.equalsIgnoreCase("mtti")) {
				mMatchingQuestions = mMTIRight_part;
				mMatchingQuestions1 = (LinearLayout) mMatchingQuestions.getChildAt(0);
				mMatchingQuestions2 = (LinearLayout) mMatchingQuestions.getChildAt(1);
			}
			else if(mQuestionFormat.equalsIgnoreCase("mtii")) {
				mMatchingQuestions = mMIIRight_part;
				mMatchingQuestions1 = (LinearLayout) mMatchingQuestions.getChildAt(0);
				mMatchingQuestions2 = (LinearLayout) mMatchingQuestions.getChildAt(1);
			}
			// The row containers are checked for null because getChildAt returns null when the
			// right part has fewer than two children.
			if(null != mMatchingQuestions1) {
				for (int i = 0; i < mMatchingQuestions1.getChildCount(); i++) {
					try {
						RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions1
								.getChildAt(i)).getChildAt(0);
						if ((Integer) mImageView.getTag(R.id.position) == 1) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option1_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

							mImageView
									.setBackgroundResource(R.drawable.match_option2_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option3_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option4_img_bg);

						}

					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "
								+ e.getMessage());
					}
				}
			}
			if(null != mMatchingQuestions2) {
				for (int i = 0; i < mMatchingQuestions2.getChildCount(); i++) {
					try {
						RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions2
								.getChildAt(i)).getChildAt(0);
						if ((Integer) mImageView.getTag(R.id.position) == 1) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option1_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

							mImageView
									.setBackgroundResource(R.drawable.match_option2_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option3_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option4_img_bg);

						}

					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "
								+ e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Toggles the sample menu. The state flag flips as soon as the animation starts, while the
	 * heading and icon change only when it ends.
	 */
	public void showHideSampleMenu(View view) {

		if (!isSampleMenuVisible) {
			// The menu is made visible at the start so the slide-in animation can be seen.
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.jum_from_right);
			findViewById(R.id.sample_menu).startAnimation(mAnimation);
			findViewById(R.id.sample_menu).setVisibility(View.VISIBLE);
			isSampleMenuVisible = true;
			mAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					((TextView) findViewById(R.id.sample_head)).setText(getString(R.string.Close));
					((ImageView) findViewById(R.id.sample_sym)).setImageResource(R.drawable.sample_close);
				}
			});
		} else {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.jum_to_right);
			findViewById(R.id.sample_menu).startAnimation(mAnimation);
			isSampleMenuVisible = false;
			// The listener is attached after startAnimation; it still receives onAnimationEnd,
			// because the end is reported only after the animation runs.
			mAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					((TextView) findViewById(R.id.sample_head)).setText(getString(R.string.Sample_Answer));
					((ImageView) findViewById(R.id.sample_sym)).setImageResource(R.drawable.sample_icon);
					// The menu is hidden only when the slide-out ends; hiding it sooner would cut
					// the animation short.
					findViewById(R.id.sample_menu).setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Shows one of the two sample answers, chosen by the id of the tapped view; any other id does
	 * nothing.
	 */
	public void openSample(View view) {
		switch (view.getId()) {
			case R.id.sample1:
				((TextView) findViewById(R.id.sample_heading)).setText(getString(R.string.Sample_Answer));
				// On API 24 and higher the flags form of Html.fromHtml is used; the
				// single-argument form is deprecated there.
				if(Build.VERSION.SDK_INT >= 24)
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample1Text, 63));
				else
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample1Text));
				// The video is paused and its controller detached so that controls do not show
				// over the sample panel.
				if (null != mQuestionVideoView) {
					mQuestionVideoView.setMediaController(null);
					mQuestionVideoView.pause();
				}
				findViewById(R.id.sample_shadow).setVisibility(View.VISIBLE);
				mSampleView.setVisibility(View.VISIBLE);
				// Calling this with the menu open closes it, because the toggle reads
				// isSampleMenuVisible.
				showHideSampleMenu(null);
				break;

			case R.id.sample2:
				((TextView) findViewById(R.id.sample_heading)).setText(getString(R.string.Sample_Answer));
				if(Build.VERSION.SDK_INT >= 24)
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample2Text, 63));
				else
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample2Text));
				if (null != mQuestionVideoView) {
					mQuestionVideoView.setMediaController(null);
					mQuestionVideoView.pause();
				}
				findViewById(R.id.sample_shadow).setVisibility(View.VISIBLE);
				mSampleView.setVisibility(View.VISIBLE);
				showHideSampleMenu(null);
				break;
			default:
				break;
		}
	}

	/**
	 * Hides the sample panel and its shadow. The controller is put back only when isVideoFilled is
	 * set, which matches the case where a video exists to control.
	 */
	public void closeSample(View view) {
		findViewById(R.id.sample_shadow).setVisibility(View.GONE);
		mSampleView.setVisibility(View.GONE);
		if (isVideoFilled)
			mQuestionVideoView.setMediaController(mediaController);
	}
}
