/*
 * Tests the read-aloud part of a chapter by opening it from the chapter overview and giving the
 * speech recogniser shadow a heard text and a confidence. speak waits out the model reading, taps
 * the mic, triggers the recogniser's results and submits, then returns the score screen that
 * follows. The score's percentage and heading are compared with values worked from the paragraph.
 * One test checks that the mic does nothing before the model reading ends and that the screen
 * needs a network.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.Host;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Voice reading from the chapter overview, Activity_VR to Activity_VRScore. */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

	/**
	 * The paragraph the content shows: ten words with their punctuation, and the scores below are
	 * worked from these exact tokens.
	 */
	private static final String PARA = "Good morning. My name is Anna. Nice to meet you.";

	@Test
	public void readingTheParagraphAloudShowsTheScore() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("vera@example.com"));
		Activity_VR vr = (Activity_VR) openPart(scenario, "Read aloud");
		assertEquals(PARA, ((TextView) vr.findViewById(R.id.paragraph)).getText().toString());

		Activity score = speak(vr, PARA, 0.8f);
		// The recogniser is asked for English through the language extra.
		assertEquals("en", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		assertTrue(vr.isFinishing());
		// all 10 words matched, 80 % confidence: (80 + 100) / 2
		assertScore(score, "90", "Well Done!");
	}

	@Test
	public void theScoreCountsTheParagraphsWordsMatchedInPlace() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("victor@example.com"));
		// case is ignored, the paragraph's punctuation is not: 7 of 10 words; (90 + 70) / 2
		assertScore(speakAgain(scenario, "good morning my name is anna nice to meet you", 0.9f), "80", "Well Done!");
		// a skipped word shifts every later one: 2 of 10; (50 + 20) / 2
		assertScore(speakAgain(scenario, "Good morning. name is Anna. Nice to meet you.", 0.5f), "35", "Try Again!");
		// words spoken past the paragraph's end are not counted against it
		assertScore(speakAgain(scenario, PARA + " Bye now.", 0.6f), "80", "Well Done!");
		// no word matched gives 0 whatever the confidence
		assertScore(speakAgain(scenario, "Hello there", 1f), "0", "Try Again!");
	}

	@Test
	public void theMicWaitsForTheModelReadingAndTheScreenNeedsTheNetwork() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("viola@example.com"));
		Activity_VR vr = (Activity_VR) openPart(scenario, "Read aloud");
		// Tapping listen with no looper time passed falls inside the model reading, so no
		// recogniser intent is recorded.
		vr.findViewById(R.id.listen).performClick();
		Host.idle();
		assertNull(recognizer().getLastRecognizerIntent());
		// With nothing heard, the submit popup starts no activity.
		vr.ShowPopup(vr.findViewById(R.id.submit_buton));
		assertNull(Shadows.shadowOf(Host.app()).getNextStartedActivity());
		vr.finish();

		ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and no Wi-Fi entry, the device has no connection.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// Resuming the overview by hand makes it the current activity again, so the part can be
		// opened from it.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(scenario);
		vr = (Activity_VR) openPart(scenario, "Read aloud");
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Please check your network connection.", ((TextView) alert.findViewById(R.id.alert_tv)).getText().toString());
		alert.findViewById(R.id.ok_btn).performClick();
		// OK on the network alert closes the read-aloud screen.
		assertTrue(vr.isFinishing());
	}

	/** Taps a part of the chapter on the CAP page, which lists them from initialise(12). */
	static Activity openPart(Activity scenario, String name) throws Exception {
		VideoTest.open(scenario, name);
		return Host.next();
	}

	/** Back on the chapter overview (as after the score screen), reads the paragraph again. */
	private static Activity speakAgain(Activity scenario, String text, float confidence) throws Exception {
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(scenario);
		return speak((Activity_VR) openPart(scenario, "Read aloud"), text, confidence);
	}

	/** Lets the model reading end, taps the mic, has the recogniser hear `text` and submits. */
	private static Activity speak(Activity_VR vr, String text, float confidence) {
		// Five seconds outlasts the model reading, so the mic tap is accepted.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		vr.findViewById(R.id.listen).performClick();
		// 100 ms lets the recogniser start listening before the results are delivered.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Bundle results = new Bundle();
		// The results hold one alternative, and its confidence sits at the same index of the float
		// array.
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Collections.singletonList(text)));
		results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, new float[] {confidence});
		recognizer().triggerOnResults(results);
		assertEquals(text, ((TextView) vr.findViewById(R.id.result_paragraph)).getText().toString());
		vr.ShowPopup(vr.findViewById(R.id.submit_buton));
		return Host.next();
	}

	private static void assertScore(Activity score, String percent, String heading) {
		assertTrue(score instanceof Activity_VRScore);
		// DonutProgress returns its text as a String, so it is compared without toString.
		assertEquals(percent, ((DonutProgress) score.findViewById(R.id.score_progress)).getText());
		assertEquals(heading, ((TextView) score.findViewById(R.id.main_message)).getText().toString());
	}

	private static ShadowSpeechRecognizer recognizer() {
		// The latest recogniser is the one created for the last mic tap, and its shadow holds the
		// intent and delivers the results.
		return Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}
}
