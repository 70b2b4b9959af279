/*
 * Plays a chapter quiz and a module test question by question through the activity's own buttons,
 * then checks the score screen and the answer rows kept for the next sync. Each question is first
 * checked by its number label and its visible answer layout. It is then answered with helpers that
 * tap views found by text or by position tag, and the quiz moves on with Submit and Continue, or
 * the module test with Next. The main looper is advanced by set times so that timers, audio ends
 * and recordings run. A third test hides the quiz XML and checks that the quiz closes.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.syncmgr.SyncManger;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The chapter quiz and the module test (AssismentActivityNative), the score, answers queued. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	@Test
	public void theChapterQuizDrawsEveryFormatScoresAndQueuesTheAnswersAndRecordings() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("quinn@example.com"));
		// begin sets the audio length before any question plays, so the idle periods below outlast
		// each clip.
		Activity quiz = begin(ReadAloudTest.openPart(scenario, "Quiz"));

		question(quiz, 1, R.id.mcq_answerLayout);
		assertEquals("Which greeting is formal?", text(quiz, R.id.questionText));
		click(quiz, R.id.option1_layout);
		assertEquals("[1/12, Good morning]", submit(quiz));
		question(quiz, 2, R.id.mcq_image_answerLayout);
		click(quiz, R.id.mci_option1);
		assertEquals("[2/12, Two people shaking hands]", submit(quiz));
		question(quiz, 3, R.id.mcq_audio_answerLayout);
		click(quiz, R.id.mca_option1_clickview);
		assertEquals("[3/12, Recording A]", submit(quiz));
		question(quiz, 4, R.id.dd_answerLayout);
		drop(quiz, "Nice", "to", "meet", "you");
		// The leading space is part of the shown answer text and has to be matched as it is.
		assertEquals("[4/12,  Nice to meet you]", submit(quiz));
		question(quiz, 5, R.id.pw_answerLayout);
		tap(quiz.findViewById(R.id.pw_answerLayout), "you");
		assertEquals("[5/12, you]", submit(quiz));
		question(quiz, 6, R.id.fb_answerLayout);
		((EditText) quiz.findViewById(R.id.fb_text)).setText("morning");
		assertEquals("[6/12, morning]", submit(quiz));
		question(quiz, 7, R.id.essay_answerLayout);
		((EditText) quiz.findViewById(R.id.es_text)).setText("My name is Quinn. I teach.");
		// The first number is the running count of correct answers over the 12 questions. It grows
		// only on scored questions, so it stays at 6 for the essay.
		assertEquals("[6/12, Answer submitted.]", submit(quiz));
		// av: the model audio plays, then the mic records the reply and the quiz moves on by itself
		question(quiz, 8, R.id.av_answerLayout);
		// Two seconds lets the one-second model clip end before the mic is used.
		idle(2000);
		record(quiz);
		question(quiz, 9, R.id.av_answerLayout);
		record(quiz);
		assertEquals("[6/12, Answer submitted.]", submit(quiz));
		question(quiz, 10, R.id.matching_tt);
		// With positions 1, 2, left 1 is paired with right 1 and left 2 with right 2, the right
		// pairs in this content.
		match(quiz, R.id.mtt_LeftPart, R.id.mtt_RightPart, 1, 2);
		submit(quiz);
		question(quiz, 11, R.id.matching_ti);
		match(quiz, R.id.mti_LeftPart, R.id.mti_RightPart, 1, 2);
		submit(quiz);
		question(quiz, 12, R.id.matching_ii);
		match(quiz, R.id.mii_LeftPart, R.id.mii_RightPart, 1, 2);
		submit(quiz);

		// 9 scored questions (es, av and ra wait for a teacher), all right
		Activity_AssesmentScore score = (Activity_AssesmentScore) Host.next();
		// The quiz activity is already finishing once the score screen has started.
		assertTrue(quiz.isFinishing());
		assertEquals("9", text(score, R.id.correct_answer));
		assertEquals("9", text(score, R.id.total_answer));
		assertEquals("Well done!", text(score, R.id.main_message));
		assertEquals(View.VISIBLE, score.findViewById(R.id.subjective_msg).getVisibility());
		score.submitScore(null);
		// back on the overview of the chapter the quiz came from, the quiz marked done
		Activity overview = Host.next();
		// scnID is read straight from the activity to prove that the overview belongs to chapter
		// 10111.
		assertEquals("10111", ((ScenarioActivity) overview).scnID);
		assertEquals(1, VideoTest.content(overview, "Quiz").getInt("isComp"));

		// queued for pushanswer: a row per answer, the recordings named in theirs and kept for upload
		Map<String, TestTableBean> rows = answers("1011124");
		// All 12 questions get a row, including the three that are not scored.
		assertEquals(12, rows.size());
		for (String q : new String[] { "q1", "q2", "q3", "q4", "q5", "q6", "q10", "q11", "q12" }) {
			assertEquals(q, "1", rows.get(q).getAnsUid());
		}
		assertEquals("My name is Quinn. I teach.", rows.get("q7").getEssay_answer());
		for (String q : new String[] { "q8", "q9" }) {
			String media = rows.get(q).getAv_media_files();
			// Each recording's file name carries the quiz id and the question id, and the file
			// itself sits in the assessment media folder.
			assertTrue(media, media.contains("_quiz10111_" + q + "_"));
			assertTrue(new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH, media).isFile());
		}
		// the next sync pass sends them, zips the recordings and uploads the zip
		SyncManger.getInstance(Host.app()).syncWithServer();
		List<Map<String, Object>> pushes = Host.SERVER.requests("pushanswer");
		// The last pushanswer request names a recording, and both media folders are empty
		// afterwards, so neither the recordings nor the zip stay on the device.
		assertTrue(pushes.get(pushes.size() - 1).toString().contains(rows.get("q8").getAv_media_files()));
		assertEquals(0, new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH).list().length);
		assertEquals(0, new File(AppConfig.ASSES_MEDIA_PATH_ZIP).list().length);
	}

	@Test
	public void theModuleTestScoresEachFormatByItsRuleAndIsSubmittedWhenTimeIsUp() throws Exception {
		Activity hub = CourseFlow.openCourse("rita@example.com");
		CourseFlow.bridge(hub).setHtmlResp("{\"type\":10,\"uid\":\"\"}");
		Activity catalogue = Host.next();
		// The catalogue answer with uid 1012 picks the module test whose rows are read below under
		// edge id 1012.
		CourseFlow.bridge(catalogue).setMCatLogResp("{\"type\":3,\"uid\":\"1012\"}");
		Host.idle();
		Dialog download = ShadowDialog.getLatestDialog();
		// A progress dialog may be showing at this point. When it is, its positive button is
		// pressed; otherwise the step is skipped.
		if (download instanceof ProgressDialog && download.isShowing()) {
			((ProgressDialog) download).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		Activity test = begin(Host.next());
		// a module test moves with Next, without a verdict after each question
		assertEquals(View.VISIBLE, test.findViewById(R.id.bottom_part).getVisibility());

		click(test, R.id.option2_layout); // mc: the option marked false
		next(test);
		next(test); // mci left unanswered
		click(test, R.id.mca_option2_clickview);
		next(test);
		// Three of the four words, in order, earn no point: the drop answer must be complete.
		drop(test, "Nice", "to", "meet"); // dd: right order but one word short
		next(test);
		tap(test.findViewById(R.id.pw_answerLayout), "me");
		next(test);
		((EditText) test.findViewById(R.id.fb_text)).setText("  MORNING "); // fb: trimmed, any case
		// Previous keeps the answer of the question it leaves, and Next shows it again
		click(test, R.id.prev_question);
		idle(200);
		question(test, 5, R.id.pw_answerLayout);
		next(test);
		// The field holds the text exactly as typed, leading and trailing spaces included;
		// trimming happens only when scoring.
		assertEquals("  MORNING ", text(test, R.id.fb_text));
		// Four Next presses move from question 6 to question 10, leaving 7, 8 and 9 unanswered.
		next(test);
		next(test);
		next(test);
		next(test);
		match(test, R.id.mtt_LeftPart, R.id.mtt_RightPart, 2, 1); // crossed pairs
		next(test);
		match(test, R.id.mti_LeftPart, R.id.mti_RightPart, 1); // one pair of two
		next(test);
		question(test, 12, R.id.matching_ii);
		match(test, R.id.mii_LeftPart, R.id.mii_RightPart, 1, 2);

		// Five minutes of looper time passes the test's time limit while question 12 is open.
		idle(5 * 60 * 1000);
		Dialog timeUp = ShadowDialog.getLatestDialog();
		assertTrue(timeUp.isShowing());
		assertTrue(Host.texts(timeUp.getWindow().getDecorView()).contains("Time is up"));
		tap(timeUp.getWindow().getDecorView(), "Submit");
		Activity score = Host.next();
		// Of the 9 scored questions only q6 and q12 are right: the fb answer once trimmed and
		// case-folded, and the fully paired images. Every other answer is wrong or missing.
		assertEquals("2", text(score, R.id.correct_answer)); // fb and mtii
		assertEquals("9", text(score, R.id.total_answer));
		assertEquals("Try Again", text(score, R.id.main_message));
		((Activity_AssesmentScore) score).submitScore(null);
		Map<String, TestTableBean> rows = answers("1012");
		for (String q : new String[] { "q1", "q2", "q3", "q4", "q5", "q6", "q10", "q11", "q12" }) {
			assertEquals(q, q.equals("q6") || q.equals("q12") ? "1" : "0", rows.get(q).getAnsUid());
		}
		// After a module test, submitting the score leads to the hub, not to a chapter overview.
		assertTrue(Host.next() instanceof DashBoardActivity);
	}

	@Test
	public void aQuizWhoseXmlIsMissingTellsTheUserAndCloses() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("omar@example.com"));
		// The quiz XML of chapter 10111 is renamed aside and renamed back in finally, so later
		// tests find it even when an assert fails.
		File xml = new File(AppConfig.SDCARD_ROOTPATH + "PracticeApp/ENG101/course/10111/quiz.xml");
		File aside = new File(xml.getPath() + ".aside");
		assertTrue(xml.renameTo(aside));
		try {
			Activity quiz = ReadAloudTest.openPart(scenario, "Quiz");
			assertEquals("There is some problem. Please try after some time", ShadowToast.getTextOfLatestToast());
			assertTrue(quiz.isFinishing());
		} finally {
			assertTrue(aside.renameTo(xml));
		}
	}

	/** Question audio lasts a second here: the host knows the length of a clip as a device does. */
	private static Activity begin(Activity quiz) {
		// From here on the provider answers for every MediaPlayer source, with a 1000 ms duration
		// and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		assertTrue(Host.texts(quiz).contains("Answer each question, then submit."));
		// star_tv starts the quiz, and the donut progress becoming visible confirms it is running.
		click(quiz, R.id.star_tv);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.donut_progress).getVisibility());
		return quiz;
	}

	private static void question(Activity quiz, int n, int answerLayout) {
		// The label is the number followed by a dot and a space, such as "3. ".
		assertEquals(n + ". ", text(quiz, R.id.question_count));
		assertEquals(View.VISIBLE, quiz.findViewById(answerLayout).getVisibility());
	}

	/** Submit shows the verdict popup; Continue moves on. Returns the popup's texts. */
	private static String submit(Activity quiz) {
		click(quiz, R.id.submit_buton);
		// The texts are read before Continue, while the verdict popup is still in the layout.
		String popup = Host.texts(quiz.findViewById(R.id.quiz_correct_popup)).toString();
		click(quiz, R.id.continue_buton);
		idle(200);
		return popup;
	}

	private static void next(Activity test) {
		click(test, R.id.next_question);
		idle(200);
	}

	/** Taps the mic, the device's recorder writes the file, and taps it again to stop. */
	private static void record(Activity quiz) throws Exception {
		click(quiz, R.id.record_button);
		// Three bytes are enough for the recording file to exist and be non-empty when the second
		// tap stops it.
		Files.write(new File(AppConfig.CURRENT_RECORDING_FILE_NAME).toPath(), new byte[] { 1, 2, 3 });
		idle(1000);
		click(quiz, R.id.record_button);
		idle(200);
	}

	private static void drop(Activity quiz, String... words) {
		for (String w : words) {
			tap(quiz.findViewById(R.id.option_part), w);
		}
	}

	/** Pairs left option 1, 2, ... with the right options at the given positions. */
	private static void match(Activity quiz, int left, int right, int... rightPositions) {
		for (int i = 0; i < rightPositions.length; i++) {
			// The position tags are Integer, so boxing l and r lets equals compare them. With
			// positions 2, 1, left 1 goes to right 2 and left 2 to right 1.
			final Integer l = i + 1, r = rightPositions[i];
			find(quiz.findViewById(left), v -> l.equals(v.getTag(R.id.position))).performClick();
			find(quiz.findViewById(right), v -> r.equals(v.getTag(R.id.position))).performClick();
		}
	}

	private static void tap(View root, String text) {
		// Matching ignores case. If no visible view has the text, find returns null and the click
		// throws a NullPointerException, which fails the test.
		find(root, v -> v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())).performClick();
	}

	/** The first visible view under v that the test accepts. */
	private static View find(View v, Predicate<View> test) {
		// An invisible view hides its whole subtree, so options inside a hidden layout are never
		// matched.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (test.test(v)) {
			return v;
		}
		// Children are searched in order, depth first, and the first match wins.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Map<String, TestTableBean> answers(String test) {
		Map<String, TestTableBean> rows = new HashMap<String, TestTableBean>();
		for (BaseBean b : AppEngine.getInstance().queryTable(DeviceTableType.TestTable, null, "edgeId = ?",
				new String[] { test }, null, null, null)) {
			// Rows are keyed by question id, so a second row with the same id would replace the
			// first.
			rows.put(((TestTableBean) b).getQueUid(), (TestTableBean) b);
		}
		return rows;
	}

	private static void click(Activity a, int id) {
		// performClick returns true only when a click listener ran, so the assert fails on a view
		// that ignores the tap.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void idle(long ms) {
		// Runs the main looper's tasks that fall due within ms and moves its clock forward by that
		// amount.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
