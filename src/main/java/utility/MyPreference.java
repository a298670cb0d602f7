/*
 * Stores a user id, arbitrary keyed strings and two cached list responses in a private
 * SharedPreferences file named "user_detail", returning an empty string when a value is absent.
 * Each setter opens a fresh editor and commits synchronously, so the value is written before the
 * call returns.
 */
package utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyPreference {

    Context context;
    SharedPreferences myPrefs;
    SharedPreferences.Editor prefEditor;


    public MyPreference(Context c) {
        super();
        context = c;
        myPrefs = context.getSharedPreferences("user_detail", Context.MODE_PRIVATE);

    }

    public void clearPrefs()
    {
        // Clearing removes every entry in the file, including the user id and both cached lists.
        prefEditor = myPrefs.edit();
        prefEditor.clear();
        prefEditor.commit();
    }

    public void setUserId(String userid) {
        prefEditor = myPrefs.edit();
        prefEditor.putString("userid", userid);
        prefEditor.commit();

    }
    public String getUserId() {
        return myPrefs.getString("userid", "");
    }

    public void setData(String key,String data) {
        prefEditor = myPrefs.edit();
        // The "key" prefix keeps these entries apart from fixed keys: setData("userid", x) writes
        // "keyuserid" and leaves the "userid" entry untouched.
        prefEditor.putString("key"+key, data);
        prefEditor.commit();

    }

    public String getData(String key) {
        return myPrefs.getString("key"+key, "");
    }


    public void setFeaturedListResponse(String res) {
        prefEditor = myPrefs.edit();
        prefEditor.putString("FEATURED_LIST", res);
        prefEditor.commit();

    }

    public String getFeaturedListResponse() {
        return myPrefs.getString("FEATURED_LIST", "");
    }

    public void setVideoListResponse(String res) {
        prefEditor = myPrefs.edit();
        prefEditor.putString("VIDEO_LIST", res);
        prefEditor.commit();

    }

    public String getVideoListResponse() {
        return myPrefs.getString("VIDEO_LIST", "");
    }


}
