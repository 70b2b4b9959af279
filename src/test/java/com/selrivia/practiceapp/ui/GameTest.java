/*
 * Drives the games part of a chapter: a course is opened to its chapter, the Games part is tapped
 * on the overview, and the one listed game is opened in the player. The test then checks the game
 * page the WebView loads and the tracking row written when the list is left. A second test starts
 * the player directly with content paths whose .. segments lead out of the content folder, and
 * checks that the WebView loads nothing.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;

/** The chapter's games list (Activity_GameHome) and a game played (Activity_GamePlayer). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void aGameFromTheChapterListOpensItsPage() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("gina@example.com"));
		Activity home = ReadAloudTest.openPart(scenario, "Games");
		assertTrue(home instanceof Activity_GameHome);
		assertEquals("Games", ((TextView) home.findViewById(R.id.title_textview)).getText().toString());
		RecyclerView list = (RecyclerView) home.findViewById(R.id.game_list_rv);
		// The chapter's content lists exactly one game, so the row at index 0 is the one tapped
		// below.
		assertEquals(1, list.getChildCount());
		assertEquals("Greeting match", ((TextView) list.getChildAt(0).findViewById(R.id.game_name)).getText().toString());

		list.getChildAt(0).performClick();
		Activity player = Host.next();
		assertEquals("Greeting match", ((TextView) player.findViewById(R.id.title_textview)).getText().toString());
		// The shadow keeps the last URL handed to the WebView, so the test reads what the player
		// asked for without any page being rendered.
		String url = Shadows.shadowOf((WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertEquals("file://" + AppConfig.SDCARD_ROOTPATH + "PracticeApp/ENG101/course/10111/game/index.html", url);
		assertTrue(new File(url.substring("file://".length())).isFile());

		// leaving the list records the time spent on the games
		((Activity_GameHome) home).onBack(null);
		// The edge id is bound through the selection argument, and the first matching tracking row
		// must carry track type 22.
		ArrayList<BaseBean> rows = AppEngine.getInstance().queryTable(DeviceTableType.TrackingTable, null,
				"edgeID = ?", new String[] {"1011125"}, null, null, null);
		assertEquals(22, ((TrackingBean) rows.get(0)).getTrackType());
	}

	@Test
	public void aGamePathOutsideTheContentIsNotLoaded() {
		// Host.launch brings the app up without signing in, so the player is started from an
		// Intent carrying only the name and url extras.
		Host.launch();
		Intent intent = new Intent(Host.app(), Activity_GamePlayer.class);
		intent.putExtra("name", "Odd");
		intent.putExtra("url", "PracticeApp/../../etc/passwd");
		Activity player = Host.start(intent);
		assertNull(Shadows.shadowOf((WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl());
		// The same Intent is reused with its url extra overwritten, so the percent-encoded form of
		// the path must be refused too.
		intent.putExtra("url", "PracticeApp%2F..%2F..%2Fetc%2Fpasswd");
		player = Host.start(intent);
		assertNull(Shadows.shadowOf((WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
