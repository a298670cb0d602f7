package com.sollevel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.gamemarket.R;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;
import com.bumptech.glide.Glide;
import container.BaseContainerFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import retrofit.ApiClient;

/** Runs the app under Robolectric against the stub API server, and waits as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static ApiServer server;
    static ActivityController<MainActivity> launched;

    @Before
    public void startServer() throws Exception {
        // One server serves every test. Port 0 lets the system pick a free port.
        if (server == null) {
            server = new ApiServer(Paths.get("stubs"), 0);
        }
        // Reset before each test, since serverDown and serverError repoint the app.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.baseUrl());
        // Each test starts with no recorded registrations or notification states.
        server.deviceRegistrations.clear();
        server.notificationStates.clear();
        // Glide keeps its singleton, and the Application it holds, from one test to the next.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // With the static field null, the next Glide.with builds a fresh instance for this test's
        // application.
        glide.set(null, null);
    }

    /** Points the app at a port where nothing answers, as when the server is down. */
    static void serverDown() throws IOException {
        // The socket is closed again at once, so nothing listens on that free port and each call
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(ApiClient.BASE_URL_SETTING, "http://localhost:" + socket.getLocalPort() + "/");
        }
    }

    /** Points the app at a path where the server answers each call with an error status. */
    static void serverError() {
        // The URL still ends in "/", as Retrofit requires.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.baseUrl() + "missing/");
    }

    static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static MainActivity launch(Intent intent) {
        // The package is the one R is generated in, so the activity resolves.
        intent.setClassName("com.gamemarket", MainActivity.class.getName());
        // setup drives the activity through create, start and resume.
        launched = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return launched.get();
    }

    /**
     * Shows the screen just asked for, with no reply let in yet, and turns the device while it
     * loads: the activity and its screens are made anew.
     */
    static MainActivity turnWhileLoading(MainActivity activity) {
        // Runs the pending screen transaction without idling the main looper, so the screen exists
        // but no reply has been handled yet.
        container(activity).getChildFragmentManager().executePendingTransactions();
        // The old activity is destroyed, and the returned one holds the restored screens.
        return launched.recreate().get();
    }

    /** Waits until no call to the server is out, and the app has handled each reply. */
    static void waitForReplies() {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // Calls can still be out on OkHttp's threads when the main looper is idle, so both are
        // checked.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Runs the reply callbacks that were posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Ten seconds before the test fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Each pass lets main-thread work run, so posted replies and transactions can satisfy
            // the condition.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen on top of the container, once it is the given kind. */
    static <T extends Fragment> T waitForScreen(MainActivity activity, Class<T> kind) {
        // Also waits for its view, since a screen is found by id before onCreateView has run.
        waitFor(() -> kind.isInstance(screen(activity)) && screen(activity).getView() != null);
        return kind.cast(screen(activity));
    }

    static Fragment screen(MainActivity activity) {
        return container(activity).getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    static BaseContainerFragment container(MainActivity activity) {
        return (BaseContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static String snackbarText(MainActivity activity) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (TextView view : found) {
            // Matched by the design library's id. This returns null when no snackbar is on screen.
            if (view.getId() == android.support.design.R.id.snackbar_text) {
                return view.getText().toString();
            }
        }
        return null;
    }

    static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
