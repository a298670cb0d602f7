/*
 * Binds a list of apps into RecyclerView rows. Each entry whose id is "-1" turns its row into a
 * native ad slot, and every other entry fills in icon, name, rating, price, rank and category.
 * onCreateViewHolder inflates a row binding, onBindViewHolder tags the row with its position and
 * hands off to the holder's set, and a tap on a filled row reports the bound position to the
 * ItemClick callback. The row count and every field come from appsListModel.applist, read by
 * position at bind time.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gamemarket.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.alvimex.gujrativideo.databinding.RawApplistBinding;

import model.AppsListModel;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.CategoryListHolder> {
    /**
     * Holds only the most recently inflated row binding; each holder keeps its own copy, and set
     * binds through that one.
     */
    private RawApplistBinding mBinding;
    private final Context context;
    private ItemClick itemClick;
    private AppsListModel appsListModel;

    public AppListAdapter(ItemClick itemClick, Context context, AppsListModel appsListModel) {
        this.context = context;
        this.itemClick = itemClick;
        this.appsListModel = appsListModel;
    }

    /**
     * Callback for row taps; receives the adapter position the tapped row was bound at.
     */
    public interface ItemClick {
        void onNameClick(int pos);
    }

    @Override
    public AppListAdapter.CategoryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.raw_applist, parent, false);
        return new AppListAdapter.CategoryListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(AppListAdapter.CategoryListHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.set(position);
    }

    @Override
    public int getItemCount() {
        return appsListModel.applist.size();
    }

    public class CategoryListHolder extends RecyclerView.ViewHolder {
        private RawApplistBinding mBinding;

        public CategoryListHolder(RawApplistBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void set(final int position) {
            // An id of "-1" marks an ad slot: the app content is hidden and an ad request is
            // issued into the row's native ad view, whose failures are only logged with their
            // error code.
            if (appsListModel.applist.get(position).id.equals("-1")) {
                mBinding.llMain.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mBinding.nativAdView.loadAd(adRequest);
                mBinding.nativAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e("Tag", "Fail to load " + errorCode);
                    }
                });
            } else {
                // Set back to visible because a recycled holder may last have shown an ad slot
                // with this layout hidden.
                mBinding.llMain.setVisibility(View.VISIBLE);
                Glide.with(context).load(appsListModel.applist.get(position).icon).into(mBinding.ivAppIcon);
                mBinding.tvAppName.setText(appsListModel.applist.get(position).name);
                mBinding.tvRatting.setText(appsListModel.applist.get(position).rate);
                // A price of "0" shows as Free; any other string gets a dollar prefix, so "1.99"
                // shows as $1.99.
                if (appsListModel.applist.get(position).price.equals("0")) {
                    mBinding.tvPrice.setText("Free");
                } else {
                    mBinding.tvPrice.setText("$" + appsListModel.applist.get(position).price);
                }
                // every fifth row is an ad, so it does not count towards the rank
                // Subtracts one for every fifth position passed, so position 7 shows rank 7 - 1 +
                // 1 = 7 and position 11 shows rank 11 - 2 + 1 = 10.
                mBinding.tvRank.setText("" + (position - position / 5 + 1));
                mBinding.tvAppCat.setText(appsListModel.applist.get(position).cat);
                // The listener captures the position from bind time, so the callback gets the
                // index this row held when set ran.
                mBinding.flBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick.onNameClick(position);
                    }
                });
            }
        }
    }
}
