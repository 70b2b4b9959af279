/*
 * Covers VideoViewActivity on two entries of chapter 10111 and holds static helpers that
 * RolePlayTest also imports. content and open read and tap entries of the chapter page by way of
 * the bridge's URL-encoded JSON, play advances the main looper's clock, which drives the player,
 * played reads the screen's private uris array by reflection, and tracked fetches the single
 * tracking row of an edge. The concept test checks that the full transcript pauses playback and
 * that a finished video is tracked and marked done. The conversation test checks the
 * question-then-answer transcript and the exit confirmation.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** The concept and the conversation videos of chapter 10111 (VideoViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	/**
	 * A path relative to AppConfig.SDCARD_ROOTPATH; RolePlayTest also compares played media
	 * against it.
	 */
	static final String CLIP = "PracticeApp/ENG101/course/10111/media/clip.mp4";

	@Test
	public void theConceptPlaysWithItsTranscriptAndIsMarkedDone() throws Exception {
		Activity chapter = CourseFlow.openChapter(CourseFlow.openCourse("vera@example.com"));
		assertEquals(0, content(chapter, "Saying hello").getInt("isComp"));
		open(chapter, "Saying hello");
		VideoViewActivity video = (VideoViewActivity) Host.next();
		assertEquals("Saying hello", text(video, R.id.header_tv));
		assertEquals("Hello", text(video, R.id.sel_video_ll));
		// The transcript strings, double spaces included, are compared exactly, as the view shows
		// them.
		assertEquals("People say  hello  when they meet.", text(video, R.id.transScript_tv));
		assertEquals(Uri.parse(AppConfig.SDCARD_ROOTPATH + CLIP), played(video));

		// the full transcript pauses the video, which goes on when it is hidden again
		video.findViewById(R.id.show_trans_tv).performClick();
		assertEquals("People say hello when they meet.\n\n", text(video, R.id.full_trans_tv));
		// While the full transcript is open, 5000 ms pass and no activity starts, so playback did
		// not reach its end while paused.
		play(5000);
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		video.findViewById(R.id.show_trans_tv).performClick();
		// After the transcript is hidden, another 3000 ms lets the video finish, which starts the
		// chapter screen again.
		play(3000);

		// played through: tracked, and back on the chapter, where the concept shows done
		Activity back = Host.next();
		assertTrue(back instanceof ScenarioActivity);
		// tracked asserts exactly one row for this edge id, so a duplicate row would fail the test
		// here.
		TrackingBean row = tracked("101111");
		assertEquals(6, row.getTrackType());
		assertEquals("10111", row.getScenarioID());
		assertTrue(row.isComplete());
		assertEquals(1, content(back, "Saying hello").getInt("isComp"));
	}

	@Test
	public void theConversationPlaysQuestionThenAnswerAndBackAsksFirst() throws Exception {
		Activity chapter = CourseFlow.openChapter(CourseFlow.openCourse("walt@example.com"));
		open(chapter, "Conversation: A new neighbour");
		VideoViewActivity video = (VideoViewActivity) Host.next();
		assertEquals("Conversation: A new neighbour", text(video, R.id.header_tv));
		assertEquals("Hi! I live next door.", text(video, R.id.transScript_tv));
		play(3000);
		assertEquals(" Hello ! I am Tom. Welcome.", text(video, R.id.transScript_tv));
		video.findViewById(R.id.show_trans_tv).performClick();
		assertEquals("Hi! I live next door.\n\nHello! I am Tom. Welcome.\n\n", text(video, R.id.full_trans_tv));
		video.findViewById(R.id.show_trans_tv).performClick();

		// back asks first: "No" goes on playing, "Yes" leaves for the chapter and tracks the visit
		video.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit?", text(ask, R.id.dialog_tv));
		ask.findViewById(R.id.no_btn).performClick();
		// After "No", one more second passes and nothing starts, which shows the screen stayed and
		// went on playing.
		play(1000);
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		video.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
		Activity back = Host.next();
		assertTrue(back instanceof ScenarioActivity);
		assertEquals(26, tracked("1011122").getTrackType());
		assertEquals(1, content(back, "Conversation: A new neighbour").getInt("isComp"));
	}

	/** The entry of the chapter page (CAP.html reads initialise(12)) with this name. */
	static JSONObject content(Activity chapter, String name) throws Exception {
		// initialise returns JSON whose "json" field is URL-encoded, so it is decoded before it is
		// parsed again.
		String page = new JSONObject(CourseFlow.bridge(chapter).initialise(12)).getString("json");
		JSONArray caps = new JSONObject(Uri.decode(page)).getJSONArray("capArray");
		for (int i = 0; i < caps.length(); i++) {
			JSONArray entries = caps.getJSONObject(i).getJSONArray("contentArray");
			for (int j = 0; j < entries.length(); j++) {
				if (name.equals(entries.getJSONObject(j).getString("name"))) {
					return entries.getJSONObject(j);
				}
			}
		}
		// A missing name fails the test with its name rather than returning null for the caller to
		// trip on.
		throw new AssertionError("no entry " + name);
	}

	/** What the page sends when the entry is tapped. */
	static void open(Activity chapter, String name) throws Exception {
		JSONObject c = content(chapter, name);
		// The message is built from the entry's own fields, with the type as a number and the uid
		// as a string, e.g. {"type":6,"uid":"101111"}.
		CourseFlow.bridge(chapter).setScnCatLogResp("{\"type\":" + c.getInt("type") + ",\"uid\":\"" + c.getString("uid") + "\"}");
	}

	/** Lets the clock run, as the player plays on it. */
	static void play(long ms) {
		// idleFor moves the main looper's clock forward and runs every task due within that span,
		// so player progress and any screen change it posts happen synchronously.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The media the screen gave its player last. */
	static Uri played(VideoViewActivity video) throws Exception {
		Field uris = VideoViewActivity.class.getDeclaredField("uris");
		uris.setAccessible(true);
		// Only the first element is read; the field holds an array of media for the player.
		return ((Uri[]) uris.get(video))[0];
	}

	static String text(Activity a, int id) {
		// All texts under the view are joined with no separator, which is why a transcript
		// layout's pieces can read with doubled spaces.
		return String.join("", Host.texts(a.findViewById(id)));
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static TrackingBean tracked(String edgeID) {
		ArrayList<BaseBean> rows = AppEngine.getInstance().queryTable(DeviceTableType.TrackingTable, null, "edgeID = ?",
				new String[] {edgeID}, null, null, null);
		assertEquals(1, rows.size());
		return (TrackingBean) rows.get(0);
	}
}
