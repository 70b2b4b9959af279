/*
 * Exercises the landing screen of a signed-in account against the server held by Host: adding a
 * pack by code, switching between packs, the lock state of a row in My Courses, and the offer to
 * update a course whose version rose on the server. The tests read the server's request log by
 * name and often record its size before an action, so the entry at that old size is the request
 * the action sent. Host.until polls until a condition holds, which lets the sync passes that run
 * off the main thread finish. The private helpers drive the pack dialogs and the My Courses list.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.syncmgr.SyncManger;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubs.server.PracticeServer;

/** The landing of a signed-in account: packs by code, switching packs, My Courses locks, course updates. */
@RunWith(RobolectricTestRunner.class)
public class PackTest {

	@Test
	public void addingAPackByCodeIsRefusedWithTheServersMessage() throws Exception {
		Host.SERVER.grant("pia@example.org", "PK-PIA", "Everyday pack", "ENG101");
		Activity_B2CLanding landing = CourseFlow.signIn("pia@example.org");
		// An empty code is rejected on the device with a toast.
		addCode(landing, "");
		assertEquals("Please enter Content Pack.", ShadowToast.getTextOfLatestToast());
		// The code granted at sign-in is already on the device, so the alert comes from the local
		// check.
		addCode(landing, "PK-PIA");
		assertEquals("Content Pack already added.", alert());
		// Counting packageinfo requests first makes get(sent) below the request that the third
		// code sends.
		int sent = Host.SERVER.requests("packageinfo").size();
		addCode(landing, "GIFT-2024");
		Host.until(() -> Host.SERVER.requests("packageinfo").size() > sent && alert().startsWith("A pack cannot"));
		assertEquals("GIFT-2024", param(Host.SERVER.requests("packageinfo").get(sent)).get("package_code"));
		// The refused code leaves no row in the table queried as 27, and the active licence key
		// stays on the first pack.
		assertEquals(null, AppEngine.getInstance().getInfoList(27, "package_code = 'GIFT-2024'"));
		assertEquals("PK-PIA", ReleaseConstant.Static_Licence_Key);
	}

	@Test
	public void switchingPacksFetchesTheCoursesOfAPackAddedSinceSignIn() throws Exception {
		String login = "sol@example.org";
		Host.SERVER.grant(login, "PK-SOL1", "Starter pack", "ENG101");
		// The count of version requests before sign-in lets the wait below detect the end of the
		// sync pass that signing in starts.
		int passes = Host.SERVER.requests("version").size();
		Activity_B2CLanding landing = CourseFlow.signIn(login);
		Host.until(() -> Host.SERVER.requests("version").size() > passes);
		// the next sync pass (its timer's tick) brings the new pack without its courses
		Host.SERVER.grant(login, "PK-SOL2", "Plus pack", "ENG101");
		// Running the pass directly, instead of waiting for its timer, makes the second pack one
		// of the choices in the pack dialog.
		SyncManger.getInstance(Host.app()).syncWithServer();
		int fetched = Host.SERVER.requests("getpackageinfo").size();
		choosePack(landing, "PK-SOL2 (Plus pack)");
		Host.until(() -> Host.SERVER.requests("getpackageinfo").size() > fetched && "PK-SOL2".equals(ReleaseConstant.Static_Licence_Key));
		assertEquals("PK-SOL2", param(Host.SERVER.requests("getpackageinfo").get(fetched)).get("package_code"));
		// The chosen pack is also persisted under LicenseKey in the MyPreferences file.
		assertEquals("PK-SOL2", Host.app().getSharedPreferences("MyPreferences", 0).getString("LicenseKey", ""));
		RecyclerView mine = (RecyclerView) landing.findViewById(R.id.course_list_rv);
		Host.until(() -> Host.texts(mine).contains("Everyday English"));
		// a pack whose courses are on the device is switched to without asking the server
		choosePack(landing, "PK-SOL1 (Starter pack)");
		Host.until(() -> "PK-SOL1".equals(ReleaseConstant.Static_Licence_Key));
		// Only the single fetch for the second pack was made, so the total is fetched + 1 and not
		// fetched + 2.
		assertEquals(fetched + 1, Host.SERVER.requests("getpackageinfo").size());
	}

	@Test
	public void myCoursesShowsALicensedCourseUnlockedAndDoesNotOpenALockedOne() throws Exception {
		Host.SERVER.grant("lee@example.org", "PK-LEE", "Everyday pack", "ENG101");
		int statuses = Host.SERVER.requests("course_status").size(), passes = Host.SERVER.requests("version").size();
		Activity_B2CLanding landing = CourseFlow.signIn("lee@example.org");
		// the sync pass that signing in starts asks for the course statuses before the updates
		Host.until(() -> Host.SERVER.requests("version").size() > passes);
		// Exactly one course_status request belongs to that pass, and its answer is stored
		// verbatim as the courseStatus preference.
		assertEquals(statuses + 1, Host.SERVER.requests("course_status").size());
		assertEquals("{\"courses\":[{\"course_code\":\"ENG101\",\"status\":\"1\"}]}", prefs().getString("courseStatus", ""));
		View row = myCourse(landing);
		assertEquals(View.GONE, row.findViewById(R.id.lockView).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_progress).getVisibility());
		// the server reports "0" for a course of an expired pack: the row is locked and a tap does nothing
		prefs().edit().putString("courseStatus", "{\"courses\":[{\"course_code\":\"ENG101\",\"status\":\"0\"}]}").commit();
		row = myCourse(landing);
		assertEquals(View.VISIBLE, row.findViewById(R.id.lockView).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.iv_progress).getVisibility());
		int checks = Host.SERVER.requests("courseCheck").size();
		row.performClick();
		Host.idle();
		// No courseCheck request is sent and the landing stays the current activity, so the locked
		// row opened nothing.
		assertEquals(checks, Host.SERVER.requests("courseCheck").size());
		assertEquals(landing, Host.current());
	}

	/** The update check needs a newer course on the server: a server of its own over a copy of the content. */
	@Test
	public void aNewerCourseOnTheServerIsOfferedAsAnUpdate() throws Exception {
		File content = Files.createTempDirectory("content").toFile();
		// The copy is edited below, which leaves the shared content folder unchanged for other
		// tests.
		copy(new File("stubs/server/content"), content);
		PracticeServer server = new PracticeServer(content);
		// SERVER_BASE is static, so requests the app builds from it go to this server until the
		// finally block restores the server.url system property.
		AppConfig.SERVER_BASE = server.start();
		try {
			server.grant("uma@example.org", "PK-UMA", "Everyday pack", "ENG101");
			Activity_B2CLanding landing = CourseFlow.signIn("uma@example.org");
			myCourse(landing).performClick();
			Activity hub = Host.next();
			assertTrue(hub instanceof DashBoardActivity);
			File course = new File(content, "course/ENG101.json");
			String json = new String(Files.readAllBytes(course.toPath()), "UTF-8");
			// The replace needs the exact text "currentVersion": 1 with that spacing; otherwise
			// nothing is replaced and the server keeps version 1.
			Files.write(course.toPath(), json.replace("\"currentVersion\": 1", "\"currentVersion\": 2").getBytes("UTF-8"));
			SyncManger.getInstance(Host.app()).syncWithServer();
			// The param of the last version request is a list whose first entry names the course
			// and the version the device holds, which is still 1.
			Map<?, ?> asked = (Map<?, ?>) ((List<?>) server.requests("version").get(server.requests("version").size() - 1).get("param")).get(0);
			assertEquals("ENG101", asked.get("course_code"));
			assertEquals("1", asked.get("version"));
			// Backing out of the hub brings up a new landing activity, taken from Host.next, whose
			// row must now show the update badge.
			hub.onBackPressed();
			landing = (Activity_B2CLanding) Host.next();
			View row = myCourse(landing);
			assertEquals(View.VISIBLE, row.findViewById(R.id.updateView).getVisibility());
			row.performClick();
			AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Update", ((TextView) prompt.findViewById(R.id.dialog_header_tv)).getText().toString());
			assertEquals("Do you want to update the course?", ((TextView) prompt.findViewById(R.id.dialog_tv)).getText().toString());
			int checks = server.requests("courseCheck").size();
			prompt.findViewById(R.id.yes_btn).performClick();
			assertTrue(Host.next() instanceof DashBoardActivity);
			// Confirming sends one courseCheck and opens the hub. The course row, read from the
			// table queried as 2, then holds version 2 with action "0".
			assertEquals(checks + 1, server.requests("courseCheck").size());
			CourseBean updated = (CourseBean) AppEngine.getInstance().getInfoList(2, "data = \"ENG101\"").get(0);
			assertEquals(2, updated.getCurrentVersion());
			assertEquals("0", updated.getAction());
		} finally {
			AppConfig.SERVER_BASE = System.getProperty("server.url");
			server.stop();
		}
	}


	/**
	 * Opens the add-pack dialog, types the code, presses the positive button, then calls Host.idle
	 * so the toast, alert or request started by the press is in place.
	 */
	private static void addCode(Activity_B2CLanding landing, String code) {
		landing.findViewById(R.id.add_pack_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_course_code)).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	/**
	 * Checks the radio button whose text equals label exactly, such as "PK-SOL2 (Plus pack)", then
	 * confirms. A label that matches no button leaves the group's checked state as it was.
	 */
	private static void choosePack(Activity_B2CLanding landing, String label) {
		landing.findViewById(R.id.my_pack_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radioGroup);
		for (int i = 0; i < group.getChildCount(); i++)
			if (((RadioButton) group.getChildAt(i)).getText().toString().equals(label))
				((RadioButton) group.getChildAt(i)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	/** Opens My Courses and returns the only course row. */
	private static View myCourse(Activity_B2CLanding landing) {
		landing.openMyCourse(null);
		RecyclerView mine = (RecyclerView) landing.findViewById(R.id.course_list_rv);
		// Waiting for both one laid-out child and one adapter item makes the returned row the
		// bound row of the single course, not an empty list.
		Host.until(() -> mine.getChildCount() == 1 && mine.getAdapter().getItemCount() == 1);
		return mine.getChildAt(0);
	}

	private static String alert() {
		// Reads the message of the latest dialog, which must contain an alert_tv view.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_tv)).getText().toString();
	}

	private static Map<?, ?> param(Map<String, Object> request) {
		return (Map<?, ?>) request.get("param");
	}

	private static SharedPreferences prefs() {
		return Host.app().getSharedPreferences("MyPreferences", 0);
	}

	/**
	 * Copies a directory tree depth first. from must be a directory, and Files.copy throws if a
	 * target file already exists, so the target should be empty, as a fresh temp directory is.
	 */
	private static void copy(File from, File to) throws Exception {
		for (File f : from.listFiles()) {
			File t = new File(to, f.getName());
			if (f.isDirectory()) {
				t.mkdirs();
				copy(f, t);
			} else {
				Files.copy(f.toPath(), t.toPath());
			}
		}
	}
}
