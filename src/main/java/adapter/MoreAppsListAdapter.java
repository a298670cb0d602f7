/*
 * Lists more apps as rows with an icon and name from moreAppsListModel.data, and reports a tap on
 * a row to the ItemClick callback with that row's position. onCreateViewHolder inflates the row
 * binding, and onBindViewHolder tags the row view with its position and calls the holder's set.
 * set loads the icon through Glide and wires the click.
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
import com.alvimex.gujrativideo.databinding.RawMoreappsBinding;

import model.MoreAppsListModel;

public class MoreAppsListAdapter extends RecyclerView.Adapter<MoreAppsListAdapter.CategoryListHolder> {
    /**
     * Last row binding inflated; each holder keeps its own and binds through that.
     */
    private RawMoreappsBinding mBinding;
    private final Context context;
    private ItemClick itemClick;
    private MoreAppsListModel moreAppsListModel;

    public MoreAppsListAdapter(ItemClick itemClick, Context context, MoreAppsListModel moreAppsListModel) {
        this.context = context;
        this.itemClick = itemClick;
        this.moreAppsListModel = moreAppsListModel;
    }

    public interface ItemClick {
        void onNameClick(int pos);
    }

    @Override
    public MoreAppsListAdapter.CategoryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.raw_moreapps, parent, false);
        return new MoreAppsListAdapter.CategoryListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(MoreAppsListAdapter.CategoryListHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.set(position);
    }

    @Override
    public int getItemCount() {
        return moreAppsListModel.data.size();
    }

    public class CategoryListHolder extends RecyclerView.ViewHolder {
        private RawMoreappsBinding mBinding;

        public CategoryListHolder(RawMoreappsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void set(final int position) {
            Glide.with(context).load(moreAppsListModel.data.get(position).icon).into(mBinding.ivIcon);
            mBinding.tvAppName.setText(moreAppsListModel.data.get(position).name);
            // The position is captured when set runs and is logged before the callback, so a tap
            // reports the index the row was last bound to.
            mBinding.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Tag", "Pos=" + position);
                    itemClick.onNameClick(position);
                }
            });
        }
    }
}
