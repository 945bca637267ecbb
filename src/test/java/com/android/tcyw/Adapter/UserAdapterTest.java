/*
 * Builds one UserAdapter row with a main-looper Handler that records messages. It taps the name
 * and then the delete area, and checks that both messages carry the row's position under their own
 * what and key.
 */
package com.android.tcyw.Adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The saved-account drop-down: picking a row sends 1 "selIndex", its delete sends 2 "delIndex". */
@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {

	@Test
	public void rowSendsSelectAndDeleteWithItsIndex() {
		Context ctx = RuntimeEnvironment.getApplication();
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The Looper recycles a message after handleMessage returns, so a copy is kept
				// instead.
				got.add(Message.obtain(msg));
			}
		};
		UserAdapter adapter = new UserAdapter(ctx, handler, new ArrayList<String>(Arrays.asList("a1", "b2")), 14);
		// A null convertView makes the adapter build a new row, and position 1 holds "b2".
		ViewGroup row = (ViewGroup) adapter.getView(1, null, new FrameLayout(ctx));
		ViewHolder holder = (ViewHolder) row.getTag();
		assertEquals("b2", holder.textView.getText().toString());
		holder.textView.performClick();
		holder.deleteLayout.performClick();
		// Both clicks only queue messages; idling the main looper delivers them in the order they
		// were sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, got.size());
		assertEquals(1, got.get(0).what);
		// The -1 default means a missing key can never pass as the expected index.
		assertEquals(1, got.get(0).getData().getInt("selIndex", -1));
		assertEquals(2, got.get(1).what);
		assertEquals(1, got.get(1).getData().getInt("delIndex", -1));
	}
}
