/*
 * Drives the whole app through Robolectric against the stub API server set up by AppTestBase. Each
 * test launches MainActivity and moves through home, a category list and app details by tapping
 * real views. It then checks the texts, ranks, store intents and back-stack steps that the stub
 * data yields. The helpers wait on view state instead of sleeping a fixed time, because replies
 * arrive on OkHttp threads and are handled on the main looper.
 */
package com.sollevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.gamemarket.R;
import fragment.AppDetailesFragment;
import fragment.AppListFragment;
import fragment.HomeFragment;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseTest extends AppTestBase {

    /**
     * Waits for the category grid to lay out at least index + 1 cells before clicking the image in
     * cell index.
     */
    static void tapCategory(MainActivity activity, int index) {
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        RecyclerView grid = home.getView().findViewById(R.id.rclvCategory);
        waitFor(() -> grid.getChildCount() > index);
        grid.getChildAt(index).findViewById(R.id.ivCat).performClick();
    }

    /**
     * Returns once the list screen is on top and its RecyclerView has an adapter, which signals
     * the category reply has been handled.
     */
    static AppListFragment openCategory(MainActivity activity, int index) {
        tapCategory(activity, index);
        AppListFragment list = waitForScreen(activity, AppListFragment.class);
        waitFor(() -> rows(list).getAdapter() != null);
        return list;
    }

    static RecyclerView rows(Fragment screen) {
        // A category list uses frgRattingRecycler; any other screen passed here, such as app
        // details, uses rcview_applist for its related apps.
        return screen.getView().findViewById(screen instanceof AppListFragment ? R.id.frgRattingRecycler : R.id.rcview_applist);
    }

    /** The row view of a list at a position, bound by the list's own adapter. */
    static View row(RecyclerView list, int position) {
        // A fresh holder bound off-screen lets positions that are not laid out be checked without
        // scrolling. Every position gets view type 0, so ad rows are checked through that type's
        // views.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tapRow(RecyclerView list, int position) {
        // The holder exists only once the row is laid out, so the click waits for it; flBg is the
        // row's clickable background.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flBg).performClick();
    }

    static AppDetailesFragment openRow(MainActivity activity, RecyclerView list, int position) {
        // Recording the current screen keeps the wait from matching a details screen that was
        // already on top, as when a related app is opened from details.
        Fragment before = screen(activity);
        tapRow(list, position);
        waitFor(() -> screen(activity) != before);
        AppDetailesFragment details = waitForScreen(activity, AppDetailesFragment.class);
        // An empty name means the app reply has not been handled yet.
        waitFor(() -> text(details.getView(), R.id.tvName).length() > 0);
        return details;
    }

    @Test
    public void categoryListIsRankedWithAnAdRowAfterEveryFifthApp() {
        RecyclerView list = rows(openCategory(launch(), 0));
        // 12 apps plus 2 ad rows. Ranks count apps only: positions 0 to 4 get ranks 1 to 5,
        // position 5 is an ad, and 6 to 9 get ranks 6 to 9. Position 10 is an ad, and 11 to 13 get
        // ranks 10 to 12.
        assertEquals(14, list.getAdapter().getItemCount());
        int rank = 0;
        for (int position = 0; position < 14; position++) {
            View row = row(list, position);
            boolean ad = position == 5 || position == 10;
            assertEquals(ad ? View.GONE : View.VISIBLE, row.findViewById(R.id.llMain).getVisibility());
            if (!ad) {
                assertEquals(String.valueOf(++rank), text(row, R.id.tvRank));
                assertEquals("Action", text(row, R.id.tvAppCat));
            }
        }
        assertEquals("Sky Raiders", text(row(list, 0), R.id.tvAppName));
        assertEquals("Free", text(row(list, 0), R.id.tvPrice));
        assertEquals("$1.99", text(row(list, 2), R.id.tvPrice));
    }

    @Test
    public void listRowOpensDetailsAndInstallOpensTheStore() {
        MainActivity activity = launch();
        // Row 1 of the first category is the free app; its details and related list come from the
        // stub replies.
        AppDetailesFragment details = openRow(activity, rows(openCategory(activity, 0)), 1);
        View screen = details.getView();
        assertEquals("Ninja Dash", text(screen, R.id.tvName));
        assertEquals("Action", text(screen, R.id.tvAppCat));
        assertEquals("4.1", text(screen, R.id.tvRatting));
        assertEquals("10,000+", text(screen, R.id.tvDownloads));
        assertEquals("Free", text(screen, R.id.tvPrice));
        assertEquals("Ninja Dash is a game for everyone.\nPlay it offline or with friends.", text(screen, R.id.tvDes).trim());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vpSS)).getAdapter().getCount());
        RecyclerView related = rows(details);
        assertEquals(11, related.getAdapter().getItemCount());
        for (int position = 0; position < 11; position++) {
            // The related list leaves out the app being shown.
            assertFalse("Ninja Dash".equals(text(row(related, position), R.id.tvAppName)));
        }
        assertEquals("INSTALL", text(screen, R.id.btnInstall));
        screen.findViewById(R.id.btnInstall).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.ninjadash"), store.getData());
    }

    @Test
    public void installFallsBackToTheStoreWebPageWithoutAStoreApp() {
        MainActivity activity = launch();
        AppDetailesFragment details = openRow(activity, rows(openCategory(activity, 0)), 2);
        assertEquals("BUY", text(details.getView(), R.id.btnInstall));
        assertEquals("$1.99", text(details.getView(), R.id.tvPrice));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.tankstorm"));
        // Only the web address is made resolvable. With checkActivities on, Robolectric fails an
        // intent that nothing resolves, so the market URI cannot start and the button has to fall
        // back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.getView().findViewById(R.id.btnInstall).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void featuredPageOpensDetailsAndOpenStartsAnInstalledApp() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.zombiesiege";
        // The package and its launcher activity are registered before launch, so the details
        // screen finds the app installed and labels the button OPEN.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Intent launchIntent = new Intent(Intent.ACTION_MAIN).setPackage(installed.packageName).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = installed.packageName;
        info.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launchIntent, info);
        MainActivity activity = launch();
        ViewPager pager = waitForScreen(activity, HomeFragment.class).getView().findViewById(R.id.vpHome);
        waitFor(() -> pager.getAdapter() != null);
        // Only pages the pager has laid out are children, so the featured page is found by its
        // visible name rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvAppName).equals("Zombie Siege")) {
                pager.getChildAt(i).findViewById(R.id.llMain).performClick();
            }
        }
        AppDetailesFragment details = waitForScreen(activity, AppDetailesFragment.class);
        waitFor(() -> text(details.getView(), R.id.tvName).equals("Zombie Siege"));
        assertEquals("OPEN", text(details.getView(), R.id.btnInstall));
        details.getView().findViewById(R.id.btnInstall).performClick();
        assertEquals(installed.packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void relatedAppOpensItsDetailsAndBackReturnsStepByStep() {
        MainActivity activity = launch();
        AppDetailesFragment first = openRow(activity, rows(openCategory(activity, 1)), 0);
        assertEquals("Block Slide", text(first.getView(), R.id.tvName));
        AppDetailesFragment second = openRow(activity, rows(first), 0);
        assertEquals("Word Hunt", text(second.getView(), R.id.tvName));
        // The stack holds list, first details and second details, three entries over home. Three
        // backs step down to home, and the fourth, with no entries left, finishes the activity.
        activity.onBackPressed();
        waitFor(() -> screen(activity) != second && screen(activity).getView() != null);
        assertEquals("Block Slide", text(screen(activity).getView(), R.id.tvName));
        activity.onBackPressed();
        waitForScreen(activity, AppListFragment.class);
        activity.onBackPressed();
        waitForScreen(activity, HomeFragment.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownOrFailingShowsTheCachedCopyOfEachScreen() throws Exception {
        MainActivity activity = launch();
        // These first visits load category 1 and the details of row 1 in category 0 while the
        // server answers, so both are cached before it goes away.
        openCategory(activity, 1);
        activity.onBackPressed();
        openRow(activity, rows(openCategory(activity, 0)), 1);
        serverDown();
        activity.onBackPressed();
        activity.onBackPressed();
        RecyclerView puzzle = rows(openCategory(activity, 1));
        assertEquals("Block Slide", text(row(puzzle, 0), R.id.tvAppName));
        activity.onBackPressed();
        AppDetailesFragment cached = openRow(activity, rows(openCategory(activity, 0)), 1);
        assertEquals("Ninja Dash", text(cached.getView(), R.id.tvName));
        // Now the server answers with an error status instead of not answering, and the same
        // cached copies are expected.
        serverError();
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals("Block Slide", text(row(rows(openCategory(activity, 1)), 0), R.id.tvAppName));
        activity.onBackPressed();
        AppDetailesFragment failing = openRow(activity, rows(openCategory(activity, 0)), 1);
        assertEquals("Ninja Dash", text(failing.getView(), R.id.tvName));
    }

    @Test
    public void turningTheDeviceWhileAnAppOrAListLoadsShowsItAnew() throws Exception {
        MainActivity activity = launch();
        // The row is tapped but the reply is not let in before the turn, so the recreated details
        // screen has to load the app itself.
        tapRow(rows(openCategory(activity, 0)), 1);
        MainActivity turned = turnWhileLoading(activity);
        waitForReplies();
        assertEquals("Ninja Dash", text(waitForScreen(turned, AppDetailesFragment.class).getView(), R.id.tvName));
        serverDown();
        // A new launch with the server down; the category tap is followed by a turn, and the error
        // must still reach the recreated screen as a snackbar.
        MainActivity offline = launch();
        tapCategory(offline, 1);
        MainActivity again = turnWhileLoading(offline);
        waitForReplies();
        waitForScreen(again, AppListFragment.class);
        assertEquals(again.getString(R.string.server_connction_error), snackbarText(again));
    }

    @Test
    public void screenshotsTurnOnlyWhileTheirAppIsShown() {
        MainActivity activity = launch();
        AppDetailesFragment details = openRow(activity, rows(openCategory(activity, 0)), 1);
        ViewPager screenshots = details.getView().findViewById(R.id.vpSS);
        // 2500 ms of main-looper time moves the screenshot pager from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, screenshots.getCurrentItem());
        activity.onBackPressed();
        waitForScreen(activity, AppListFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Once details is left, the same span of time no longer advances the pager, so it stays on
        // page 1.
        assertEquals(1, screenshots.getCurrentItem());
    }
}
