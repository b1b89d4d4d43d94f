/*
 * Starts the launcher activity the way the manifest names it, using the replacement server. It
 * lets the screen load for a configurable time, prints its visible text and draws the window into
 * a PNG. NATIVE graphics mode makes the drawing produce real pixels. Both the wait and the output
 * file can be changed with system properties.
 */
package com.garvedex.tvguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the replacement server, launches the manifest's launcher
 * activity as Android would, prints the text the screen shows and saves a picture of it as
 * target/screen.png. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The server setting has to be in place before the activity is created, since the screen's
		// first requests go out during setup.
		AppTestSupport.useServer();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// The wait defaults to 5000 ms; -Dlaunch.wait=10000 gives slower loads more time.
		AppTestSupport.settle(Long.getLong("launch.wait", 5000));

		System.out.println("=== " + launcher.getSimpleName() + " shows:");
		System.out.println(AppTestSupport.screenText(activity));

		View root = activity.getWindow().getDecorView();
		// A window that has not been laid out reports 0 px, so 480 by 800 is used in its place;
		// the same applies to the height below.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Drawing the decor view takes in the whole window, including the action bar.
		root.draw(new Canvas(bitmap));
		// -Dlaunch.png picks another output file; relative paths resolve against the working
		// directory.
		File png = new File(System.getProperty("launch.png", "target/screen.png"));
		// mkdirs creates target/ or any other missing parent folders before the file is opened.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument has no effect on the picture.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("=== screen saved to " + png.getAbsolutePath());
	}
}
