/*
 * Exercises SQLUserManager on the Robolectric app's database. It adds duplicates, then checks
 * counts after removal by mobile, by account name and by User object.
 */
package com.android.tcyw.SQLite;

import static org.junit.Assert.assertEquals;

import com.android.tcyw.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved-account table the login jobs keep: one row per account, removed by account or by mobile. */
@RunWith(RobolectricTestRunner.class)
public class SQLUserManagerTest {

	@Test
	public void addsOneRowPerAccountAndRemovesByAccountOrMobile() {
		SQLUserManager m = new SQLUserManager(RuntimeEnvironment.getApplication());
		User u = new User();
		u.setUsername("alpha001");
		u.setPassword("secret01");
		u.setMobilenb("13800000009");
		m.addUser(u);
		// The same account added twice stays one row.
		m.addUser(u);
		m.addUser("13800000009", "secret01", "13800000009", 5, 1);
		// The same account with a new password; the count below shows it is still one row.
		m.addUser("13800000009", "secret02", "13800000009", 6, 1);
		m.addUser("beta0002", "secret01", "", 7, 1);
		m.addUser("gamma003", "secret01", "", 8, 1);
		// Four rows: alpha001, 13800000009, beta0002 and gamma003.
		assertEquals(4, m.queryUsers().size());
		// alpha001 and the account named 13800000009 share this mobile.
		assertEquals(2, m.getUsersByMobile("13800000009").size());
		// Removes both rows; alpha001 is checked gone by name next.
		m.removeUserByMobile("13800000009");
		assertEquals(0, m.getUsers("alpha001").size());
		m.removeUser("beta0002");
		User gamma = new User();
		gamma.setUsername("gamma003");
		m.removeUser(gamma);
		assertEquals(0, m.queryUsers().size());
	}
}
