/*
 * Holds endpoint script names and two notification state codes as constants that callers reference
 * by name.
 */
package utility;

public class WebAPI {

    /**
     * The values 1 and 2 tell a received notification apart from an opened one.
     */
    public static final int NOTIFICTION_RECIVE_STATE =1;
    public static final int NOTIFICTION_OPEN_STATE =2;
    public static final String API_HOME = "api_home.php";
    public static final String API_APPLIST = "api_applist.php";
    public static final String API_APPDETAILS = "api_appdetails.php";
    public static final String MOREAPPS_LIST = "hr_api_moreapps.php";
    public static final String SHARE_VIDEO_API = "hr_api_share_video.php";



    public static final String DEVICE_TOKEN = "api_devicereg.php";
    public static final String NOTIFICATION_STATE = "api_noti_state.php";

}
