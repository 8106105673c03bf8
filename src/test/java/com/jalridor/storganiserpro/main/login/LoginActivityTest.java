/*
 * Drives LoginActivity under Robolectric against a local HTTP sign-in server on a free loopback
 * port. The tests check the start screen, the saved-session shortcut, the version dialogs, QR
 * login, password login, and switching modes. Each test gets a new server and a reset hostRoot.
 * Replies from background threads reach the UI only when the main looper is idled, which waitFor
 * does while polling a condition. The phone helper acts as the scanning phone by calling the
 * server directly.
 */
package com.jalridor.storganiserpro.main.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalridor.storganiserpro.R;
import com.jalridor.storganiserpro.main.MainActivity;
import com.jalridor.storganiserpro.main.about.service.DeskService;
import com.jalridor.storganiserpro.main.db.DataBaseHelper;
import com.jalridor.storganiserpro.main.login.entity.LoginResultBody;

import common.CommonField;
import common.MyApplication;
import common.Preference;
import common.SessionManager;

import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static String local, mode; // the stand-in's address as the app's root, and as a mode's domain
	private SignInServer server;
	private Application app = RuntimeEnvironment.getApplication();
	private LoginActivity activity;

	@BeforeClass
	public static void pointAppAtStandIn() throws Exception {
		// Port 0 asks the system for a free port. The socket closes at once, so each test's server
		// can bind that port later. local and mode give the same port under two host names, so the
		// server's recorded Host headers show which host root the app used.
		try (ServerSocket socket = new ServerSocket(0)) {
			local = "127.0.0.1:" + socket.getLocalPort();
			mode = "localhost:" + socket.getLocalPort();
		}
		// ROOT_SERVICE_URL reads this property only once, when MyApplication is initialized, so it
		// must be set before that happens.
		System.setProperty("root.url", "http://" + local);
	}

	@Before
	public void startServer() throws Exception {
		// The first ten characters of local are the loopback address and colon, so substring(10)
		// leaves just the port.
		server = new SignInServer(Integer.parseInt(local.substring(10)));
		// hostRoot is static and the mode tests change it, so it is reset before each test.
		MyApplication.hostRoot = MyApplication.ROOT_SERVICE_URL;
	}

	@After
	public void stopServer() {
		// Stopping the server frees the port for the next test's server.
		server.stop();
	}

	private void launch(boolean waitForQr) throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs the activity through create, start and resume.
		activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
		// the version check's dialog comes first
		waitFor(() -> !waitForQr || !server.qrHosts.isEmpty() && ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	/**
	 * Polls up to 900 rounds. Each round idles the main looper so queued callbacks run, checks the
	 * condition, then sleeps 100 ms so network threads can progress. A condition that is already
	 * true returns after one idle, which is what launch(false) relies on.
	 */
	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 900; i++) { // 90 s at most
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out");
	}

	private static boolean dialogSays(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Concatenating with "" turns a null message into the text null instead of throwing. A
		// dialog that is not showing never matches.
		return dialog != null && dialog.isShowing() && text.equals("" + shadowOf(dialog).getMessage());
	}

	private void phone(String query) throws Exception {
		// Uses the latest session id. Opening the stream sends the request, and an error status
		// such as 400 throws, which fails the test.
		new URL("http://" + local + "/api/rest_api/phone.php?session_id=" + server.lastSession + "&" + query)
				.openStream().close();
	}

	private boolean qrFrom(String host) {
		// Checks only the host of the most recent QR request, and throws if no QR request has been
		// served yet.
		return server.qrHosts.get(server.qrHosts.size() - 1).equals(host);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private void assertLoggedIn(String changeWay) throws Exception {
		// Waits for the activity to finish, then expects MainActivity to be the last activity
		// started. With a changeWay, there must be exactly one LoginLogoutInfo row with that way,
		// so a login recorded twice fails.
		waitFor(activity::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		if (changeWay != null) {
			assertEquals(1, DataBaseHelper.getInstance(app).getLoginLogoutInfoDao().queryForEq("changeWay", changeWay).size());
		}
	}

	@Test
	public void startShowsLoginScreenWithModeLineFromPractice() throws Exception {
		// Registers DeskService as running, so the launch is expected to stop it.
		ActivityManager.RunningServiceInfo desk = new ActivityManager.RunningServiceInfo();
		desk.service = new ComponentName(app, DeskService.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(desk));
		launch(false);
		assertEquals(app.getColor(R.color.color_FFA718), activity.getWindow().getStatusBarColor());
		assertTrue(CommonField.deviceHeight > 0);
		assertEquals(DeskService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(View.GONE, visibility(R.id.ll_model_status));

		// local practices, each naming a host in its path
		String[][] practices = { { "/https://shop.app-host.example", null },
				{ "/https://dev.app-host.example", app.getString(R.string.doing_model) },
				{ "/https://hk.app-host.example", app.getString(R.string.doing_model_hk_backup) },
				{ "", app.getString(R.string.doing_model_hk_website) } };
		// Each saved practice is the local host plus a path. A null text expects the mode line
		// hidden and empty; otherwise the line must be shown with that text.
		for (String[] practice : practices) {
			new Preference(app, "sendMsg").putString("practice", "http://" + local + practice[0]);
			// A new launch reads the saved practice each time.
			launch(false);
			assertEquals(practice[1] == null ? View.GONE : View.VISIBLE, visibility(R.id.ll_model_status));
			assertEquals(practice[1] == null ? "" : practice[1], text(R.id.tv_model));
		}
	}

	@Test
	public void savedSessionOpensMainActivity() throws Exception {
		// A stored session id lets the launch skip the login screen, and no login row is expected.
		new SessionManager(app).createUserLoginSession("token", new LoginResultBody.LoginUser());
		launch(false);
		assertLoggedIn(null);
	}

	@Test
	public void versionCheckOffersNewerVersionOrSaysNoneIs() throws Exception {
		launch(false);
		// The expected text uses installed version 1 and latest version 2, and OK must open the
		// download url from the reply.
		waitFor(() -> dialogSays(app.getString(R.string.str_now_version1, 1, 2)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("https://shop.app-host.example/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());

		// Raising the installed version code to 2 means the next check should report that no newer
		// version exists.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		activity.getNewVersion(false);
		waitFor(() -> dialogSays(app.getString(R.string.str_now_version2, 2)));
	}

	@Test
	public void qrScannedAndConfirmedLogsIn() throws Exception {
		launch(true);
		// The QR image has loaded once the ImageView has a drawable.
		waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_er)).getDrawable() != null);
		// Scanning as alice completes the scan step, so the activity must show its scan-success
		// text.
		phone("username=alice");
		waitFor(() -> text(R.id.tv_desc).equals(app.getString(R.string.scan_success)));
		// Advancing the looper clock by 3 s must leave the countdown label at 7s.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(app.getString(R.string.loading) + "7s", text(R.id.tv_desc2));

		SignInServer dropped = server; // a network error while polling
		dropped.stop();
		// The pause lets the activity's pending poll fail against the stopped server before a new
		// server binds the same port.
		Thread.sleep(1000);
		startServer();
		// The sessions and lastSession are copied so the new server still knows the scanned
		// session and phone() can confirm it.
		server.sessions.putAll(dropped.sessions);
		server.lastSession = dropped.lastSession;
		phone("step=confirm");
		// The QR way must be recorded once, and the stored SessionId must equal the token the
		// server issued on confirmation.
		assertLoggedIn("扫二维码登录");
		assertEquals(server.sessions.get(server.lastSession).token, new SessionManager(app).getUserDetails().get("SessionId"));
	}

	@Test
	public void expiredQrIsRefreshedOnClick() throws Exception {
		launch(true);
		// With no scan, waits within the 90 s limit for the expired-QR panel.
		waitFor(() -> visibility(R.id.ll_er_fail) == View.VISIBLE);
		assertEquals(app.getString(R.string.qr_fail), text(R.id.tv_desc));

		// A click on the panel must fetch a new code, which shows up as one more QR request on the
		// server.
		int served = server.qrHosts.size();
		activity.findViewById(R.id.ll_er_fail).performClick();
		waitFor(() -> server.qrHosts.size() > served);
		// The new code must still accept a scan.
		phone("username=alice");
		waitFor(() -> text(R.id.tv_desc).equals(app.getString(R.string.scan_success)));
	}

	private void login(String password) {
		((TextView) activity.findViewById(R.id.login_username)).setText("alice");
		((TextView) activity.findViewById(R.id.login_pwd)).setText(password);
		// Fills the username and password fields and then clicks the login button.
		activity.findViewById(R.id.ll_login).performClick();
	}

	@Test
	public void passwordLoginOpensMainActivity() throws Exception {
		launch(true);
		login("secret1");
		// Password login must record its own way once and store a session id.
		assertLoggedIn("账号密码登录");
		assertTrue(new SessionManager(app).getUserDetails().get("SessionId") != null);
	}

	@Test
	public void refusedOrUnreachedPasswordLoginSaysWhy() throws Exception {
		launch(true);
		login("wrong");
		// A refusal shows the server's message in a dialog.
		waitFor(() -> dialogSays("用户名或密码错误"));
		// With the server stopped, the request fails and the app's own failure text appears
		// instead.
		server.stop();
		login("secret1");
		waitFor(() -> dialogSays(app.getString(R.string.login_reg_fail)));
	}

	@Test
	public void pickedModeSwitchesHost() throws Exception {
		launch(true);
		activity.findViewById(R.id.ll_set).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
		// The server's mode list must give exactly two entries.
		assertEquals(2, modes.getListView().getAdapter().getCount());
		// Picking the first mode must save its domain, the shared port under the localhost name,
		// as the practice. It must also show the expected mode text and send later QR requests to
		// that host.
		shadowOf(modes).clickOnItem(0);

		assertEquals("http://" + mode, new Preference(app, "sendMsg").getString("practice"));
		assertEquals("你正处于开发模式", text(R.id.tv_model));
		waitFor(() -> qrFrom(mode));
	}

	@Test
	public void shopButtonReturnsToRootHost() throws Exception {
		// Starts on the host named in the mode list.
		new Preference(app, "sendMsg").putString("practice", "http://" + mode);
		launch(true);
		// The shop button must hide the mode line, save the root url as the practice, and move QR
		// requests back to the loopback host.
		activity.findViewById(R.id.ll_shop).performClick();
		assertEquals(View.GONE, visibility(R.id.ll_model_status));
		assertEquals(MyApplication.ROOT_SERVICE_URL, new Preference(app, "sendMsg").getString("practice"));
		waitFor(() -> qrFrom(local));
	}
}
