/*
 * Turns each incoming Firebase Cloud Messaging data payload into a system notification.
 * onMessageReceived reads image, title, appname, appid, catid and noti_id from the data map and
 * downloads the image through getBitmapfromUrl. It then picks one of two sendNotification
 * overloads: a rich one that passes the app fields to MainActivity and reports receipt through
 * notificationRecived, or a plain one. Both overloads take the notification id and the request
 * code from the current time, so messages arriving in different milliseconds each get their own
 * notification.
 */
package service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sollevel.MainActivity;
import com.wang.avi.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.NotificationStateModel;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.Utills;
import utility.WebAPI;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private static final float BLUR_RADIUS = 25f;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: ");


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Empty strings mark absent fields, and the check before sending relies on that; image
        // stays null when absent.
        String image = null, title, appName = "", appID = "", catId = "";
        String noti_id="";
        if (remoteMessage.getData().get("image") != null)
            image = remoteMessage.getData().get("image");

        // Download the image up front; a failed download falls back to the plain notification.
        Bitmap bitmap = null;
        // The download blocks this method until it finishes or fails, and a null bitmap here means
        // either no image or a failed fetch.
        if (image != null)
            bitmap = getBitmapfromUrl(image);

        // With no title in the data, the app_name string of the imported R class is shown instead.
        if (remoteMessage.getData().get("title") != null)
            title = remoteMessage.getData().get("title");
        else title = getResources().getString(R.string.app_name);

        if (remoteMessage.getData().get("appname") != null)
            appName = remoteMessage.getData().get("appname");

        if (remoteMessage.getData().get("appid") != null)
            appID = remoteMessage.getData().get("appid");

        if (remoteMessage.getData().get("catid") != null)
            catId = remoteMessage.getData().get("catid");


        // An absent noti_id stays empty, which later skips the receipt report.
        if (remoteMessage.getData().get("noti_id") != null)
            noti_id=remoteMessage.getData().get("noti_id");

        // The rich path needs the decoded image and all three app fields. For example, an image
        // with appname "X", appid "5" and catid "" takes the plain path, so the name, ids and
        // picture are dropped.
        if (bitmap!=null && !appName.equals("") && !appID.equals("") && !catId.equals(""))
            sendNotification(remoteMessage.getData().get("message"), title, bitmap, appName, appID, catId,noti_id);
        else
            sendNotification(remoteMessage.getData().get("message"), title);


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody          FCM message body received.
     * @param title                Notification title. */
    private void sendNotification(String messageBody, String title) {
        // Opens MainActivity with no extras, and CLEAR_TOP closes any activities stacked above an
        // existing instance.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Casting the millisecond clock to int keeps only its low 32 bits. Each notification
        // therefore gets its own request code, and one FLAG_ONE_SHOT intent does not overwrite
        // another.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        // Lollipop and later use noti_icon as the small icon, while older versions use the
        // launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(com.gamemarket.R.drawable.noti_icon);
        } else {
            notificationBuilder.setSmallIcon(com.gamemarket.R.mipmap.ic_launcher);

        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // This time value is read again after the one used as the request code, so the two numbers
        // may differ by a millisecond.
        notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }


    /**
     * Shows the rich notification for a message that names an app: the extras let MainActivity
     * open that app, and the downloaded image appears in a custom expanded layout on Lollipop and
     * later or as a big picture before that.
     */
    private void sendNotification(String messageBody, String title, Bitmap image, String aName, String aId, String cId,String noti_id) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra keys match the data keys read in onMessageReceived.
        intent.putExtra("appname", aName);
        intent.putExtra("appid", aId);
        intent.putExtra("catid", cId);
        intent.putExtra("noti_id", noti_id);
        Log.d("noti_id",noti_id);
        Log.d("appid",aId);
        // Receipt is reported only when there is a noti_id and a connection. A non-numeric id such
        // as "abc" makes Integer.parseInt throw NumberFormatException, which ends this method
        // before any notification is shown.
        if (!noti_id.equals("") && Utills.isInternetAvailable(this))
            notificationRecived(Integer.parseInt(noti_id));


        // The pending intent is created after the extras are set, so it carries them.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        RemoteViews contentView;
        // On Lollipop and later the expanded view is a custom layout: the downloaded bitmap as the
        // app icon, noti_bg as the thumbnail, and the app name and title as text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView = new RemoteViews(getPackageName(), com.gamemarket.R.layout.design_notification);
            contentView.setImageViewBitmap(com.gamemarket.R.id.ivAppIcon, image);
            contentView.setImageViewResource(com.gamemarket.R.id.ivAppThumb, com.gamemarket.R.drawable.noti_bg);
            contentView.setTextViewText(com.gamemarket.R.id.tvAppName, aName);
            contentView.setTextViewText(com.gamemarket.R.id.tvTitle, title);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), com.gamemarket.R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setSubText("")
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setCustomBigContentView(contentView)
                    .setContentIntent(pendingIntent);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(com.gamemarket.R.drawable.noti_icon);
            } else {
                notificationBuilder.setSmallIcon(com.gamemarket.R.mipmap.ic_launcher);

            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify((int) System.currentTimeMillis()/* ID of notification */, notificationBuilder.build());

        } else {
            // Before Lollipop, BigPictureStyle shows the downloaded image in place of the custom
            // layout.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), com.gamemarket.R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setSubText("")
                    .setContentText(messageBody)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(image))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);


                notificationBuilder.setSmallIcon(com.gamemarket.R.mipmap.ic_launcher);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify((int) System.currentTimeMillis()/* ID of notification */, notificationBuilder.build());
        }
    }


    /**
     * Opens the URL with HttpURLConnection and decodes the response stream into a bitmap. Any
     * exception, such as a malformed URL or an I/O error, is printed and null is returned.
     * decodeStream also gives null for data it cannot decode, so callers must read null as "no
     * image".
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap = null;
        Log.d("Tag", imageUrl);
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Fire-and-forget report that this notification was received; the result is only logged.
     */
    private void notificationRecived(int noti_id) {

        // The call runs asynchronously, so the notification is built without waiting for this
        // report, and NOTIFICTION_RECIVE_STATE tells the server which state is meant.
        Call<NotificationStateModel> call = ApiClient.getClient().create(ApiInterface.class).sendNotiState(noti_id, WebAPI.NOTIFICTION_RECIVE_STATE);
        call.enqueue(new Callback<NotificationStateModel>() {
            @Override
            public void onResponse(Call<NotificationStateModel> call, Response<NotificationStateModel> response) {
                // A null body, as Retrofit returns for a non-success HTTP code, is only logged. A
                // status of "1" counts as success, and nothing is retried either way.
                NotificationStateModel notificationStateModel = response.body();
                if (notificationStateModel == null) {
                    Log.e(TAG, "notificationStateModel FAILD==");
                    return;
                }
                Log.e(TAG, "Result== 1111" + notificationStateModel.toString());
                if ("1".equals(notificationStateModel.status)) {
                    Log.e(Utills.TAG, "notificationStateModel SUCCESS==");

                } else {
                    Log.e(TAG, "notificationStateModel FAILD==");
                }


            }

            // Covers network or conversion errors: the throwable is logged and the report is
            // dropped.
            @Override
            public void onFailure(Call<NotificationStateModel> call, Throwable t) {
                // Log error here since request failed
                Log.e(Utills.TAG, "Error== " + t.toString());
            }
        });
    }
}
