package service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import model.DeviceTokenModel;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.Utills;

/**
 * Sends each new Firebase instance token to the app server so it can target this device.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Logs the full token, so it appears in the device log.
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // Send the Instance ID token to the app server.
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Sends the token to the app server when a network connection is available.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // With no connection the token is dropped, not queued; it is sent again only on the next
        // refresh.
        if (Utills.isInternetAvailable(getApplicationContext()))
            getData(token);
    }

    /**
     * Fires the registration request asynchronously; the outcome is only logged, so a failed send
     * is never retried here.
     */
    private void getData(String token) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<DeviceTokenModel> call = apiService.sendDeviceToken(token);
        call.enqueue(new Callback<DeviceTokenModel>() {
            @Override
            public void onResponse(Call<DeviceTokenModel> call, Response<DeviceTokenModel> response) {
                DeviceTokenModel deviceTokenModel = response.body();
                // A null body covers both a non-2xx reply and an unparseable one; either way it
                // counts as a failure.
                if (deviceTokenModel == null) {
                    Log.e(TAG, "SEND DEVICE TOKEN FAILD==");
                    return;
                }
                Log.e(TAG, "Result== 1111" + deviceTokenModel.toString());
                // Only the exact string "1" counts as success; a null status or any other value is
                // treated as failure.
                if ("1".equals(deviceTokenModel.status)) {
                    Log.e(Utills.TAG, "SEND DEVICE TOKEN SUCCESS==");

                } else {
                    Log.e(TAG, "SEND DEVICE TOKEN FAILD==");
                }


            }

            // Called for network or conversion errors, not for HTTP error codes.
            @Override
            public void onFailure(Call<DeviceTokenModel> call, Throwable t) {
                // Log error here since request failed
                Log.e(Utills.TAG, "Error== " + t.toString());
            }
        });
    }
}
