package com.selrivia.practiceapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;

import org.cambridge.languagelab.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Sign up, log in, reset the password and log out, from the landing's Sign In. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** The engine and its database outlive a test method in this process; each method starts as a fresh install. */
	@Before
	public void freshInstall() {
		// Before the first launch in this process the engine is not initialised, so there are no
		// tables to drop.
		if (AppEngine.getInstance().initFlag)
			AppEngine.getInstance().mDatabase.dropAllTable();
	}

	@Test
	public void signUpRegistersAndReturnsToTheLandingSignedIn() {
		Activity_B2CSignUp signUp = openSignUp(Host.launch());
		// The empty string is the optional mobile number; true ticks the terms box, which the last
		// refusal case shows is required.
		signUpForm(signUp, "Asha", "Rao", "asha@example.org", "secret1", "secret1", "", true);
		signUp.SignUp(null);
		Activity landing = Host.next();
		assertTrue(landing instanceof Activity_B2CLanding);
		assertEquals(View.GONE, landing.findViewById(R.id.sign_view).getVisibility());
		Map<?, ?> param = (Map<?, ?>) Host.last("register").get("param");
		assertEquals("asha@example.org", param.get("email_id"));
		assertEquals("cam_capable", param.get("client"));
		// After a fresh install the list must hold exactly one user row, built from the form, with
		// first and last name joined by one space, as in "Asha Rao".
		ArrayList<BaseBean> users = AppEngine.getInstance().getInfoList(0, null);
		assertEquals(1, users.size());
		assertEquals("asha@example.org", ((UserInfoBean) users.get(0)).getLoginid());
		assertEquals("Asha Rao", ((UserInfoBean) users.get(0)).getUserName());
	}

	@Test
	public void logInSavesThePackageAndListsMyCourses() throws Exception {
		// account leaves ben registered but signed out; the grant that follows gives the account a
		// package with course ENG101 before login.
		Activity landing = account("ben@example.org", "secret2");
		Host.SERVER.grant("ben@example.org", "PK-ENG", "Everyday English Pack", "ENG101");
		Activity_B2CLogin login = openLogin(landing);
		logInForm(login, "ben@example.org", "secret2");
		login.Login(null);
		Activity_B2CLanding signedIn = (Activity_B2CLanding) Host.next();
		assertEquals(View.GONE, signedIn.findViewById(R.id.sign_view).getVisibility());
		assertEquals("ben@example.org", ((Map<?, ?>) Host.last("login").get("param")).get("login"));
		// Login must have stored exactly one PK-ENG package row and one ENG101 entry, counted with
		// the app's own queries.
		assertEquals(1, AppEngine.getInstance().queryTable(DeviceTableType.PackageInfo_Table, null,
				"package_code = \"PK-ENG\"", null, null, null, null).size());
		assertEquals(1, AppEngine.getInstance().getInfoList(2, "data = \"ENG101\"").size());
		((View) signedIn.findViewById(R.id.my_course_title).getParent()).performClick();
		RecyclerView mine = (RecyclerView) signedIn.findViewById(R.id.course_list_rv);
		// The list fills after the click, so the loop runs the main looper until a row exists;
		// contains compares whole texts, so some view must show exactly "Everyday English".
		Host.until(() -> mine.getChildCount() > 0);
		assertTrue(Host.texts(mine).toString(), Host.texts(mine).contains("Everyday English"));
	}

	@Test
	public void resetPasswordShowsTheServersMessage() {
		Activity landing = account("cara@example.org", "secret3");
		assertEquals("Instructions to reset your password have been sent to cara@example.org.", reset(landing, "cara@example.org"));
		assertEquals("cara@example.org", ((Map<?, ?>) Host.last("frgtpass").get("param")).get("login_id"));
	}

	@Test
	public void logOutSavesProgressClearsTheUserAndShowsSignInAgain() {
		Activity_B2CSignUp signUp = openSignUp(Host.launch());
		signUpForm(signUp, "Dev", "Iyer", "dev@example.org", "secret4", "secret4", "", true);
		signUp.SignUp(null);
		Activity_B2CLanding landing = (Activity_B2CLanding) Host.next();
		// Sign-up leaves the user signed in, recorded as "login" in signinState; logging out must
		// empty it again.
		assertEquals("login", prefs().getString("signinState", ""));
		// The count is taken first so that the later check sees at least one new track request,
		// whatever earlier methods sent.
		int synced = Host.SERVER.requests("track").size();
		logOut(landing, R.id.yes_btn);
		Activity again = Host.next();
		// "Save and log out" syncs first, as this user
		assertTrue(Host.SERVER.requests("track").size() > synced);
		assertEquals("dev@example.org", ((Map<?, ?>) Host.last("refreshtoken").get("param")).get("login"));
		assertTrue(again instanceof Activity_B2CLanding);
		assertEquals(View.VISIBLE, again.findViewById(R.id.sign_view).getVisibility());
		// With no user rows getInfoList gives null, not an empty list.
		assertNull(AppEngine.getInstance().getInfoList(0, null));
		assertEquals("", prefs().getString("signinState", ""));
	}

	@Test
	public void signUpRefusesEachEmptyOrBadField() {
		Activity_B2CSignUp signUp = openSignUp(Host.launch());
		// Baseline of register requests: every refused case must stop before the network, so this
		// count must not change.
		int sent = Host.SERVER.requests("register").size();
		// Each row alters one field of an otherwise valid form and names the toast expected: a
		// single space counts as an empty last name, "e@example" fails the email check, the
		// five-character "short" is refused while the seven-character "secret1" passes, and
		// "98765" is refused as a mobile while an empty one is accepted.
		Object[][] cases = {
				{"", "Rao", "e@example.org", "secret1", "secret1", "", true, R.string.RP_FNAME_MSG},
				{"Eva", " ", "e@example.org", "secret1", "secret1", "", true, R.string.RP_LNAME_MSG},
				{"Eva", "Rao", "", "secret1", "secret1", "", true, R.string.RP_ENAME_MSG},
				{"Eva", "Rao", "e@example", "secret1", "secret1", "", true, R.string.RP_VALIDEMAIL_MSG},
				{"Eva", "Rao", "e@example.org", "", "", "", true, R.string.RP_PNAME_MSG},
				{"Eva", "Rao", "e@example.org", "short", "short", "", true, R.string.RP_VALIDPWD_MSG},
				{"Eva", "Rao", "e@example.org", "secret1", "", "", true, R.string.RP_CONF_PWD_MSG},
				{"Eva", "Rao", "e@example.org", "secret1", "secret2", "", true, R.string.RP_CONF_PWD_MATCH},
				{"Eva", "Rao", "e@example.org", "secret1", "secret1", "98765", true, R.string.RP_MNAME_MSG},
				{"Eva", "Rao", "e@example.org", "secret1", "secret1", "", false, R.string.RP_VALIDTC_MSG},
		};
		// The same screen serves every case; signUpForm overwrites all seven inputs, so nothing
		// carries over from the case before.
		for (Object[] c : cases) {
			signUpForm(signUp, (String) c[0], (String) c[1], (String) c[2], (String) c[3], (String) c[4], (String) c[5], (Boolean) c[6]);
			signUp.SignUp(null);
			// Only the latest toast is compared, and nothing runs the looper in between, so SignUp
			// must raise each case's toast during the call itself.
			assertEquals(signUp.getString((Integer) c[7]), ShadowToast.getTextOfLatestToast());
		}
		// Running queued work first means a request posted late would still be counted.
		Host.idle();
		assertEquals(sent, Host.SERVER.requests("register").size());
		// Identity check: no refused case may move the app to another screen.
		assertTrue(Host.current() == signUp);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		Activity_B2CLogin login = openLogin(account("fay@example.org", "secret5"));
		logInForm(login, "fay@example.org", "wrong-one");
		login.Login(null);
		assertEquals("The password is incorrect.", alertText());
		assertTrue(Host.current() == login);
		// freshInstall cleared the user table and a refused login stores nothing, so the table
		// stays empty.
		assertNull(AppEngine.getInstance().getInfoList(0, null));
	}

	@Test
	public void resetForAnUnknownEmailShowsTheServersMessage() {
		assertEquals("No account is registered with nobody@example.org.", reset(Host.launch(), "nobody@example.org"));
	}

	// ---------------------------------------------------------------- helpers

	private static Activity_B2CLogin openLogin(Activity landing) {
		landing.findViewById(R.id.sign_view).performClick();
		return (Activity_B2CLogin) Host.next();
	}

	private static Activity_B2CSignUp openSignUp(Activity landing) {
		// The sign-up link lives on the login screen, so sign-up is reached through landing, Sign
		// In, then the link.
		openLogin(landing).findViewById(R.id.signUp_tv).performClick();
		return (Activity_B2CSignUp) Host.next();
	}

	/** Signs up on the sign-up screen, then logs out without saving: returns the signed-out landing. */
	private static Activity account(String email, String password) {
		Activity_B2CSignUp signUp = openSignUp(Host.launch());
		signUpForm(signUp, "Test", "User", email, password, password, "", true);
		signUp.SignUp(null);
		// without_btn is the log-out choice that skips saving; the landing started after it is
		// signed out.
		logOut((Activity_B2CLanding) Host.next(), R.id.without_btn);
		return Host.next();
	}

	/** Opens the landing's menu, taps Log out, then the dialog's button. */
	private static void logOut(Activity_B2CLanding landing, int button) {
		((FloatingActionMenu) landing.findViewById(R.id.menu_green)).toggle(false);
		// The menu opens with an animation; advancing the main looper one second lets it finish,
		// so Log out is visible before the click.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, landing.findViewById(R.id.logout_button).getVisibility());
		landing.findViewById(R.id.logout_button).performClick();
		// The click shows the dialog, getLatestDialog finds it, and the button id decides which
		// log-out path runs.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Sign In, Forgot Password, the reset screen: returns the text of the alert it shows. */
	private static String reset(Activity landing, String email) {
		// Called with a null view, as the button's click would call it.
		openLogin(landing).ForgetPassword(null);
		Activity_ResetPassword reset = (Activity_ResetPassword) Host.next();
		Host.setText(reset, R.id.username_text, email);
		reset.ResetPassword(null);
		return alertText();
	}

	/**
	 * All seven inputs are set on every call, so a blank value replaces whatever the previous call
	 * entered.
	 */
	private static void signUpForm(Activity a, String first, String last, String email, String pass, String confirm, String mobile, boolean agree) {
		Host.setText(a, R.id.first_name_text, first);
		Host.setText(a, R.id.last_name_text, last);
		Host.setText(a, R.id.email_text, email);
		Host.setText(a, R.id.password_text, pass);
		Host.setText(a, R.id.confirm_password_text, confirm);
		Host.setText(a, R.id.mobile_text, mobile);
		((CheckBox) a.findViewById(R.id.iagree_cb)).setChecked(agree);
	}

	private static void logInForm(Activity a, String login, String password) {
		Host.setText(a, R.id.username_text, login);
		Host.setText(a, R.id.password_text, password);
	}

	private static String alertText() {
		// The alert follows a server round trip, so wait until a dialog is showing and has the
		// alert_tv view, not just any dialog.
		Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_tv) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_tv)).getText().toString();
	}

	private static SharedPreferences prefs() {
		// The preferences file the app writes its sign-in state to; 0 is private mode.
		return Host.app().getSharedPreferences("MyPreferences", 0);
	}
}
