/*
 * Fills RecyclerView rows with the apps in appDetialsModel.applist, using the same row layout as
 * the main app list but without ad slots or a visible rank. onCreateViewHolder inflates a binding,
 * and onBindViewHolder tags the row with its position and calls the holder's set. set loads the
 * icon, writes name, rating, price and category, and wires taps to the ItemClick callback with the
 * bound position.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gamemarket.R;
import com.alvimex.gujrativideo.databinding.RawApplistBinding;

import model.AppDetialsModel;

public class AppListDetailesAdapter extends RecyclerView.Adapter<AppListDetailesAdapter.CategoryListHolder> {
    /**
     * Holds only the last inflated binding; each holder keeps and uses its own.
     */
    private RawApplistBinding mBinding;
    private final Context context;
    private ItemClick itemClick;
    private AppDetialsModel appDetialsModel;

    public AppListDetailesAdapter(ItemClick itemClick, Context context, AppDetialsModel appDetialsModel) {
        this.context = context;
        this.itemClick = itemClick;
        this.appDetialsModel = appDetialsModel;
    }

    public interface ItemClick {
        void onNameClick(int pos);
    }

    @Override
    public AppListDetailesAdapter.CategoryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.raw_applist, parent, false);
        return new AppListDetailesAdapter.CategoryListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(AppListDetailesAdapter.CategoryListHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.set(position);
    }

    @Override
    public int getItemCount() {
        return appDetialsModel.applist.size();
    }

    public class CategoryListHolder extends RecyclerView.ViewHolder {
        private RawApplistBinding mBinding;

        public CategoryListHolder(RawApplistBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void set(final int position) {
            Glide.with(context).load(appDetialsModel.applist.get(position).icon).into(mBinding.ivAppIcon);
            mBinding.tvAppName.setText(appDetialsModel.applist.get(position).name);
            mBinding.tvRatting.setText(appDetialsModel.applist.get(position).rate);
            // A price of "0" reads Free; any other string gets a leading dollar sign, so "2.50"
            // becomes $2.50.
            if (appDetialsModel.applist.get(position).price.equals("0")) {
                mBinding.tvPrice.setText("Free");
            } else {
                mBinding.tvPrice.setText("$" + appDetialsModel.applist.get(position).price);
            }
            // The rank text is still filled in (position 0 gives 1), but the view is hidden right
            // after, so no rank shows in this list.
            mBinding.tvRank.setText("" + (position + 1));
            mBinding.tvRank.setVisibility(View.GONE);
            mBinding.tvAppCat.setText(appDetialsModel.applist.get(position).cat);
            // Each bind replaces the previous listener, so a recycled row reports only its newest
            // position.
            mBinding.flBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onNameClick(position);
                }
            });
        }
    }
}
