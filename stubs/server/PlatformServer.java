/*
 * Stand-in for the game platform server (sign-in and billing), which can't be had here: a JDK HTTP
 * server on loopback with its state in memory. It answers the endpoints of utils.URLMsg with the
 * fields each *FeedBack entity parses. It keeps accounts with the password hash the client sends,
 * checks request signs against its sign key, "sends" SMS codes by logging them, and creates orders
 * that stay unpaid until markPaid is called.
 *
 * Run on its own: java -cp target/classes server.PlatformServer [port] [signKey]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlatformServer {
	/** The client appends this to a password before hashing it. */
	static final String SALT = "PASSWORD_SALT_PLACEHOLDER";

	static class Account {
		String name;
		String hash;
		String mobile = "";
		boolean cardBound;
	}

	static class Order {
		String no;
		String account;
		String sum;
		boolean paid;
	}

	private final String signKey;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<Integer, String> sessions = new HashMap<Integer, String>();
	private final Map<String, String> devices = new HashMap<String, String>();
	private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
	private final Map<String, String> goods = new HashMap<String, String>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private HttpServer http;
	private String base;

	public PlatformServer(String signKey) {
		this.signKey = signKey;
	}

	public static void main(String[] args) throws Exception {
		PlatformServer server = new PlatformServer(args.length > 1 ? args[1] : "YOUR_SIGN_KEY");
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("platform server at " + server.url());
	}

	/** Starts on loopback; port 0 takes a free one. */
	public synchronized void start(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public String url() {
		return base;
	}

	/** The goods an order may be placed for, with their price. */
	public synchronized void addGoods(String mcode, String sum) {
		goods.put(mcode, sum);
	}

	/** The last SMS code sent for an account. */
	public synchronized String smsCode(String account) {
		String[] sent = smsCodes.get(account);
		return sent == null ? null : sent[1];
	}

	public synchronized List<String> orderNumbers() {
		return new ArrayList<String>(orders.keySet());
	}

	/** The payment service reports the order paid. */
	public synchronized void markPaid(String outTradeNo) {
		orders.get(outTradeNo).paid = true;
	}

	private void handle(HttpExchange ex) {
		try {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Map<String, Object> req = Json.parse(body.toString("UTF-8"));
			Map<String, Object> resp;
			synchronized (this) {
				resp = answer(path, req);
			}
			byte[] out = (resp == null ? "" : Json.write(resp)).getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(resp == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private Map<String, Object> answer(String path, Map<String, Object> req) {
		switch (path) {
		case "/sdk/init":
			return init(req);
		case "/sdk/activate":
			return activate(req);
		case "/sdk/guest/register":
			return guestRegister(req);
		case "/sdk/guest/login":
		case "/sdk/user/login":
			return login(req);
		case "/sdk/user/register":
			return register(req);
		case "/sms/code":
			return smsCode(req);
		case "/sdk/user/changePassword":
			return changePassword(req);
		case "/sdk/user/forgotPassword":
			return forgotPassword(req);
		case "/sdk/user/bindmobile":
			return bindMobile(req);
		case "/sdk/user/bindcardno":
			return bindCard(req);
		case "/payment/alipay/gamepay":
		case "/payment/weixin/gamepay":
		case "/payment/paynow/gamepay":
			return order(path.split("/")[2], req);
		case "/payment/alipay/orderquery":
		case "/payment/weixin/orderquery":
		case "/payment/paynow/orderquery":
			return orderQuery(req);
		default:
			return null;
		}
	}

	private Map<String, Object> init(Map<String, Object> req) {
		String deviceId = "d" + Math.abs(random.nextLong());
		devices.put(deviceId, str(req, "imei"));
		Map<String, Object> r = ok();
		r.put("device_id", deviceId);
		return r;
	}

	private Map<String, Object> activate(Map<String, Object> req) {
		if (!devices.containsKey(str(req, "device_id"))) {
			return fail("设备未初始化");
		}
		Map<String, Object> r = ok();
		r.put("register_url", base + "/sdk/user/register");
		r.put("login_url", base + "/sdk/user/login");
		r.put("game_name", "game " + req.get("gameId"));
		return r;
	}

	private Map<String, Object> guestRegister(Map<String, Object> req) {
		String expected = md5("" + req.get("gameId") + req.get("packageId") + req.get("time") + signKey);
		if (!expected.equals(str(req, "sign"))) {
			return fail("签名错误");
		}
		Account a = new Account();
		do {
			a.name = "g" + (10000000 + random.nextInt(90000000));
		} while (accounts.containsKey(a.name));
		String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
		a.hash = md5(password + SALT);
		accounts.put(a.name, a);
		Map<String, Object> r = ok();
		r.put("login_account", a.name);
		r.put("password", password);
		r.put("session_id", String.valueOf(newSession(a.name)));
		return r;
	}

	private Map<String, Object> register(Map<String, Object> req) {
		String name = str(req, "login_account");
		if (name.length() < 6 || name.length() > 20) {
			return fail("账号长度须为6-20位");
		}
		if (findAccount(name) != null) {
			return fail("该账号已被注册");
		}
		Account a = new Account();
		a.name = name;
		a.hash = str(req, "password");
		accounts.put(name, a);
		Map<String, Object> r = ok();
		r.put("message", "注册成功");
		return r;
	}

	private Map<String, Object> login(Map<String, Object> req) {
		Account a = findAccount(str(req, "login_account"));
		if (a == null || !a.hash.equals(str(req, "password"))) {
			return fail("账号或密码错误");
		}
		Map<String, Object> r = ok();
		r.put("login_account", a.name);
		r.put("session_id", newSession(a.name));
		r.put("device_code", str(req, "device_id"));
		r.put("mobile", a.mobile);
		r.put("is_bind_mobile", a.mobile.isEmpty() ? 0 : 1);
		r.put("is_bind_card", a.cardBound ? 1 : 0);
		r.put("auth_status", a.cardBound ? 0 : 1);
		return r;
	}

	private Map<String, Object> smsCode(Map<String, Object> req) {
		StringBuilder sb = new StringBuilder();
		sb.append("device_id=").append(str(req, "device_id")).append("&gameId=").append(req.get("gameId"))
				.append("&login_account=").append(str(req, "login_account"));
		if (req.containsKey("mobile_number")) {
			sb.append("&mobile_number=").append(str(req, "mobile_number"));
		}
		sb.append("&packageId=").append(req.get("packageId")).append("&platform_code=").append(str(req, "platform_code"))
				.append("&sdk_version=").append(req.get("sdk_version")).append("&time=").append(req.get("time"))
				.append("&key=").append(signKey);
		if (!md5(sb.toString()).toUpperCase().equals(str(req, "sign"))) {
			return fail("签名错误");
		}
		Account a = findAccount(str(req, "login_account"));
		if (a == null) {
			return fail("账号不存在");
		}
		String mobile = req.containsKey("mobile_number") ? str(req, "mobile_number") : a.mobile;
		if (mobile.isEmpty()) {
			return fail("该账号未绑定手机");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(a.name, new String[] { mobile, code });
		System.out.println("[platform] SMS code for " + mobile + ": " + code);
		return ok();
	}

	private Map<String, Object> changePassword(Map<String, Object> req) {
		Account a = findAccount(str(req, "login_account"));
		if (a == null || !a.name.equals(sessionAccount(req, "session_id"))) {
			return fail("登录已失效,请重新登录");
		}
		if (!a.hash.equals(str(req, "old_password"))) {
			return fail("原密码错误");
		}
		a.hash = str(req, "password");
		return ok();
	}

	private Map<String, Object> forgotPassword(Map<String, Object> req) {
		Account a = findAccount(str(req, "login_account"));
		if (a == null) {
			return fail("账号不存在");
		}
		String error = checkCode(a, a.mobile, str(req, "captcha"));
		if (error != null) {
			return fail(error);
		}
		a.hash = str(req, "password");
		return ok();
	}

	private Map<String, Object> bindMobile(Map<String, Object> req) {
		Account a = findAccount(str(req, "login_account"));
		if (a == null || !a.hash.equals(md5(str(req, "password") + SALT))) {
			return fail("账号或密码错误");
		}
		String mobile = str(req, "mobile_number");
		String error = checkCode(a, mobile, str(req, "captcha"));
		if (error != null) {
			return fail(error);
		}
		Object state = req.get("binding_state");
		if (state instanceof Number && ((Number) state).intValue() == 1) {
			for (Account other : accounts.values()) {
				if (other != a && mobile.equals(other.mobile)) {
					return fail("该手机号已绑定其他账号");
				}
			}
			a.mobile = mobile;
		} else {
			if (!mobile.equals(a.mobile)) {
				return fail("该手机号未绑定此账号");
			}
			a.mobile = "";
		}
		return ok();
	}

	private Map<String, Object> bindCard(Map<String, Object> req) {
		String name = sessionAccount(req, "sessionId");
		if (name == null) {
			return fail("登录已失效,请重新登录");
		}
		if (str(req, "realname").isEmpty() || !str(req, "card_no").matches("\\d{17}[\\dXx]")) {
			return fail("姓名或身份证号不正确");
		}
		accounts.get(name).cardBound = true;
		return ok();
	}

	private Map<String, Object> order(String channel, Map<String, Object> req) {
		String name = sessionAccount(req, "sessionId");
		if (name == null) {
			return fail("登录已失效,请重新登录");
		}
		String sum = goods.get(str(req, "mcode"));
		if (sum == null) {
			return fail("商品不存在");
		}
		Order o = new Order();
		o.no = channel.substring(0, 2).toUpperCase() + System.currentTimeMillis() + random.nextInt(1000);
		o.account = name;
		o.sum = sum;
		orders.put(o.no, o);
		String subject = str(req, "mcode");
		Map<String, Object> r = ok();
		r.put("out_trade_no", o.no);
		if (channel.equals("alipay")) {
			String content = "out_trade_no=" + o.no + "&subject=" + subject + "&total_amount=" + sum;
			// Real Alipay app payment strings are signed with the merchant's RSA key; here the
			// sign is an MD5 of the content with the sign key appended.
			r.put("request_string", content + "&sign=" + md5(content + signKey));
		} else if (channel.equals("weixin")) {
			String nonce = Long.toString(Math.abs(random.nextLong()), 36);
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String prepay = "wx" + o.no;
			// The partner id is fixed; real WeChat Pay uses the merchant's own, and its app-pay
			// sign also covers appid, package and partnerid, which this MD5 leaves out.
			r.put("partnerid", "1900000000");
			r.put("prepay_id", prepay);
			r.put("nonce_str", nonce);
			r.put("timestamp", timestamp);
			r.put("package", "Sign=WXPay");
			r.put("sign", md5("noncestr=" + nonce + "&prepayid=" + prepay + "&timestamp=" + timestamp + "&key=" + signKey).toUpperCase());
		} else {
			Map<String, Object> mht = new LinkedHashMap<String, Object>();
			mht.put("appId", "paynow");
			mht.put("mhtCharset", "UTF-8");
			mht.put("mhtCurrencyType", "156");
			mht.put("mhtOrderAmt", String.valueOf(Math.round(Double.parseDouble(sum) * 100)));
			mht.put("mhtOrderDetail", subject);
			mht.put("mhtOrderName", subject);
			mht.put("mhtOrderNo", o.no);
			mht.put("mhtOrderStartTime", String.valueOf(System.currentTimeMillis() / 1000));
			mht.put("mhtOrderTimeOut", "3600");
			mht.put("mhtOrderType", "01");
			mht.put("notifyUrl", base + "/payment/paynow/notify");
			mht.put("payChannelType", "13");
			mht.put("mhtSignType", "MD5");
			StringBuilder plain = new StringBuilder();
			for (Map.Entry<String, Object> e : mht.entrySet()) {
				plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
			String signature = md5(plain + "&" + md5(signKey));
			mht.put("mhtSignature", signature);
			r.put("sign_data", Json.write(mht));
			r.put("sign_str", plain + "&mhtSignature=" + signature);
			r.put("order_amount", sum);
		}
		return r;
	}

	private Map<String, Object> orderQuery(Map<String, Object> req) {
		Order o = orders.get(str(req, "out_trade_no"));
		if (o == null) {
			return fail("订单不存在");
		}
		Map<String, Object> r = o.paid ? ok() : fail("订单未支付");
		r.put("ordernumber", o.no);
		r.put("sum", o.sum);
		r.put("trade_status", o.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
		return r;
	}

	/** Null when the code last sent for the account went to that mobile and matches. */
	private String checkCode(Account a, String mobile, String captcha) {
		String[] sent = smsCodes.get(a.name);
		if (sent == null || !sent[0].equals(mobile) || !sent[1].equals(captcha)) {
			return "验证码错误";
		}
		smsCodes.remove(a.name);
		return null;
	}

	/** By account name, or by the mobile bound to it. */
	private Account findAccount(String nameOrMobile) {
		Account a = accounts.get(nameOrMobile);
		if (a == null && !nameOrMobile.isEmpty()) {
			for (Account each : accounts.values()) {
				if (nameOrMobile.equals(each.mobile)) {
					return each;
				}
			}
		}
		return a;
	}

	/** The account whose session id the request carries under key, or null. */
	private String sessionAccount(Map<String, Object> req, String key) {
		Object session = req.get(key);
		return session instanceof Number ? sessions.get(((Number) session).intValue()) : null;
	}

	private int newSession(String name) {
		int id;
		do {
			id = 1 + random.nextInt(Integer.MAX_VALUE - 1);
		} while (sessions.containsKey(id));
		sessions.put(id, name);
		return id;
	}

	private static String str(Map<String, Object> req, String key) {
		Object v = req.get(key);
		return v == null ? "" : v.toString();
	}

	private static Map<String, Object> ok() {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("result", 1);
		return r;
	}

	private static Map<String, Object> fail(String message) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("result", 0);
		r.put("message", message);
		return r;
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
