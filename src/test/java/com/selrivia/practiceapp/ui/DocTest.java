/*
 * Checks the chapter's PDF guide. Opened from chapter 10111 through ReadAloudTest.openPart,
 * Activity_Doc shows its title and closes its wait dialog. On back it saves a complete tracking
 * row whose times fall within the test. A second test moves the PDF aside to reach the
 * missing-file path and moves it back in finally, because the card and its chapter folder last
 * across tests.
 */
package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The chapter's PDF guide in Activity_Doc. */
@RunWith(RobolectricTestRunner.class)
public class DocTest {

	@Test
	public void theGuideOpensAndClosingItIsTracked() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("dora@example.com"));
		// Taken before the guide opens so the tracked start time can be bounded from below.
		long opened = System.currentTimeMillis();
		Activity doc = ReadAloudTest.openPart(scenario, "Greetings guide");
		assertTrue(doc instanceof Activity_Doc);
		assertEquals("Greetings guide", ((TextView) doc.findViewById(R.id.header_tv)).getText().toString());
		// the guide is on the card where the chapter was unzipped
		PracticeBean part = (PracticeBean) Host.rows(DeviceTableType.PracticeTable, "pracEdgeID = ?", "1011128").get(0);
		assertTrue(new File(AppConfig.SDCARD_ROOTPATH + part.getData()).isFile());
		// the wait dialog closes when the viewer reports the document (0 pages: PdfRenderer draws
		// nothing on this host)
		ProgressDialog wait = ((Activity_Doc) doc).mProgressDialog;
		assertEquals("Please wait...", Shadows.shadowOf(wait).getMessage().toString());
		assertTrue(Shadows.shadowOf(wait).hasBeenDismissed());
		assertFalse(((Activity_Doc) doc).isProgerssRunning);

		((Activity_Doc) doc).BackPressed(null);
		assertTrue(doc.isFinishing());
		TrackingBean track = (TrackingBean) Host.rows(DeviceTableType.TrackingTable, "edgeID = ?", "1011128").get(0);
		assertEquals("10111", track.getScenarioID());
		assertTrue(track.isComplete());
		// the time tracked is the time the guide was open
		long start = track.getStartTime().getLongDate(), end = track.getEndTime().getLongDate();
		assertTrue(start + " " + end, opened <= start && start <= end && end <= System.currentTimeMillis());
	}

	@Test
	public void aGuideMissingOnTheCardClosesTheWaitWithAMessage() throws Exception {
		Activity scenario = CourseFlow.openChapter(CourseFlow.openCourse("dina@example.com"));
		File pdf = new File(AppConfig.SDCARD_ROOTPATH + "PracticeApp/ENG101/course/10111/guide.pdf");
		File aside = new File(pdf.getPath() + ".aside");
		// The rename is asserted so that a PDF missing before the test fails it instead of being
		// mistaken for the case under test.
		assertTrue(pdf.renameTo(aside));
		try {
			Activity doc = ReadAloudTest.openPart(scenario, "Greetings guide");
			assertTrue(Shadows.shadowOf(((Activity_Doc) doc).mProgressDialog).hasBeenDismissed());
			// With no file to open, the wait dialog is still dismissed and the user gets a toast.
			assertEquals("There is some problem. Please try after some time.", ShadowToast.getTextOfLatestToast());
		} finally {
			assertTrue(aside.renameTo(pdf));
		}
	}
}
