/*
 * Lists other apps from a server in a vertical list and opens the tapped app's link or store page.
 * Creating the view sets the activity title, shows an interstitial and, when online, requests the
 * list. Tapping an item calls back through onNameClick into rateApp, which reads the same loaded
 * model. Nothing is cached here, so a failed call only shows an error.
 */
package fragment;

import adapter.MoreAppsListAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gamemarket.R;
import com.alvimex.gujrativideo.databinding.FrgMoreappsBinding;
import com.sollevel.MainActivity;

import model.MoreAppsListModel;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import utility.Utills;

public class MoreAppsFragment extends Fragment implements MoreAppsListAdapter.ItemClick {

    private LinearLayoutManager mLinearLayoutManager;
    private MoreAppsListModel moreAppsListModel;
    private MoreAppsListAdapter adapter;
    private FrgMoreappsBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_moreapps, container, false);
        ButterKnife.bind(this, mBinding.getRoot());
        setData();
        return mBinding.getRoot();
    }

    private void setData() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerview.setLayoutManager(mLinearLayoutManager);
        ((MainActivity) getActivity()).setTitle("More Apps");
        ((MainActivity) getActivity()).displayInterstitial();
        // An interstitial is requested every time this view is created, before the list is
        // fetched.
        if (Utills.isInternetAvailable(getActivity()))
            getData();
        else
            Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.internet_connection_unavailable));
    }

    private void getData() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Utills.showLoadingDialog(getActivity());
        // The list is requested with the fixed argument "v2".
        Call<MoreAppsListModel> call = apiService.getMoreAppsList("v2");
        call.enqueue(new Callback<MoreAppsListModel>() {
            @Override
            public void onResponse(Call<MoreAppsListModel> call, Response<MoreAppsListModel> response) {
                Utills.dismissLoadingDialog();
                // A reply that comes after the screen was left has nothing to show on.
                if (!isAdded()) return;
                moreAppsListModel = response.body();
                // An error status brings no body, so it is handled as a failed call.
                if (moreAppsListModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.e(Utills.TAG, "Result== " + moreAppsListModel.toString());
                if (moreAppsListModel.status.equals("1")) {
                    // An empty data list leaves the list with no adapter, so nothing is shown and
                    // no message appears.
                    if (moreAppsListModel.data.size() > 0) {
                        adapter = new MoreAppsListAdapter(MoreAppsFragment.this, getActivity(), moreAppsListModel);
                        mBinding.recyclerview.setAdapter(adapter);
                    }
                } else {
                    // A non-success status shows the server message twice, as a toast and as a
                    // snackbar.
                    Toast.makeText(getActivity(), moreAppsListModel.message, Toast.LENGTH_SHORT).show();
                    Utills.snackBarLong(mBinding.llMain, moreAppsListModel.message);
                }
            }

            @Override
            public void onFailure(Call<MoreAppsListModel> call, Throwable t) {
                Utills.dismissLoadingDialog();
                if (!isAdded()) return;
                // This screen keeps no cached list, so the error is all that is shown.
                Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.server_connction_error));
                Log.e(Utills.TAG, "Error== " + t.toString());
            }
        });
    }

    @Override
    public void onNameClick(int position) {
        // position indexes moreAppsListModel.data, the same list the adapter was built from.
        rateApp(position);
    }

    /**
     * A non-empty url is opened directly. Otherwise packagename is opened as a store link, with a
     * web page fallback.
     */
    private void rateApp(int position) {
        // A url of "" means there is no direct link, so the store is tried by package name.
        if (!moreAppsListModel.data.get(position).url.equals(""))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsListModel.data.get(position).url)));
        else {
            Uri uri = Uri.parse("market://details?id=" + moreAppsListModel.data.get(position).packagename);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // With NO_HISTORY the store activity is not kept in history once the user leaves it,
            // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                // ActivityNotFoundException is thrown when no installed app handles the market
                // scheme.
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Fall back to the Play Store web page
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + moreAppsListModel.data.get(position).packagename)));
            }
        }
    }


}
