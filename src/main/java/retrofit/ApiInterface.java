/*
 * Declares the app server's endpoints as paths relative to the base URL of whatever Retrofit
 * instance creates it, such as the one from ApiClient.getClient() in the services. The
 * form-encoded POSTs send ids and tokens as form fields, while the single GET takes no parameters.
 * Each method returns an unstarted Call that the caller must enqueue or execute.
 */
package retrofit;

import model.AppDetialsModel;
import model.AppsListModel;
import model.DeviceTokenModel;
import model.HomeModel;
import model.MoreAppsListModel;
import model.NotificationStateModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("hr_api_moreapps.php")
    Call<MoreAppsListModel> getMoreAppsList(@Field("app_id") String app_id);

    @GET("api_home.php")
    Call<HomeModel> getFeturedVideoList();

    @FormUrlEncoded
    @POST("api_applist.php")
    Call<AppsListModel> getAppsList(@Field("cat_id") int cat_id);


    @FormUrlEncoded
    @POST("api_appdetails.php")
    Call<AppDetialsModel> getAppDetails(@Field("app_id") int app_id, @Field("cat_id") int cat_id);


    @FormUrlEncoded
    @POST("api_devicereg.php")
    Call<DeviceTokenModel> sendDeviceToken(@Field("devicetoken") String token);


    /**
     * The state is one of WebAPI's: received once a notification is shown, open once it is tapped.
     */
    @FormUrlEncoded
    @POST("api_noti_state.php")
    Call<NotificationStateModel> sendNotiState(@Field("noti_id") int notiId, @Field("state") int state);

    /**
     * The reply is read into NotificationStateModel, the same type as the notification state
     * report.
     */
    @FormUrlEncoded
    @POST("hr_api_share_video.php")
    Call<NotificationStateModel> shareVideoAPI(@Field("file_id") int file_id, @Field("app_id") int app_id);
}
