/*
 * Follows the profile page opened from a course hub by sending the web bridge a response of type
 * 30. The first test reads the page data that initialise(30) returns, waits for the report address
 * request, and downloads the report through the DownloadManager shadow. It then takes a profile
 * photo through a registered camera activity and finally opens a chapter from the page. The second
 * test cuts the network before the profile opens and checks that no report request, page call or
 * download happens.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** The profile (Home page) reached from the course hub, its photo and the course report. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void profileShowsProgressTakesAPhotoAndDownloadsTheReport() throws Exception {
		Activity chapter = CourseFlow.openChapter(CourseFlow.openCourse("pia@example.com"));
		chapter.findViewById(R.id.home_btn).performClick();
		ProfileActivity profile = openProfile(Host.next());

		// Home.html reads initialise(30): progress by chapter and the chapter opened last
		JSONObject page = page(profile);
		assertEquals("Saying hello", page.getString("currentChapter"));
		assertEquals("10111", page.getString("currentUId"));
		assertEquals("[\"C1\",\"A1\"]", page.getJSONArray("array").toString());
		assertEquals(4, page.getInt("badgeNo"));

		// the report address comes with onResume's getUserCourseReport; the page is then told
		Host.until(() -> "javascript:showURL()".equals(shadowOf(web(profile)).getLastLoadedUrl()));
		Map<?, ?> asked = (Map<?, ?>) Host.last("getUserCourseReport").get("param");
		assertEquals("ENG101", asked.get("course_code"));
		// The page's type 0 call asks for the report, and once the address is known it queues
		// exactly one download.
		CourseFlow.bridge(profile).setHtmlResp("{\"type\":0,\"uid\":\"\"}");
		ShadowDownloadManager downloads = shadowOf((DownloadManager) profile.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		String url = shadowOf(request).getUri().toString();
		// The URL must sit under the report path of SERVER_BASE and end with the course code, so
		// the download is tied to ENG101.
		assertTrue(url, url.startsWith(AppConfig.SERVER_BASE + "view/report/") && url.endsWith("_ENG101.pdf"));
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/ENG101_AssesmentReprt.pdf"));
		// Opening the same URL against the test server checks that the address serves a file whose
		// first four bytes are the PDF header.
		try (InputStream in = new URL(url).openStream()) {
			// what the device's download manager fetches
			assertEquals("%PDF", new String(new byte[] { (byte) in.read(), (byte) in.read(), (byte) in.read(), (byte) in.read() }, "US-ASCII"));
		}

		// photo: the picture button's dialog, the camera app (a device's; here a resolvable activity
		// that answers with a thumbnail), then OK saves it and flags it for the sync's upload
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera.app";
		camera.activityInfo.name = "camera.app.Capture";
		// Without a ResolveInfo for ACTION_IMAGE_CAPTURE, the package manager resolves no activity
		// for the capture intent, so this registration has to come before the button is tapped.
		shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		profile.findViewById(R.id.image_btn).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.camera_tv).performClick();
		assertFalse(choose.isShowing());
		ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// A 48 by 48 bitmap under the data extra is the thumbnail form that a capture result takes
		// when no output file is given.
		Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
		shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, shot);
		assertEquals(View.VISIBLE, profile.findViewById(R.id.dashboard_image_layout).getVisibility());
		File pic = new File(AppConfig.USER_PIC);
		// Deleting the picture first means the non-empty file checked below was written by the OK
		// press.
		pic.delete();
		profile.findViewById(R.id.ok_fullimage_tv).performClick();
		assertEquals(View.GONE, profile.findViewById(R.id.dashboard_image_layout).getVisibility());
		assertTrue(pic.length() > 0);
		List<?> users = AppEngine.getInstance().queryTable(DeviceTableType.UserInfoTable, null, null, null, null, null, null);
		assertTrue(((UserInfoBean) users.get(0)).isImgCapture());

		// the current chapter opens that chapter
		CourseFlow.bridge(profile).setHtmlResp("{\"type\":-1,\"uid\":\"10111\"}");
		assertTrue(Host.next() instanceof ScenarioActivity);
	}

	@Test
	public void offlineTheReportIsNotAvailable() throws Exception {
		Activity hub = CourseFlow.openCourse("quinn@example.com");
		int asked = Host.SERVER.requests("getUserCourseReport").size();
		ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the active network DISCONNECTED and no Wi-Fi entry, the device reports no
		// connection.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		ProfileActivity profile = openProfile(hub);

		// the engine answers the report request without sending it; the page is not told
		Host.until(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("networkGetReportURL() : Network is not Available")));
		assertEquals(asked, Host.SERVER.requests("getUserCourseReport").size());
		assertFalse("javascript:showURL()".equals(shadowOf(web(profile)).getLastLoadedUrl()));
		CourseFlow.bridge(profile).setHtmlResp("{\"type\":0,\"uid\":\"\"}");
		// Without a report address, the page's type 0 call yields only this toast and queues no
		// download.
		assertEquals("Currently report is not available. Please try after some time", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf((DownloadManager) profile.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
	}

	private static ProfileActivity openProfile(Activity hub) {
		// A type 30 call with an empty uid asks the hub to open the profile. The next started
		// activity is cast, so any other screen fails the test with a ClassCastException.
		CourseFlow.bridge(hub).setHtmlResp("{\"type\":30,\"uid\":\"\"}");
		return (ProfileActivity) Host.next();
	}

	private static JSONObject page(Activity profile) throws Exception {
		// initialise returns JSON whose json field holds URI-encoded JSON. Uri.decode turns it
		// back and a second parse reaches fields such as currentChapter.
		return new JSONObject(Uri.decode(new JSONObject(CourseFlow.bridge(profile).initialise(30)).getString("json")));
	}

	private static WebView web(Activity a) {
		return (WebView) a.findViewById(R.id.web_view);
	}
}
