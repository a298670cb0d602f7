/*
 * Exercises the screens opened from the main menu: the more-apps list, where a tapped row starts a
 * view intent, and the disclaimer text, and checks that back returns to home. The moreApps helper
 * opens the list only once home is shown and then waits for three rows. The tap helper reads the
 * intent the click started from Robolectric's record of started activities, so it gets null if
 * nothing was started. Server failure on the list is checked both through a rotation during
 * loading and from a fresh launch.
 */
package com.sollevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.gamemarket.R;
import fragment.DesclaimerFragment;
import fragment.HomeFragment;
import fragment.MoreAppsFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MenuScreensTest extends AppTestBase {

    static RecyclerView moreApps(MainActivity activity) {
        waitForScreen(activity, HomeFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_more_apps);
        RecyclerView list = waitForScreen(activity, MoreAppsFragment.class).getView().findViewById(R.id.recyclerview);
        // Exactly three rows are required because the tests index rows 0 to 2; a list of any other
        // length never meets this condition.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return list;
    }

    static Intent tap(MainActivity activity, RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.llMain).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreAppsListsTheEntriesAndATapOpensTheirUrl() {
        MainActivity activity = launch();
        RecyclerView list = moreApps(activity);
        // The title becomes More Apps on this screen and goes back to the app name after back, so
        // both ends of the title change are checked.
        assertEquals("More Apps", activity.getTitle().toString());
        assertEquals("Photo Frames", ((TextView) list.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString());
        assertEquals(Uri.parse("https://example.com/photo-frames"), tap(activity, list, 0).getData());
        activity.onBackPressed();
        waitForScreen(activity, HomeFragment.class);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void moreAppsEntryWithoutUrlOpensTheStoreOrElseItsWebPage() {
        MainActivity activity = launch();
        RecyclerView list = moreApps(activity);
        // Row 1 has no URL. Activity checking is not switched on yet, so the store intent is
        // recorded as started even though no activity resolves it.
        assertEquals(Uri.parse("market://details?id=com.example.musicplayer"), tap(activity, list, 1).getData());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.flashlight"));
        // Only the web intent gets a resolving activity. With checkActivities on, starting an
        // unresolved intent throws ActivityNotFoundException, so row 2's store intent fails and
        // the web page intent is the one recorded.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getData(), tap(activity, list, 2).getData());
    }

    @Test
    public void moreAppsShowsTheServerErrorWhenTheServerFailsOrIsDownWhileTheDeviceTurns() throws Exception {
        MainActivity activity = launch();
        HomeTest.featured(activity);
        // Home is loaded first, so the menu item is clicked with the server already down and the
        // device turns while the more-apps request is under way.
        serverDown();
        shadowOf(activity).clickMenuItem(R.id.menu_more_apps);
        MainActivity turned = turnWhileLoading(activity);
        waitForReplies();
        waitForScreen(turned, MoreAppsFragment.class);
        assertEquals(turned.getString(R.string.server_connction_error), snackbarText(turned));
        serverError();
        MainActivity failing = launch();
        HomeTest.featured(failing);
        shadowOf(failing).clickMenuItem(R.id.menu_more_apps);
        waitForScreen(failing, MoreAppsFragment.class);
        waitFor(() -> snackbarText(failing) != null);
        assertEquals(failing.getString(R.string.server_connction_error), snackbarText(failing));
    }

    @Test
    public void disclaimerShowsItsTextAndBackReturnsHome() {
        MainActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_disclaimer);
        DesclaimerFragment disclaimer = waitForScreen(activity, DesclaimerFragment.class);
        List<TextView> texts = new ArrayList<>();
        collect(disclaimer.getView(), texts);
        // The first TextView gathered from the disclaimer's view is expected to hold the
        // disclaimer_text string.
        assertEquals(activity.getString(R.string.disclaimer_text), texts.get(0).getText().toString());
        activity.onBackPressed();
        waitForScreen(activity, HomeFragment.class);
    }
}
