/*
 * Each card reads its word's VocabWordTable row by practice edge ID and word ID, fills the card
 * views, and holds a MediaPlayer for the word's audio and a MediaRecorder for the learner's take.
 * A static SparseArray maps page positions to the cards that exist, so ShadowTransformer can stop
 * a card's recording by position. Playing and recording exclude each other: playback is refused
 * while recording, and starting a recording releases the player first. The recording path is
 * written back to the row only when MediaRecorder.stop succeeds.
 */
package com.selrivia.practiceapp.vocabslider;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.ui.VocabSliderActivity;

import java.io.File;
import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.json.JSONObject;

/**
 * One vocabulary card: the word with its pronunciation, part of speech, meaning, usage and
 * etymologies, a button that plays the word's audio and one that records the learner saying it.
 * A second tap on record asks the slider screen (event 25, {"position"}) to stop the recording;
 * the file path is then saved in the word's row and the word counts as practised.
 */
public class CardFragment extends Fragment {

	/** Context of the slider screen; VocabSliderActivity clears it when it leaves. */
	public static Context mContext = null;
	/** The cards that exist now, by page position. */
	private static SparseArray<CardFragment> mFragments = new SparseArray<CardFragment>();

	/**
	 * Page position; it is also the key of this card in mFragments.
	 */
	private int position;
	private String pracEdgeId;
	private String vocabWordID;
	private VocabWordBean mVWBean = null;
	private MediaPlayer mPlayer = null;
	private MediaRecorder mRecorder = null;
	private String recFileName = null;
	private ImageButton rec_btn = null;

	/**
	 * Values go into the arguments Bundle so they are still there if the state pager adapter
	 * recreates the fragment; onCreate reads them back.
	 */
	static CardFragment newInstance(int position, String pracEdgeId, String vocabWordID, float baseElevation) {
		CardFragment fragment = new CardFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("pracEdgeId", pracEdgeId);
		args.putString("vocabWordID", vocabWordID);
		args.putFloat("baseElevation", baseElevation);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Null when no card exists at that position, for example a page the state adapter has already
	 * destroyed.
	 */
	public static CardFragment getFagment(int position) {
		return mFragments.get(position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		pracEdgeId = getArguments().getString("pracEdgeId");
		vocabWordID = getArguments().getString("vocabWordID");
		// onDestroy removes the entry only while it still points to this instance, so a newer card
		// at the same position keeps its entry.
		mFragments.put(position, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vocab_card_item, container, false);
		// Starts at the centre-card elevation, base times MAX_ELEVATION_FACTOR, before the
		// transformer adjusts it.
		view.findViewById(R.id.card_ll).setElevation(getArguments().getFloat("baseElevation")
				* VocabSliderActivity.MAX_ELEVATION_FACTOR);
		ArrayList<BaseBean> mVWList = AppEngine.getInstance().queryTable(DeviceTableType.VocabWordTable, null,
				"edgeID = ? AND vocabWordID = ?", new String[]{pracEdgeId, vocabWordID}, null, null, null);
		// With no matching row the texts stay as inflated and mVWBean stays null, which makes play
		// and record do nothing.
		if (mVWList != null && mVWList.size() > 0) {
			mVWBean = (VocabWordBean) mVWList.get(0);
			((TextView) view.findViewById(R.id.word_tv)).setText(mVWBean.getWord());
			// Joins part of speech and pronunciation: "noun" and "kat" give "noun  /kat/". trim
			// drops the leading spaces when there is no part of speech.
			String pronunciation = mVWBean.getPartOfSpeech() != null ? mVWBean.getPartOfSpeech() : "";
			if (mVWBean.getPronunciation() != null) {
				pronunciation = pronunciation + "  /" + mVWBean.getPronunciation() + "/";
			}
			((TextView) view.findViewById(R.id.pronunciation_tv)).setText(pronunciation.trim());
			((TextView) view.findViewById(R.id.meaning_tv)).setText(mVWBean.getMeaning());
			((TextView) view.findViewById(R.id.usage_tv)).setText(mVWBean.getUsage());
			((TextView) view.findViewById(R.id.etymologies_tv)).setText(mVWBean.getEtymologies());
		}
		view.findViewById(R.id.play_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playWordAudio();
			}
		});
		rec_btn = (ImageButton) view.findViewById(R.id.rec_btn);
		rec_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null recorder means idle, so the same button both starts and stops a take.
				if (mRecorder == null) {
					startAudioRecording();
				} else {
					// The slider screen stops the recording of the card at this position.
					try {
						EngineResponse mEngResp = new EngineResponse();
						mEngResp.mObject = new JSONObject().put("position", position);
						// If building or sending the notice throws, the card stops its own
						// recording instead.
						BaseUI.notifyUI(25, mEngResp);
					} catch (Exception e) {
						stopAudioWavRecording();
					}
				}
			}
		});
		return view;
	}

	/** Plays the word's audio, a path relative to SDCARD_ROOTPATH. */
	private void playWordAudio() {
		if (mVWBean == null || mVWBean.getWordAudioPath() == null || mRecorder != null) {
			return;
		}
		releasePlayer();
		try {
			mPlayer = new MediaPlayer();
			// The stored path is joined to SDCARD_ROOTPATH by plain string concatenation.
			mPlayer.setDataSource(AppConfig.SDCARD_ROOTPATH + mVWBean.getWordAudioPath());
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Released on completion, so each tap builds a fresh player.
					releasePlayer();
				}
			});
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			releasePlayer();
			if (mContext != null) {
				Toast.makeText(mContext, "Audio not available.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	/** Records the learner's voice into PracticeApp/VocabRec/<edgeID>_<vocabWordID>.m4a. */
	private void startAudioRecording() {
		if (mVWBean == null) {
			return;
		}
		releasePlayer();
		File dir = new File(AppConfig.APP_ROOT_DIR + File.separator + "VocabRec");
		dir.mkdirs();
		// One file per practice and word, so recording the same word again overwrites the earlier
		// take.
		recFileName = dir + File.separator + pracEdgeId + "_" + vocabWordID + ".m4a";
		try {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setOutputFile(recFileName);
			mRecorder.prepare();
			mRecorder.start();
			// The orange background marks an active recording; stopAudioWavRecording restores the
			// normal one.
			rec_btn.setBackgroundResource(R.drawable.vocabulary_recordorange);
		} catch (Exception e) {
			// A failed setup leaves mRecorder null, so the button still acts as idle.
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * Stops a running recording and saves its path in the word's row, marking the word practised.
	 */
	public void stopAudioWavRecording() {
		if (mRecorder == null) {
			return;
		}
		boolean recorded = true;
		try {
			// MediaRecorder.stop throws when no valid data was captured, for example after an
			// immediate second tap.
			mRecorder.stop();
		} catch (Exception e) {
			// stop fails when nothing was recorded
			recorded = false;
		}
		// Released whether or not stop succeeded, which frees the microphone.
		mRecorder.release();
		mRecorder = null;
		if (rec_btn != null) {
			rec_btn.setBackgroundResource(R.drawable.vocabulary_record);
		}
		if (recorded) {
			// mVWBean is not null here, because a recording only starts when the row was found.
			mVWBean.setRecWordAudioPath(recFileName);
			mVWBean.setComp(true);
			ArrayList<BaseBean> mVWList = new ArrayList<BaseBean>();
			mVWList.add(mVWBean);
			AppEngine.getInstance().updateRow(DeviceTableType.VocabWordTable, mVWList,
					"edgeID = ? AND vocabWordID = ?", new String[]{pracEdgeId, vocabWordID});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the page or the screen stops and saves any running take and frees the player.
		stopAudioWavRecording();
		releasePlayer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mFragments.get(position) == this) {
			mFragments.remove(position);
		}
	}
}
