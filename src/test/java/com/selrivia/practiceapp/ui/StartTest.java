/*
 * Launches the app and checks what the start sets up: the landing screen, the engine's init flag,
 * the cipher, the state machine's current screen, and catalogue texts that appear only after
 * loading. The browsing test reads the nested lists, a vertical category list whose rows each hold
 * a horizontal course list. The last test sends a state machine event from the landing and expects
 * a landing to open.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start, and browsing the catalogue on the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startOpensTheLandingWithTheCatalogue() {
		Activity landing = Host.launch();
		assertTrue(landing instanceof Activity_B2CLanding);
		// These are static fields set during startup, shared by the whole process, and checked
		// here straight after launch.
		assertTrue(AppEngine.getInstance().initFlag);
		assertNotNull(ReleaseConstant.mCipher);
		assertTrue(StateMachine.mCurActivity == landing);
		Host.until(() -> Host.texts(landing).contains("Everyday English"));
		assertTrue(Host.texts(landing).contains("Sign In"));
	}

	@Test
	public void browsingListsEachCategoryWithItsCourseCards() {
		Activity landing = Host.launch();
		RecyclerView categories = (RecyclerView) landing.findViewById(R.id.category_list);
		// Catalogue rows arrive after the slider row, so the test waits until more than one child
		// is laid out before reading row 1.
		Host.until(() -> categories.getChildCount() > 1);
		// row 0 is the slider; each later row is a category with its own horizontal course list
		RecyclerView courses = (RecyclerView) categories.getChildAt(1).findViewById(R.id.course_list);
		// The first category holds two courses, and the card at position 1 carries its course code
		// as the tag of its parent layout.
		assertEquals(2, courses.getAdapter().getItemCount());
		List<String> card = Host.texts(courses.getChildAt(1));
		assertTrue(card.toString(), card.contains("Business English") && card.contains("1 Chapters") && card.contains("Free"));
		assertEquals("BUS201", courses.getChildAt(1).findViewById(R.id.parent_layout).getTag());
	}

	@Test
	public void homeFromAChapterScreenLeadsToTheLanding() {
		// a chapter screen (vocabulary, 16) sends event 9, home (state 11), which this build has as the landing
		Activity landing = Host.launch();
		StateMachine.getInstance().nextState((BaseUI) landing, 9, false, 16);
		assertTrue(Host.next() instanceof Activity_B2CLanding);
	}
}
