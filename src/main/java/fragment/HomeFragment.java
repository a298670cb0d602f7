/*
 * Shows the home screen: a pager of featured items that advances on a timer, and a two-column grid
 * of categories read from a resource array. Creating the view builds the grid, then, when online,
 * loads ads once and fetches the featured list. A successful reply is cached as JSON in
 * preferences, and a failed one falls back to that cache when it holds one. Both paths either open
 * an app detail screen once for a launch intent carrying appid, or start the pager timer, which
 * onDestroyView cancels.
 */
package fragment;

import adapter.CategoryListAdapter;
import adapter.HomeTopVideoAdapter;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gamemarket.R;
import com.google.gson.Gson;
import com.alvimex.gujrativideo.databinding.FrgHomeBinding;
import com.sollevel.MainActivity;

import container.BaseContainerFragment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import model.HomeModel;
import model.NotificationStateModel;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import utility.MyPreference;
import utility.Utills;
import utility.WebAPI;

/**
 * Receives category taps from CategoryListAdapter through onNameClick.
 */
public class HomeFragment extends Fragment implements CategoryListAdapter.ItemClick {

    private String TAG = "TAG";
    private HomeTopVideoAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    FrgHomeBinding mBinding;
    private MyPreference preference;
    /**
     * Last featured reply, from the network or the cache; the timer reads its list size and stops
     * rescheduling itself while it is null.
     */
    private HomeModel homeModel;
    private String[] arrayCat_id;
    private CategoryListAdapter adapter;

    // Advances the featured pager every 3 seconds, wrapping back to page 1
    private CountDownTimer mTimer = new CountDownTimer(3000, 3000) {
        // The tick interval equals the duration, so only onFinish does any work.
        public void onTick(long millisUntilFinished) {
        }

        // Example with five featured items (pages 0 to 4): from page 3 it moves to 4, and from
        // page 4 it wraps to 1, never back to 0. The timer restarts itself only while homeModel is
        // set, so each start begins an endless 3-second chain until cancel is called.
        public void onFinish() {
            if (homeModel != null) {
                if (mBinding.vpHome.getCurrentItem() < homeModel.featuredlist.size() - 1) {
                    mBinding.vpHome.setCurrentItem(mBinding.vpHome.getCurrentItem() + 1);
                } else {
                    mBinding.vpHome.setCurrentItem(1);
                }
                mTimer.start();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_home, container, false);
        ButterKnife.bind(this, mBinding.getRoot());
        // setData runs for every new view, so coming back to this screen fetches the list again.
        setData();
        return mBinding.getRoot();
    }

    private void setData() {
        preference = new MyPreference(getActivity());
        // GridLayoutManager extends LinearLayoutManager, so the two-column grid fits the field's
        // declared type.
        mLinearLayoutManager = new GridLayoutManager(getActivity(), 2);
        mBinding.rclvCategory.setLayoutManager(mLinearLayoutManager);
        mBinding.rclvCategory.setNestedScrollingEnabled(false);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Logs the text uu returns, which is empty when decryption fails.
        Log.d("Log========", "" + uu());

        // The grid shows one cell per entry of the cat_id resource array.
        arrayCat_id = getResources().getStringArray(R.array.cat_id);
        adapter = new CategoryListAdapter(this, getActivity(), arrayCat_id);
        mBinding.rclvCategory.setAdapter(adapter);

        // Offline, nothing is requested and the cached list is not shown; the cache is only used
        // after a failed call.
        if (Utills.isInternetAvailable(getActivity())) {
            // isAdLoaded lives on the activity, so ads load only for the first home view while
            // that activity lasts, even if this view is rebuilt.
            if (!((MainActivity) getActivity()).isAdLoaded) {
                ((MainActivity) getActivity()).loadAds();
                ((MainActivity) getActivity()).isAdLoaded = true;
            }
            getData();
        } else
            Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.internet_connection_unavailable));
    }

    private void getData() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The dialog opened here is closed first in both callbacks, before the isAdded check, so
        // it closes even when the screen is gone.
        Utills.showLoadingDialog(getActivity());
        Call<HomeModel> call = apiService.getFeturedVideoList();
        call.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Utills.dismissLoadingDialog();
                // A reply that comes after the screen was left has nothing to show on.
                if (!isAdded()) return;
                homeModel = response.body();
                // An error status brings no body, so it is handled as a failed call.
                if (homeModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The body is serialized back to JSON so it can be stored as text and rebuilt
                // later by getDataFromPref.
                Gson gson = new Gson();
                final String result = gson.toJson(homeModel);
                Log.e(Utills.TAG, "Result== " + result);
                // Only status "1" counts as success; any other value shows the server's message
                // and leaves the cache and the pager unchanged.
                if (homeModel.status.equals("1")) {
                    if (homeModel.featuredlist != null && homeModel.featuredlist.size() > 0) {
                        mAdapter = new HomeTopVideoAdapter(getActivity(), homeModel, HomeFragment.this);
                        mBinding.vpHome.setAdapter(mAdapter);
                        // The pager opens on page 1, the same page the timer wraps back to.
                        mBinding.vpHome.setCurrentItem(1);
                    }
                    // The cache is written only for a successful status, even when the featured
                    // list is empty.
                    preference.setFeaturedListResponse(result);
                    // A launch intent with appid opens that app's detail screen once: isFirstTime
                    // is cleared below, so later reloads of this view start the timer instead. The
                    // timer is not started in this branch.
                    if (getActivity().getIntent().hasExtra("appid") && ((MainActivity) getActivity())
                            .isFirstTime) {
                        // The notification open state is reported only for a non-empty noti_id
                        // while online, and the value is parsed as an int.
                        if (getActivity().getIntent().hasExtra("noti_id")) {
                            if (!getActivity().getIntent().getExtras().getString("noti_id").equals(""))
                                if (Utills.isInternetAvailable(getActivity()))
                                    notificationOpen(Integer.parseInt(getActivity().getIntent().getExtras().
                                            getString("noti_id")));

                        }
                        ((MainActivity) getActivity()).isFirstTime = false;
                        AppDetailesFragment appDetailesFragment = new AppDetailesFragment();
                        Bundle bundle = new Bundle();
                        // The detail screen gets appid and catid from the intent as the string
                        // arguments app_id and cat_id.
                        bundle.putString("app_id", getActivity().getIntent().getExtras().
                                getString("appid"));
                        bundle.putString("cat_id", getActivity().getIntent().getExtras().
                                getString("catid"));
                        appDetailesFragment.setArguments(bundle);
                        ((BaseContainerFragment) getParentFragment()).addFragment(appDetailesFragment, true);
                        ((MainActivity) getActivity()).backFragment();
                    } else {
                        mTimer.start();
                    }
                } else {
                    Utills.snackBarLong(mBinding.llMain, homeModel.message);
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                Utills.dismissLoadingDialog();
                if (!isAdded()) return;
                // An empty cached string means no successful reply was ever stored, so only the
                // error is shown; otherwise the cached list is rendered as if it had just arrived.
                if (preference.getFeaturedListResponse().equals(""))
                    Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.server_connction_error));
                else
                    getDataFromPref();
                Log.e(Utills.TAG, "Error== " + t.toString());
            }
        });
    }

    /**
     * Rebuilds homeModel from the cached JSON and repeats the success path without writing the
     * cache again. Its caller first checks that the cache is not empty.
     */
    private void getDataFromPref() {
        Gson gson = new Gson();
        homeModel = gson.fromJson(preference.getFeaturedListResponse(), HomeModel.class);
        Log.e(Utills.TAG, "LOCAL Result== " + preference.getFeaturedListResponse());
        if (homeModel.status.equals("1")) {
            if (homeModel.featuredlist != null && homeModel.featuredlist.size() > 0) {
                mAdapter = new HomeTopVideoAdapter(getActivity(), homeModel, HomeFragment.this);
                mBinding.vpHome.setAdapter(mAdapter);
                mBinding.vpHome.setCurrentItem(1);
            }
            if (getActivity().getIntent().hasExtra("appid") && ((MainActivity) getActivity())
                    .isFirstTime) {

                if (getActivity().getIntent().hasExtra("noti_id")) {
                    if (!getActivity().getIntent().getExtras().getString("noti_id").equals(""))
                        if (Utills.isInternetAvailable(getActivity()))
                            notificationOpen(Integer.parseInt(getActivity().getIntent().getExtras().getString("noti_id")));
                }

                ((MainActivity) getActivity()).isFirstTime = false;
                AppDetailesFragment appDetailesFragment = new AppDetailesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("app_id", getActivity().getIntent().getExtras().
                        getString("appid"));
                bundle.putString("cat_id", getActivity().getIntent().getExtras().
                        getString("catid"));
                appDetailesFragment.setArguments(bundle);
                ((BaseContainerFragment) getParentFragment()).addFragment(appDetailesFragment, true);
                ((MainActivity) getActivity()).backFragment();
            } else {
                mTimer.start();
            }
        }
    }

    /**
     * Reports the open state for noti_id. The result is only logged and does not affect the UI.
     */
    private void notificationOpen(int noti_id) {
        // Fire-and-forget request; its callbacks touch no views, so they need no isAdded check.
        Call<NotificationStateModel> call = ApiClient.getClient().create(ApiInterface.class)
                .sendNotiState(noti_id, WebAPI.NOTIFICTION_OPEN_STATE);
        call.enqueue(new Callback<NotificationStateModel>() {
            @Override
            public void onResponse(Call<NotificationStateModel> call, Response<NotificationStateModel> response) {
                NotificationStateModel notificationStateModel = response.body();
                // A null body, as from an error status, is logged as a failure.
                if (notificationStateModel == null) {
                    Log.e(TAG, "notificationStateModel FAILD==");
                    return;
                }
                Log.e(TAG, "Result== 1111" + notificationStateModel.toString());
                if (notificationStateModel.status.equals("1")) {

                    Log.e(Utills.TAG, "notificationStateModel SUCCESS==");
                } else {
                    Log.e(TAG, "notificationStateModel FAILD==");
                }
            }

            @Override
            public void onFailure(Call<NotificationStateModel> call, Throwable t) {
                Log.e(Utills.TAG, "Error== " + t.toString());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager stops with its view; a new view loads the list and starts it again.
        mTimer.cancel();
    }

    @Override
    public void onNameClick(int catId) {
        // Opens the category's app list in the parent container fragment, which must be a
        // BaseContainerFragment.
        AppListFragment appListFragment = new AppListFragment();
        Bundle bundle = new Bundle();
        // The adapter hands over the tapped category's id from the cat_id array.
        bundle.putInt("cat_id", catId);
        appListFragment.setArguments(bundle);
        ((BaseContainerFragment) getParentFragment()).addFragment(appListFragment, true);
        ((MainActivity) getActivity()).backFragment();
    }

    // The last 22 characters hold the Base64 AES key, the rest is the Base64 ciphertext
    public String uu() {
        // Stays empty when any of the caught exceptions occurs, so callers get "" rather than an
        // exception.
        String clear = "";
        String str = "2/NHAQojcOTwKGKhrr4GzkS5jLYuOiPNHas/OgLrQhfMjGqTA59SbpbDsyXiLLEvGv2DTowJ5GT52brG47X20xn1OfmCuKZ/m5CfAEUbtkkxTtBgGUNLglgLyTEsRCoLg";
        // Math.max keeps the start index at zero for strings shorter than 22 characters.
        String str1 = str.substring(Math.max(str.length() - 22, 0));
        // 22 Base64 characters carry 16 bytes, so the key is a 128-bit AES key.
        SecretKey originalKey = new SecretKeySpec(Base64.decode(str1, Base64.NO_WRAP), "AES");
        try {
            // With only "AES" named, the provider's default mode and padding are used, and they
            // must match how the text was encrypted.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, originalKey);
            // Everything before the final 22 characters is decoded and then decrypted in one
            // doFinal call.
            byte[] encryptedBytes = cipher.doFinal(Base64.decode(str.substring(0, Math.min(str.length(), str.length() - 22)), Base64.NO_WRAP));
            // Encoding and then decoding gives back the same bytes, which are then read as UTF-8
            // text.
            byte[] encoded = Base64.encode(encryptedBytes, Base64.NO_WRAP);
            byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
            clear = new String(decoded, "UTF-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
        }
        return clear;
    }


}
