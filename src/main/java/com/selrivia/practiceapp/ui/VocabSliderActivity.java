/*
 * Shows vocabulary cards in a ViewPager that opens at the page index carried in the shared
 * ActivityState's id, with the practice edge id passed to the card adapter. onCreate also prepares
 * one static MediaPlayer with a slide sound, which the static playSlidingSound method can start
 * from anywhere. Message 25 stops audio recording on the card at a given position. On leaving, the
 * shared state's id is set back to the practice edge id before the state machine moves on.
 */
package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.vocabslider.CardFragment;
import com.selrivia.practiceapp.vocabslider.CardFragmentPagerAdapter;
import com.selrivia.practiceapp.vocabslider.ShadowTransformer;

import java.io.IOException;

import org.cambridge.languagelab.R;
import org.json.JSONObject;

public class VocabSliderActivity extends BaseUI{

	private String requiredSequence;
	/**
	 * Set on each onCreate: 15 when isTablet is true, otherwise 5.
	 */
	public static int MAX_ELEVATION_FACTOR = 5;
	
	/**
	 * Static so the static playSlidingSound can reach the player; both stay null until onCreate
	 * loads the sound.
	 */
	private static AssetFileDescriptor afd = null;
	private static MediaPlayer  mediaPlayer = null;
	
	private String pracEdgeId; 

	// Converts dp to pixels using the screen density
	public static float dpToPixels(int dp, Context context){
		// For example, dp 2 at density 2.0 gives 4.0 pixels.
		return dp * (context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocab_slider);
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		ActivityState mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		// Needs id and modulePath; without them only an error is logged and the pager gets no
		// adapter.
		if(mAState != null && mAState.id != null && mAState.modulePath != null){
			String requiredSequence = mAState.id;
			pracEdgeId =  mAState.exerciseID;
			mStateMachine = StateMachine.getInstance();
			header_tv = (TextView) findViewById(R.id.header_tv);
			CardFragmentPagerAdapter pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
					dpToPixels(2, VocabSliderActivity.this) , pracEdgeId,VocabSliderActivity.this );

			ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(viewPager, pagerAdapter);

			fragmentCardShadowTransformer.enableScaling(true);
			if(isTablet(mContext)) {
				MAX_ELEVATION_FACTOR = 15;
			} else {
				MAX_ELEVATION_FACTOR = 5;
			}

			viewPager.setAdapter(pagerAdapter);
			viewPager.setPageTransformer(false, fragmentCardShadowTransformer);
			// Keeps up to three pages on each side of the current one alive.
			viewPager.setOffscreenPageLimit(3);
			// The id must be a decimal page index, so "3" opens the fourth card.
			viewPager.setCurrentItem(Integer.parseInt(requiredSequence));
			header_tv.setText(AppConstant.VOCAB_PRACNAME);
			
			try {
				afd = getAssets().openFd("slider.mp3");
				mediaPlayer = new MediaPlayer();
				mediaPlayer.reset();
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				mediaPlayer.prepare();
				afd.close();
				} catch (IOException e) {
				e.printStackTrace();
				}
		}else{
			
			logError("Inside setVocabPracticeData() : mAState is null.");
		}
	}
	
	
	@Override
	public void onBackPressed() {
		backPressed(null);
	}
	
	public void backPressed(View v){
		// Clears the static context held by CardFragment before leaving.
		CardFragment.mContext = null;
		// The list screen reads the practice edge id from id, where this screen had the start page.
		ActivityState mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		if (mAState != null) {
			mAState.id = pracEdgeId;
		}
		mStateMachine.nextState(VocabSliderActivity.this,16,
                true,17);
	}
	
	/**
	 * Message 25 carries a JSONObject whose "position" selects the card to stop recording on; a
	 * wrong object type, missing key or absent fragment is caught and only printed.
	 */
	@Override
	public void handleMessage(Message msg){
		
		super.handleMessage(msg);
		try {
			JSONObject object = (JSONObject) msg.obj;
			int position = 0;
			CardFragment cf = null;
			switch (msg.what) {
				case 25:
					position = object.getInt("position");
					cf = CardFragment.getFagment(position);
					cf.stopAudioWavRecording();
					break;
			}
		} catch (Exception e) {
			String mesg = e.getMessage();
			System.out.print(mesg);
		}
	}
	
	/**
	 * If onCreate has not prepared the player yet, the call throws and the catch prints the
	 * message; the completion listener is set again on every call.
	 */
	public static void playSlidingSound() {
		try {
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp.isPlaying()) {
						mediaPlayer.stop();
					}
				}
			});
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Masks out the screen-size bits, so large and xlarge screens count as tablets.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
