/*
 * Drives the launched main screen under Robolectric and checks its home content: the category grid
 * sized from the cat_id resource array, the featured pager filled from the server and moved on by
 * a three-second timer, the offline and server-error snackbars, and the featured list after a
 * rotation and after a later server outage. The featured helper is shared with the other screen
 * tests, which call it to wait for home to load before they go on.
 */
package com.sollevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import com.gamemarket.R;
import fragment.HomeFragment;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {

    /**
     * Returns the vpHome pager only after its adapter is set, so callers can read
     * getAdapter().getCount() straight away.
     */
    static ViewPager featured(MainActivity activity) {
        ViewPager pager = waitForScreen(activity, HomeFragment.class).getView().findViewById(R.id.vpHome);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void launcherShowsOneCategoryImagePerId() {
        MainActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        RecyclerView grid = home.getView().findViewById(R.id.rclvCategory);
        String[] ids = activity.getResources().getStringArray(R.array.cat_id);
        assertEquals(ids.length, grid.getAdapter().getItemCount());
        assertNotNull(grid.getChildAt(0).findViewById(R.id.ivCat).getBackground());
    }

    @Test
    public void featuredPagerIsFilledFromTheServerAndPagesByItself() {
        ViewPager pager = featured(launch());
        assertEquals(4, pager.getAdapter().getCount());
        // Traced with four pages: the pager starts at item 1, and each three-second idle of the
        // main looper moves it on by one, to 2 and then to 3. The step after 3 lands on 1 again,
        // not on 0.
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void offlineShowsTheSnackbar() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null active network is set before launch, so the app's first connectivity check
        // already finds the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        waitFor(() -> snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.internet_connection_unavailable), snackbarText(activity));
    }

    @Test
    public void turningTheDeviceWhileTheFeaturedListLoadsShowsItAnew() {
        MainActivity activity = launch();
        BrowseTest.openCategory(activity, 0);
        activity.onBackPressed();
        // The category is opened and closed first, so the rotation happens on a home screen that
        // has been returned to, not on one freshly launched.
        MainActivity turned = turnWhileLoading(activity);
        waitForReplies();
        assertEquals(4, featured(turned).getAdapter().getCount());
    }

    @Test
    public void serverDownOrFailingShowsTheErrorThenTheCachedFeaturedList() throws Exception {
        // Order matters here. Both error launches come before any successful load in this test.
        // Then one launch with the server up loads the featured list, so the last launch, made
        // with the server down, can only show four pages if that earlier result was kept.
        serverError();
        MainActivity failing = launch();
        waitFor(() -> snackbarText(failing) != null);
        assertEquals(failing.getString(R.string.server_connction_error), snackbarText(failing));
        serverDown();
        MainActivity first = launch();
        waitFor(() -> snackbarText(first) != null);
        assertEquals(first.getString(R.string.server_connction_error), snackbarText(first));
        startServer();
        featured(launch());
        serverDown();
        ViewPager cached = featured(launch());
        assertEquals(4, cached.getAdapter().getCount());
    }
}
