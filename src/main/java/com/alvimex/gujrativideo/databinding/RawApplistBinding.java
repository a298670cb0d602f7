/*
 * Binds one app-list row layout: the constructor maps ten views in a single tree walk, keeps the
 * root private and exposes the nine child views as final fields. The factories either inflate the
 * row layout or take an existing view and check its tag before construction. No variables are
 * accepted, so binding passes only reset the dirty flag.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class RawApplistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings; 0 is the root, so the children take 1 to 9 and the array size
     * below is 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flBg, 1);
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.ivAppIcon, 3);
        sViewsWithIds.put(R.id.tvRank, 4);
        sViewsWithIds.put(R.id.tvAppName, 5);
        sViewsWithIds.put(R.id.tvAppCat, 6);
        sViewsWithIds.put(R.id.tvRatting, 7);
        sViewsWithIds.put(R.id.tvPrice, 8);
        sViewsWithIds.put(R.id.nativAdView, 9);
    }
    /**
     * All bits are set at the start, so the row reads as pending until invalidateAll narrows the
     * flags to bit 0.
     */
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout flBg;
    public final ImageView ivAppIcon;
    public final LinearLayout llMain;
    /**
     * Here the root is private, while llMain is the child in slot 2; in FrgAppDetailsBinding, the
     * root itself is the public llMain.
     */
    private final LinearLayout mboundView0;
    public final NativeExpressAdView nativAdView;
    public final TextView tvAppCat;
    public final TextView tvAppName;
    public final TextView tvPrice;
    public final TextView tvRank;
    public final TextView tvRatting;

    public RawApplistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If a view type in the layout differs from a cast below, construction throws a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flBg = (FrameLayout) bindings[1];
        this.ivAppIcon = (ImageView) bindings[3];
        this.llMain = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked before setRootTag runs on the same root.
        this.mboundView0.setTag(null);
        this.nativAdView = (NativeExpressAdView) bindings[9];
        this.tvAppCat = (TextView) bindings[6];
        this.tvAppName = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[8];
        this.tvRank = (TextView) bindings[4];
        this.tvRatting = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, reports pending work.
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
        // Takes and clears the flags atomically, so an invalidation after this point starts a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component and delegates to the four-argument overload.
     */
    public static RawApplistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil.inflate with the row layout id; the cast expects the result to
     * be this class.
     */
    public static RawApplistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RawApplistBinding)DataBindingUtil.inflate(inflater, R.layout.raw_applist, root, attachToRoot, bindingComponent);
    }
    public static RawApplistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then goes through bind so the tag check still applies.
     */
    public static RawApplistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.raw_applist, null, false), bindingComponent);
    }
    public static RawApplistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the view's tag equals layout/raw_applist_0. A null tag
     * fails as well, because equals on the literal returns false.
     */
    public static RawApplistBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/raw_applist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RawApplistBinding(bindingComponent, view);
    }
}
