package com.selrivia.practiceapp.ui;

import static com.selrivia.practiceapp.ui.VideoTest.play;
import static com.selrivia.practiceapp.ui.VideoTest.played;
import static com.selrivia.practiceapp.ui.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.AnswerBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The role-play of chapter 10111: watch, record the answers, review them. */
@RunWith(RobolectricTestRunner.class)
public class RolePlayTest {

	private static final String DIR = "PracticeApp/ENG101/course/10111/";

	/** The recording setting lives in the process only; a fresh start has it off (video). */
	@After
	public void videoAnswers() {
		// Put back, or a test that switches to audio answers would leave the next test recording
		// audio.
		AppConstant.IS_REC_VIDEO = false;
	}

	@Test
	public void watchRecordAndReview() throws Exception {
		// the device's cameras: the recorder films with the front one, the profile is the back one's
		ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_BACK));
		ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_FRONT));
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
				ShadowCamcorderProfile.createProfile(30, 1, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 1));
		Activity steps = openRolePlay("rita@example.com");
		// Watch, record and review are all undone.
		assertEquals("[0, 0, 0]", done(steps));

		// watch: question and answer of both units, one after the other
		step(steps, 18);
		ActivityController<VideoViewActivity> video = follow(VideoViewActivity.class);
		assertEquals("Role-play: At reception", text(video.get(), R.id.header_tv));
		assertEquals("Watch", text(video.get(), R.id.inst_name));
		// Four clips of 3000 ms: the question and answer of each of the two units.
		play(4 * 3000);
		steps = Host.next();
		assertEquals("[1, 0, 0]", done(steps));

		// record: the first question is skipped with its answer, the second answer is filmed
		step(steps, 19);
		video = follow(VideoViewActivity.class);
		assertEquals("Good morning. Can I help you?", text(video.get(), R.id.transScript_tv));
		video.get().findViewById(R.id.skip_btn).performClick();
		assertEquals("Nice to meet you, Anna.", text(video.get(), R.id.transScript_tv));
		ActivityController<CameraActivity> camera = toRecorder(video);
		assertEquals("Nice to meet you too.", text(camera.get(), R.id.transScript_tv));
		assertEquals(View.VISIBLE, camera.get().findViewById(R.id.camera_fl).getVisibility());
		camera.get().findViewById(R.id.record_btn).performClick();
		// The recorder is private, so it is read by reflection.
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field(camera.get(), "mediaRecorder"));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// Numbered by question from 0, so the second question's video is rVideo1.
		assertEquals(AppConfig.SDCARD_ROOTPATH + DIR + "rVideo1", recorder.getOutputPath());
		Files.write(Paths.get(recorder.getOutputPath()), new byte[] {0}); // what the device's recorder writes
		camera.get().findViewById(R.id.record_btn).performClick();
		// The skipped question's answer has no recording. The filmed one stores its path relative
		// to the card root.
		assertNull(answer("Reply").getRecAudioPath());
		assertEquals(DIR + "rVideo1", answer("Thanks").getRecAudioPath());
		backToVideo(camera, video);
		steps = Host.next();
		assertEquals("[1, 1, 0]", done(steps));

		// review: the filmed answer plays from the card, the skipped one is the app's "no answer" video
		step(steps, 20);
		video = follow(VideoViewActivity.class);
		List<Uri> media = new ArrayList<Uri>();
		// The four clips review plays in turn, each left to run its 3000 ms.
		for (int i = 0; i < 4; i++) {
			media.add(played(video.get()));
			play(3000);
		}
		Uri clip = Uri.parse(AppConfig.SDCARD_ROOTPATH + VideoTest.CLIP);
		assertEquals(Arrays.asList(clip, Uri.parse("asset:///video_na_a.mp4"), clip,
				Uri.parse(AppConfig.SDCARD_ROOTPATH + DIR + "rVideo1")), media);
		steps = Host.next();
		assertEquals("[1, 1, 1]", done(steps));
		steps.onBackPressed();
		// Back from the steps screen, the chapter overview marks the role-play done.
		assertEquals(1, VideoTest.content(Host.next(), "Role-play: At reception").getInt("isComp"));
	}

	@Test
	public void reviewWaitsForARecordingAndWithoutAFrontCameraTheAnswerIsSpoken() throws Exception {
		Activity steps = openRolePlay("omar@example.com");
		// Review before anything is recorded only warns and starts no screen.
		step(steps, 20);
		assertEquals("Please record your voice first.", text(ShadowDialog.getLatestDialog(), R.id.alert_tv));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		assertNull(shadowOf(Host.app()).getNextStartedActivity());

		// no camera on the device: the recorder says to take the audio practice, records nothing
		step(steps, 19);
		ActivityController<VideoViewActivity> video = follow(VideoViewActivity.class);
		ActivityController<CameraActivity> camera = toRecorder(video);
		assertEquals("Front camera not avilable. Please select the Audio practice from settings.",
				text(ShadowDialog.getLatestDialog(), R.id.alert_tv));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		// Recording is refused, so the answer keeps no path.
		camera.get().findViewById(R.id.record_btn).performClick();
		assertNull(answer("Reply").getRecAudioPath());
		camera.get().onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit without recording?", text(ask, R.id.dialog_tv));
		ask.findViewById(R.id.yes_btn).performClick();
		assertTrue(camera.get().isFinishing());
		// After Yes the recorder is gone and the video screen comes back. Backing out of that too
		// returns to the steps.
		resume(video, camera);
		video.get().onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
		steps = Host.next();

		// the audio practice, chosen in the settings, records the answer with the microphone
		steps.findViewById(R.id.home_btn).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		// The toggle switches the role-play to audio answers; @After turns it back.
		settings.findViewById(R.id.toggleButton1).performClick();
		settings.findViewById(R.id.ok_btn).performClick();
		step(steps, 19);
		video = follow(VideoViewActivity.class);
		camera = toRecorder(video);
		assertEquals(View.VISIBLE, camera.get().findViewById(R.id.audio_rec_ll).getVisibility());
		assertEquals(View.GONE, camera.get().findViewById(R.id.camera_fl).getVisibility());
		camera.get().findViewById(R.id.record_btn).performClick();
		// Audio answers are numbered from 0. The path keeps the "/rAudio0" form in both the
		// recorder and the stored answer.
		assertEquals(AppConfig.SDCARD_ROOTPATH + DIR + "/rAudio0", shadowOf(camera.get().mRecorder).getOutputPath());
		camera.get().findViewById(R.id.record_btn).performClick();
		assertEquals(DIR + "/rAudio0", answer("Reply").getRecAudioPath());
		backToVideo(camera, video);
		// The video screen carries on with the second question.
		assertEquals("Nice to meet you, Anna.", text(video.get(), R.id.transScript_tv));
	}

	/** Signs in, opens chapter 10111 and taps the role-play: the steps screen (ScenarioPractice.html). */
	private static Activity openRolePlay(String login) throws Exception {
		Activity chapter = CourseFlow.openChapter(CourseFlow.openCourse(login));
		VideoTest.open(chapter, "Role-play: At reception");
		Activity steps = Host.next();
		assertTrue(steps instanceof InstructionActivity);
		assertEquals("Role-play: At reception", text(steps, R.id.header_tv));
		return steps;
	}

	/** The done marks of watch, record and review the page shows (initialise(6)). */
	private static String done(Activity steps) throws Exception {
		// initialise(6) wraps the page's data as a URL-encoded JSON string under "json".
		String page = new JSONObject(CourseFlow.bridge(steps).initialise(6)).getString("json");
		JSONArray list = new JSONObject(Uri.decode(page)).getJSONArray("instruction");
		List<Integer> marks = new ArrayList<Integer>();
		for (int i = 0; i < list.length(); i++) {
			marks.add(list.getJSONObject(i).getInt("isComplete"));
		}
		return marks.toString();
	}

	/** A tap on a step of the page. */
	private static void step(Activity steps, int type) {
		// The step's type doubles as its uid.
		CourseFlow.bridge(steps).setInstructionResp("{\"type\":" + type + ",\"uid\":\"" + type + "\"}");
		Host.idle();
	}

	/**
	 * The recorder closes and starts the video screen, which the device brings back to front
	 * (singleTask) rather than making a new one: it resumes where it left off.
	 */
	private static void backToVideo(ActivityController<CameraActivity> camera, ActivityController<VideoViewActivity> video)
			throws Exception {
		ActivityInfo info = Host.app().getPackageManager().getActivityInfo(new ComponentName(Host.app(), VideoViewActivity.class), 0);
		// The resume below matches the device only if the video screen really is singleTask.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		Intent next = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(camera.get().isFinishing());
		resume(video, camera);
	}

	/** At the end of a question the video screen opens the recorder and goes to the background. */
	private static ActivityController<CameraActivity> toRecorder(ActivityController<VideoViewActivity> video) {
		// One question clip of 3000 ms ends, which opens the recorder.
		play(3000);
		// Paused before the recorder is built and stopped after, in the order the device drives
		// the two screens.
		video.pause();
		ActivityController<CameraActivity> camera = follow(CameraActivity.class);
		video.stop();
		return camera;
	}

	/** The finished recorder goes and the video screen under it comes back. */
	private static void resume(ActivityController<VideoViewActivity> video, ActivityController<CameraActivity> camera) {
		// The device's order: the recorder pauses, the video screen restarts and resumes, and then
		// the recorder stops and is destroyed.
		camera.pause();
		video.restart().resume();
		camera.stop().destroy();
		Host.idle();
	}

	private static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
		final Intent[] intent = new Intent[1];
		// The array lets the lambda keep the started intent. This waits until the screen under
		// test has started one.
		Host.until(() -> (intent[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), intent[0].getComponent().getClassName());
		// setup() drives the new screen to resumed and visible.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent[0]).setup();
		Host.idle();
		return c;
	}

	private static Camera.CameraInfo camera(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		return info;
	}

	private static AnswerBean answer(String tag) {
		// The first row with the tag. The test fails if there is none.
		return (AnswerBean) AppEngine.getInstance().queryTable(DeviceTableType.AnswerTable, null, "tag = ?",
				new String[] {tag}, null, null, null).get(0);
	}

	private static Object field(Object o, String name) throws Exception {
		// Looks only at fields the runtime class itself declares.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
