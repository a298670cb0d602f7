/*
 * Binds raw_category, a row with a root FrameLayout and the category image ivCat; only ivCat is
 * public, and the layout has no variables. bind checks the root's layout tag first. The
 * constructor maps the views and clears that tag, then calls invalidateAll. invalidateAll sets the
 * dirty flag and requests a rebind, and executeBindings answers by resetting the flag.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvimex.gujrativideo.R;

/**
 * Binding for raw_category; it only holds view references, since the layout declares no variables.
 */
public class RawCategoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ivCat is the only id looked up, and it lands in slot 1.
        sViewsWithIds.put(R.id.ivCat, 1);
    }
    /**
     * -1 keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView ivCat;
    private final FrameLayout mboundView0;

    public RawCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root FrameLayout, 1 for ivCat.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivCat = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that identified this layout to bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one tracked bit before scheduling the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            // Zeroed under the lock, so hasPendingBindings is false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RawCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rows from any other layout carry a different tag and throw here rather than being bound.
        if (!"layout/raw_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RawCategoryBinding(bindingComponent, view);
    }
}
