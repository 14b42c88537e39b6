/*
 * Maps the status layout's views into the AppStatusBinding fields and keeps the included toolbar
 * binding in step with this one. The static tables tell mapBindings which array slot each view or
 * include lands in, and the constructor casts those slots into the fields. invalidateAll,
 * hasPendingBindings and executeBindings each pass their work on to toolbarInclude. This binding
 * itself has no variables and no observed fields.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class AppStatusBindingImpl extends AppStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in 0, the included toolbar binding in 1, and id views in 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar layout is included directly under the root at slot 0.
        sIncludes.setIncludes(0, new String[] {"toolbar_main_new_app"},
            new int[] {1}, new int[] {R.layout.toolbar_main_new_app});
        // Views with these ids land in slots 2 and 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.cv_install, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AppStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 4-slot array from sIncludes and
        // sViewsWithIds; the private constructor then casts those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field. Its flag bit is 0x1.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.welvanor.party.binding.AppBarBaseBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as a child, so this binding drives its rebinds.
        setContainedBinding(this.toolbarInclude);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 belongs to the one local field. 0x2 is the next bit and means everything is
                // dirty.
                mDirtyFlags = 0x2L;
        }
        // Called unconditionally, so this relies on toolbarInclude being non-null despite its
        // annotation.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts as pending here.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change here ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, so an invalidate during that run marks this
        // binding dirty again.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
