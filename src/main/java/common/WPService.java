/*
 * A Retrofit interface for the sign-in server: create a session, wait on the QR steps, log in with
 * a password, check for a new version and list the modes. Every call is asynchronous and reports
 * through its Callback, which Retrofit delivers on the Android main thread. The paths are appended
 * to the endpoint given to RestAdapter, which is the host root plus /api.
 */
package common;

import com.jalridor.storganiserpro.main.login.entity.CreateSessionRequest;
import com.jalridor.storganiserpro.main.login.entity.CreateSessionResult;
import com.jalridor.storganiserpro.main.login.entity.EmptyResponse;
import com.jalridor.storganiserpro.main.login.entity.LoginRequest;
import com.jalridor.storganiserpro.main.login.entity.LoginResult;
import com.jalridor.storganiserpro.main.login.entity.QRCodeRequest;
import com.jalridor.storganiserpro.main.login.entity.QRCodeResult;
import com.jalridor.storganiserpro.main.updateVersion.entity.GetNewVersionRequest;
import com.jalridor.storganiserpro.main.updateVersion.entity.GetNewVersionResult;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface WPService {

	@POST("/rest_api/createSession.php")
	void createSession(@Body CreateSessionRequest request, Callback<CreateSessionResult> callback);

	@POST("/rest_api/loginQRCodeVerify.php")
	void loginQRCodeVerify(@Header("User-Agent") String userAgent, @Query("session_id") String sessionId,
			@Body QRCodeRequest request, Callback<QRCodeResult> callback);

	@POST("/rest_api/login.php")
	void login(@Header("User-Agent") String userAgent, @Query("session_id") String sessionId,
			@Body LoginRequest request, Callback<LoginResult> callback);

	@POST("/rest_api/getNewVersion.php")
	void getNewVersion(@Body GetNewVersionRequest request, Callback<GetNewVersionResult> callback);

	@GET("/rest_api/getModelList.php")
	void getModelList(@Query("session_id") String sessionId, Callback<EmptyResponse> callback);
}
