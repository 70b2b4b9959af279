/*
 * Drives the chapter screens end to end under Robolectric. Each test signs a learner into the
 * ENG101 course hub through CourseFlow and removes chapter 10111 from the card. It then walks the
 * catalogue, the download dialog and the chapter page through the JSInterface bridge, checking the
 * files, device tables and server requests that result. The helpers chain: hub() gives a hub with
 * no chapter folder, catalogue() moves on to CatlogActivity, askDownload() taps the chapter and
 * answers Yes, and download() returns the screen that follows. pick() feeds an HtmlResponse
 * straight to a screen, while alert() and page() read back the latest alert and a page's JSON.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;

import org.apache.commons.io.FileUtils;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The chapter catalogue, downloading and resetting a chapter, the chapter overview. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

	/**
	 * Card path, relative to AppConfig.SDCARD_ROOTPATH, where chapter 10111 of ENG101 is unzipped;
	 * the tests delete it, look for files in it and compare screen state against it.
	 */
	private static final String CHAPTER = "PracticeApp/ENG101/course/10111";

	@Test
	public void theHubAndTheCatalogueListTheChapterAndOpeningItDownloadsItIntoTheTables() throws Exception {
		Activity hub = hub("cara@example.com");
		// The hub page's first scnArray entry is kept as a string so the very same pick can be
		// replayed once the chapter is on the device.
		String entry = page(hub, 3).getJSONArray("scnArray").getJSONObject(0).toString();
		// a chapter picked on the hub that is not on the device opens the catalogue, where it is downloaded
		CourseFlow.bridge(hub).startScn(entry);
		Activity catalogue = Host.next();
		assertTrue(catalogue instanceof CatlogActivity);
		assertEquals("Chapters", ((TextView) catalogue.findViewById(R.id.header_tv)).getText().toString());
		// Page 10 is what the catalogue page reads: its course array holds the modules, each with
		// its own scnArray of chapters.
		JSONArray modules = page(catalogue, 10).getJSONArray("course");
		assertEquals("Meeting people", modules.getJSONObject(0).getString("name"));
		JSONObject chapter = modules.getJSONObject(0).getJSONArray("scnArray").getJSONObject(0);
		// Joining uid, name and type lets one assertion cover all three fields of the entry; type
		// 5 is also what pick() and openChapter send to tap this chapter.
		assertEquals("10111 Saying hello 5", chapter.getString("uid") + " " + chapter.getString("name") + " " + chapter.getInt("type"));
		assertEquals("Module test 3", modules.getJSONObject(1).getString("name") + " " + modules.getJSONObject(1).getInt("type"));

		Activity scenario = download(catalogue);
		assertTrue(scenario instanceof ScenarioActivity);
		assertNull(alert()); // the course and chapter folders are found
		// The last chapComponent request carries the course code and the chapter's edge ID in its
		// param map.
		Map<?, ?> param = (Map<?, ?>) Host.last("chapComponent").get("param");
		assertEquals("ENG101 10111", param.get("course_code") + " " + param.get("edge_id"));
		String dir = AppConfig.SDCARD_ROOTPATH + CHAPTER;
		for (String f : new String[] { "concept.xml", "conversation.xml", "vocabulary.xml", "media/clip.mp4", "game/index.html" })
			assertTrue(f, new File(dir, f).isFile());
		// The downloaded zip lies next to the chapter folder as 10111.zip and must be gone once it
		// has been unzipped.
		assertFalse(new File(dir + ".zip").exists());
		// The counts follow the chapter's tree: exercises keyed by chapter 10111, practices under
		// exercise 101112, and a conversation and vocabulary words under practices 1011122 and
		// 1011123.
		assertEquals(2, Host.rows(DeviceTableType.ExerciseTable, "scnEdgeID = ?", "10111").size());
		assertEquals(8, Host.rows(DeviceTableType.PracticeTable, "exEdgeID = ?", "101112").size());
		assertEquals(1, Host.rows(DeviceTableType.ConversationTable, "pracEdgeID = ?", "1011122").size());
		List<BaseBean> words = Host.rows(DeviceTableType.VocabWordTable, "edgeID = ?", "1011123");
		assertEquals("hello", ((VocabWordBean) words.get(0)).getWord());
		assertEquals(2, words.size());
		// moduleID, scnID and modulePath of the opened screen must agree with module 1011, chapter
		// 10111 and the folder the zip was unpacked into.
		assertEquals("1011 10111 " + dir, ((BaseUI) scenario).moduleID + " " + ((BaseUI) scenario).scnID + " " + ((BaseUI) scenario).modulePath);

		// home, and the chapter now on the device opens from the hub at once
		scenario.findViewById(R.id.home_btn).performClick();
		hub = Host.next();
		// Counting chapComponent requests before the second open lets the test prove that a
		// chapter already on the device opens without asking the server.
		int asked = Host.SERVER.requests("chapComponent").size();
		CourseFlow.bridge(hub).startScn(entry);
		assertTrue(Host.next() instanceof ScenarioActivity);
		assertEquals(asked, Host.SERVER.requests("chapComponent").size());
		// the module test in the catalogue comes as the zip of its XML folder and opens the assessment
		FileUtils.deleteDirectory(new File(dir));
		Host.current().findViewById(R.id.home_btn).performClick();
		catalogue = catalogue(Host.next());
		// A type 3 response with uid 1012 is how the catalogue page picks the module test;
		// Host.idle lets the download dialog appear before its positive button is pressed.
		CourseFlow.bridge(catalogue).setMCatLogResp("{\"type\":3,\"uid\":\"1012\"}");
		Host.idle();
		((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Host.next() instanceof AssismentActivityNative);
		assertTrue(new File(dir, "quiz.xml").isFile());
		ActivityState state = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		// The assessment is started for 1012 with exercise type 0, read from the ActivityState
		// left under intentdata.
		assertEquals("1012 0", state.assesmentID + " " + state.exerciseType);
		// The module test's download goes without chapComponent, so the count taken before the hub
		// reopened is unchanged.
		assertEquals(asked, Host.SERVER.requests("chapComponent").size());
	}

	@Test
	public void resetChaptersDeletesTheContentAndTheChapterDownloadsAgain() throws Exception {
		Activity hub = hub("dan@example.com");
		// Opening the chapter first puts it on the card and in the tables, so the reset has
		// something to remove; home then leads back to the hub.
		CourseFlow.openChapter(hub).findViewById(R.id.home_btn).performClick();
		Activity catalogue = catalogue(Host.next());
		catalogue.findViewById(R.id.reset).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		RecyclerView list = (RecyclerView) dialog.findViewById(R.id.share_link_rv);
		// The dialog's list is filled after it shows, so pending work is run before its rows are
		// read.
		Host.idle();
		List<String> rows = Host.texts(list);
		// The first text of the list is left out of the comparison; the rest are All, the one
		// downloaded chapter and CANCEL.
		assertEquals("All|Saying hello|CANCEL", String.join("|", rows.subList(1, rows.size())));
		list.getChildAt(1).findViewById(R.id.sharetextview).performClick();

		assertFalse(dialog.isShowing());
		assertFalse(new File(AppConfig.SDCARD_ROOTPATH + CHAPTER).exists());
		assertTrue(Host.rows(DeviceTableType.ExerciseTable, "scnEdgeID = ?", "10111").isEmpty());
		assertTrue(Host.rows(DeviceTableType.VocabWordTable, "edgeID = ?", "1011123").isEmpty());
		// Reset removes the folder and the chapter's content rows but keeps its
		// ScenarioTable_UPdate row, which is what lets the catalogue download the chapter again
		// below.
		assertEquals(1, Host.rows(DeviceTableType.ScenarioTable_UPdate, "scnEdgeID = ?", "10111").size());
		assertTrue(download(catalogue) instanceof ScenarioActivity);
		assertTrue(new File(AppConfig.SDCARD_ROOTPATH + CHAPTER, "concept.xml").isFile());
	}

	@Test
	public void eachComponentOfTheChapterLeadsToItsScreen() throws Exception {
		ScenarioActivity scenario = (ScenarioActivity) CourseFlow.openChapter(hub("eve@example.com"));
		// Page 12 is what the chapter screen's page reads: the chapter name and a capArray of
		// parts, each with a contentArray of items carrying type and uid.
		JSONObject page = page(scenario, 12);
		assertEquals("Saying hello", page.getString("name"));
		List<String> seen = new ArrayList<String>();
		JSONArray parts = page.getJSONArray("capArray");
		for (int i = 0; i < parts.length(); i++) {
			JSONArray items = parts.getJSONObject(i).getJSONArray("contentArray");
			for (int j = 0; j < items.length(); j++) {
				int type = items.getJSONObject(j).getInt("type");
				// Every item is picked on the same chapter screen, as if its page had been
				// returned to, and the screen it starts is taken before the next pick.
				pick(scenario, type, items.getJSONObject(j).getString("uid"));
				// The started screen gets its ActivityState from IntentHelper under intentdata, so
				// reading it right after the pick yields this item's state.
				ActivityState state = (ActivityState) IntentHelper.getObjectForKey("intentdata");
				seen.add(type + " " + Host.next().getClass().getSimpleName() + " " + state.scenarioID + " " + state.id
						+ " " + state.exerciseID + " " + state.assesmentID + " " + state.gameEdgeID + " " + state.exerciseType + " "
						+ state.enactScn + " " + (AppConfig.SDCARD_ROOTPATH + CHAPTER).equals(state.modulePath));
			}
		}
		// Each entry reads: type, screen class, scenarioID, id, exerciseID, assesmentID,
		// gameEdgeID, exerciseType, enactScn and whether modulePath is the chapter folder. For
		// example type 21 leads to AssismentActivityNative with assesmentID 1011124 and
		// exerciseType 1, while type 23 reaches SpeedReadingActivity through the same fields with
		// exerciseType 2.
		assertEquals("[6 VideoViewActivity 10111 101111 101111 null null 0 6 true, "
				+ "8 InstructionActivity 10111 1011121 null null null 0 0 true, "
				+ "26 VideoViewActivity 10111 1011122 101112 null null 0 26 true, "
				+ "10 VocabularyActivity 10111 1011123 null null null 0 0 true, "
				+ "21 AssismentActivityNative 10111 null null 1011124 null 1 0 true, "
				+ "22 Activity_GameHome 10111 1011125 null null 1011125 0 0 true, "
				+ "23 SpeedReadingActivity 10111 null null 1011126 null 2 0 true, "
				+ "24 Activity_VR 10111 1011127 null null null 0 0 true, "
				+ "25 Activity_Doc 10111 1011128 null null null 0 0 true]", seen.toString());
	}

	@Test
	public void aChapterTheServerRefusesOrWhoseZipIsMissingIsNotOpened() throws Exception {
		String login = "finn@example.com";
		Activity catalogue = catalogue(hub(login));
		// the licence ends while the catalogue is open: the pack no longer holds ENG101
		Host.SERVER.grant(login, "PK-" + login, "Everyday pack");
		askDownload(catalogue);
		// The server's refusal comes back asynchronously, so the test waits until it shows as an
		// alert.
		Host.until(() -> alert() != null);
		assertEquals("Your account has no licence for Everyday English.",
				((TextView) alert().findViewById(R.id.alert_tv)).getText().toString());
		// After the refusal the download's wait dialog is closed, nothing is written to the tables
		// and no screen is started.
		assertFalse(((BaseUI) catalogue).mPdialog.isShowing());
		assertTrue(Host.rows(DeviceTableType.ExerciseTable, "scnEdgeID = ?", "10111").isEmpty());
		assertNull(Shadows.shadowOf(Host.app()).getNextStartedActivity());

		// licensed again, but the chapter's zip is not on the server
		Host.SERVER.grant(login, "PK-" + login, "Everyday pack", "ENG101");
		ArrayList<BaseBean> chapter = new ArrayList<BaseBean>(Host.rows(DeviceTableType.ScenarioTable_UPdate, "scnEdgeID = ?", "10111"));
		((ScenarioBean) chapter.get(0)).setZipurl(System.getProperty("server.url") + "zip/ENG101/none.zip");
		AppEngine.getInstance().updateRow(DeviceTableType.ScenarioTable_UPdate, chapter, "scnEdgeID = ?", new String[] { "10111" });
		// The refusal alert is dismissed so that alert() below can only find the next one.
		alert().dismiss();
		askDownload(catalogue);
		Host.until(() -> alert() != null);
		assertEquals("Please check your network connection.", ((TextView) alert().findViewById(R.id.alert_tv)).getText().toString());
		// A failed download leaves no chapter folder behind.
		assertFalse(new File(AppConfig.SDCARD_ROOTPATH + CHAPTER).exists());
		assertNull(Shadows.shadowOf(Host.app()).getNextStartedActivity());
		// tapped again, the chapter asks to be downloaded again instead of opening empty
		pick(catalogue, 5, "10111");
		// The download question showing again proves the failed chapter is still treated as not on
		// the device.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	/** The course hub, on a card that holds no copy of the chapter (the card lasts the whole process). */
	private static Activity hub(String login) throws IOException {
		Activity hub = CourseFlow.openCourse(login);
		// Deleting only after openCourse means every test starts with a chapter that must be
		// downloaded, whatever ran before it.
		FileUtils.deleteDirectory(new File(AppConfig.SDCARD_ROOTPATH + CHAPTER));
		return hub;
	}

	/** From the hub to the chapter catalogue, as the hub page's "Chapters" link does. */
	private static Activity catalogue(Activity hub) {
		// Type 10 with an empty uid is the response that takes the hub page to the catalogue.
		CourseFlow.bridge(hub).setHtmlResp("{\"type\":10,\"uid\":\"\"}");
		Activity catalogue = Host.next();
		assertTrue(catalogue instanceof CatlogActivity);
		return catalogue;
	}

	/** Taps chapter 10111 and answers "Yes" to the download question. */
	private static void askDownload(Activity catalogue) {
		pick(catalogue, 5, "10111");
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Checks that the latest dialog really is the download question before its Yes is pressed.
		assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Do you want to download the chapter?"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * What a page's setScnCatLogResp hands the screen showing it. The bridge gives it to the current
	 * screen, which on a device is the one resumed again when the screen above it closes.
	 */
	private static void pick(Activity a, int type, String uid) {
		HtmlResponse pick = new HtmlResponse();
		pick.setType(type);
		pick.setUid(uid);
		((BaseUI) a).handleHtmlResp(pick);
		// Runs the work the response queued, so the caller sees the dialog or screen it leads to.
		Host.idle();
	}

	private static Activity download(Activity catalogue) {
		askDownload(catalogue);
		// Returns the screen started once the download is done, which the tests expect to be
		// ScenarioActivity.
		return Host.next();
	}

	private static Dialog alert() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a showing dialog that holds alert_tv counts as an alert, so the download question
		// and wait dialogs give null.
		return d != null && d.isShowing() && d.findViewById(R.id.alert_tv) != null ? d : null;
	}

	/** The JSON a page gets from JSInterface.initialise(uiType). */
	private static JSONObject page(Activity a, int uiType) throws Exception {
		// initialise returns JSON whose json field is a URI-encoded string of the page's JSON, so
		// that string is decoded and parsed a second time.
		return new JSONObject(Uri.decode(new JSONObject(CourseFlow.bridge(a).initialise(uiType)).getString("json")));
	}
}
