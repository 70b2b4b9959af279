/*
 * Robolectric tests for the screens that belong to the classic and BEC builds, plus screens no
 * other flow starts, with each build selected at run time. ReleaseConstant's flavour flags are
 * saved before each test and restored after it. The state machine singleton is then dropped and
 * rebuilt, so its table matches the current flags. Each test first launches the app or opens a
 * course, and only then calls flavour, so the rebuilt table replaces the one made at start. The
 * tests then drive registration, login, course lists, quiz bridges and video playback, and check
 * the rows, requests and screens that result.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.ScnScoreBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.multilang.BanglaProperties;
import com.selrivia.practiceapp.multilang.EnglishProperties;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.AppConfig.ApplicationType;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import org.cambridge.languagelab.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The screens of the classic and BEC flavours, and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/**
	 * Values of the flavour flags as they stood before the test, put back by restoreFlavour.
	 */
	private boolean b2c, fixed;
	private ApplicationType type;

	@Before
	public void keepFlavour() {
		b2c = ReleaseConstant.isB2C;
		type = ReleaseConstant.APP_TYPE;
		fixed = ReleaseConstant.FIXED_COURSE_FLAG;
	}

	/**
	 * The licence key and language master are not saved, so they are reset to fixed values
	 * instead; this also undoes the language test's switch away from English.
	 */
	@After
	public void restoreFlavour() throws Exception {
		flavour(b2c, type);
		ReleaseConstant.FIXED_COURSE_FLAG = fixed;
		ReleaseConstant.Static_Licence_Key = "";
		AppConfig.mLanguageMaster = new EnglishProperties();
	}

	@Test
	public void classicBuildChoosesALanguageSignsUpAndListsTheAccountsCourses() throws Exception {
		Host.launch();
		flavour(false, ApplicationType.cam_capable);
		Activity languages = Host.start(new Intent(Host.app(), LanguageActivity.class));
		ViewGroup buttons = (ViewGroup) languages.findViewById(R.id.parent_ll);
		assertEquals(Arrays.asList("English", "Bangla"), Host.texts(buttons));
		// The second button in the language list is Bangla. Clicking it must both store the choice
		// in the preferences and swap the language master.
		buttons.getChildAt(1).performClick();
		assertEquals("Bangla", Host.app().getSharedPreferences("MyPreferences", 0).getString("langType", null));
		assertTrue(AppConfig.mLanguageMaster instanceof BanglaProperties);

		// The pack is granted before sign-up, so the course list shown after registration has a
		// course to list.
		Host.SERVER.grant("gita@example.org", "PK-GITA", "Everyday pack", "ENG101");
		RegistrationActivity reg = (RegistrationActivity) Host.next();
		fill(reg, "Gita", "gita@example.org", "secret7");
		((CheckBox) reg.findViewById(R.id.iagree_eula_cb)).setChecked(false);
		reg.findViewById(R.id.reg_btn).performClick();
		assertEquals("Please select the EULA.", ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.iagree_eula_cb)).setChecked(true);
		reg.findViewById(R.id.reg_btn).performClick();
		Activity courses = Host.next();
		assertTrue(courses instanceof CourseCodeActivity);
		assertEquals("gita@example.org", ((Map<?, ?>) Host.last("register").get("param")).get("email_id"));
		RecyclerView list = (RecyclerView) courses.findViewById(R.id.course_list_rv);
		// The course list is polled until the row appears instead of being read at once.
		Host.until(() -> Host.texts(list).contains("Everyday English"));
	}

	@Test
	public void becBuildLogsInListsTheLevelsAndOpensTheGrantedOne() throws Exception {
		Host.launch();
		flavour(false, ApplicationType.BEC);
		// The granted pack is the one behind the Preliminary level, which is why Preliminary later
		// opens and Vantage is refused.
		Host.SERVER.grant("hari@example.org", "E69FA03F3A", "BEC Preliminary", "ENG101");
		RegistrationActivity reg = (RegistrationActivity) Host.start(new Intent(Host.app(), RegistrationActivity.class));
		fill(reg, "Hari", "hari@example.org", "secret8");
		reg.findViewById(R.id.reg_btn).performClick();
		assertTrue(Host.next() instanceof Activity_BEC_Landing);

		LoginActivity login = (LoginActivity) Host.start(new Intent(Host.app(), LoginActivity.class));
		Host.setText(login, R.id.email_et, "hari@example.org");
		// The wrong password comes first, so the same screen is shown to refuse it and then to
		// accept the right one.
		Host.setText(login, R.id.pass_et, "wrong1");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("The password is incorrect.", alertText());
		Host.setText(login, R.id.pass_et, "secret8");
		login.findViewById(R.id.login_btn).performClick();
		Activity_BEC_Landing landing = (Activity_BEC_Landing) Host.next();
		assertTrue(Host.texts(landing).containsAll(Arrays.asList("Courses", "Test your English", "About", "Resources")));

		landing.ShowCourseList(null);
		Activity_BEC_Categroy levels = (Activity_BEC_Categroy) Host.next();
		assertTrue(Host.texts(levels).containsAll(Arrays.asList("Select a level", "Preliminary", "Vantage")));
		// a level not on the account is asked of the licence server, which refuses it
		levels.PerformAction(levels.findViewById(R.id.vintage));
		assertEquals("A pack cannot be added with a code. Packs are added to your account by your institution.", alertText());
		levels.PerformAction(levels.findViewById(R.id.preliminary));
		Activity courses = Host.next();
		assertTrue(courses instanceof CourseCodeActivity);
		RecyclerView list = (RecyclerView) courses.findViewById(R.id.course_list_rv);
		Host.until(() -> Host.texts(list).contains("Everyday English"));
	}

	@Test
	public void courseListOfDownloadedCoursesOpensAndDeletesOne() throws Exception {
		CourseFlow.openCourse("ira@example.org");
		flavour(false, ApplicationType.cam_capable);
		// Fixed-course mode is turned off here; restoreFlavour puts the saved value back
		// afterwards.
		ReleaseConstant.FIXED_COURSE_FLAG = false;
		CourseCodeActivity screen = (CourseCodeActivity) Host.start(new Intent(Host.app(), CourseCodeActivity.class));
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.course_list_rv);
		Host.until(() -> list.getChildCount() == 1);
		assertTrue(Host.texts(list).contains("Everyday English"));
		list.getChildAt(0).findViewById(R.id.child_ll).performClick();
		Activity hub = Host.next();
		assertTrue(hub instanceof DashBoardActivity);

		// back from the hub to the list, where Edit shows the delete controls
		hub.onBackPressed();
		CourseCodeActivity again = (CourseCodeActivity) Host.next();
		RecyclerView rows = (RecyclerView) again.findViewById(R.id.course_list_rv);
		Host.until(() -> rows.getChildCount() == 1);
		// Edit is clicked and the looper idled so the delete controls are laid out before the
		// row's delete icon is clicked.
		again.findViewById(R.id.edit_tv).performClick();
		Host.idle();
		rows.getChildAt(0).findViewById(R.id.delete_course_iv).performClick();
		// Deletion only goes ahead once the confirmation dialog's yes button is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
		Host.until(() -> rows.getAdapter().getItemCount() == 0);
		// Once the only downloaded course is deleted, this query returns null rather than an empty
		// list.
		assertEquals(null, AppEngine.getInstance().getInfoList(26, null));
	}

	@Test
	public void quizScreensLoadTheChapterQuizAndVideoActivityPlaysItsClips() throws Exception {
		CourseFlow.openChapter(CourseFlow.openCourse("jai@example.org"));

		ActivityState test = new ActivityState();
		test.assesmentID = "1012";
		test.moduleID = "1011";
		test.scnName = "Module test";
		IntentHelper.addObjectForKey("intentdata", test);
		Activity assessment = Host.start(new Intent(Host.app(), AssismentActivity.class));
		assertEquals("file:///android_asset/Interviewprep/src/MCQ/index.html", Host.url(assessment));
		assertTrue(Host.texts(assessment).contains("Module test"));
		// The bridge is the screen's JavaScript interface; its initialise result must name the
		// quiz file, and the quiz XML must convert to JSON with an "assess" root.
		assertTrue(CourseFlow.bridge(assessment).initialise(18).contains("quiz.xml"));
		assertTrue(CourseFlow.bridge(assessment).convXmlToString("1012").startsWith("{\"assess\""));

		// The practice screen's bridge reports this static edge id, so it is set before the screen
		// starts.
		AppConstant.MCQDASHBOARD_MCQEDGEID = "1011124";
		ActivityState practice = new ActivityState();
		practice.moduleID = "1011";
		practice.scenarioID = "10111";
		practice.modulePath = AppConfig.SDCARD_ROOTPATH + "PracticeApp/ENG101/course/10111";
		IntentHelper.addObjectForKey("intentdata", practice);
		Activity mcq = Host.start(new Intent(Host.app(), McqPracticeActivity.class));
		assertEquals("file:///android_asset/Interviewprep/src/MCQ/index.html", Host.url(mcq));
		assertEquals("1011124", CourseFlow.bridge(mcq).getMcqEdgeID());
		assertTrue(CourseFlow.bridge(mcq).convXmlToString("1011124").startsWith("{\"assess\""));
		// Submitting a score through the bridge saves one TestTable row per param entry and
		// returns to the chapter page. The row is then read back by the edge id from the JSON:
		// question "q1", score 100 and the given date in milliseconds.
		CourseFlow.bridge(mcq).setAssissmentScore("{\"edgeId\":\"1011124\",\"score\":100,\"param\":[{\"date_ms\":1797552000000,\"test_uniqid\":\"t1\",\"ques_uniqid\":\"q1\",\"ans_uniqid\":\"a1\"}]}");
		Activity chapter = Host.next();
		assertEquals("file:///android_asset/Interviewprep/src/catlog/CAP.html", Host.url(chapter));
		TestTableBean answer = (TestTableBean) AppEngine.getInstance().queryTable(DeviceTableType.TestTable, null, "edgeId = ?",
				new String[] {"1011124"}, null, null, null).get(0);
		assertEquals("q1", answer.getQueUid());
		assertEquals(100, answer.getScore());
		assertEquals(1797552000000L, answer.getDateMS());
		// leaving the chapter scores it: the mean of its test scores, and their sum over its sessions
		chapter.onBackPressed();
		ScnScoreBean score = (ScnScoreBean) AppEngine.getInstance().queryTable(DeviceTableType.ScnScoreTable, null, "scnEdgeID = ?",
				new String[] {"10111"}, null, null, null).get(0);
		assertEquals("100.0 25.0", score.getIr() + " " + score.getIrPercenatge());

		ArrayList<ConversationData> clips = new ArrayList<ConversationData>();
		for (String file : new String[] {"clip.mp4", "clip.mp3"}) {
			ConversationData clip = new ConversationData();
			clip.setVideoPath("PracticeApp/ENG101/course/10111/media/" + file);
			clips.add(clip);
		}
		ActivityState conversation = new ActivityState();
		conversation.mConvDataList = clips;
		IntentHelper.addObjectForKey("intentdata", conversation);
		Activity video = Host.start(new Intent(Host.app(), VideoActivity.class));
		VideoView view = (VideoView) video.findViewById(R.id.videoview);
		// The screen appends ".mp4" to every clip path, so "clip.mp4" plays as "clip.mp4.mp4" and
		// the second clip "clip.mp3" plays as "clip.mp3.mp4".
		assertTrue(shadowOf(view).getVideoPath().endsWith("media/clip.mp4.mp4"));
		assertTrue(view.isPlaying());
		// each clip that ends starts the next; after the last the screen hands over to the video screen
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(shadowOf(view).getVideoPath().endsWith("media/clip.mp3.mp4") && view.isPlaying());
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		// After the last clip, the started intent is read directly to check that it names
		// VideoViewActivity.
		assertEquals(VideoViewActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void conversationScreenPlaysItsClipAndClosesAtTheEnd() {
		Host.launch();
		Activity conv = Host.start(new Intent(Host.app(), Activity_Conv.class));
		// The screen must still be open right after start, so the finish seen after four seconds
		// comes from the timed close.
		assertFalse(conv.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(conv.isFinishing());
	}

	// ---------------------------------------------------------------- helpers

	/** Makes this process the given build: the flags, and the state machine table built from them at start. */
	private static void flavour(boolean b2c, ApplicationType type) throws Exception {
		ReleaseConstant.isB2C = b2c;
		ReleaseConstant.APP_TYPE = type;
		// The private static singleton is set to null so that getInstance builds a new state
		// machine. init then builds its table from the flags set just above, which is why the
		// flags must be set first.
		Field sm = StateMachine.class.getDeclaredField("mStateMachine");
		sm.setAccessible(true);
		sm.set(null, null);
		StateMachine.getInstance().init(Host.app());
	}

	private static void fill(Activity reg, String name, String email, String password) {
		Host.setText(reg, R.id.fname_et, name);
		Host.setText(reg, R.id.lname_et, "Learner");
		Host.setText(reg, R.id.emailID_et, email);
		Host.setText(reg, R.id.pass_et, password);
		// All three agreement boxes are checked, so a test that wants a refusal unchecks one
		// afterwards.
		for (int id : new int[] {R.id.iagree_cb, R.id.iagree_privacy_cb, R.id.iagree_eula_cb})
			((CheckBox) reg.findViewById(id)).setChecked(true);
	}

	private static String alertText() {
		// Waits for a showing dialog that has the alert text view, because the alert appears only
		// after the request returns.
		Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_tv) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		String s = ((TextView) d.findViewById(R.id.alert_tv)).getText().toString();
		// The dialog is dismissed after reading, so the next alertText call waits for a new
		// showing dialog instead of matching this one again.
		d.dismiss();
		return s;
	}
}
