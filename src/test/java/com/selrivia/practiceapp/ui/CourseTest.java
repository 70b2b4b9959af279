/*
 * Checks what tapping the ENG101 card on the landing does for a licensed and an unlicensed
 * account. The checks cover the courseCheck and user_course_signup requests sent, the course and
 * chapter rows saved, the hub page's JSON, and the alert shown on a refusal. Sign-in, licence
 * grants and the card tap all go through CourseFlow, and requests and rows are read back through
 * Host.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.database.DeviceTableType;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Opening a course from the landing, and a course the account has no licence for. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

	@Test
	public void openingAGrantedCourseSavesItAndOpensTheHub() throws Exception {
		Activity hub = CourseFlow.openCourse("anna@example.com");
		assertTrue(hub instanceof DashBoardActivity);
		assertEquals("Everyday English", ((TextView) hub.findViewById(R.id.header_tv)).getText().toString());

		// courseCheck is the request sent on tapping the card; its param map holds the course code
		// and the licence key.
		Map<?, ?> check = Host.last("courseCheck");
		assertEquals("ENG101", ((Map<?, ?>) check.get("param")).get("course_code"));
		// the pack of the account, which the login made current
		assertEquals("PK-anna@example.com", ((Map<?, ?>) check.get("param")).get("licence_key"));
		// user_course_signup may arrive only after the hub has opened, so the test waits for it.
		Host.until(() -> !Host.SERVER.requests("user_course_signup").isEmpty());
		assertEquals("ENG101", ((Map<?, ?>) Host.last("user_course_signup").get("param")).get("course_code"));

		// The saved course row maps ENG101 to edge ID 101 at version 1, and two catalogue entries
		// sit under 101, matching the chapter and the module test listed below.
		CourseBean course = (CourseBean) Host.rows(DeviceTableType.CourseTable_UPdate, "data = ?", "ENG101").get(0);
		assertEquals("101", course.getcEdgeID());
		assertEquals(1, course.getCurrentVersion());
		assertEquals(2, Host.rows(DeviceTableType.CatLogContentTable, "catEdgeID = ?", "101").size());
		// The chapter row keeps its folder path relative to the card root and the URL of its zip.
		ScenarioBean chapter = (ScenarioBean) Host.rows(DeviceTableType.ScenarioTable_UPdate, "scnEdgeID = ?", "10111").get(0);
		assertEquals("PracticeApp/ENG101/course/10111", chapter.getData());
		assertTrue(chapter.getZipurl().endsWith("zip/ENG101/10111.zip"));

		// the hub page lists the chapter and the module test (DashBoard.html reads initialise(3))
		String page = new JSONObject(CourseFlow.bridge(hub).initialise(3)).getString("json");
		// The json field is a URI-encoded string, so it is decoded before being parsed as the
		// page's data.
		JSONArray entries = new JSONObject(Uri.decode(page)).getJSONArray("scnArray");
		assertEquals(2, entries.length());
		assertEquals("10111", entries.getJSONObject(0).getString("uid"));
		assertEquals("Saying hello", entries.getJSONObject(0).getString("name"));
		assertEquals("Module test", entries.getJSONObject(1).getString("name"));
		assertEquals(3, entries.getJSONObject(1).getInt("type"));
	}

	@Test
	public void anUnlicensedCourseShowsTheServersMessageAndStaysOnTheLanding() {
		Activity landing = CourseFlow.signIn("ben@example.com");
		// Taking the count before the tap lets the test prove that a refused course sends no
		// sign-up.
		int signups = Host.SERVER.requests("user_course_signup").size();
		CourseFlow.tapCourse(landing, "ENG101");
		// The refusal arrives asynchronously, so the test waits for a showing dialog that holds
		// alert_tv.
		Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_tv) != null);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Your account has no licence for Everyday English.",
				((TextView) alert.findViewById(R.id.alert_tv)).getText().toString());
		// On a refusal the landing's progress flag is cleared, no screen starts and no catalogue
		// rows for course 101 are saved.
		assertFalse(((Activity_B2CLanding) landing).isProgerssRunning);
		assertNull(Shadows.shadowOf(Host.app()).getNextStartedActivity());
		assertEquals(signups, Host.SERVER.requests("user_course_signup").size());
		assertTrue(Host.rows(DeviceTableType.CatLogContentTable, "catEdgeID = ?", "101").isEmpty());
	}

	@Test
	public void theNextAccountIsNotSentThePackOfTheOneThatLoggedOut() throws Exception {
		CourseFlow.openCourse("cleo@example.com");
		// log-out, then a new account whose own pack is granted after its sign-up
		Activity landing = CourseFlow.signIn("dan@example.com");
		// This account's pack is granted only after it signed in, so its login could not have made
		// any pack current.
		Host.SERVER.grant("dan@example.com", "PK-DAN", "Everyday pack", "ENG101");
		CourseFlow.tapCourse(landing, "ENG101");
		assertTrue(Host.next() instanceof DashBoardActivity);
		// An empty licence_key shows the pack key of the account that logged out was not sent for
		// the new one.
		assertEquals("", ((Map<?, ?>) Host.last("courseCheck").get("param")).get("licence_key"));
	}
}
