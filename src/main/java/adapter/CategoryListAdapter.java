/*
 * Shows one image tile per category id and, on tap, passes that category's numeric id to the
 * ItemClick callback. The row count comes from arrayCat_id, while each tile's image is taken from
 * cat_image at the same position. Position i therefore pairs the i-th drawable with the i-th id.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gamemarket.R;
import com.alvimex.gujrativideo.databinding.RawCategoryBinding;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListHolder> {
    private RawCategoryBinding mBinding;
    private final Context context;
    private ItemClick itemClick;
    /**
     * Ten drawables indexed by adapter position; their order must match the order of ids in
     * arrayCat_id.
     */
    private int[] cat_image = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
            R.drawable.c8, R.drawable.c9, R.drawable.c10};

    String[] arrayCat_id;

    public CategoryListAdapter(ItemClick itemClick, Context context, String[] arrayCat_id) {
        this.context = context;
        this.itemClick = itemClick;
        this.arrayCat_id = arrayCat_id;
    }

    public interface ItemClick {
        /**
         * Receives the parsed category id, not the row position.
         */
        void onNameClick(int catId);
    }

    @Override
    public CategoryListAdapter.CategoryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.raw_category, parent, false);
        return new CategoryListAdapter.CategoryListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(CategoryListAdapter.CategoryListHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.set(position);
    }

    @Override
    public int getItemCount() {
        return arrayCat_id.length;
    }

    public class CategoryListHolder extends RecyclerView.ViewHolder {
        private RawCategoryBinding mBinding;

        public CategoryListHolder(RawCategoryBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void set(final int position) {
            mBinding.ivCat.setBackgroundResource(cat_image[position]);
            mBinding.ivCat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Tag", "Pos=" + arrayCat_id[position]);
                    // Ids must be decimal integer strings, or Integer.parseInt throws
                    // NumberFormatException. For an arrayCat_id entry of "12", the callback
                    // receives 12.
                    itemClick.onNameClick(Integer.parseInt(arrayCat_id[position]));
                }
            });
        }
    }
}
