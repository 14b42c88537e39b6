/*
 * Binds the app bar layout: mapBindings fills a 3-slot array with the AppBarLayout root at 0, the
 * toolbar at 1 and its title at 2, and the constructor passes slots 1 and 2 up and keeps slot 0.
 * With no variables, includes or observed fields, its only state is dirtyFlags, set by
 * invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import party.lyrical.ly.video.status.maker.R;

public class AppBarBinding extends AppBarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    // views
    private final AppBarLayout appBar;

    private long dirtyFlags = -1L;

    static  {
        // A null include table means mapBindings looks for no nested layouts.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbar_title, 2);
    }


    public AppBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                );
        // The root is kept and its tag cleared, since mapBindings reads that tag only while
        // mapping; setRootTag then ties this binding to root for later lookup.
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this)
        {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this)
        {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
