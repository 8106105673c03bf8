/*
 * Runs the login screen, which offers two routes into MainActivity: username/password login, and
 * QR-code login that is polled against the server. On create it loads a saved session id through
 * SessionManager. If one exists it goes straight to MainActivity; otherwise it creates a server
 * session, and that session id then drives the QR image URL, every QR poll and the password login
 * request. The QR path keeps its state in is_scanned, qr_date and insert_count. It polls with type
 * "get" until a scan is reported, then with type "login" until the login is confirmed, and stops
 * once AndroidMethod.isOneMinute on qr_date returns false. A completed login records a
 * LoginLogoutInfo row, stores the session, cancels the countdown and finishes.
 */
package com.jalridor.storganiserpro.main.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalridor.storganiserpro.R;
import com.jalridor.storganiserpro.main.MainActivity;
import com.jalridor.storganiserpro.main.about.service.DeskService;
import com.jalridor.storganiserpro.main.db.DataBaseHelper;
import com.jalridor.storganiserpro.main.db.table.LoginLogoutInfo;
import com.jalridor.storganiserpro.main.login.entity.CreateSessionRequest;
import com.jalridor.storganiserpro.main.login.entity.CreateSessionResult;
import com.jalridor.storganiserpro.main.login.entity.EmptyResponse;
import com.jalridor.storganiserpro.main.login.entity.LoginMsg;
import com.jalridor.storganiserpro.main.login.entity.LoginRequest;
import com.jalridor.storganiserpro.main.login.entity.LoginResult;
import com.jalridor.storganiserpro.main.login.entity.LoginResultBody;
import com.jalridor.storganiserpro.main.login.entity.QRCodeRequest;
import com.jalridor.storganiserpro.main.login.entity.QRCodeResult;
import com.jalridor.storganiserpro.main.popwindown.WaitDialog;
import com.jalridor.storganiserpro.main.updateVersion.EditionUpdateDialog;
import com.jalridor.storganiserpro.main.updateVersion.entity.GetNewVersionRequest;
import com.jalridor.storganiserpro.main.updateVersion.entity.GetNewVersionResult;

import common.AndroidMethod;
import common.CommonField;
import common.MyApplication;
import common.Preference;
import common.SessionManager;
import common.WPService;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends Activity implements View.OnClickListener {

	private ImageLoaderConfiguration configuration;
	/**
	 * Static, so it is shared across instances; showPic re-initialises it every time a QR code is
	 * shown.
	 */
	private static ImageLoader imageLoader;

	private LinearLayout ll_shop;
	private LinearLayout ll_set;

	private ImageView iv_er;
	private LinearLayout ll_er_fail;
	private TextView tv_desc;
	private TextView tv_desc2;
	private TextView tv_desc3;

	private ImageView iv_pb;

	private DisplayImageOptions options;

	/**
	 * These are requested together, with request code 101, only when storage write access is not
	 * yet granted.
	 */
	String[] permissions = new String[] {

			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.SYSTEM_ALERT_WINDOW,
			Manifest.permission.CAMERA };

	List<LoginLogoutInfo> list;

	private Preference pf;

	private WPService restService;

	private EditText login_username;
	private EditText login_pwd;

	private LinearLayout ll_login;

	private String username_str;
	private String pwd_str;
	private Context ctx;
	private SessionManager session;
	/**
	 * Static, so it outlives this activity within the process. It is first loaded from
	 * SessionManager in initRestService, and createSession later replaces it with the server's new
	 * session id.
	 */
	private static String sessionId;
	/**
	 * Rebuilt from MyApplication.hostRoot plus MyApplication.endpoint on each initRestService
	 * call, so it follows the chosen server mode.
	 */
	private static String endpoint;

	private LinearLayout ll_model_status; // 当前的请求地址状态
	private TextView tv_model;

	private WaitDialog waitDialog;

	private String login_reg_fail;
	private String qr_fail;
	private String reset_qr;
	private String scan_qr;
	private String scan_login;
	private String scan_success;

	/**
	 * A 10-second countdown started once the QR code is reported scanned, showing the remaining
	 * seconds while the app waits for confirmation.
	 */
	private TimeCount timeCount;
	private String loading;
	private String hd_login;
	private String know_ok;
	private String str_doing_model;

	/**
	 * The time the current QR code was shown; showQRAndDoneInterface resets it and each poll
	 * checks it with isOneMinute.
	 */
	private Date qr_date;
	private String str_hk_backup;
	private String str_hk_website;

	private EditionUpdateDialog updateDialog;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ctx = this;
		setContentView(R.layout.activity_login);

		AndroidMethod.setStatusBar(this, true, true, R.color.color_FFA718);

		waitDialog = new WaitDialog(this);
		initPermission();
		initString();
		initView();
		// This must run before the sessionId check below, because it loads the stored session id;
		// with null data it neither touches the mode banner nor starts a session.
		initRestService(null);

		setMobileWidthHeight(); // 获取手机的宽高

		AndroidMethod.clearCookies(this, 0);

		if (AndroidMethod.isServiceWork(this, MyApplication.DESKSERVICE_NAME)) { // 判断是否打开服务
			Intent stopintent = new Intent(LoginActivity.this,
					DeskService.class);
			stopService(stopintent);
		}

		// A stored session id means a user is still logged in, so the login screen is skipped.
		// Otherwise a session is created, which starts the QR flow on success, and a silent
		// version check runs (isAutoUpdate true).
		if (sessionId != null) {
			Intent intent = new Intent(ctx, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			createSession();
			getNewVersion(true);
		}
		// 10000 ms in steps of 1000 ms; onTick divides by 1000, so 9500 ms remaining shows as
		// loading followed by "9s".
		timeCount = new TimeCount(10000, 1000);
		// insertData uses this DAO; a SQLException here is only printed, not rethrown.
		try {
			loginLogoutInfoDao = DataBaseHelper.getInstance(ctx)
					.getLoginLogoutInfoDao();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Runs only while either stored size is still zero. It stores the longer display side as
	 * deviceWidth and the shorter as deviceHeight, whatever the rotation; a 1200x1920 portrait
	 * display gives width 1920 and height 1200.
	 */
	private void setMobileWidthHeight() {
		if (CommonField.deviceWidth == 0 || CommonField.deviceHeight == 0) {
			WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();

			int screenWidth = display.getWidth() > display.getHeight() ? display
					.getWidth() : display.getHeight();

			int screenHeight = display.getWidth() < display.getHeight() ? display
					.getWidth() : display.getHeight();

			CommonField.deviceWidth = screenWidth;
			CommonField.deviceHeight = screenHeight;
		}

	}

	public void getNewVersion(final boolean isAutoUpdate) { // 判断是否是最新版本

		// The dialog is built before the network check; with no connection nothing is requested
		// and a failed request is ignored.
		updateDialog = new EditionUpdateDialog(LoginActivity.this);

		if (!AndroidMethod.isNetworkConnected(this)) {
			return;
		}

		final GetNewVersionRequest request = new GetNewVersionRequest();

		request.v = AndroidMethod.getVersionCode(LoginActivity.this);
		request.scopeid = "8";
		request.type = "pad";

		restService.getNewVersion(request, new Callback<GetNewVersionResult>() {

			@Override
			public void failure(RetrofitError error) {

			}

			@Override
			public void success(GetNewVersionResult newVersion,
					Response response) {
				if (newVersion != null) { // 网络获取成功
					if (newVersion.isSuccess) { // 成功获取版本
						if (newVersion.need) { // 有新版本

							updateDialog.showDialog(
									true,
									getString(R.string.str_now_version1,
											request.v, newVersion.v),
									newVersion.url);

						} else {
							if (!isAutoUpdate) { // 不是自动更新，手动更新才会有提示
								updateDialog.showDialog(
										false,
										getString(
												R.string.str_now_version2,
												request.v),
										newVersion.url);
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Caches localized strings for QR status text and dialogs; initView reads str_doing_model,
	 * str_hk_backup and str_hk_website, so this has to run first.
	 */
	private void initString() {
		qr_fail = ctx.getString(R.string.qr_fail);
		reset_qr = ctx.getString(R.string.reset_qr);

		scan_qr = ctx.getString(R.string.scan_qr);
		hd_login = ctx.getString(R.string.hd_login);
		scan_login = ctx.getString(R.string.scan_login);
		loading = ctx.getString(R.string.loading);
		scan_success = ctx.getString(R.string.scan_success);
		login_reg_fail = ctx.getString(R.string.login_reg_fail);
		know_ok = ctx.getString(R.string.know_ok);
		str_doing_model = ctx.getString(R.string.doing_model);

		str_hk_backup = ctx.getString(R.string.doing_model_hk_backup);
		str_hk_website = ctx.getString(R.string.doing_model_hk_website);

	}

	/**
	 * Binds the views and restores the last chosen server from the "practice" preference into
	 * MyApplication.hostRoot. The mode banner is hidden when nothing is saved or the saved value
	 * is the shop host; otherwise its label is chosen among dev, HK backup and, for anything else,
	 * HK website. Because initRestService runs after this in onCreate, the restored host becomes
	 * the REST endpoint.
	 */
	private void initView() {

		ll_login = findViewById(R.id.ll_login);
		ll_login.setOnClickListener(this);

		login_username = findViewById(R.id.login_username);
		login_pwd = findViewById(R.id.login_pwd);

		iv_er = findViewById(R.id.iv_er);
		ll_er_fail = findViewById(R.id.ll_er_fail);
		tv_desc = findViewById(R.id.tv_desc);
		tv_desc2 = findViewById(R.id.tv_desc2);
		tv_desc3 = findViewById(R.id.tv_desc3);

		ll_er_fail.setOnClickListener(this);

		iv_pb = findViewById(R.id.iv_pb);

		ll_set = findViewById(R.id.ll_set);
		ll_set.setOnClickListener(this);

		ll_model_status = findViewById(R.id.ll_model_status);

		tv_model = findViewById(R.id.tv_model);

		ll_shop = findViewById(R.id.ll_shop);
		ll_shop.setOnClickListener(this);

		pf = new Preference(this, "sendMsg");
		String practice = pf.getString("practice");

		if (practice == null || practice.length() <= 0) {
			ll_model_status.setVisibility(View.GONE);
		} else {
			MyApplication.hostRoot = practice;
			if (practice.contains("https://shop.app-host.example")) {
				ll_model_status.setVisibility(View.GONE);
			} else {
				ll_model_status.setVisibility(View.VISIBLE);
				if (MyApplication.hostRoot.contains("https://dev.app-host.example")) {
					tv_model.setText(str_doing_model);
				} else if (MyApplication.hostRoot.contains("https://hk.app-host.example")) {
					tv_model.setText(str_hk_backup);
				} else {
					tv_model.setText(str_hk_website);
				}

			}

		}

	}

	/**
	 * onTick rewrites the countdown text and hides tv_desc3; onFinish shows tv_desc3 again.
	 */
	class TimeCount extends CountDownTimer { // 倒计时器

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			try {
				tv_desc3.setVisibility(View.VISIBLE);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_desc2.setText(loading + millisUntilFinished / 1000 + "s");
			tv_desc3.setVisibility(View.INVISIBLE);
		}
	}

	private Dao<LoginLogoutInfo, Integer> loginLogoutInfoDao;

	/**
	 * Polls the QR status by recursion: each response or failure calls this method again. The
	 * chain stops when the activity is finishing, when a login completes, or when a minute has
	 * passed since qr_date. At that point the QR image is replaced by the retry panel, whose click
	 * handler restarts the flow.
	 */
	private void doneQRInterface() {

		boolean isOneMinute = AndroidMethod.isOneMinute(qr_date);

		if (isOneMinute) { // 一分钟之内可以操作请求网络

			final QRCodeRequest qrRequest = new QRCodeRequest();

			if (is_scanned) { // 已扫码，轮询确认登录
				qrRequest.setType("login");
			} else {
				qrRequest.setType("get");
			}
			qrRequest.setTime("10");

			restService.loginQRCodeVerify(userAgent, sessionId, qrRequest,
					new Callback<QRCodeResult>() {
						@Override
						public void failure(RetrofitError error) {
							// A failed request is retried at once, with no delay, while the
							// activity is still alive.
							if (!isFinishing()) {
								doneQRInterface();
							}
						}

						@Override
						public void success(QRCodeResult qrResult,
								Response response) {
							if (isFinishing()) {
								return;
							}

							boolean isSuccess = qrResult.isSuccess();

							if (is_scanned) { // 已扫码，轮询确认登录

								if (isSuccess) { // 登录成功则进入主页，失败才需要再次进行网络请求
									// insert_count lets only the first successful confirmation
									// record the login and open MainActivity, even if another
									// success arrives.
									if (insert_count == 0) {
										insert_count = 1;
										String userToken = qrResult
												.getSessionid();
										LoginMsg login = qrResult.getLogin();
										if (login != null) {
											LoginResultBody.LoginUser user = login.getOther().getUser(); // 获取用户名信息
											if (user != null) {
												String id_user = user
														.getId_user();

												// "2" marks a QR-code login in insertData.
												insertData(id_user, "2"); // 扫二维码登录的情况
												session.createUserLoginSession(
														userToken, user);

												Intent intent = new Intent(ctx,
														MainActivity.class);
												startActivity(intent);
												timeCount.cancel();
												finish();

											}

										}

									}
								} else {
									doneQRInterface();
								}

							} else {
								// In the "get" phase, success means the code was scanned: the
								// phase switches to "login" polling and the countdown starts. The
								// next poll is sent whether or not the scan succeeded.
								if (isSuccess) { // 扫码成功
									tv_desc.setText(scan_success);

									timeCount.start(); // 开始倒计时
									is_scanned = true;

								}

								doneQRInterface();

							}

						}
					});

		} else { // 超过一分钟，需要重新加载二维码

			iv_er.setVisibility(View.GONE);
			ll_er_fail.setVisibility(View.VISIBLE);

			tv_desc.setText(qr_fail);
			tv_desc2.setText(reset_qr);
			tv_desc3.setVisibility(View.GONE);

		}

	}

	/**
	 * Only WRITE_EXTERNAL_STORAGE is checked. If it is missing, all five permissions are requested
	 * on API levels above 22; on older levels a toast asks the user to enable read/write access.
	 */
	private void initPermission() {
		int permission = ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission == PackageManager.PERMISSION_GRANTED) {
		} else {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				ActivityCompat.requestPermissions(this, permissions, 101);
			} else {
				Toast.makeText(MyApplication.mainActivity, "请打开读写权限", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Opens a new server session, sending the device time, a Unix-seconds timestamp, scope "8",
	 * the language and a brand:model agent string. On success the returned id replaces sessionId
	 * and the QR display and polling begin; on failure or an unsuccessful result nothing further
	 * happens.
	 */
	private void createSession() {

		CreateSessionRequest request = new CreateSessionRequest();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		request.deviceTime = sDateFormat.format(new Date());
		// Milliseconds are divided by 1000 to get whole seconds, so 1700000000123 becomes
		// "1700000000".
		request.login_time_stamp = (System.currentTimeMillis() / 1000) + "";
		request.scopeid = "8";
		request.sessionlanguage = AndroidMethod.getCurrentLanguage(this);
		request.device_agent = Build.BRAND + ":" + Build.MODEL;

		restService.createSession(request, new Callback<CreateSessionResult>() {

			@Override
			public void failure(RetrofitError error) {
			}

			@Override
			public void success(CreateSessionResult createSessionResult,
					Response response) {
				if (createSessionResult != null) { // 网络获取成功，服务器连接上
					if (createSessionResult.isSuccess) { // 请求数据成功
						sessionId = createSessionResult.session_id;
						showQRAndDoneInterface();

					}

				}

			}

		});


	}
	/**
	 * The order matters: the image URL uses the current sessionId, and qr_date is reset before
	 * polling so the new code gets a full minute.
	 */
	private void showQRAndDoneInterface() {
		showPic();
		qr_date = new Date();
		doneQRInterface();
	}
	/**
	 * The QR image URL carries the session id and the current millisecond time as systime, so each
	 * load requests a different URL.
	 */
	private void showPic() {
		configuration = new ImageLoaderConfiguration.Builder(ctx)// 设置缓存的详细信息
				.memoryCacheSize(20 * 1024 * 1024) // 20MB内存缓存
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		iv_pb.setVisibility(View.GONE);
		String url = MyApplication.hostRoot + MyApplication.endpoint
				+ "/rest_api/getUniqueQRCode.php?systime="
				+ new Date().getTime() + "&session_id=" + sessionId;
		imageLoader.displayImage(url, iv_er);
	}

	/**
	 * Rebuilds the Retrofit service against the current hostRoot and reloads sessionId from
	 * SessionManager. With a non-null mode entry it updates the banner, hiding it for the shop
	 * host, and creates a new session on the new host straight away.
	 */
	public void initRestService(final EmptyResponse.ModelEntity data) {

		endpoint = MyApplication.hostRoot + MyApplication.endpoint;

		// 不记录请求体，避免密码写入日志
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setLogLevel(RestAdapter.LogLevel.BASIC)
				.setEndpoint(endpoint).build();

		restService = restAdapter.create(WPService.class);

		session = new SessionManager(ctx);
		// 获取保持用户登录的信息
		sessionId = session.getUserDetails().get("SessionId");

		if (data != null) {
			ll_model_status.setVisibility(View.VISIBLE);

			if (data.getDomainname().contains("https://shop.app-host.example")) {
				ll_model_status.setVisibility(View.GONE);

			} else {
				tv_model.setText("你正处于" + data.getModename());
			}

			createSession();

		}

	}

	@Override
	public void onClick(View v) {

		// Both fields are read on every click, so doneLoginInterface gets the text as it was at
		// the moment of the login tap.
		username_str = login_username.getText().toString();
		pwd_str = login_pwd.getText().toString();

		switch (v.getId()) {
		case R.id.ll_login:
			// With no network connection, a login tap does nothing.
			if (!AndroidMethod.isNetworkConnected(ctx)) { // 保持网络连接

			} else {
				waitDialog.showDialog(null, false);
				doneLoginInterface();
			}

			break;
		case R.id.ll_er_fail:
			// Retry after a QR timeout: returns to the "get" phase, shows a fresh code with a new
			// one-minute window and restores the prompts.
			is_scanned = false;
			showQRAndDoneInterface();
			ll_er_fail.setVisibility(View.GONE);
			iv_er.setVisibility(View.VISIBLE);
			tv_desc.setText(scan_qr);
			tv_desc2.setText(hd_login);
			tv_desc3.setVisibility(View.VISIBLE);

			break;
		case R.id.ll_set:
			ModelDialog modelDialog = new ModelDialog(ctx, sessionId);
			modelDialog.showDialog();
			break;
		case R.id.ll_shop:
			// Switches to the root service URL and saves it as "practice" for the next launch. It
			// then rebuilds the service, which reloads the stored sessionId, and createSession
			// replaces that id when it succeeds.
			MyApplication.hostRoot = MyApplication.ROOT_SERVICE_URL;
			ll_model_status.setVisibility(View.GONE);
			pf.putString("practice", MyApplication.ROOT_SERVICE_URL);
			initRestService(null);
			createSession();
			break;

		default:
			break;
		}
	}

	/**
	 * Sent as a header value with the QR polls and the password login.
	 */
	private String userAgent = "HTTP_USER_AGENT HM_APP_TYPE/HD-STORGANISER";

	/**
	 * Builds the login request from the typed credentials plus device metadata, with type "1". On
	 * success it records a password-login row, saves the credentials and result through
	 * SessionManager and opens MainActivity. On a request failure it shows login_reg_fail; on an
	 * unsuccessful result it shows the server message, and an empty message shows nothing. The
	 * wait dialog is dismissed in every callback.
	 */
	private void doneLoginInterface() {

		LoginRequest loginRequest = new LoginRequest(username_str, pwd_str);

		loginRequest.setLogin_time_stamp((System.currentTimeMillis() / 1000)
				+ "");
		loginRequest.setScopeid("8");
		loginRequest.setSessionlanguage(AndroidMethod
				.getCurrentLanguage(LoginActivity.this));

		loginRequest.setDevice_agent(Build.BRAND + ":" + Build.MODEL);

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		loginRequest.setDeviceTime(sDateFormat.format(new Date()));

		loginRequest.setTypeid("1");

		restService.login(userAgent, sessionId, loginRequest,
				new Callback<LoginResult>() {

					@Override
					public void failure(RetrofitError error) {
						showPromptDialog(login_reg_fail);
						waitDialog.dismiss();
					}

					@Override
					public void success(LoginResult login, Response response) {
						waitDialog.dismiss();
						if (login != null) {

							if (login.getIsSuccess()) { // 成功获取数据
								createTableData(login);

								session.createUserLoginSession(username_str,
										pwd_str, login);
								Intent intent = new Intent(LoginActivity.this,
										MainActivity.class);
								startActivity(intent);
								timeCount.cancel();
								finish();

							} else {
								String message = login.getMessage();
								if (message != null && message.length() > 0) {
									showPromptDialog(message);
								}
							}

						}
					}
				});

	}

	private void createTableData(LoginResult login) {
		String id_user = login.getOther().getUser().getId_user();
		insertData(id_user, "1");
	}

	private int insert_count = 0; // 是否插入数据的计数，防止重复插入数据
	private boolean is_scanned = false; // 是否已扫码成功，false：等待扫码，true：等待确认登录

	/**
	 * Builds a login row with changeState "1" and a changeWay label: "1" for password login, "2"
	 * for QR login; any other code leaves the label unset. ORMLite's createIfNotExists inserts
	 * only when no row with the same id already exists.
	 */
	private void insertData(String id_user, String changeWay) {

		LoginLogoutInfo loginLogoutInfo = new LoginLogoutInfo();

		loginLogoutInfo.setChangeState("1");

		if ("1".equals(changeWay)) { // 变化手段 1：账号密码登录
			loginLogoutInfo.setChangeWay("账号密码登录");
		} else if ("2".equals(changeWay)) { // 2：扫二维码登入

			loginLogoutInfo.setChangeWay("扫二维码登录");
		}

		loginLogoutInfo.setSessionId(sessionId);
		loginLogoutInfo.setUserid(id_user);
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		loginLogoutInfo.setChangeTime(date);

		try {
			loginLogoutInfoDao.createIfNotExists(loginLogoutInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a one-button dialog with the given message; confirming only dismisses it.
	 */
	private void showPromptDialog(String str) {

		final KnowDialog knowDialog = new KnowDialog(ctx, str, know_ok);

		knowDialog.setOnConfirmListener(new KnowDialog.OnConfirmListener() {

			@Override
			public void confirm() {
				knowDialog.dismiss();
			}
		});

		knowDialog.showDialog();

	}

}
