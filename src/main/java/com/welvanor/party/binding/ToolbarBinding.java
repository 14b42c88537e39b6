/*
 * Binds an app bar layout with a toolbar, back icon and title to AbstractToolbarBinding's fields.
 * mapBindings fills four slots, and slot 0, an AppBarLayout root, is kept in a private field
 * because the superclass has none for it. The other three slots are cast and passed by position.
 * dirtyFlags only tracks whether a rebind is pending, and executeBindings clears it without
 * touching the views.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBinding extends AbstractToolbarBinding {

    public ToolbarBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Four slots: the root at 0 and the three ids at 1 through 3.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // ib_back at slot 2 is passed first as an ImageView and the toolbar at slot 1 second, so
        // argument order differs from slot order.
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) _bindings[2]
                , (androidx.appcompat.widget.Toolbar) _bindings[1]
                , (android.widget.TextView) _bindings[3]
        );
        // The root must be a Material AppBarLayout or this cast throws ClassCastException.
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) _bindings[0];
        // Clears the root's mapping tag.
        this.appBarLayout.setTag(null);
        setRootTag(_root);
        // Resets the all-ones initial value to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the rebind does.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Overwritten in the constructor before any outside call can see it.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three indices must match the casts in the private constructor and stay below the
        // slot count of 4.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.toolbar, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ib_back, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.toolbar_title, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the observed-field count of 0 passed to the superclass.
        return false;
    }
  }
