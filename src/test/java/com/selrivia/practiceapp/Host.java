package com.selrivia.practiceapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.AppModuleMgr;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.syncmgr.SyncManger;
import com.selrivia.practiceapp.ui.SplashActivity;

import org.cambridge.languagelab.R;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.PracticeServer;

/**
 * Plays the device's part for the tests and the start command: the server stand-in on this
 * machine, the permissions a user grants, a mounted card with free space, and starting each
 * activity the app asks for. Each test class runs in its own JVM, as one app process.
 */
public final class Host {

	/**
	 * Started once per JVM; its URL goes into the system property server.url.
	 */
	public static final PracticeServer SERVER;
	/** The card stays the same for the whole process, as on a device. */
	private static final File CARD;

	static {
		// A failure here leaves Host unusable for the rest of the JVM: later uses throw
		// NoClassDefFoundError.
		try {
			SERVER = new PracticeServer();
			System.setProperty("server.url", SERVER.start());
			CARD = Files.createTempDirectory("card").toFile();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Host() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity as the device does and follows it to the screen it opens. */
	public static Activity launch() {
		// Must run before the splash is built, so the engine's singletons already hold this
		// method's Application when it starts.
		adoptApplication();
		ShadowEnvironment.setExternalStorageDirectory(CARD.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 1,048,576 blocks with 524,288 free and available, so a free-space check sees
		// half the card free.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		// setup() runs create, start and resume; the splash then asks for its next screen, which
		// next() starts.
		Robolectric.buildActivity(SplashActivity.class).setup();
		return next();
	}

	/**
	 * Robolectric makes a new Application for each test method while the app's process-wide
	 * objects live on; on a device they share one Application. Points those objects at the
	 * current one, once the engine has been initialised in this process.
	 */
	private static void adoptApplication() {
		// Before the first launch in this process the contexts are unset, so there is nothing to
		// repoint.
		if (!AppEngine.getInstance().initFlag) {
			return;
		}
		try {
			Object[] owners = { AppEngine.getInstance(), AppModuleMgr.getInstance(), Database.getInstance(),
					Network.getInstance(), StateMachine.getInstance(), null };
			Class<?>[] types = { AppEngine.class, AppModuleMgr.class, Database.class, Network.class,
					StateMachine.class, SyncManger.class };
			// The two arrays are parallel; an entry added to one needs its match at the same index
			// in the other.
			for (int i = 0; i < owners.length; i++) {
				Field field = types[i].getDeclaredField("mContext");
				field.setAccessible(true);
				field.set(owners[i], app());
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity the app asked for last, or fails when it asks for none in time. */
	public static Activity next() {
		final Intent[] intent = new Intent[1];
		// getNextStartedActivity takes the intent off Robolectric's queue, so each request is
		// started once; the array carries it out of the lambda.
		until(() -> (intent[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
		return start(intent[0]);
	}

	public static Activity start(Intent intent) {
		try {
			// The intent must name an explicit component, or getComponent() is null and this
			// throws.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity a = Robolectric.buildActivity(cls, intent).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds; the engine and sync work on their own threads. */
	public static void until(Callable<Boolean> condition) {
		// A 30000 ms deadline, counted from the first check.
		long end = System.currentTimeMillis() + 30000;
		try {
			while (true) {
				idle();
				if (condition.call()) {
					return;
				}
				// The condition is checked once more after each idle, so it fails only if the
				// deadline passed and the condition still did not hold.
				Assert.assertTrue("timed out", System.currentTimeMillis() < end);
				// The sleep lets the engine and sync threads progress and post their work to the
				// main looper.
				Thread.sleep(50);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void idle() {
		// Runs only the tasks already queued; work posted later by other threads waits for the
		// next call.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the engine reports to. */
	public static Activity current() {
		return StateMachine.mCurActivity;
	}

	/** The texts of the visible text views under a view, in layout order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// Both GONE and INVISIBLE skip the whole subtree, children included.
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		// An EditText is a TextView, so typed field contents are listed too.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** The last request with this decree that the server stand-in received. */
	public static Map<String, Object> last(String decree) {
		List<Map<String, Object>> l = SERVER.requests(decree);
		// Throws IndexOutOfBoundsException when the server has received no request with this
		// decree.
		return l.get(l.size() - 1);
	}

	/** The rows of a table that the app's own query finds, none as an empty list. */
	public static List<BaseBean> rows(DeviceTableType table, String where, String arg) {
		List<BaseBean> l = AppEngine.getInstance().queryTable(table, null, where, new String[] { arg }, null, null, null);
		return l == null ? new ArrayList<BaseBean>() : l;
	}

	public static void setText(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** The page the screen's WebView loaded last. */
	public static String url(Activity a) {
		return Shadows.shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	public static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}
}
