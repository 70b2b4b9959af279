/*
 * Opens the vocabulary list of chapter 10111 through the chapter page's bridge, then the word
 * cards at a tapped index, and checks playback, recording, and the completion that flows back to
 * the list page, the chapter page and the tracking table. The @Before hook gives every media
 * source a default MediaInfo and collects the shadow of each created player in players, so a test
 * can inspect the one a tap just made. The second test registers an IOException for the audio
 * source before the tap and expects the card's toast.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.vocabslider.CardFragment;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The vocabulary list of chapter 10111 and its word cards with recording. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {

	/**
	 * Relative to AppConfig.SDCARD_ROOTPATH; cards 0 and 1 both play this file, as the two tests
	 * show.
	 */
	private static final String AUDIO = "PracticeApp/ENG101/course/10111/media/clip.mp3";
	/**
	 * JUnit creates a new instance for each test, so this list starts empty every time and its
	 * last element is the most recently created player.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/** The device decodes the audio files; the host's players only keep their state. */
	@Before
	public void playableMedia() {
		// Any data source gets a MediaInfo, so setting it succeeds unless an exception is
		// registered for that source, as the second test does.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@Test
	public void recordingEveryWordCardCompletesTheVocabulary() throws Exception {
		Activity list = openVocabulary("vera@example.com");
		assertEquals("Vocabulary", ((TextView) list.findViewById(R.id.header_tv)).getText().toString());
		JSONArray words = words(list);
		assertEquals(2, words.length());
		assertEquals("introduce", words.getJSONObject(1).getString("wordName"));
		// A word's status moves from -1 here to 3 once it has been recorded, as the checks after
		// returning to the list show.
		assertEquals(-1, words.getJSONObject(1).getInt("status"));

		// the page sends the word's index: the cards open at that word
		Activity slider = openCard(list, 1);
		ViewPager pager = (ViewPager) slider.findViewById(R.id.viewPager);
		assertEquals(1, pager.getCurrentItem());
		View card = CardFragment.getFagment(1).getView();
		List<String> texts = Host.texts(card);
		assertTrue(texts.toString(), texts.contains("introduce") && texts.contains("verb  /in-truh-DOOS/")
				&& texts.contains("To tell someone your name or another person's name."));

		card.findViewById(R.id.play_btn).performClick();
		// The play tap creates a new player, so the last shadow in the list is the one to check.
		ShadowMediaPlayer player = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(AppConfig.SDCARD_ROOTPATH + AUDIO), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// record, and stop with a second tap: the slider screen stops it (its event 25)
		card.findViewById(R.id.rec_btn).performClick();
		// Starting to record ends the playing player rather than leaving it running.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		card.findViewById(R.id.rec_btn).performClick();
		// Lets posted work run so the recording's completion reaches the word table before it is
		// read.
		Host.idle();
		VocabWordBean introduce = word("v2");
		assertTrue(introduce.isComp());
		// The file name combines the vocabulary uid 1011123 and the word id v2 under APP_ROOT_DIR.
		assertEquals(AppConfig.APP_ROOT_DIR + "/VocabRec/1011123_v2.m4a", introduce.getRecWordAudioPath());

		// a recording left running stops when the learner slides to another card
		pager.setCurrentItem(0);
		Host.idle();
		// Recording on card 0 starts with one tap and no stop tap; the page change on the next
		// line is what completes word v1.
		CardFragment.getFagment(0).getView().findViewById(R.id.rec_btn).performClick();
		pager.setCurrentItem(1);
		assertTrue(word("v1").isComp());

		slider.onBackPressed();
		list = Host.next();
		assertTrue(list instanceof VocabularyActivity);
		assertEquals(3, words(list).getJSONObject(0).getInt("status"));
		// Both words show status 3 only after the list is reopened, since the values are read from
		// the page JSON of the new screen.
		assertEquals(3, words(list).getJSONObject(1).getInt("status"));

		list.onBackPressed();
		Activity scenario = Host.next();
		assertTrue(scenario instanceof ScenarioActivity);
		JSONObject chapter = new JSONObject(Uri.decode(new JSONObject(CourseFlow.bridge(scenario).initialise(12)).getString("json")));
		// The vocabulary is the third entry of the second group in the page data; its uid is
		// asserted so that a changed order fails clearly.
		JSONObject vocabulary = chapter.getJSONArray("capArray").getJSONObject(1).getJSONArray("contentArray").getJSONObject(2);
		assertEquals("1011123", vocabulary.getString("uid"));
		assertEquals(1, vocabulary.getInt("isComp"));
		List<BaseBean> track = AppEngine.getInstance().queryTable(DeviceTableType.TrackingTable, null, "edgeID = ?",
				new String[] {"1011123"}, null, null, null);
		// The tracking row of the vocabulary edge has type 10, the same type the chapter page sent
		// to open it.
		assertEquals(10, ((TrackingBean) track.get(0)).getTrackType());
		assertTrue(((TrackingBean) track.get(0)).isComplete());
	}

	@Test
	public void aWordWhoseAudioCannotBePlayedSaysSo() throws Exception {
		ShadowMediaPlayer.addException(DataSource.toDataSource(AppConfig.SDCARD_ROOTPATH + AUDIO), new IOException("no audio"));
		openCard(openVocabulary("walt@example.com"), 0);
		CardFragment.getFagment(0).getView().findViewById(R.id.play_btn).performClick();
		assertEquals("Audio not available.", ShadowToast.getTextOfLatestToast());
	}

	private static Activity openVocabulary(String login) {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse(login));
		CourseFlow.bridge(scenario).setScnCatLogResp("{\"type\":10,\"uid\":\"1011123\"}");
		Activity list = Host.next();
		assertTrue(list instanceof VocabularyActivity);
		return list;
	}

	private static Activity openCard(Activity list, int index) {
		// The uid field carries the word's index as a string, not a word id, and the cards open at
		// that position.
		CourseFlow.bridge(list).setVocabWordListResp("{\"type\":10,\"uid\":\"" + index + "\"}");
		Activity slider = Host.next();
		assertTrue(slider instanceof VocabSliderActivity);
		return slider;
	}

	private static VocabWordBean word(String id) {
		return (VocabWordBean) AppEngine.getInstance().queryTable(DeviceTableType.VocabWordTable, null, "vocabWordID = ?",
				new String[] {id}, null, null, null).get(0);
	}

	/** The word list VocabPractice.html draws (initialise(16) of the current screen). */
	private static JSONArray words(Activity a) throws Exception {
		// Reads the list page's data from whichever screen is passed; here it is always the list
		// screen.
		String page = new JSONObject(CourseFlow.bridge(a).initialise(16)).getString("json");
		return new JSONObject(Uri.decode(page)).getJSONArray("vocabArray");
	}
}
