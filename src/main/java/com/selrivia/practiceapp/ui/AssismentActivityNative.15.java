package com.selrivia.practiceapp.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import java.util.ArrayList;
import org.cambridge.languagelab.R;

/**
 * Assessment screen: view state for the question types and the handlers that
 * respond to audio option playback and to selections in the left and right
 * matching columns.
 */
public class AssismentActivityNative extends BaseUI {

	boolean isVideoFilled = false;
	private ImageView mPlayPauseButton = null;
	private CustomVideoView mQuestionVideoView = null;
	private MediaPlayer mAudioPlayer = null;
	private String mQuestionFormat = "";

	private boolean isAudioPause = false;

	private Button mSubmitButton = null;

	// ///////////////////////////////////////////////////////////////////////////////////
	// MCQA
	private ImageView mMCQAImageView1 = null;
	private ImageView mMCQAImageView2 = null;
	private ImageView mMCQAImageView3 = null;
	private ImageView mMCQAImageView4 = null;

	private RadioButton mcqaOption1Radio = null;
	private RadioButton mcqaOption2Radio = null;
	private RadioButton mcqaOption3Radio = null;
	private RadioButton mcqaOption4Radio = null;

	private MediaPlayer mOption1AudioPlayer = null;
	private MediaPlayer mOption2AudioPlayer = null;
	private MediaPlayer mOption3AudioPlayer = null;
	private MediaPlayer mOption4AudioPlayer = null;

	// ///////////////////////////////////////////////////////////////////////////////////
	// MTT
	private TextView mMatchingTTLeft_Option1TV = null;
	private TextView mMatchingTTLeft_Option2TV = null;
	private TextView mMatchingTTLeft_Option3TV = null;
	private TextView mMatchingTTLeft_Option4TV = null;

	private TextView mMatchingTTRight_Option1TV = null;
	private TextView mMatchingTTRight_Option2TV = null;
	private TextView mMatchingTTRight_Option3TV = null;
	private TextView mMatchingTTRight_Option4TV = null;

	/**
	 * These hold R.id.position tags in the order they were chosen. Entry i on the left pairs with
	 * entry i on the right, and the left list is never more than one entry longer.
	 */
	private ArrayList<Integer> mLeftMatchingSelected = new ArrayList<Integer>();
	private ArrayList<Integer> mRightMatchingSelected = new ArrayList<Integer>();

	/**
	 * These are the view ids of the most recently completed pair, with 0 meaning none yet. They
	 * are used to fix and score that pair on the next left tap.
	 */
	private int mPreviousLeftMatchingSelected = 0;
	private int mPreviousRightMatchingSelected = 0;

	/**
	 * These are view ids of the latest taps, with 0 meaning none.
	 */
	private int mTempLeftSelected = 0;
	private int mTempRightSelected = 0;

	/**
	 * This is the number of pairs needed before submitting is enabled.
	 */
	private int mTotalMatchingOption = 0;

	// ///////////////////////////////////////////////////////////////////////////////////
	// MTI
	private RoundishImageView mMTIImageView1 = null;
	private RoundishImageView mMTIImageView2 = null;
	private RoundishImageView mMTIImageView3 = null;
	private RoundishImageView mMTIImageView4 = null;

	private TextView mMatchingTILeft_Option1TV = null;
	private TextView mMatchingTILeft_Option2TV = null;
	private TextView mMatchingTILeft_Option3TV = null;
	private TextView mMatchingTILeft_Option4TV = null;

	// ///////////////////////////////////////////////////////////////////////////////////
	// MII
	private RoundishImageView mMIIImageView1 = null;
	private RoundishImageView mMIIImageView2 = null;
	private RoundishImageView mMIIImageView3 = null;
	private RoundishImageView mMIIImageView4 = null;

	private RoundishImageView mMIIImageView5 = null;
	private RoundishImageView mMIIImageView6 = null;
	private RoundishImageView mMIIImageView7 = null;
	private RoundishImageView mMIIImageView8 = null;

	/**
	 * Radio buttons that sit in separate rows are not grouped automatically, so checking one
	 * option clears the other three by hand.
	 */
	public void selectAudioOption(View target) {
		switch (target.getId()) {
		case R.id.mca_option1_clickview:
			mcqaOption1Radio.setChecked(true);
			mcqaOption2Radio.setChecked(false);
			mcqaOption3Radio.setChecked(false);
			mcqaOption4Radio.setChecked(false);
			break;

		case R.id.mca_option2_clickview:
			mcqaOption1Radio.setChecked(false);
			mcqaOption2Radio.setChecked(true);
			mcqaOption3Radio.setChecked(false);
			mcqaOption4Radio.setChecked(false);
			break;

		case R.id.mca_option3_clickview:
			mcqaOption1Radio.setChecked(false);
			mcqaOption2Radio.setChecked(false);
			mcqaOption3Radio.setChecked(true);
			mcqaOption4Radio.setChecked(false);
			break;

		case R.id.mca_option4_clickview:
			mcqaOption1Radio.setChecked(false);
			mcqaOption2Radio.setChecked(false);
			mcqaOption3Radio.setChecked(false);
			mcqaOption4Radio.setChecked(true);
			break;
		}
	}

	/**
	 * Playing an option clip first pauses the question audio and the question video, so only one
	 * source plays at a time.
	 */
	public void playPauseOptionAudio(View target) {
		// mAudioPlayer and all four option players must be non-null before this handler runs.
		if (mAudioPlayer.isPlaying()) {
			mAudioPlayer.pause();
			isAudioPause = true;
			mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
		}
		// mQuestionVideoView is touched only when isVideoFilled is set, so it may stay null for
		// questions without video.
		if (isVideoFilled && mQuestionVideoView.isPlaying())
			mQuestionVideoView.pause();

		switch (target.getId()) {
		case R.id.mca_option1_iv:

			// Tapping a clip that is already playing just pauses it. Tapping any other clip pauses
			// every other option player first, so at most one option clip plays at a time. The
			// icons switch to match.
			if (mOption1AudioPlayer.isPlaying()) {
				mOption1AudioPlayer.pause();
				mMCQAImageView1.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption2AudioPlayer.isPlaying()) {
					mOption2AudioPlayer.pause();
					mMCQAImageView2.setImageResource(R.drawable.play_option1);
				}
				if (mOption3AudioPlayer.isPlaying()) {
					mOption3AudioPlayer.pause();
					mMCQAImageView3.setImageResource(R.drawable.play_option1);
				}
				if (mOption4AudioPlayer.isPlaying()) {
					mOption4AudioPlayer.pause();
					mMCQAImageView4.setImageResource(R.drawable.play_option1);
				}

				mOption1AudioPlayer.start();
				mMCQAImageView1.setImageResource(R.drawable.pause_option1);
			}
			break;

		case R.id.mca_option2_iv:

			if (mOption2AudioPlayer.isPlaying()) {
				mOption2AudioPlayer.pause();
				mMCQAImageView2.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				if (mOption3AudioPlayer.isPlaying()) {
					mOption3AudioPlayer.pause();
					mMCQAImageView3.setImageResource(R.drawable.play_option1);
				}
				if (mOption4AudioPlayer.isPlaying()) {
					mOption4AudioPlayer.pause();
					mMCQAImageView4.setImageResource(R.drawable.play_option1);
				}
				mOption2AudioPlayer.start();
				mMCQAImageView2.setImageResource(R.drawable.pause_option1);
			}
			break;

		case R.id.mca_option3_iv:
			if (mOption3AudioPlayer.isPlaying()) {
				mOption3AudioPlayer.pause();
				mMCQAImageView3.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption2AudioPlayer.isPlaying()) {
					mOption2AudioPlayer.pause();
					mMCQAImageView2.setImageResource(R.drawable.play_option1);
				}
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				if (mOption4AudioPlayer.isPlaying()) {
					mOption4AudioPlayer.pause();
					mMCQAImageView4.setImageResource(R.drawable.play_option1);
				}
				mOption3AudioPlayer.start();
				mMCQAImageView3.setImageResource(R.drawable.pause_option1);
			}
			break;

		case R.id.mca_option4_iv:
			if (mOption4AudioPlayer.isPlaying()) {
				mOption4AudioPlayer.pause();
				mMCQAImageView4.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption2AudioPlayer.isPlaying()) {
					mOption2AudioPlayer.pause();
					mMCQAImageView2.setImageResource(R.drawable.play_option1);
				}
				if (mOption3AudioPlayer.isPlaying()) {
					mOption3AudioPlayer.pause();
					mMCQAImageView3.setImageResource(R.drawable.play_option1);
				}
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				mOption4AudioPlayer.start();
				mMCQAImageView4.setImageResource(R.drawable.pause_option1);
			}
			break;
		}
	}

	public void LeftSelection(View target) {
		// Taps on the view that ended the last completed pair are ignored, and so are taps on any
		// view already tagged as fixed. The cast unboxes the tag, so every left view needs an
		// Integer in R.id.isFixed before the first tap.
		if (target.getId() != mPreviousLeftMatchingSelected
				&& (Integer) target.getTag(R.id.isFixed) != 1) {
			// A right tap since the last left tap closes the pair in progress; its id is promoted
			// here so the pair can be fixed just below.
			if (mTempRightSelected != 0) {
				mPreviousRightMatchingSelected = mTempRightSelected;
			}
			boolean checkFixApply = true;
			// A complete left/right pair is fixed; a wrong pair is marked on the right side
			if (mPreviousLeftMatchingSelected != 0
					&& mPreviousRightMatchingSelected != 0
					&& mLeftMatchingSelected.size() == mRightMatchingSelected
							.size() && mLeftMatchingSelected.size() != 0) {
				findViewById(mPreviousLeftMatchingSelected).setTag(
						R.id.isFixed, 1);
				findViewById(mPreviousRightMatchingSelected).setTag(
						R.id.isFixed, 1);
				if (!mRightMatchingSelected.get(
						mRightMatchingSelected.size() - 1).equals(
						mLeftMatchingSelected
								.get(mLeftMatchingSelected.size() - 1))) {
					// The image-based formats use an image-shaped wrong background; the other
					// formats use the text one.
					if (mQuestionFormat.equalsIgnoreCase("mtti")
							|| mQuestionFormat.equalsIgnoreCase("mtii")) {
						findViewById(mPreviousRightMatchingSelected)
								.setBackgroundResource(
										R.drawable.matching_wrong_img_bg);
					} else {
						findViewById(mPreviousRightMatchingSelected)
								.setBackgroundResource(
										R.drawable.matching_wrong_background);
					}
				}
			}

			// Every view of every matching layout is checked here, whatever the question format. A
			// view the current layout lacks, or one with no isFixed tag, throws, and the catch
			// ends the reset early. The views checked before the throw keep the effect they
			// already had.
			try {
				if ((Integer) mMatchingTTLeft_Option1TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option1TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTLeft_Option2TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option2TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTLeft_Option3TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option3TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTLeft_Option4TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option4TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMatchingTILeft_Option1TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option1TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTILeft_Option2TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option2TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMatchingTILeft_Option3TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option3TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMatchingTILeft_Option4TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option4TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMIIImageView1.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView1
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView2.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView2
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView3.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView3
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView4.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView4
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}

			// checkFixApply stays true only if every view in the left column (all three layouts)
			// is already fixed; in that case this tap records nothing and changes no background.
			if (!checkFixApply) {
				// The left list may be exactly one entry ahead of the right list, an open pair
				// still waiting for its right item. If so, a new left tap replaces that pending
				// entry instead of adding a second one, so the two lists stay the same length or
				// differ by one.
				if (mLeftMatchingSelected.size() > 0
						&& mLeftMatchingSelected.size() == mRightMatchingSelected
								.size() + 1) {
					mLeftMatchingSelected.remove(mLeftMatchingSelected.size() - 1);
					mTempLeftSelected = 0;
				}
				// The id is stored before the position is added, so a later right tap can promote
				// it to mPreviousLeftMatchingSelected.
				mTempLeftSelected = target.getId();
				// The R.id.position tag, not the view id, is what gets compared with the right
				// column to judge the pair.
				mLeftMatchingSelected.add((Integer) target
						.getTag(R.id.position));
				switch (target.getId()) {
				case R.id.left_mti_optiion1Tv:
					mMatchingTILeft_Option1TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_mti_optiion2Tv:
					mMatchingTILeft_Option2TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_mti_optiion3Tv:
					mMatchingTILeft_Option3TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_mti_optiion4Tv:
					mMatchingTILeft_Option4TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion1Tv:
					mMatchingTTLeft_Option1TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion2Tv:
					mMatchingTTLeft_Option2TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion3Tv:
					mMatchingTTLeft_Option3TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion4Tv:
					mMatchingTTLeft_Option4TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.mii_option1_iv:
					mMIIImageView1
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_option2_iv:
					mMIIImageView2
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_option3_iv:
					mMIIImageView3
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_option4_iv:
					mMIIImageView4
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				}
			}
		}
	}

	public void RightSelection(View target) {
		// The first test is implied by the second, so any right tap is accepted once at least one
		// left item has ever been chosen. Taps on fixed views are refused here too.
		if ((mLeftMatchingSelected.size() > mRightMatchingSelected.size() || mLeftMatchingSelected
				.size() > 0) && (Integer) target.getTag(R.id.isFixed) != 1) {

			boolean checkFixApply = true;

			// This is the same reset as the left column: every unfixed right view gets its idle
			// background back. The same early exit on a missing view or tag applies.
			try {
				if ((Integer) mMatchingTTRight_Option1TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option1TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTRight_Option2TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option2TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTRight_Option3TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option3TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTRight_Option4TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option4TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMTIImageView1.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView1
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMTIImageView2.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView2
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMTIImageView3.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView3
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMTIImageView4.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView4
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView5.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView5
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}

				if ((Integer) mMIIImageView6.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView6
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}

				if ((Integer) mMIIImageView7.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView7
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}

				if ((Integer) mMIIImageView8.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView8
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}

			if (!checkFixApply) {
				// When the lists are already the same length, the last right choice has not yet
				// been fixed, so it is replaced instead of appended. This keeps the right list no
				// longer than the left one.
				if (mRightMatchingSelected.size() > 0
						&& mLeftMatchingSelected.size() == mRightMatchingSelected
								.size()) {
					mRightMatchingSelected.remove(mRightMatchingSelected.size() - 1);
					mTempRightSelected = 0;
				}
				mRightMatchingSelected.add((Integer) target
						.getTag(R.id.position));
				// Submit turns on once the number of right choices equals mTotalMatchingOption.
				// Because a pending pair is replaced rather than added, this happens only after
				// that many right taps have gone in.
				if (mTotalMatchingOption == mRightMatchingSelected.size()) {
					mSubmitButton
							.setBackgroundResource(R.drawable.quiz_button_enabled);
					// The "enabled" tag, not just the background, records that submitting is
					// allowed.
					mSubmitButton.setTag("enabled");
				}
				switch (target.getId()) {
				case R.id.mti_option1_iv:
					mMTIImageView1
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mti_option2_iv:
					mMTIImageView2
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mti_option3_iv:
					mMTIImageView3
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mti_option4_iv:
					mMTIImageView4
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.right_optiion1Tv:
					mMatchingTTRight_Option1TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.right_optiion2Tv:
					mMatchingTTRight_Option2TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;

				case R.id.right_optiion3Tv:
					mMatchingTTRight_Option3TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.right_optiion4Tv:
					mMatchingTTRight_Option4TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.mii_right_option1_iv:
					mMIIImageView5
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_right_option2_iv:
					mMIIImageView6
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_right_option3_iv:
					mMIIImageView7
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_right_option4_iv:
					mMIIImageView8
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				}
				// The order matters. This right id, together with the last left id, becomes the
				// pair that the next LeftSelection fixes and scores.
				mTempRightSelected = target.getId();
				if (mTempLeftSelected != 0) {
					mPreviousLeftMatchingSelected = mTempLeftSelected;
				}
			}
		}
	}

}
