/*
 * Robolectric tests that open each information screen through the same menu method or intent the
 * app uses, then check which screen was started, the page it loads and the texts it shows. Each
 * test starts from a launched landing, BEC landing, course list, splash or hub screen, calls one
 * menu entry and takes the resulting screen with Host.next before calling the next entry. The
 * feedback test also fetches the served page. It then takes the network away to check the offline
 * refusal. Server pages are built from the server.url system property, so they follow whatever
 * server the run points at.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The information screens, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void landingMenuOpensAboutUsFaqAndFeedback() throws Exception {
		Activity_B2CLanding landing = (Activity_B2CLanding) Host.launch();

		landing.openAboutUs(null);
		List<String> about = Host.texts(Host.next());
		assertTrue(about.toString(), about.contains("About Us"));
		assertTrue(about.toString(), about.stream().anyMatch(t -> t.startsWith("Dear App Users") && t.contains("Cambridge Capable App")));

		landing.openFaq(null);
		Activity faq = Host.next();
		assertEquals("file:///android_asset/Interviewprep/src/faq/faq_cup.html", Host.url(faq));
		assertTrue(Host.texts(faq).contains("FAQ"));

		landing.openFeedbackForm(null);
		Activity feedback = Host.next();
		assertTrue(feedback instanceof FeedBackActivity);
		assertTrue(Host.texts(feedback).contains("Feedback"));
		String page = Host.url(feedback);
		assertEquals(System.getProperty("server.url") + "view/feedback.php", page);
		// Fetches the page the screen loads and checks that the running server actually serves the
		// feedback form, not just that the URL string is right.
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<form method=\"post\" action=\"feedback.php\">"));
		}

		// offline, the menu refuses with the network message and opens nothing
		ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Host.app().CONNECTIVITY_SERVICE);
		// Marks the active network as a disconnected mobile link and clears the Wi-Fi entry, so
		// that neither reports a connection when the menu checks.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		landing.openFeedbackForm(null);
		// Idles the looper so the refusal dialog is posted before it is looked for.
		Host.idle();
		// A null next started activity shows that the offline click started no screen at all.
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(landing.getString(R.string.NW_EMSG)));
	}

	@Test
	public void becAndCourseListMenusOpenTestAboutAndResources() {
		Activity_BEC_Landing bec = (Activity_BEC_Landing) Host.start(new Intent(Host.app(), Activity_BEC_Landing.class));
		bec.TestEnglish(null);
		Activity test = Host.next();
		assertEquals("http://www.cambridgeenglish.org/in/test-your-english/business", Host.url(test));
		assertTrue(Host.texts(test).contains(test.getString(R.string.APPNAME)));
		bec.OpenAboutBec(null);
		Activity about = Host.next();
		assertEquals("file:///android_asset/Interviewprep/src/BEC_AboutUS.html", Host.url(about));
		assertTrue(Host.texts(about).contains("About"));
		bec.OpenBecResouses(null);
		Activity res = Host.next();
		assertEquals("file:///android_asset/Interviewprep/src/usefulLink.html", Host.url(res));
		assertTrue(Host.texts(res).contains("Resources"));

		CourseCodeActivity courses = (CourseCodeActivity) Host.start(new Intent(Host.app(), CourseCodeActivity.class));
		courses.openResourcePage(null);
		Activity resources = Host.next();
		assertEquals(System.getProperty("server.url") + "view/welcome.php", Host.url(resources));
		assertTrue(Host.texts(resources).contains("Resources"));
	}

	@Test
	public void pushOpensTheNotificationPageAndTheHubOpensWebinars() {
		Host.launch(); // the app has run before: its permissions are granted
		String live = System.getProperty("server.url") + "view/live.php?id=7";
		Intent push = new Intent(Host.app(), SplashActivity.class).putExtra("event_url", live)
				.putExtra("event_title", "Live class");
		Robolectric.buildActivity(SplashActivity.class, push).setup();
		Activity note = Host.next();
		assertTrue(note instanceof Notification_WebView);
		// The live URL already carries a query ("?id=7"), so the token is expected to be joined
		// with "&", giving "...live.php?id=7&token=" plus the engine's current token.
		assertEquals(live + "&token=" + AppEngine.token, Host.url(note));
		assertTrue(Host.texts(note).contains("Live class"));
		// a page on another host opens without the token
		Robolectric.buildActivity(SplashActivity.class, push.putExtra("event_url", "https://events.example/live")).setup();
		assertEquals("https://events.example/live", Host.url(Host.next()));

		DashBoardActivity hub = (DashBoardActivity) Host.start(new Intent(Host.app(), DashBoardActivity.class));
		HtmlResponse link = new HtmlResponse();
		// The type set here is the one for which the test expects the hub's HTML handler to start
		// WebinarActivity.
		link.setType(33);
		hub.handleHtmlResp(link);
		Activity webinar = Host.next();
		assertTrue(webinar instanceof WebinarActivity);
		assertTrue(Host.texts(webinar).containsAll(Arrays.asList("Upcoming", "Recorded")));
	}
}
