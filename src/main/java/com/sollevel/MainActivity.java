/*
 * Runs every screen inside one BaseContainerFragment in R.id.main_container. Home is added without
 * a back-stack entry, and screens pushed from the menu are added with one. onBackPressed pops that
 * child back stack until it is empty and only then lets the activity handle back. It also resets
 * the title and shows the up arrow only while a pushed screen remains. The interstitial is created
 * by loadAds and shown by displayInterstitial only once it has loaded.
 */
package com.sollevel;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.gamemarket.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import container.BaseContainerFragment;

import fragment.DesclaimerFragment;
import fragment.HomeFragment;
import fragment.MoreAppsFragment;

/**
 * The one activity: a BaseContainerFragment holds the home screen and every screen pushed over
 * it, and back leaves those before it leaves the app. It also owns the interstitial ad.
 */
public class MainActivity extends AppCompatActivity {

    public boolean isAdLoaded;
    public boolean isFirstTime = true;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the container and its screens itself,
        // so they are built only on a first start.
        if (savedInstanceState == null) {
            BaseContainerFragment containerFragment = new BaseContainerFragment();
            // commitNow attaches the container at once, so its child fragment manager is ready for
            // the addFragment call on the next line.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, containerFragment).commitNow();
            // Home goes in without a back-stack entry, so back from home finishes the activity.
            containerFragment.addFragment(new HomeFragment(), false);
        }
    }

    public void loadAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial() {
        // mInterstitialAd stays null until loadAds runs, and an ad that has not loaded yet is
        // skipped rather than shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Called right after a screen is pushed: shows the up arrow that leads back to the screen
     * before.
     */
    public void backFragment() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseContainerFragment containerFragment = getContainerFragment();
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key.
                onBackPressed();
                return true;
            case R.id.menu_more_apps:
                // Pushed with a back-stack entry, so back returns to the screen below.
                containerFragment.addFragment(new MoreAppsFragment(), true);
                backFragment();
                return true;
            case R.id.menu_disclaimer:
                containerFragment.addFragment(new DesclaimerFragment(), true);
                backFragment();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager screens = getContainerFragment().getChildFragmentManager();
        // With no pushed screens left, back goes to the activity, which finishes it.
        if (screens.getBackStackEntryCount() == 0) {
            super.onBackPressed();
            return;
        }
        screens.popBackStack();
        setTitle(R.string.app_name);
        // popBackStack is asynchronous, so the count still includes the entry being popped. A
        // count of 2 leaves one pushed screen after the pop, so the arrow stays; a count of 1
        // returns to home, so it is hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(screens.getBackStackEntryCount() > 1);
    }

    private BaseContainerFragment getContainerFragment() {
        // The container is looked up each time because a recreated activity holds a restored
        // instance, not the one made in onCreate.
        return (BaseContainerFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
