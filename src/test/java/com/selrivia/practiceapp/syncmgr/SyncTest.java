package com.selrivia.practiceapp.syncmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.adurobeans.Audro;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.Activity_B2CLanding;
import com.selrivia.practiceapp.ui.Activity_B2CLogin;

import org.cambridge.languagelab.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/** The background sync of a signed-in account, and what it keeps when the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	private static final String LOGIN = "sync@example.org", PASSWORD = "secret1";
	private static final byte[] PHOTO = "photo".getBytes();

	@Test
	public void passSendsTheProgressAndAppliesTheReplies() throws Exception {
		login();
		pass(false);
		// the pass the timer starts at login: version, token, course status, chapters, today's visit
		SharedPreferences prefs = Host.app().getSharedPreferences("MyPreferences", 0);
		assertEquals("1", prefs.getString("AppVersion", null));
		assertEquals(LOGIN, param("refreshtoken", "login"));
		assertEquals(AppEngine.token, prefs.getString("token", ""));
		assertEquals(AppEngine.token, Host.last("course_status").get("token"));
		assertEquals("{\"courses\":[{\"course_code\":\"ENG101\",\"status\":\"1\"}]}", prefs.getString("courseStatus", ""));
		assertEquals("[\"10111\"]", prefs.getString("UnlockChapter", ""));
		Map<?, ?> visit = (Map<?, ?>) ((List<?>) param("visiting_user", "visit_data")).get(0);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), visit.get("date"));
		assertEquals(prefs.getString("LoginId", null), visit.get("user_id"));
		assertEquals(0, rows(DeviceTableType.Visitor_Entry_table, "is_synch = 0").size());

		// then a chapter visited (recorded as the chapter screen records it), a quiz answered, a new
		// photo and two recorded answers
		long start = System.currentTimeMillis() - 90000, end = System.currentTimeMillis();
		visit(start, end);
		answer();
		photo();
		record();
		pass(true);

		Map<?, ?> sent = (Map<?, ?>) ((List<?>) param("track", null)).get(0);
		assertEquals("10111", sent.get("edge_id"));
		assertEquals(end, ((Number) sent.get("end_date_ms")).longValue());
		// local tracking is replaced by the server's total for the chapter
		TrackingBean total = (TrackingBean) rows(DeviceTableType.TrackingTable, null).get(0);
		assertEquals(1, rows(DeviceTableType.TrackingTable, null).size());
		assertEquals(end - start, total.getEndTime().getLongDate());
		assertEquals("Q1", ((Map<?, ?>) ((List<?>) param("pushanswer", null)).get(0)).get("ques_uniqid"));
		assertEquals(0, rows(DeviceTableType.TestTable, null).size());
		assertTrue(prefs.getString("quesSynchData", ""), prefs.getString("quesSynchData", "").contains("\"ques_uniqid\":\"Q1\""));
		assertEquals("[0]", String.valueOf(param("uploadloc", "file_types")));
		assertFalse(user().isImgCapture());
		// the account's picture, as the server now names it to anyone signing in
		String pic = service("refreshtoken", "login", LOGIN, "password", PASSWORD).getJSONObject("retVal").getString("profile_pic");
		assertArrayEquals(PHOTO, Host.SERVER.upload(pic));
		assertEquals(0, new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH).list().length);
		assertEquals(0, new File(AppConfig.ASSES_MEDIA_PATH_ZIP).list().length);

		// an answer saved while the pushanswer request is out is kept for the next pass
		SyncManger sync = SyncManger.getInstance(Host.app());
		Method build = SyncManger.class.getDeclaredMethod("getPushAnsReq");
		Method send = SyncManger.class.getDeclaredMethod("sendDecreeToServer", Audro.AudroDecree.class, Audro.class);
		build.setAccessible(true);
		send.setAccessible(true);
		Object out = build.invoke(sync);
		answer();
		send.invoke(sync, Audro.AudroDecree.pushanswer, out);
		assertEquals(1, rows(DeviceTableType.TestTable, null).size());
	}

	@Test
	public void refusedTokenKeepsEverythingForTheNextPass() throws Exception {
		login();
		pass(false);
		answer();
		photo();
		record();
		// after a restart the engine has no token, and the server refuses the stored password
		AppEngine.token = "";
		storedPassword("changed1");
		int tracks = Host.SERVER.requests("track").size();
		pass(true);
		assertEquals("changed1", param("refreshtoken", "password"));
		assertEquals("", AppEngine.token);
		assertEquals(tracks, Host.SERVER.requests("track").size());
		assertEquals(1, rows(DeviceTableType.TestTable, null).size());

		// an expired token: the pass goes on, every reply refuses it and nothing is marked sent
		long end = System.currentTimeMillis();
		visit(end - 60000, end);
		AppEngine.token = "expired";
		pass(true);
		assertEquals("expired", Host.last("pushanswer").get("token"));
		assertEquals(1, rows(DeviceTableType.TestTable, null).size());
		assertTrue(user().isImgCapture());
		File[] zips = new File(AppConfig.ASSES_MEDIA_PATH_ZIP).listFiles();
		assertEquals(1, zips.length);
		byte[] zip = Files.readAllBytes(zips[0].toPath());

		// the password is accepted again: the next pass refreshes the token and delivers the answer
		// and the zip; the photo went before the refresh, with the expired token, and goes next pass
		storedPassword(PASSWORD);
		pass(true);
		assertNotEquals("expired", AppEngine.token);
		assertEquals(0, rows(DeviceTableType.TestTable, null).size());
		assertFalse(zips[0].exists());
		assertArrayEquals(zip, Host.SERVER.upload(zips[0].getName()));
		assertEquals(end, ((Number) ((Map<?, ?>) ((List<?>) param("track", null)).get(0)).get("end_date_ms")).longValue());
		assertTrue(user().isImgCapture());
		pass(true);
		assertFalse(user().isImgCapture());
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * Signs LOGIN in through the login screen, signing out an account an earlier method left; the
	 * account is made on the server as the sign-up screen makes it.
	 */
	private static void login() throws Exception {
		Host.SERVER.grant(LOGIN, "PK-SYNC", "Everyday pack", "ENG101");
		Activity landing = Host.launch();
		if (landing.findViewById(R.id.sign_view).getVisibility() != View.VISIBLE) {
			((Activity_B2CLanding) landing).clearApplicationData(false);
			landing = Host.next();
		}
		service("register", "first_name", "Sam", "last_name", "Lee", "email_id", LOGIN, "password", PASSWORD);
		landing.findViewById(R.id.sign_view).performClick();
		Activity_B2CLogin screen = (Activity_B2CLogin) Host.next();
		((EditText) screen.findViewById(R.id.username_text)).setText(LOGIN);
		((EditText) screen.findViewById(R.id.password_text)).setText(PASSWORD);
		screen.Login(null);
		Host.next();
	}

	/**
	 * Waits for the pass the sync timer is running and, with run, then runs one more pass on the
	 * timer's thread, the way its task does (the timer repeats only once a minute).
	 */
	private static void pass(final boolean run) {
		final SyncManger sync = SyncManger.getInstance(Host.app());
		Host.until(() -> sync.timer != null);
		final boolean[] done = {false};
		sync.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (run)
					sync.syncWithServer();
				done[0] = true;
			}
		}, 0);
		Host.until(() -> done[0]);
	}

	/** A visit of chapter 10111, recorded as the chapter screen records it. */
	private static void visit(long start, long end) {
		TrackingBean t = new TrackingBean();
		t.setModuleID("");
		t.setScenarioID("");
		t.setEdgeID("10111");
		t.setCourseCD("ENG101");
		t.setTrackType(5);
		t.setComplete(true);
		t.setStartTime(new DateBean(start));
		t.setEndTime(new DateBean(end));
		t.setPackage_code(ReleaseConstant.Static_Licence_Key);
		insert(DeviceTableType.TrackingTable, t);
	}

	/** An answer row as the quiz screens save one when it is submitted. */
	private static void answer() {
		TestTableBean a = new TestTableBean();
		a.setEdgeId("1012");
		a.setTestUid("T1");
		a.setQueUid("Q1");
		a.setAnsUid("1");
		a.setPackage_code(ReleaseConstant.Static_Licence_Key);
		a.setCourse_code("ENG101");
		a.setScore(100);
		a.setDateMS(1);
		insert(DeviceTableType.TestTable, a);
	}

	/** A photo taken on the profile screen: the file and the user row's flag. */
	private static void photo() throws Exception {
		Files.write(new File(AppConfig.USER_PIC).toPath(), PHOTO);
		UserInfoBean u = user();
		u.setImgCapture(true);
		update(u);
	}

	/** Two recorded assessment answers, named as the assessment screen names them. */
	private static void record() throws Exception {
		File dir = new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH);
		dir.mkdirs();
		String id = Host.app().getSharedPreferences("MyPreferences", 0).getString("LoginId", "");
		Files.write(new File(dir, id + "_A1_Q1_1_" + System.currentTimeMillis() + ".mp3").toPath(), "first".getBytes());
		Files.write(new File(dir, id + "_A1_Q2_1_" + System.currentTimeMillis() + ".mp3").toPath(), "second".getBytes());
	}

	private static void storedPassword(String password) {
		UserInfoBean u = user();
		u.setPassword(password);
		update(u);
	}

	private static UserInfoBean user() {
		return (UserInfoBean) rows(DeviceTableType.UserInfoTable, null).get(0);
	}

	private static void update(BaseBean row) {
		ArrayList<BaseBean> l = new ArrayList<BaseBean>();
		l.add(row);
		assertTrue(AppEngine.getInstance().updateRow(DeviceTableType.UserInfoTable, l, null, null));
	}

	private static void insert(DeviceTableType table, BaseBean row) {
		ArrayList<BaseBean> l = new ArrayList<BaseBean>();
		l.add(row);
		assertTrue(AppEngine.getInstance().inserIntoDb(table, l) > 0);
	}

	private static List<BaseBean> rows(DeviceTableType table, String where) {
		List<BaseBean> l = AppEngine.getInstance().queryTable(table, null, where, null, null, null, null);
		return l == null ? new ArrayList<BaseBean>() : l;
	}

	/** Sends a request to the server from outside the app (the account's web pages) and returns the reply. */
	private static JSONObject service(String decree, String... param) throws Exception {
		JSONObject p = new JSONObject();
		for (int i = 0; i < param.length; i += 2)
			p.put(param[i], param[i + 1]);
		String json = new JSONObject().put("decree", decree).put("param", p).toString();
		return new JSONObject(Network.getInstance().sendServerReq("service.php", json).respStr);
	}

	/** The param of the last request with this decree, or one of its keys. */
	private static Object param(String decree, String key) {
		Object p = Host.last(decree).get("param");
		return key == null ? p : ((Map<?, ?>) p).get(key);
	}
}
