/*
 * Copies text through ClipboardTools under Robolectric, waits until the same text reads back, then
 * waits for the copy's worker thread to finish.
 */
package com.android.ClipboardTools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.tcyw.TestPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A copy, made on its own Looper thread, is read back from the system clipboard, and the thread ends. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardToolsTest {

	@Test
	public void copiedTextIsReadBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClipboardTools.clipboard = null; // a static: no copy of an earlier test counts
		final ClipboardTools tools = new ClipboardTools();
		tools.copyTextToClipboard(activity, "账号 guest123");
		// The test treats a read of "null" as nothing copied yet. Waiting on it keeps the
		// assertion from racing the copy thread, and waitFor runs the main looper meanwhile.
		TestPlatform.waitFor(() -> !"null".equals(tools.getTextFromClipboard()));
		assertEquals("账号 guest123", tools.getTextFromClipboard());
		// The copy's thread ends once the text is on the clipboard.
		TestPlatform.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> java.util.Arrays.toString(t.getStackTrace()).contains("ClipboardTools$1.run")));
	}
}
