/*
 * Shows the details of one app, chosen by the app_id and cat_id string arguments, fetched over
 * Retrofit and drawn into the bound layout. setData runs once per created view. It wires the
 * install button, starts a short interstitial timer, requests an AdMob native ad that falls back
 * to a Facebook native ad, and calls getData when online. A successful reply is stored as JSON in
 * MyPreference under "app_Detailes" plus app_id, and a failed call redraws from that copy through
 * getDataFromPref. Both paths fill the same views, start the self-restarting screenshot timer and
 * strip the shown app from the related list before handing it to the adapter, whose row clicks
 * open another copy of this fragment.
 */
package fragment;

import adapter.AppListDetailesAdapter;
import adapter.SSAdapter;
import adapter.ScreenShotAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.gamemarket.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.alvimex.gujrativideo.databinding.FrgAppDetailsBinding;
import com.sollevel.MainActivity;

import container.BaseContainerFragment;

import java.util.ArrayList;
import java.util.List;

import model.AppDetialsModel;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import utility.MyPreference;
import utility.Utills;

/**
 * Implements the related-list adapter's click callback so that a row tap reaches onNameClick.
 */
public class AppDetailesFragment extends Fragment implements AppListDetailesAdapter.ItemClick {


    /**
     * app_detailes_text is the cache key prefix, so with app_id "42" the key is "app_Detailes42".
     * app_id and cat_id stay null until setData reads them from the arguments.
     */
    private String text = "", TAG = "TAG", app_id, cat_id, app_detailes_text = "app_Detailes";
    private FrgAppDetailsBinding mBinding;
    private MyPreference preference;
    private LinearLayoutManager mLinearLayoutManager;
    private ScreenShotAdapter adapter;
    /**
     * Stays null until a reply or cached copy is drawn, and mTimerSS checks it before moving the
     * pager.
     */
    private String[] arrayScreenShot;
    /**
     * Holds the last drawn model, from the network or the cache. The install button and
     * onNameClick read it, and the button ignores clicks while it is null.
     */
    private AppDetialsModel appDetialsModel;

    /**
     * Kept in a field because the load callback reads the ad's title, body and images from this
     * object.
     */
    NativeAd nativeAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding is made for each created view, and all later view access goes through
        // mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_app_details, container, false);
        ButterKnife.bind(this, mBinding.getRoot());

        setData();

        return mBinding.getRoot();
    }

    private void setData() {
        preference = new MyPreference(getActivity());
        // Both ids arrive as strings, and getData parses them to ints for the request.
        app_id = getArguments().getString("app_id");
        cat_id = getArguments().getString("cat_id");

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rcviewApplist.setLayoutManager(mLinearLayoutManager);
        // With nested scrolling off, the related list moves with the enclosing scroll instead of
        // scrolling on its own.
        mBinding.rcviewApplist.setNestedScrollingEnabled(false);



        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        AdRequest adRequest = new AdRequest.Builder().build();
        mBinding.nativAdView.loadAd(adRequest);
        // The listener acts only on failure, so a loaded AdMob ad stays visible and the Facebook
        // ad is never requested.
        mBinding.nativAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Fall back to the Facebook native ad when the AdMob ad fails
                mBinding.nativAdView.setVisibility(View.GONE);
                // The isAdded guard skips the fallback once the fragment has left its activity,
                // because showNativeAd needs getActivity.
                if (isAdded()) showNativeAd();
            }
        });





        mBinding.btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the details load do nothing. After that, an installed package is
                // launched directly and any other opens its store page, which matches the OPEN
                // label set when the data is drawn.
                if (appDetialsModel!=null) {
                    if (appInstalledOrNot(appDetialsModel.data.get(0).package_name)) {
                        Intent ini = getActivity().getPackageManager().getLaunchIntentForPackage
                                (appDetialsModel.data.get(0).package_name);
                        startActivity(ini);
                    } else {
                        gotoPlayStor(appDetialsModel.data.get(0).package_name);
                    }
                }
            }
        });

        // The interstitial timer starts before any request, so the ad is attempted after about
        // half a second whether the fetch succeeds, fails or is skipped offline.
        mTimer.start();
        // When offline, no request is made and the cache is not read either; only a snackbar
        // appears.
        if (Utills.isInternetAvailable(getActivity())) {
            getData();
        } else {
            Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.internet_connection_unavailable));
        }
    }

    private void getData() {
        Log.d("catid", cat_id);
        Log.d("appid", app_id);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // Each callback dismisses this dialog.
        Utills.showLoadingDialog(getActivity());
        Call<AppDetialsModel> call = apiService.getAppDetails(Integer.parseInt(app_id), Integer.parseInt(cat_id));
        call.enqueue(new Callback<AppDetialsModel>() {
            @Override
            public void onResponse(Call<AppDetialsModel> call, Response<AppDetialsModel> response) {
                Utills.dismissLoadingDialog();
                // A reply that comes after the screen was left has nothing to show on.
                if (!isAdded()) return;
                appDetialsModel = response.body();
                // An error status brings no body, so it is handled as a failed call.
                if (appDetialsModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Gson gson = new Gson();
                // The reply is turned back into JSON so the same string can be logged and, on
                // success, cached.
                String result = gson.toJson(appDetialsModel);
                Log.e(Utills.TAG, "Result== " + result);

                // Status "1" marks success. Only then is the response cached under "app_Detailes"
                // + app_id for offline use.
                if (appDetialsModel.status.equals("1")) {
                    preference.setData(app_detailes_text + app_id, result);
                    // Every shown field comes from the first entry of data.
                    Glide.with(getActivity()).load(appDetialsModel.data.get(0).icon).into(mBinding.ivAppIcon);
                    mBinding.tvDes.setText(Html.fromHtml(appDetialsModel.data.get(0).long_des));
                    mBinding.tvName.setText(appDetialsModel.data.get(0).name);
                    mBinding.tvRatting.setText(appDetialsModel.data.get(0).rate);
                    mBinding.tvAppCat.setText(appDetialsModel.data.get(0).cat);
                    mBinding.tvDownloads.setText(appDetialsModel.data.get(0).downloads);
                    // A price of "0" shows "Free". Any other value, such as "1.99", shows "$1.99"
                    // and relabels the button BUY.
                    if (appDetialsModel.data.get(0).price.equals("0")) {
                        mBinding.tvPrice.setText("Free");
                    } else {
                        mBinding.btnInstall.setText("BUY");
                        mBinding.tvPrice.setText("$" + appDetialsModel.data.get(0).price);
                    }

                    // This check runs after the price check, so an installed paid app ends up
                    // labelled OPEN rather than BUY.
                    if (appInstalledOrNot(appDetialsModel.data.get(0).package_name)) {
                        mBinding.btnInstall.setText("OPEN");
                    }


                    // The screenshot URLs come as one comma-separated string, so "a,b,c" gives
                    // three pager pages.
                    arrayScreenShot = appDetialsModel.data.get(0).screenshots.split(",");
                    Log.d("Log====", arrayScreenShot.length + " " + appDetialsModel.data.get(0).screenshots);
                    SSAdapter mAdapter = new SSAdapter(getActivity(), arrayScreenShot);
                    mBinding.vpSS.setAdapter(mAdapter);
                    // The timer is started once per drawn reply, and each finish advances the
                    // pager and restarts it.
                    mTimerSS.start();
                    // This must run before the adapter is built, because the adapter gets the same
                    // model, and onNameClick indexes the trimmed list.
                    removeSelfId();
                    // An empty related list leaves the recycler without an adapter.
                    if (appDetialsModel.applist.size() > 0) {
                        AppListDetailesAdapter appListDetailesAdapter = new AppListDetailesAdapter(AppDetailesFragment.this,
                                getActivity(), appDetialsModel);
                        mBinding.rcviewApplist.setAdapter(appListDetailesAdapter);
                    }
                } else {
                    // A reply whose status is not "1" is neither cached nor drawn; only its
                    // message is shown.
                    Utills.snackBarLong(mBinding.llMain, appDetialsModel.message);
                }
            }

            @Override
            public void onFailure(Call<AppDetialsModel> call, Throwable t) {
                Utills.dismissLoadingDialog();
                if (!isAdded()) return;
                // An empty stored string means nothing was cached for this app_id, so an error
                // shows. Otherwise the cached copy is drawn.
                if (preference.getData(app_detailes_text + app_id).equals("")) {
                    Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.server_connction_error));
                } else {
                    getDataFromPref();
                }

            }
        });

    }

    /**
     * Redraws from the JSON cached by a successful reply, repeating the onResponse drawing steps
     * without writing the cache again. This fragment caches only status "1" replies, so its own
     * stored copy passes the status check.
     */
    private void getDataFromPref() {

        Gson gson = new Gson();
        appDetialsModel = gson.fromJson(preference.getData(app_detailes_text + app_id), AppDetialsModel.class);
        Log.e(Utills.TAG, "LOCAL Result== " + preference.getData(app_detailes_text + app_id));
        if (appDetialsModel.status.equals("1")) {
            Glide.with(getActivity()).load(appDetialsModel.data.get(0).icon).into(mBinding.ivAppIcon);
            Log.d(TAG, "Short des===" + appDetialsModel.data.get(0).des);
            mBinding.tvDes.setText(Html.fromHtml(appDetialsModel.data.get(0).long_des));
            mBinding.tvName.setText(appDetialsModel.data.get(0).name);
            mBinding.tvRatting.setText(appDetialsModel.data.get(0).rate);
            mBinding.tvAppCat.setText(appDetialsModel.data.get(0).cat);
            mBinding.tvDownloads.setText(appDetialsModel.data.get(0).downloads);

            if (appDetialsModel.data.get(0).price.equals("0")) {
                mBinding.tvPrice.setText("Free");
            } else {
                mBinding.btnInstall.setText("BUY");
                mBinding.tvPrice.setText("$" + appDetialsModel.data.get(0).price);
            }

            if (appInstalledOrNot(appDetialsModel.data.get(0).package_name)) {
                mBinding.btnInstall.setText("OPEN");
            }

            arrayScreenShot = appDetialsModel.data.get(0).screenshots.split(",");
            Log.d("Log====", arrayScreenShot.length + " " + appDetialsModel.data.get(0).screenshots);
            SSAdapter mAdapter = new SSAdapter(getActivity(), arrayScreenShot);
            mBinding.vpSS.setAdapter(mAdapter);
            mTimerSS.start();
            // This removal runs on the model rebuilt from JSON, so the cached string still
            // contains the shown app and is trimmed again on each load.
            removeSelfId();
            if (appDetialsModel.applist.size() > 0) {
                AppListDetailesAdapter appListDetailesAdapter = new AppListDetailesAdapter(this, getActivity(), appDetialsModel);
                mBinding.rcviewApplist.setAdapter(appListDetailesAdapter);

            }

        }else {
            Utills.snackBarLong(mBinding.llMain, appDetialsModel.message);
        }
    }

    /**
     * pos indexes applist after removeSelfId, which is the list the adapter shows. The new
     * fragment gets that row's ids as strings, as setData expects, and is added through the
     * parent, which must be a BaseContainerFragment, before MainActivity's backFragment is called.
     */
    @Override
    public void onNameClick(int pos) {
        AppDetailesFragment appDetailesFragment = new AppDetailesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("app_id", appDetialsModel.applist.get(pos).id);
        bundle.putString("cat_id", appDetialsModel.applist.get(pos).cat_id);
        appDetailesFragment.setArguments(bundle);
        ((BaseContainerFragment) getParentFragment()).addFragment(appDetailesFragment, true);
        ((MainActivity) getActivity()).backFragment();
    }


    // Advances the screenshot pager every 2.5 seconds, wrapping to the first page
    private CountDownTimer mTimerSS = new CountDownTimer(2500, 2500) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The pager wraps, so with three screenshots the pages go 0, 1, 2, 0. The rotation
            // goes on only while arrayScreenShot is set.
            if (arrayScreenShot != null) {
                if (mBinding.vpSS.getCurrentItem() < arrayScreenShot.length - 1)
                    mBinding.vpSS.setCurrentItem(mBinding.vpSS.getCurrentItem() + 1);
                else
                    mBinding.vpSS.setCurrentItem(0);
                // A CountDownTimer fires onFinish once, so restarting here is what repeats the
                // step every 2.5 seconds.
                mTimerSS.start();
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The screenshots stop turning with their view; a new view loads them and starts again.
        mTimerSS.cancel();
    }

    /**
     * Drops every related entry whose id equals app_id, so the shown app is not offered as its own
     * neighbour. It changes the model's list in place.
     */
    public void removeSelfId() {
        for (int i = 0; i < appDetialsModel.applist.size(); i++) {
            if (appDetialsModel.applist.get(i).id.equals(app_id)) {
                // The i-- re-checks the same index, because removal shifts the next element into
                // it. With ids 5, 5, 7 and app_id "5", both 5s go and 7 stays.
                appDetialsModel.applist.remove(i--);
            }
        }
    }

    /**
     * Loads a Facebook native ad into nativeAdContainer and is called only after the AdMob ad
     * fails. Errors, clicks and impressions get no handling.
     */
    private void showNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(getActivity(), getActivity().getString(R.string.fb_native_ads_id));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                // Create native UI using the ad metadata.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // The layout is inflated without attaching and then added by hand, so each
                // successful load adds one more ad view to the container.
                LinearLayout adView = (LinearLayout)inflater.inflate(R.layout.fb_nativeads_layout, mBinding.nativeAdContainer, false);
                mBinding.nativeAdContainer.addView(adView);
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                // Add adChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole container is registered, but only the title and call-to-action views
                // are passed as clickable.
                nativeAd.registerViewForInteraction(mBinding.nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();

    }
    // Shows the interstitial shortly after the screen opens
    private CountDownTimer mTimer = new CountDownTimer(500, 500) {

        public void onTick(long millisUntilFinished) {
        }

        // Both intervals are 500 ms, so onTick does nothing and onFinish fires once about half a
        // second after start.
        public void onFinish() {
            // Any exception while reaching MainActivity, for example once the fragment has no
            // activity, is swallowed so the screen carries on without the interstitial.
            try {
                ((MainActivity) getActivity()).displayInterstitial();
            } catch (Exception e) {
            }
        }
    };




    /**
     * Opens the market URI for the package. The flags open the store as a separate document task
     * each time, and NO_HISTORY drops it once the user leaves. If no app handles market URIs, the
     * ActivityNotFoundException branch opens the web store URL instead.
     */
    private void gotoPlayStor(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * the only path that returns false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
