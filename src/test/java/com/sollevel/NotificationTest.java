/*
 * Checks how the app handles push messages and their notifications. A message bundle is sent to
 * the messaging service as a MESSAGING_EVENT intent, and the one notification it posts is read
 * back from Robolectric's notification manager. A full message gets the custom big layout, with
 * the app fields saved in its content intent, while a bundle that lacks a field gets a plain
 * notification. Opening a notification is reproduced by launching with those same extras, and each
 * step is confirmed by the noti_id and state the server records. Token refresh is checked through
 * the instance id service.
 */
package com.sollevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.gamemarket.R;
import com.google.firebase.iid.FirebaseInstanceId;
import fragment.AppDetailesFragment;
import fragment.HomeFragment;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import service.MyFirebaseInstanceIDService;
import service.MyFirebaseMessagingService;

public class NotificationTest extends AppTestBase {

    static Notification deliver(Bundle data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data);
        // create runs first, then startCommand(0, 1) hands the intent to onStartCommand with no
        // flags and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Waiting for exactly one posted notification assumes this is the only message delivered
        // in the test; a second delivery would never match.
        waitFor(() -> notifications.size() == 1);
        return notifications.getAllNotifications().get(0);
    }

    /**
     * The image URL is a parameter so callers can point it at an image the test server serves,
     * while the other six fields stay fixed.
     */
    static Bundle message(String image) {
        Bundle data = new Bundle();
        data.putString("title", "New game");
        data.putString("message", "Try it today");
        data.putString("image", image);
        data.putString("appname", "Ninja Dash");
        data.putString("appid", "2");
        data.putString("catid", "1");
        data.putString("noti_id", "7");
        return data;
    }

    /**
     * The tests expect state 1 to be reported when a message is received and state 2 when its
     * notification is opened, both for noti_id 7.
     */
    static Map<String, String> state(String state) {
        Map<String, String> posted = new HashMap<>();
        posted.put("noti_id", "7");
        posted.put("state", state);
        return posted;
    }

    @Test
    public void fullMessagePostsTheRichNotificationAndReportsItsReceipt() {
        Notification notification = deliver(message(server.baseUrl() + "images/icon_red.png"));
        assertEquals(R.layout.design_notification, notification.bigContentView.getLayoutId());
        assertEquals("New game", notification.extras.getString(Notification.EXTRA_TITLE));
        Bundle extras = shadowOf(notification.contentIntent).getSavedIntent().getExtras();
        assertEquals("Ninja Dash", extras.getString("appname"));
        assertEquals("2", extras.getString("appid"));
        assertEquals("1", extras.getString("catid"));
        assertEquals("7", extras.getString("noti_id"));
        waitFor(() -> server.notificationStates.contains(state("1")));
    }

    @Test
    public void messageMissingAFieldOrItsImagePostsThePlainNotification() {
        Bundle data = message(server.baseUrl() + "images/icon_red.png");
        // Dropping catid alone is enough for the plain path: there is no big view, the message is
        // the text, and the content intent has no extras.
        data.remove("catid");
        Notification plain = deliver(data);
        assertNull(plain.bigContentView);
        assertEquals("Try it today", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(plain.contentIntent).getSavedIntent().getExtras());
    }

    @Test
    public void openingTheNotificationShowsTheAppOnceAndReportsIt() {
        // Carries the same four extras that the rich notification's content intent saves, so
        // launching with it stands for the user opening that notification.
        Intent open = new Intent().putExtra("appname", "Ninja Dash").putExtra("appid", "2")
                .putExtra("catid", "1").putExtra("noti_id", "7");
        MainActivity activity = launch(open);
        AppDetailesFragment details = waitForScreen(activity, AppDetailesFragment.class);
        waitFor(() -> BrowseTest.text(details.getView(), R.id.tvName).equals("Ninja Dash"));
        waitFor(() -> server.notificationStates.contains(state("2")));
        activity.onBackPressed();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        HomeTest.featured(activity);
        // Home must still be the current screen after the featured list loads, which shows the
        // same launch extras do not open the details screen a second time.
        assertEquals(home, screen(activity));
        // With every request failing, the relaunch still shows Ninja Dash, so the details loaded
        // earlier must have been kept.
        serverError();
        MainActivity failing = launch(open);
        AppDetailesFragment cached = waitForScreen(failing, AppDetailesFragment.class);
        waitForReplies();
        assertEquals("Ninja Dash", BrowseTest.text(cached.getView(), R.id.tvName));
    }

    @Test
    public void openingANotificationForAnUnknownAppShowsTheServerMessage() {
        // The server does not know app id 99, and noti_id is empty; the snackbar shows the
        // server's own message text.
        MainActivity activity = launch(new Intent().putExtra("appid", "99").putExtra("catid", "1").putExtra("noti_id", ""));
        waitForScreen(activity, AppDetailesFragment.class);
        waitFor(() -> snackbarText(activity) != null);
        assertEquals("No app with this id", snackbarText(activity));
    }

    @Test
    public void tokenRefreshRegistersThisInstallsToken() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        waitFor(() -> server.deviceRegistrations.size() == 1);
        // getToken reads FirebaseInstanceId.context, which is set only when the service handles a
        // start, so this call must follow the first refresh.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.deviceRegistrations.get(0).get("devicetoken"));
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        waitFor(() -> server.deviceRegistrations.size() == 2);
        // The second refresh posts the same token because getToken saves the first generated UUID
        // in the firebase_iid preferences and returns that saved value from then on.
        assertEquals(token, server.deviceRegistrations.get(1).get("devicetoken"));
    }
}
