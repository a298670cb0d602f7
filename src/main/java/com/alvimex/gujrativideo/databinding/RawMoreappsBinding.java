/*
 * Binds raw_moreapps, an app row with a root LinearLayout, an icon ImageView and an app-name
 * TextView, all exposed as public fields. The layout has no variables. bind checks the layout tag.
 * The constructor fills the fields from the id table, clears the tag and marks the binding dirty.
 * executeBindings then clears the flags, and until it runs hasPendingBindings reports true.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvimex.gujrativideo.R;

/**
 * Binding for raw_moreapps; it only holds view references, since the layout declares no variables.
 */
public class RawMoreappsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivIcon takes slot 1 and tvAppName slot 2; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvAppName, 2);
    }
    /**
     * Starts with every bit set, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView ivIcon;
    public final LinearLayout llMain;
    public final TextView tvAppName;

    public RawMoreappsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, matching the root plus the two ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.llMain = (LinearLayout) bindings[0];
        // Only the root held the layout tag, so only its tag is cleared.
        this.llMain.setTag(null);
        this.tvAppName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit records that a pass is needed; requestRebind schedules it.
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
            // Copied and cleared under the lock shared with invalidateAll and hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RawMoreappsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag names another layout throws a RuntimeException with that tag.
        if (!"layout/raw_moreapps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RawMoreappsBinding(bindingComponent, view);
    }
}
