/*
 * Binds the app-details layout: on construction it walks the inflated view tree once, stores
 * fourteen views in final fields and marks itself dirty. The static inflate and bind overloads are
 * the entry points, and each ends in either bind's tag check or DataBindingUtil.inflate.
 * setVariable and onFieldChange reject every id, so executeBindings has no values to push into
 * views and only resets the dirty flags.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.alvimex.gujrativideo.R;
import com.rey.material.widget.Button;

public class FrgAppDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
     * which is why the slots here run from 1 to 13 and the array size passed below is 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flBg, 1);
        sViewsWithIds.put(R.id.ivAppIcon, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvAppCat, 4);
        sViewsWithIds.put(R.id.tvRatting, 5);
        sViewsWithIds.put(R.id.tvPrice, 6);
        sViewsWithIds.put(R.id.btnInstall, 7);
        sViewsWithIds.put(R.id.vpSS, 8);
        sViewsWithIds.put(R.id.tvDownloads, 9);
        sViewsWithIds.put(R.id.nativAdView, 10);
        sViewsWithIds.put(R.id.tvDes, 11);
        sViewsWithIds.put(R.id.native_ad_container, 12);
        sViewsWithIds.put(R.id.rcview_applist, 13);
    }
    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll runs.
     * Afterwards, bit 0 alone means a full rebind is due, and 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final Button btnInstall;
    public final FrameLayout flBg;
    public final ImageView ivAppIcon;
    public final LinearLayout llMain;
    public final NativeExpressAdView nativAdView;
    public final LinearLayout nativeAdContainer;
    public final RecyclerView rcviewApplist;
    public final TextView tvAppCat;
    public final TextView tvDes;
    public final TextView tvDownloads;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvRatting;
    public final ViewPager vpSS;

    public FrgAppDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills each slot from sViewsWithIds. The casts below
        // expect the layout's views to have these types, and a mismatch fails with a
        // ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnInstall = (Button) bindings[7];
        this.flBg = (FrameLayout) bindings[1];
        this.ivAppIcon = (ImageView) bindings[2];
        this.llMain = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, leaving the root's tag free for setRootTag
        // below.
        this.llMain.setTag(null);
        this.nativAdView = (NativeExpressAdView) bindings[10];
        this.nativeAdContainer = (LinearLayout) bindings[12];
        this.rcviewApplist = (RecyclerView) bindings[13];
        this.tvAppCat = (TextView) bindings[4];
        this.tvDes = (TextView) bindings[11];
        this.tvDownloads = (TextView) bindings[9];
        this.tvName = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[6];
        this.tvRatting = (TextView) bindings[5];
        this.vpSS = (ViewPager) bindings[8];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so an executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that hasPendingBindings and executeBindings take, so a
        // concurrent reader sees either the old flags or the new ones.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
                default:
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll arriving after this
        // point sets the flag again and brings about another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component; the four-argument overload does the work.
     */
    public static FrgAppDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the parent and attach flag straight to DataBindingUtil.inflate; the cast expects the
     * binding it returns to be this class.
     */
    public static FrgAppDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FrgAppDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.frg_app_details, root, attachToRoot, bindingComponent);
    }
    public static FrgAppDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then still runs the tag check in bind.
     */
    public static FrgAppDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_app_details, null, false), bindingComponent);
    }
    public static FrgAppDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not exactly layout/frg_app_details_0, such as a view from
     * another layout or one with a null tag. The RuntimeException names the tag it found.
     */
    public static FrgAppDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/frg_app_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgAppDetailsBinding(bindingComponent, view);
    }
}
