/*
 * Drives the speed-reading screen of chapter 10111: it is opened through the chapter page's
 * bridge, its header, speed label and range bands are checked, and then the passage is run at a
 * chosen speed. A TextWatcher collects every text the sentence view is given, and these are
 * compared with two-word steps built from PARA, with the real clock as a lower bound on the run
 * time. A second test renames the passage file on the card, expects the screen to finish itself
 * with a toast, and renames the file back in a finally block so later tests still find it.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Speed reading of chapter 10111 (component type 23), word by word, then its quiz. */
@RunWith(RobolectricTestRunner.class)
public class SpeedReadingTest {

	/**
	 * The expected steps are built by splitting this on single spaces, so it must match the
	 * passage on the card word for word; it has 39 words, an odd count, which leaves the last word
	 * as a step of its own.
	 */
	private static final String PARA = "Anna starts a new job today. At reception she says good morning and introduces herself."
			+ " The manager shakes her hand and says nice to meet you. Then he shows Anna her desk and introduces her to the team. Welcome!";

	@Test
	public void thePassageRunsTwoWordsAtATimeAtTheChosenSpeedThenTheQuizOpens() throws Exception {
		Activity reading = openSpeedReading("sara@example.com");
		assertEquals("Speed reading: At the office", text(reading, R.id.title_tv));
		assertEquals("Read the text at the marked speed, then answer the questions.", text(reading, R.id.instruction_tv));
		assertEquals("400", text(reading, R.id.word_duration_tv));
		// the scale's cumulative limits 30, 70, 100 make three bands
		ViewGroup bands = (ViewGroup) reading.findViewById(R.id.range_bar);
		assertEquals(3, bands.getChildCount());
		// The limits 30, 70 and 100 give widths 30, 40 and 30 out of 100, so the middle band's
		// weight is 40 / 100 = 0.4.
		assertEquals(0.4f, ((LinearLayout.LayoutParams) bands.getChildAt(1).getLayoutParams()).weight, 1e-6);

		SeekBar speed = (SeekBar) reading.findViewById(R.id.seekBar);
		TextView start = (TextView) reading.findViewById(R.id.start_button);
		// no speed: Start does not run
		speed.setProgress(0);
		// With progress 0 the label stays START, which shows that no run began.
		start.performClick();
		assertEquals("START", start.getText().toString());

		speed.setProgress(600);
		assertEquals("600", text(reading, R.id.word_duration_tv));
		List<String> shown = new ArrayList<String>();
		((TextView) reading.findViewById(R.id.sentence_tv)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		// The real clock is used here, so the check below only sets a lower bound and cannot catch
		// a run that is too slow.
		long began = System.currentTimeMillis();
		start.performClick();
		// The label reads Stop while the passage runs, and its return to START is the end
		// condition the wait polls for.
		assertEquals("Stop", start.getText().toString());
		Host.until(() -> "START".equals(start.getText().toString()));
		long took = System.currentTimeMillis() - began;

		// 600 words a minute, two words a step: a step each 200 ms, the odd last word alone, and the
		// text clears at the end
		String[] words = PARA.split(" ");
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < words.length; i += 2) {
			// Each step is its words each followed by a space, e.g. "Anna starts "; the lone last
			// step is "Welcome! ".
			expected.add(words[i] + " " + (i + 1 < words.length ? words[i + 1] + " " : ""));
		}
		// 39 words make 20 steps, so at 200 ms each the run must take at least 4000 ms.
		assertTrue(took + " ms", took >= expected.size() * 200);
		expected.add("");
		// Only the first 21 texts (20 steps plus the clear) are compared, so any later text change
		// does not fail the test.
		assertEquals(expected, shown.subList(0, expected.size()));
		assertEquals("", text(reading, R.id.sentence_tv));

		reading.findViewById(R.id.start_quiz_btn).performClick();
		Activity quiz = Host.next();
		assertTrue(quiz instanceof AssismentActivityNative);
		List<String> texts = Host.texts(quiz);
		assertTrue(texts.toString(), texts.contains("Where does Anna say good morning?"));
	}

	@Test
	public void aPassageMissingOnTheCardClosesTheScreenWithAMessage() {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("tom@example.com"));
		File xml = new File(AppConfig.SDCARD_ROOTPATH + "PracticeApp/ENG101/course/10111/speed.xml");
		File away = new File(xml.getPath() + ".away");
		// The rename must succeed, or the test would run with the passage still present.
		assertTrue(xml.renameTo(away));
		try {
			CourseFlow.bridge(scenario).setScnCatLogResp("{\"type\":23,\"uid\":\"1011126\"}");
			Activity reading = Host.next();
			assertTrue(reading instanceof SpeedReadingActivity);
			// The screen is still created but finishes itself at once, which is why it is both the
			// next activity and finishing.
			assertTrue(reading.isFinishing());
			assertEquals("There is some problem. Please try after some time", ShadowToast.getTextOfLatestToast());
		} finally {
			away.renameTo(xml);
		}
	}

	private static Activity openSpeedReading(String login) {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse(login));
		CourseFlow.bridge(scenario).setScnCatLogResp("{\"type\":23,\"uid\":\"1011126\"}");
		Activity reading = Host.next();
		assertTrue(reading instanceof SpeedReadingActivity);
		return reading;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
