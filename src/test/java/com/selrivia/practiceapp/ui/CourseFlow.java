package com.selrivia.practiceapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.jsinterface.JSInterface;

import org.cambridge.languagelab.R;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Shared steps of the course tests: into the ENG101 hub, and into chapter 10111. */
public final class CourseFlow {

	public static final String PASSWORD = "secret1";
	/** Logins the server stand-in of this process already holds. */
	private static final Set<String> SIGNED_UP = new HashSet<String>();

	private CourseFlow() {
	}

	/**
	 * Starts the app and returns the landing with `login` signed in: a signed-in user is logged
	 * out first, a login new to this process is signed up, a known one logs in.
	 */
	public static Activity_B2CLanding signIn(String login) {
		Activity landing = Host.launch();
		// When sign_view is hidden, someone is signed in. clearApplicationData(false) logs them
		// out and a fresh landing starts.
		if (landing.findViewById(R.id.sign_view).getVisibility() != View.VISIBLE) {
			((Activity_B2CLanding) landing).clearApplicationData(false);
			landing = Host.next();
		}
		((Activity_B2CLanding) landing).openLogin(null);
		Activity_B2CLogin screen = (Activity_B2CLogin) Host.next();
		if (SIGNED_UP.add(login)) {
			screen.SignUp(null);
			Activity_B2CSignUp signUp = (Activity_B2CSignUp) Host.next();
			Host.setText(signUp, R.id.first_name_text, "Test");
			Host.setText(signUp, R.id.last_name_text, "Learner");
			Host.setText(signUp, R.id.email_text, login);
			Host.setText(signUp, R.id.password_text, PASSWORD);
			Host.setText(signUp, R.id.confirm_password_text, PASSWORD);
			((CheckBox) signUp.findViewById(R.id.iagree_cb)).setChecked(true);
			signUp.SignUp(null);
		} else {
			Host.setText(screen, R.id.username_text, login);
			Host.setText(screen, R.id.password_text, PASSWORD);
			screen.Login(null);
		}
		return (Activity_B2CLanding) Host.next();
	}

	/** Grants ENG101 to `login`, signs in, taps the ENG101 card and returns the course hub. */
	public static Activity openCourse(String login) {
		try {
			Host.SERVER.grant(login, "PK-" + login, "Everyday pack", "ENG101");
		} catch (IOException e) {
			// Rethrown unchecked so that callers need not declare IOException.
			throw new AssertionError(e);
		}
		tapCourse(signIn(login), "ENG101");
		return Host.next();
	}

	/**
	 * From the hub to the catalogue, opens chapter 10111 (downloaded, unzipped and parsed when it
	 * is not on the device yet) and returns the ScenarioActivity that opens.
	 */
	public static Activity openChapter(Activity hub) {
		bridge(hub).setHtmlResp("{\"type\":10,\"uid\":\"\"}");
		Activity catalogue = Host.next();
		bridge(catalogue).setScnCatLogResp("{\"type\":5,\"uid\":\"10111\"}");
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The download question appears only when the chapter is not on the device. Otherwise the
		// chapter opens directly.
		if (dialog instanceof ProgressDialog && dialog.isShowing()) {
			// "Yes" of the download dialog
			((ProgressDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		return Host.next();
	}

	/** The bridge a WebView screen gave its page (the page's JS does not run here). */
	public static JSInterface bridge(Activity a) {
		WebView web = (WebView) a.findViewById(R.id.web_view);
		// Looked up by the name the screen registered the bridge under.
		return (JSInterface) Shadows.shadowOf(web).getJavascriptInterface("JSInterface");
	}

	/** Taps the card of this course in the landing's catalogue. */
	public static void tapCourse(Activity landing, String code) {
		RecyclerView categories = (RecyclerView) landing.findViewById(R.id.category_list);
		// Waits for more than one row, because the loop skips child 0 and courses start at child
		// 1.
		Host.until(() -> categories.getChildCount() > 1);
		for (int i = 1; i < categories.getChildCount(); i++) {
			RecyclerView courses = (RecyclerView) categories.getChildAt(i).findViewById(R.id.course_list);
			for (int j = 0; j < courses.getChildCount(); j++) {
				View card = courses.getChildAt(j).findViewById(R.id.parent_layout);
				// A card's tag holds its course code.
				if (code.equals(card.getTag())) {
					card.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no card " + code);
	}
}
