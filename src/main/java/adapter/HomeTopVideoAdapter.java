/*
 * Builds one ViewPager page per featured app in homeModel.featuredlist. Each page shows a blurred
 * copy of the app icon as its backdrop, the sharp icon with a loading spinner, and the app name.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key, which isViewFromObject compares by identity and destroyItem removes again. Tapping a
 * page opens an AppDetailesFragment for that app through the host HomeFragment's parent container.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gamemarket.R;
import com.sollevel.MainActivity;

import container.BaseContainerFragment;

import fragment.AppDetailesFragment;
import fragment.HomeFragment;

import jp.wasabeef.glide.transformations.BlurTransformation;

import model.HomeModel;

public class HomeTopVideoAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private HomeModel homeModel;
    /**
     * Used on tap to reach the parent container fragment and the hosting activity.
     */
    HomeFragment homeFragment;

    public HomeTopVideoAdapter(Context context, HomeModel homeModel, HomeFragment homeFragment) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.homeModel = homeModel;
        this.homeFragment = homeFragment;
    }

    @Override
    public int getCount() {
        return homeModel.featuredlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated root view.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.design_viewpager_home, container, false);

        LinearLayout llMain = itemView.findViewById(R.id.llMain);
        ImageView ivAppIcon = itemView.findViewById(R.id.ivAppIcon);
        ImageView ivAppThumb = itemView.findViewById(R.id.ivAppThumb);
        TextView tvAppName = itemView.findViewById(R.id.tvAppName);

        // The same icon URL is loaded twice: this request blurs it into the backdrop image, and
        // the next one loads it unblurred into the icon view.
        Glide.with(mContext).load(homeModel.featuredlist.get(position).icon).bitmapTransform(new BlurTransformation(mContext)).into(ivAppThumb);
        tvAppName.setText(homeModel.featuredlist.get(position).name);
        final ProgressBar progressBar = itemView.findViewById(R.id.progress);
        // Both callbacks hide the spinner, so it disappears whether the load succeeds or fails.
        // Returning false leaves Glide to set the image or handle the error as usual.
        Glide.with(mContext).load(homeModel.featuredlist.get(position).icon).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(ivAppIcon);

        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app and category ids travel as fragment arguments under the keys app_id and
                // cat_id. The parent fragment must be a BaseContainerFragment and the activity a
                // MainActivity, or the casts throw ClassCastException.
                AppDetailesFragment appDetailesFragment = new AppDetailesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("app_id", homeModel.featuredlist.get(position).id);
                bundle.putString("cat_id", homeModel.featuredlist.get(position).cat_id);
                appDetailesFragment.setArguments(bundle);
                ((BaseContainerFragment) homeFragment.getParentFragment()).addFragment(appDetailesFragment, true);
                ((MainActivity) homeFragment.getActivity()).backFragment();
            }
        });

        // The page must be attached here, because the pager only tracks the returned object and
        // leaves adding the view to the adapter.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem.
        container.removeView((View) object);
    }
}
