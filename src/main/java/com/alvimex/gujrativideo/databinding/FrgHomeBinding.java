/*
 * Binds frg_home. It gives the home screen the root LinearLayout, the vpHome pager and the
 * rclvCategory list as public fields, and has no variables to bind. bind checks the root's layout
 * tag before building. The constructor looks the views up through the id table, clears the root
 * tag and marks everything dirty. executeBindings then only resets the flags, and
 * hasPendingBindings reports whether that has happened since the last invalidation.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alvimex.gujrativideo.R;

/**
 * Binding for frg_home; it only holds view references, since the layout declares no variables.
 */
public class FrgHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that needs a field to its slot in the bindings array; slot 0 is reserved
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vpHome, 1);
        sViewsWithIds.put(R.id.rclvCategory, 2);
    }
    /**
     * All bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout llMain;
    public final RecyclerView rclvCategory;
    public final ViewPager vpHome;

    public FrgHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, filled from the table above: 0 is the root LinearLayout, 1 is vpHome and 2
        // is rclvCategory.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llMain = (LinearLayout) bindings[0];
        // Only the root carried the layout tag that bind checked, so only it is cleared.
        this.llMain.setTag(null);
        this.rclvCategory = (RecyclerView) bindings[2];
        this.vpHome = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to one bit; requestRebind then schedules executeBindings.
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
            // Read and cleared under the lock, so hasPendingBindings turns false right after a
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FrgHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from another layout has a different tag and is refused here with a
        // RuntimeException.
        if (!"layout/frg_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgHomeBinding(bindingComponent, view);
    }
}
