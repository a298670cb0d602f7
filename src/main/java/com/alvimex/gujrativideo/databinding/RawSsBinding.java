/*
 * Binds raw_ss, a page holding the screenshot ImageView ivAppIcon inside a root LinearLayout; the
 * layout has no variables. bind checks the root's layout tag before constructing. The constructor
 * maps the two views, clears that tag and calls invalidateAll. That call sets one dirty bit and
 * requests a rebind, which executeBindings answers by resetting the bit.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvimex.gujrativideo.R;

/**
 * Binding for raw_ss; it only holds view references, since the layout declares no variables.
 */
public class RawSsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places ivAppIcon in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.ivAppIcon, 1);
    }
    /**
     * -1 means dirty until the first pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView ivAppIcon;
    private final LinearLayout mboundView0;

    public RawSsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout and the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivAppIcon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is only needed by bind, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrowed to 0x1 before the rebind request.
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
            // Read and zeroed together under the lock, which ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RawSsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view came from a layout other than raw_ss.
        if (!"layout/raw_ss_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RawSsBinding(bindingComponent, view);
    }
}
