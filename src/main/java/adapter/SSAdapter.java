/*
 * Serves a ViewPager one page per entry of the URL array. Each page inflates raw_ss, and Glide
 * loads that entry's image into its ImageView. The pager asks instantiateItem for a page, which
 * adds the view to the container and returns it as the page key. destroyItem later removes that
 * same view.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gamemarket.R;

/**
 * Pager of an app's screenshots, one page per image URL.
 */
public class SSAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String[] ss;

    public SSAdapter(Context context, String[] ss) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ss = ss;
    }

    @Override
    public int getCount() {
        // The page count is the length of the array given at construction, so an empty array gives
        // a pager with no pages.
        return ss.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches
        // it. The cast assumes the inflated root is a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container two lines below.
        View itemView = mLayoutInflater.inflate(R.layout.raw_ss, container, false);
        ImageView ivAppIcon = (ImageView) itemView.findViewById(R.id.ivAppIcon);
        Glide.with(mContext).load(ss[position]).into(ivAppIcon);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added for this position.
        container.removeView((LinearLayout) object);
    }
}
