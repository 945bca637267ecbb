/*
 * Runs each account job end to end under Robolectric: the game starts TcManager, LoginActivity is
 * built from the recorded intent, views are tapped by id, and the platform server answers. The
 * listener given to show writes session and account, and tests read these to tell whether a login
 * reached the game. Needed accounts and bound mobiles are made over HTTP with account and
 * bindOnServer. restart drops the singletons but keeps the saved users, to imitate a new game
 * process.
 */
package com.android.tcyw.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.TestPlatform;
import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.PlatformServer;

/**
 * The account jobs against the platform server stand-in, each from its start: TcManager.getInstance and show,
 * then the activity show starts and the Port views by the ids LoginActivity joins them with.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private PlatformServer server;
	private Application app;
	/**
	 * Stays 0 until the listener hears a login; tests wait on session > 0.
	 */
	private int session;
	private String account;

	@Before
	public void setUp() {
		server = TestPlatform.newProcess();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void guestQuickRegisterLogsInAndSavesTheAccountCard() {
		LoginActivity a = open();
		tap(a, 132);
		TestPlatform.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Pressing 保存 in that dialog leads to a login and, as checked below, to one saved picture.
		tap(TestPlatform.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存"));
		TestPlatform.waitFor(() -> session > 0);
		assertEquals(MsgUtil.getGUser(app), account);
		String[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
		// ImgUtils names its files account_ plus the time in milliseconds, so exactly one such
		// file means exactly one save.
		assertTrue(pictures.length == 1 && pictures[0].startsWith("account_"));
	}

	@Test
	public void accountLoginHandsTheSessionToTheGame() {
		account("player001", "secret01");
		login(open(), "player001", "secret01");
		assertEquals("player001", account);
		// hasFinishShowCp hands the saved login to the game's listener again.
		int saved = session;
		session = 0;
		account = null;
		// Calls the listener again with the session and account kept from the login, so both come
		// back after being cleared.
		Global.getInstance(app).hasFinishShowCp();
		assertEquals(saved, session);
		assertEquals("player001", account);
	}

	@Test
	public void accountLoginRefusesEmptyShortAndWrongInput() throws Exception {
		account("player002", "abc12");
		LoginActivity a = open();
		tap(a, 131);
		// An empty account gives its toast at once, with no wait on the server.
		submitLogin(a, "", "abc12");
		assertEquals("请输入您的账号和密码", ShadowToast.getTextOfLatestToast());
		submitLogin(a, "player002", "abc12");
		// Real time lets any background request answer, and the idle runs its result, so session 0
		// really means no login.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// With account player002 and the five-character password abc12, this toast is shown and no
		// login happens.
		assertEquals("帐号请使用6-20位数字或字母", ShadowToast.getTextOfLatestToast());
		assertEquals(0, session);
		submitLogin(a, "player002", "wrong001");
		// The server refuses the wrong password; the toast comes after the round trip, hence
		// waitFor.
		TestPlatform.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, session);
	}

	@Test
	public void registerThenLogsIn() {
		LoginActivity a = open();
		// 130 opens the register view, 8781860 and 8781861 take the account and password, and
		// 8781858 submits.
		tap(a, 130);
		text(a, 8781860, "newcomer01");
		text(a, 8781861, "secret01");
		tap(a, 8781858);
		TestPlatform.waitFor(() -> session > 0);
		assertEquals("newcomer01", account);
	}

	@Test
	public void savedUserLogsInAutomaticallyAfterFourSeconds() {
		account("autouser1", "secret01");
		login(open(), "autouser1", "secret01");
		// restart keeps the saved user, so the new LoginActivity shows it in view 140.
		restart();
		LoginActivity a = open();
		assertEquals("autouser1", ((TextView) a.findViewById(140)).getText().toString());
		// Advancing 4 s fires the auto login; its request then needs real time, hence waitFor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		TestPlatform.waitFor(() -> session > 0);
		assertEquals("autouser1", account);
	}

	@Test
	public void switchStopsAutoLoginAndOpensTheManager() throws Exception {
		LoginActivity a = manager("autouser2", "secret01");
		// manager taps 142 while the auto login is still pending.
		assertTrue(shown(a, "manager"));
		assertEquals("autouser2", ((TextView) a.findViewById(8781938)).getText().toString());
		// Goes past the 4 s auto-login delay and allows time for a request. A session still at 0
		// shows the switch cancelled the auto login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, session);
	}

	@Test
	public void dropDownPicksAndDeletesSavedAccounts() {
		new SQLUserManager(app).addUser("older0001", "olderpw1", "", 1, 1);
		new SQLUserManager(app).addUser("newer0002", "newerpw2", "", 2, 1);
		LoginActivity a = open();
		tap(a, 131);
		tap(a, 8781847);
		// row(1) is older0001, so the newer saved account is listed first. Picking it fills
		// account view 8781845 and password view 8781846.
		tap(TestPlatform.find(row(1), "older0001"));
		assertEquals("older0001", ((TextView) a.findViewById(8781845)).getText().toString());
		assertEquals("olderpw1", ((TextView) a.findViewById(8781846)).getText().toString());
		tap(a, 8781847);
		// Child 1 of a row is its delete area and child 0 the name; row 0 here is newer0002.
		tap(((ViewGroup) row(0)).getChildAt(1));
		assertEquals(0, new SQLUserManager(app).getUsers("newer0002").size());
		assertEquals(1, new SQLUserManager(app).queryUsers().size());
	}

	@Test
	public void changePasswordThenLogsInWithTheNewOne() {
		LoginActivity a = manager("chguser01", "secret01");
		tap(a, 8781942);
		// The change-password view opens already holding the managed account's name.
		assertEquals("chguser01", ((TextView) a.findViewById(92)).getText().toString());
		((TextView) TestPlatform.find(a.getWindow().getDecorView(), "请输入原密码")).setText("secret01");
		((TextView) TestPlatform.find(a.getWindow().getDecorView(), "请输入新密码")).setText("secret02");
		// 96 submits; success logs in with the new password and updates the saved row.
		tap(a, 96);
		TestPlatform.waitFor(() -> session > 0);
		assertEquals("密码已修改并登录成功", ShadowToast.getTextOfLatestToast());
		// The saved list must end with exactly one row for the account, holding the new password.
		TestPlatform.waitFor(() -> new SQLUserManager(app).getUsers("chguser01").size() == 1
				&& "secret02".equals(new SQLUserManager(app).getUsers("chguser01").get(0).getPassword()));
	}

	@Test
	public void findPasswordWithTheSmsCodeThenLogsIn() throws Exception {
		account("finduser1", "secret01");
		// Binds 13800000001 on the server first, so the SMS code has a mobile to go to.
		bindOnServer("finduser1", "secret01", "13800000001");
		LoginActivity a = open();
		tap(a, 131);
		text(a, 8781845, "finduser1");
		// 8781840 opens find-password from the login view and carries over the name typed in
		// 8781845.
		tap(a, 8781840);
		assertEquals("finduser1", ((TextView) a.findViewById(102)).getText().toString());
		tap(a, 105);
		// The server records each code it sends, and the test reads it back instead of an SMS.
		TestPlatform.waitFor(() -> server.smsCode("finduser1") != null);
		((TextView) TestPlatform.find(a.getWindow().getDecorView(), "请输入6位验证码")).setText(server.smsCode("finduser1"));
		text(a, 103, "secret02");
		tap(a, 106);
		TestPlatform.waitFor(() -> session > 0);
		assertEquals("密码已修改并登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindMobileWithTheSmsCodeThenLogsIn() {
		LoginActivity a = manager("binduser1", "secret01");
		tap(a, 8781941);
		assertEquals("binduser1", ((TextView) a.findViewById(82)).getText().toString());
		text(a, 83, "13800000002");
		tap(a, 85);
		TestPlatform.waitFor(() -> server.smsCode("binduser1") != null);
		text(a, 84, server.smsCode("binduser1"));
		tap(a, 86);
		TestPlatform.waitFor(() -> session > 0);
		// The bound mobile is also written into the saved row.
		assertEquals("13800000002", new SQLUserManager(app).getUsers("binduser1").get(0).getMobilenb());
	}

	@Test
	public void unbindMobileLeadsToTheBindPage() throws Exception {
		account("unbinduser", "secret01");
		bindOnServer("unbinduser", "secret01", "13800000003");
		login(open(), "unbinduser", "secret01");
		restart();
		LoginActivity a = open();
		tap(a, 142);
		tap(a, 8781944);
		// Only the first three and last four digits of 13800000003 are shown.
		assertEquals("138****0003", ((TextView) a.findViewById(117)).getText().toString());
		tap(a, 115);
		TestPlatform.waitFor(() -> server.smsCode("unbinduser") != null);
		((TextView) TestPlatform.find(a.getWindow().getDecorView(), "请输入6位验证码")).setText(server.smsCode("unbinduser"));
		tap(a, 116);
		// After the unbind, the bind page opens for the same account, and the saved mobile becomes
		// empty.
		TestPlatform.waitFor(() -> shown(a, "bindmobile"));
		assertEquals("unbinduser", ((TextView) a.findViewById(82)).getText().toString());
		assertEquals("", new SQLUserManager(app).getUsers("unbinduser").get(0).getMobilenb());
	}

	/** The manager still names an account deleted from the drop-down meanwhile: change password and unbind ask for a login, bind sends nothing. */
	@Test
	public void managerOfAnAccountDeletedMeanwhileAsksForALogin() {
		new SQLUserManager(app).addUser("other0001", "secret01", "", 1, 1);
		// gone00001 is logged in and saved after other0001, so it is row 0 when the drop-down
		// opens below.
		LoginActivity a = manager("gone00001", "secret01");
		tap(a, 8781936);
		tap(a, 8781847);
		// Deletes gone00001 from the saved list while the manager still names it.
		tap(((ViewGroup) row(0)).getChildAt(1));
		tap(a, 8781850);
		for (int entry : new int[] { 8781942, 8781944 }) {
			ShadowToast.reset();
			tap(a, entry);
			// Both entries give this toast and leave the manager shown.
			assertEquals("请先登录账号，再进行账号管理。", ShadowToast.getTextOfLatestToast());
			assertTrue(shown(a, "manager"));
		}
		tap(a, 8781941);
		text(a, 83, "13800000005");
		text(a, 84, "123456");
		// Submitting the bind page sends nothing and leaves the page shown.
		tap(a, 86);
		assertTrue(shown(a, "bindmobile"));
	}

	@Test
	public void realNamePageOpensAfterLoginAndSubmits() {
		account("realuser1", "secret01");
		login(open(), "realuser1", "secret01");
		// A login of this account is followed by a start of the real-name page.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
		Activity au = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
		text(au, 124, "张三");
		// An 18-character ID number, the length the page asks for.
		text(au, 125, "11010519491231002X");
		tap(au, 122);
		TestPlatform.waitFor(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
		// Success finishes the page.
		assertTrue(au.isFinishing());
	}

	@Test
	public void realNamePageRefusesBadNameOrCard() {
		Activity au = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
		// A Latin name fails the Chinese-name check.
		text(au, 124, "Zhang San");
		text(au, 125, "11010519491231002X");
		tap(au, 122);
		assertEquals("姓名需由2-15位的中文字符组成", ShadowToast.getTextOfLatestToast());
		text(au, 124, "张三");
		// Sixteen digits, two short of eighteen.
		text(au, 125, "1101051949123100");
		tap(au, 122);
		assertEquals("请输入18位数的身份证号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void protocolAndCustomerServicePagesGoBack() {
		LoginActivity a = open();
		// 133 opens the protocol from login-select. 51 goes back to the view it came from:
		// login-select here, the register view next.
		tap(a, 133);
		assertTrue(shown(a, "protocol"));
		tap(a, 51);
		assertTrue(shown(a, "loginselect"));
		tap(a, 130);
		tap(a, 8781859);
		assertTrue(shown(a, "protocol"));
		tap(a, 51);
		assertTrue(shown(a, "register"));
		a = manager("cususer01", "secret01");
		// 8781947 opens customer service from the manager, and 31 returns to the manager.
		tap(a, 8781947);
		assertTrue(shown(a, "cus"));
		tap(a, 31);
		assertTrue(shown(a, "manager"));
	}

	@Test
	public void networkFailureShowsItsToast() {
		account("netuser01", "secret01");
		LoginActivity a = open();
		tap(a, 131);
		// The network is dropped after the view is open, so the failure shows on submit.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		submitLogin(a, "netuser01", "secret01");
		TestPlatform.waitFor(() -> "请检查当前网络...".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void autoLoginBeforeInitShowsInitialising() {
		MsgUtil.saveUser(app, "offline01");
		MsgUtil.savePassword(app, "secret01");
		// With no network before show, init does not complete, so the saved user's auto login 4 s
		// later meets an SDK that is still initialising.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		show();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		TestPlatform.waitFor(() -> "初始化中...".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The game's start: getInstance and show, then the activity show starts. */
	private LoginActivity show() {
		// show starts LoginActivity. The idle lets the start be recorded before the activity is
		// built from that intent.
		TcManager.getInstance(app, 7, 1, 777777, TestPlatform.SIGN_KEY, "").show(1, new LoginListener() {
			@Override
			public void login_msg(int sessionid, String acc, String password) {
				session = sessionid;
				account = acc;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	/** show, once the server has answered init and activate. */
	private LoginActivity open() {
		LoginActivity a = show();
		TestPlatform.waitFor(() -> Global.getInstance(a).hasInit);
		return a;
	}

	/** From the login-select view: the login view, then the login button. */
	private void login(LoginActivity a, String name, String pwd) {
		tap(a, 131);
		submitLogin(a, name, pwd);
		TestPlatform.waitFor(() -> session > 0);
	}

	private void submitLogin(LoginActivity a, String name, String pwd) {
		text(a, 8781845, name);
		text(a, 8781846, pwd);
		tap(a, 8781842);
	}

	/** The game process ends; the saved data stays. */
	private void restart() {
		TestPlatform.resetSingletons();
		// Drops earlier recorded starts, so getNextStartedActivity returns the one the next show
		// makes.
		shadowOf(app).clearNextStartedActivities();
		session = 0;
		account = null;
	}

	/** A saved user's account manager: logged in once, then the SDK opened again and 142 tapped. */
	private LoginActivity manager(String name, String pwd) {
		account(name, pwd);
		login(open(), name, pwd);
		restart();
		LoginActivity a = open();
		tap(a, 142);
		return a;
	}

	private static boolean shown(Activity a, String tag) {
		View v = a.getWindow().getDecorView().findViewWithTag(tag);
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** Row i of the drop-down list, as its adapter builds it. */
	private View row(int i) {
		// The latest popup's content holds the ListView as its first child. The row is built fresh
		// by the adapter, not taken from the screen, and its taps still reach the same handler.
		ListView list = (ListView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
		return list.getAdapter().getView(i, null, list);
	}

	private static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void tap(Activity a, int id) {
		tap(a.findViewById(id));
	}

	/** A tap a while after the last one (ButtonUtils refuses taps within 1 s). */
	private static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// performClick returns true only when a click listener is set, so a tap on a view without
		// one fails the test.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** An account the server already holds (the client sends the salted hash). */
	private void account(String name, String pwd) {
		// Sends the MD5 of the password plus the salt, as the client does, so later logins from
		// the UI match.
		post("/sdk/user/register", "{\"login_account\":\"" + name + "\",\"password\":\"" + MD5Util.encrypt(pwd + "PASSWORD_SALT_PLACEHOLDER") + "\"}");
	}

	/** A mobile bound to the account on the server, by its SMS code. */
	private void bindOnServer(String name, String pwd, String mobile) throws Exception {
		// The sign is the uppercase MD5 of the fields in alphabetical key order, joined by & with
		// key=SIGN_KEY appended. The JSON must carry the same values.
		String plain = "device_id=&gameId=0&login_account=" + name + "&mobile_number=" + mobile
				+ "&packageId=0&platform_code=&sdk_version=0&time=0&key=" + TestPlatform.SIGN_KEY;
		JSONObject sms = new JSONObject().put("device_id", "").put("gameId", 0).put("login_account", name).put("mobile_number", mobile)
				.put("packageId", 0).put("platform_code", "").put("sdk_version", 0).put("time", 0).put("sign", MD5Util.md5Capital(plain));
		post("/sms/code", sms.toString());
		// Completes the bind with the code the server recorded for this account.
		post("/sdk/user/bindmobile", new JSONObject().put("login_account", name).put("password", pwd).put("mobile_number", mobile)
				.put("captcha", server.smsCode(name)).put("binding_state", 1).toString());
	}

	private void post(String path, String json) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
			c.setDoOutput(true);
			OutputStream os = c.getOutputStream();
			os.write(json.getBytes("UTF-8"));
			os.close();
			String answer = new String(c.getInputStream().readAllBytes(), "UTF-8");
			// Any answer without a result of 1 fails, with the server's answer as the message.
			assertTrue(answer, answer.contains("\"result\":1"));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
