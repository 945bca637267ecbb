/*
 * Runs as a test only to produce a screenshot and a text dump, and asserts nothing beyond not
 * throwing. The class of the second screen is read from the started Intent at runtime, so the test
 * follows whichever activity the launcher opens. Native graphics mode makes root.draw paint real
 * pixels into the bitmap.
 */
package com.android.tcyw.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tcyw.TestPlatform;
import com.android.tcyw.login.Run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: brings up the platform server stand-in, opens the launcher activity, taps 请求SDK, follows the activity it
 * starts, writes that screen to target/screen.png and prints its visible texts. The screen is a common phone (360x640 dp, xhdpi)
 * turned to landscape, as the launcher's show(2) asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void run() throws Exception {
		// The platform server stand-in on loopback, and a device on Wi-Fi.
		System.out.println("== platform server stand-in at " + TestPlatform.server().url());
		TestPlatform.connectNetwork();
		Activity run = Robolectric.buildActivity(Run.class).setup().get();
		View button = TestPlatform.find(run.getWindow().getDecorView(), "请求SDK");
		button.performClick();
		// Runs the click's posted work so the started Intent is queued before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Read from the Run activity's shadow. It is null when the tap started nothing, and the
		// next line then throws.
		Intent next = shadowOf(run).getNextStartedActivity();
		// asSubclass throws ClassCastException when the started component is not an Activity.
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(cls, next).setup().get();
		// Lets work the screen posted during setup run before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		// createBitmap throws when the width or height is zero, so the screen must be laid out by
		// now.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// The relative path resolves against the working directory. The target directory must
		// already exist, or FileOutputStream throws FileNotFoundException.
		File out = new File("target/screen.png");
		FileOutputStream os = new FileOutputStream(out);
		// The quality of 100 has no effect for PNG, which is lossless.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		System.out.println("== " + cls.getSimpleName() + " -> " + out.getAbsolutePath());
		printTexts(root);
	}

	/**
	 * A depth-first walk in child order. isShown is false when the view or any ancestor is not
	 * visible, so a hidden view skips its whole subtree. Views with empty text print nothing.
	 */
	private static void printTexts(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
