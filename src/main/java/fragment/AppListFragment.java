/*
 * Lists the apps of one category, given as an int cat_id argument, fetched through Retrofit into a
 * RecyclerView. setData builds the cache key "app_List" plus cat_id, such as "app_List3", and
 * calls getData when online. A successful non-empty reply gets placeholder rows inserted, is
 * shown, and has its JSON stored in MyPreference. A failed call redraws from that stored JSON
 * through getDataFromPref. Tapping a row opens AppDetailesFragment for that app inside the parent
 * container.
 */
package fragment;

import adapter.AppListAdapter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gamemarket.R;
import com.google.gson.Gson;
import com.alvimex.gujrativideo.databinding.FrgVideolistBinding;
import com.sollevel.MainActivity;

import container.BaseContainerFragment;

import model.AppsListModel;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import utility.MyPreference;
import utility.Utills;

public class AppListFragment extends Fragment implements AppListAdapter.ItemClick {

    private FrgVideolistBinding mBinding;
    private MyPreference preference;
    private LinearLayoutManager mLinearLayoutManager;
    private int cat_id;
    private String app_list_text = "app_List";
    private AppListAdapter adapter;
    private AppsListModel appsListModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_videolist, container, false);
        ButterKnife.bind(this, mBinding.getRoot());

        setData();

        return mBinding.getRoot();
    }

    private void setData() {
        preference = new MyPreference(getActivity());
        cat_id = getArguments().getInt("cat_id");
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.frgRattingRecycler.setLayoutManager(mLinearLayoutManager);
        app_list_text=app_list_text+cat_id;

        // When offline, only a snackbar appears and the cache is not read.
        if (Utills.isInternetAvailable(getActivity())) {
            getData();
        } else {
            Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.internet_connection_unavailable));
        }

    }

    private void getData() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Log.d("Tag====", cat_id + "");
        Utills.showLoadingDialog(getActivity());
        Call<AppsListModel> call = apiService.getAppsList(cat_id);
        call.enqueue(new Callback<AppsListModel>() {
            @Override
            public void onResponse(Call<AppsListModel> call, Response<AppsListModel> response) {
                Utills.dismissLoadingDialog();
                // A reply that comes after the screen was left has nothing to show on.
                if (!isAdded()) return;
                // A reply that arrives after the fragment is detached is dropped by the isAdded
                // check above, so it is never drawn or cached.
                appsListModel = response.body();
                // An error status brings no body, so it is handled as a failed call.
                if (appsListModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Gson gson = new Gson();
                // result is taken before the placeholders are added, so the cached JSON holds only
                // the real apps.
                String result = gson.toJson(appsListModel);
                Log.e(Utills.TAG, "Result== " + result);

                if (appsListModel.status.equals("1")) {
                    if (appsListModel.applist.size() > 0) {
                        // Insert a placeholder entry (id "-1") at every fifth row, where the
                        // adapter's rank expects one
                        for (int i = 1; i <= appsListModel.applist.size() / 5; i++) {
                            // The loop bound is re-read after each insert. With 12 apps, 12/5 is
                            // 2, so rows go in at 5 and 10, giving 14 rows; with 4 apps none are
                            // added.
                            final AppsListModel.Applist innerObject = appsListModel.new Applist();
                            innerObject.id = "-1";
                            appsListModel.applist.add((i *5), innerObject);
                        }

                        adapter = new AppListAdapter(AppListFragment.this,
                                getActivity(), appsListModel);
                        mBinding.frgRattingRecycler.setAdapter(adapter);
                        // The reply is cached only when the list is non-empty, so an empty success
                        // shows nothing and leaves any older copy in place.
                        preference.setData(app_list_text, result);
                    }
                } else {
                    Utills.snackBarLong(mBinding.llMain, appsListModel.message);
                }
            }

            @Override
            public void onFailure(Call<AppsListModel> call, Throwable t) {
                Utills.dismissLoadingDialog();
                if (!isAdded()) return;
                // An empty stored string means this category was never cached, so an error shows.
                // Otherwise the cached list is drawn.
                if (preference.getData(app_list_text).equals("")) {
                    Utills.snackBarLong(mBinding.llMain, getResources().getString(R.string.server_connction_error));
                } else {
                    getDataFromPref();
                }

            }
        });
    }

    /**
     * Redraws from the cached JSON, which has no placeholders, so here the adapter receives only
     * real apps, unlike on the online path.
     */
    private void getDataFromPref() {

        Gson gson = new Gson();
        appsListModel = gson.fromJson(preference.getData(app_list_text), AppsListModel.class);
        Log.e(Utills.TAG, "LOCAL Result== " + preference.getData(app_list_text));
        if (appsListModel.status.equals("1")) {
            if (appsListModel.applist.size() > 0) {
                adapter = new AppListAdapter(this, getActivity(), appsListModel);
                mBinding.frgRattingRecycler.setAdapter(adapter);
            }
        } else {
            Utills.snackBarLong(mBinding.llMain, appsListModel.message);
        }
    }

    /**
     * pos indexes applist as given to the adapter, which includes the placeholders on the online
     * path. The ids are passed as strings because AppDetailesFragment reads them that way.
     */
    @Override
    public void onNameClick(int pos) {
        AppDetailesFragment appDetailesFragment = new AppDetailesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("app_id", appsListModel.applist.get(pos).id);
        bundle.putString("cat_id", appsListModel.applist.get(pos).cat_id);
        appDetailesFragment.setArguments(bundle);
        ((BaseContainerFragment) getParentFragment()).addFragment(appDetailesFragment, true);
        ((MainActivity) getActivity()).backFragment();
    }

}
