/*
 * Speed-reading practice that splits a sentence argument into words and shows them in groups of
 * word_count on a background Timer. The tick period comes from a seek bar value and is recomputed
 * whenever the bar moves. A JSON scale argument becomes a row of coloured bars weighted by their
 * share of 100. The Start button toggles the timer, while touching the bar, resuming, detaching or
 * opening the quiz cancel it. The timer thread and the UI thread share mTimer, isStart,
 * mCurrentIndex and mTemp, and the timer posts text changes to the UI thread.
 */
package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class speed_fragment extends Fragment {

    private TextView mTextView;
    private Button mStartSpeed;
    private String[] mWords;
    /**
     * -1 means no word shown yet; each tick reads from mCurrentIndex + 1.
     */
    private int mCurrentIndex = -1;
    private int mTotalWord;
    private int mDuration;
    private int mWordsinTime;
    private int mChangeDuration;
    private SeekBar mSeekBar;
    /**
     * The seek bar runs 0 to 600, and since the minimum is 0 the progress equals the value.
     */
    private int min_value = 0;
    private int max_value = 600;
    /**
     * A daemon timer does not keep the process alive. A cancelled Timer cannot be rescheduled, so
     * each start creates a new one.
     */
    private Timer mTimer = new Timer(true);
    private boolean isStart = false;
    public StringBuilder mTemp;
    /**
     * Scale entry i takes colour i, so the bar order follows the scale array.
     */
    private String[] mColors={"#ff0000","#00ff00","#0000ff"};
    private JSONArray mRanges=null;
    private JSONObject mRangeLimits;
    private LinearLayout mRangeLayout=null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.speed_fragment, container, false);

        // Requires the arguments "sentance", "word_count", "scale_range" and "instruction".
        // Splitting on a single space turns doubled spaces into empty words.
        mWords = getArguments().getString("sentance").split(" ");// Get array of sentence
        mTotalWord=mWords.length;// Get total number of word

        mDuration=400;// Default duration of word
        mWordsinTime=getArguments().getInt("word_count");// Total number of words in given duration
        try {
            mRangeLimits=new JSONObject(getArguments().getString("scale_range"));// JSONObject of range(different colour range)
            mRanges=mRangeLimits.getJSONArray("scale");// JSONArray of ranges
           } catch (JSONException ignored) {}
        // 60000 ms divided by the value gives milliseconds per word at that many words per minute,
        // then times the group size gives the tick period, e.g. 400 and 3 give 150 * 3 = 450 ms.
        mChangeDuration=(60000/mDuration)*mWordsinTime;// calculate the duration for change word

        // Handel all UI component
        mTextView    = (TextView) view.findViewById(R.id.sentence_tv);
        mSeekBar     = (SeekBar) view.findViewById(R.id.seekBar);
        mRangeLayout = (LinearLayout)view.findViewById(R.id.range_bar);


        // Calculate the positions for colors in range bar
        int mPreveiousRange=0;
        // Each "range" is a cumulative percentage, and the weight is its gap from the previous
        // one, e.g. 30, 70, 100 give weights 0.3, 0.4, 0.3. Width 0 with a weight lets the layout
        // share the row by weight, and -1 is MATCH_PARENT height.
        for(int i=0;i<mRanges.length();i++){
            try {
                JSONObject mTemp=mRanges.getJSONObject(i);
                int mRang=mTemp.getInt("range");
                float mFloat = (float) (mRang-mPreveiousRange )/ (float) 100;
                FrameLayout mTempFrame = new FrameLayout(getActivity());

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, -1, mFloat);
                mPreveiousRange=mTemp.getInt("range");
                mTempFrame.setLayoutParams(param);
                mTempFrame.setBackgroundColor(Color.parseColor(mColors[i]));
                mRangeLayout.addView(mTempFrame);

            } catch (JSONException ignored) {}

        }


        ((TextView)view.findViewById(R.id.instruction_tv)).setText(getArguments().getString("instruction"));
        ((TextView)view.findViewById(R.id.word_duration_tv)).setText(""+mDuration);
        mStartSpeed=(Button) view.findViewById(R.id.start_button);
        mRangeLayout = (LinearLayout)view.findViewById(R.id.range_bar);

        mSeekBar.setMax(max_value-min_value);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearGradient test = new LinearGradient(0.f, 0.f, displayMetrics.widthPixels-30, 0.f, new int[]{Color.BLACK,Color.BLACK,Color.BLACK,Color.BLACK,Color.WHITE,Color.WHITE,Color.WHITE,Color.BLUE,Color.BLUE,Color.BLUE}, null, Shader.TileMode.REPEAT);
        ShapeDrawable shape=new ShapeDrawable(new RectShape());
        Paint p = shape.getPaint();
        p.setShader(test);
        mSeekBar.setProgress(150);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 200 with 3 words per group gives 60000 / 200 = 300, times 3 = 900 ms.
                // The zero case skips the division, and Start then refuses to run.
                float value=(min_value+(progress*1));
                mDuration=Math.round(value);
                ((TextView)view.findViewById(R.id.word_duration_tv)).setText("" + mDuration);
                if(mDuration>0)
                    mChangeDuration=(60000/mDuration)*mWordsinTime;
                else
                    mChangeDuration=0;
                System.out.println("Duration: "+mDuration+" "+mChangeDuration);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // A running Timer cannot change its period, so touching the bar stops the run and
                // the new period applies on the next Start.
                if(mTimer!=null){
                    mTimer.cancel();
                    mTimer=null;
                    isStart=false;
                    mTextView.setText("");
                    mStartSpeed.setText(R.string.CHAP_START);
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mStartSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isStart){
                    if(mTimer!=null){
                        mTimer.cancel();
                        mTimer=null;
                        isStart=false;
                        mTextView.setText("");
                        mStartSpeed.setText(R.string.CHAP_START);
                    }
                }else if(mDuration>0){
                    StartTask();
                    mStartSpeed.setText(R.string.STOP);
                }else{
                    mStartSpeed.setText(R.string.CHAP_START);
                }

            }
        });

        view.findViewById(R.id.start_quiz_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be SpeedReadingActivity, or the cast throws ClassCastException.
                if(mTimer!=null){
                    mTimer.cancel();
                    mTimer=null;
                }
                ((SpeedReadingActivity)getActivity()).openMCQ();

            }
        });
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the idle state: empty text, a Start label and no timer.
        isStart=false;
        mStartSpeed.setText(R.string.CHAP_START);
        mTextView.setText("");
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    /**
     * Resets the position and replaces any existing timer, then schedules ticks starting at once
     * with a fixed delay of mChangeDuration.
     */
    private void StartTask() {
        mCurrentIndex=-1;
        mStartSpeed.setText(R.string.STOP);
        if(mTimer!=null)
            mTimer.cancel();
        mTimer = new Timer(true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // A group near the end is simply shorter. Only when its first word is already past
                // the end does the run stop, e.g. with 7 words in groups of 3, the fourth tick
                // finds index 7 out of range and cancels.
                if(mCurrentIndex<mTotalWord) {
                    isStart=true;
                    mTemp = new StringBuilder();
                    for (int i = 0; i < mWordsinTime; i++) {
                        if ((mCurrentIndex+(i+1))<mTotalWord)
                            mTemp.append(mWords[(mCurrentIndex + (i + 1))] + " ");
                        else if (i == 0) {
                            cancel(); // cancel this task
                            mTimer.cancel();// stop the timer, all words shown
                            isStart=false;
                        }
                    }
                    // The TextView must be changed on the UI thread. Once the run has ended, this
                    // clears the text and restores the Start label.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTextView.setText(mTemp);
                            if(!isStart){
                                mTextView.setText("");
                                mStartSpeed.setText(R.string.CHAP_START);
                            }
                        }
                    });

                    // The index moves forward a whole group per tick, e.g. 3 words per tick shows
                    // indices 0-2, then 3-5; it stops at the last word, so the next tick ends the run.
                    mCurrentIndex=Math.min(mCurrentIndex+mWordsinTime, mTotalWord-1);

                }

            }
        }, 0, mChangeDuration);



    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops ticks once the fragment has no activity to post to.
        if(mTimer!=null) {
            mTimer.cancel();
            mTimer=null;
            isStart=false;
        }
    }

    /**
     * Sets the scroll speed of a TextView's private marquee by reflection. For AppCompatTextView
     * the field is looked up on its superclass. The speed field is "mPixelsPerSecond" from API 21
     * and "mScrollUnit" before that. Any reflection failure is printed and leaves the speed
     * unchanged.
     */
    public void setMarqueeSpeed(TextView tv, float speed) {
        try {
            if (tv != null) {
                Field f;
                if (tv instanceof AppCompatTextView) {
                    f = tv.getClass().getSuperclass().getDeclaredField("mMarquee");
                } else {
                    f = tv.getClass().getDeclaredField("mMarquee");
                }
                if (f != null) {

                    f.setAccessible(true);
                    Object marquee = f.get(tv);
                    if (marquee != null) {
                        String scrollSpeedFieldName = "mScrollUnit";
                        if (Build.VERSION.SDK_INT >= 21) {
                            scrollSpeedFieldName = "mPixelsPerSecond";
                        }
                        Field mf = marquee.getClass().getDeclaredField(scrollSpeedFieldName);
                        mf.setAccessible(true);
                        mf.setFloat(marquee, speed);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
