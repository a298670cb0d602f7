/*
 * Holds the root ScrollView of frg_desclaimer and keeps the dirty-flag bookkeeping that
 * ViewDataBinding expects, since the layout has no variables. bind first checks the root's layout
 * tag. The constructor maps the views, clears that tag and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings answers that request by clearing the flags.
 */
package com.alvimex.gujrativideo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

/**
 * Binding for frg_desclaimer; it only holds view references, since the layout declares no variables.
 */
public class FrgDesclaimerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so the binding reads as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ScrollView mboundView0;

    public FrgDesclaimerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for one slot, the root at index 0; with null includes and a null id table no other
        // view is looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked once the root is bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the only state is "needs a pass"; requestRebind
                // then schedules executeBindings.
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
            // Reads and zeroes the flags under the same lock that invalidateAll and
            // hasPendingBindings take. From here hasPendingBindings returns false until the next
            // invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FrgDesclaimerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag names any other layout is refused with a RuntimeException that shows
        // the tag found.
        if (!"layout/frg_desclaimer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgDesclaimerBinding(bindingComponent, view);
    }
}
