package com.selrivia.practiceapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the server stand-in and the launcher activity, runs the app
 * to the screen it settles on, prints that screen's texts and saves a picture of it in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Activity screen = Host.launch();
		// Waits up to 30 s for more than three visible texts, so the printout and picture show a
		// settled screen.
		Host.until(() -> Host.texts(screen).size() > 3);
		System.out.println("Server stand-in: " + System.getProperty("server.url"));
		System.out.println("Screen: " + screen.getClass().getName());
		System.out.println("Texts: " + Host.texts(screen));
		View root = screen.getWindow().getDecorView();
		// The bitmap must match the decor view's laid-out size, or the drawing is cut off.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// FileOutputStream does not create folders, so target/ must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			// PNG is lossless, so the quality 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start-screen.png");
	}
}
