/*
 * Shows screenshots in a RecyclerView, one row per image URL in the ss array, loading each into
 * the row's image view through Glide. onBindViewHolder tags the row with its position, and the
 * holder's set picks ss[position], so the row count and order follow the array as passed in.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gamemarket.R;
import com.alvimex.gujrativideo.databinding.RawSsBinding;

public class ScreenShotAdapter extends RecyclerView.Adapter<ScreenShotAdapter.SsListHolder> {
    private RawSsBinding mBinding;
    private final Context context;
    private ItemClick itemClick;
    private String[] ss;

    public ScreenShotAdapter(Context context, String[] ss) {
        this.context = context;
        this.ss = ss;

    }

    public interface ItemClick {
        void onNameClick(int pos);
    }

    @Override
    public SsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.raw_ss, parent, false);
        return new SsListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(SsListHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.set(position);
    }

    @Override
    public int getItemCount() {
        return ss.length;
    }

    public class SsListHolder extends RecyclerView.ViewHolder {
        private RawSsBinding mBinding;

        public SsListHolder(RawSsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void set(final int position) {
            // A recycled row gets a new load for its new position, which replaces the image it
            // showed before.
            Glide.with(context).load(ss[position]).into(mBinding.ivAppIcon);
        }
    }
}
