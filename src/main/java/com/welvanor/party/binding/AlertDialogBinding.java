/*
 * Binds a dialog layout to AbstractAlertDialogBinding's fields and keeps the bookkeeping
 * ViewDataBinding needs, though executeBindings pushes no values into the views. The public
 * constructor has ViewDataBinding.mapBindings walk the root into a ten-slot array, with slot 0 for
 * the root and slots 1 to 9 taken from the id table in the static block. The private constructor
 * then casts each slot to its view type. dirtyFlags ties invalidateAll, hasPendingBindings and
 * executeBindings together: invalidating marks work as pending and requests a rebind, and running
 * the rebind clears it.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlertDialogBinding extends AbstractAlertDialogBinding {

    public AlertDialogBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Ten slots cover the root at index 0 plus ids mapped to 1 through 9; sIncludes is null,
        // so no included layouts are expanded.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }

    private AlertDialogBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // Slots are cast by position. For example, R.id.layout_main maps to 1, so _bindings[1]
        // becomes layoutMain as a CardView. A different view class at that id makes this cast
        // throw ClassCastException during construction.
        super(_bindingComponent, _root, 0
                , (androidx.cardview.widget.CardView) _bindings[4]
                , (androidx.cardview.widget.CardView) _bindings[7]
                , (android.widget.ImageView) _bindings[9]
                , (android.widget.FrameLayout) _bindings[0]
                , (androidx.cardview.widget.CardView) _bindings[1]
                , (android.widget.ProgressBar) _bindings[6]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.TextView) _bindings[5]
                , (android.widget.TextView) _bindings[3]
                , (android.widget.TextView) _bindings[8]
        );
        // Clears the tag left on the root frame layout once mapping has read it.
        this.frameLayout.setTag(null);
        // Records this binding on the root view so the library can find the binding from the view
        // later.
        setRootTag(_root);
        // Field initializers have already set dirtyFlags to all ones by this point; this call
        // replaces that with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and any non-zero value counts as pending.
            dirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the request does not run while holding this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings returns false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Guarded by the instance lock in every method that reads or writes it.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each resource id to its slot in the mapBindings array; slot 0 is not listed because
        // the root is not found through this table.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.layout_main, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_alert, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_title, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.btn_no, 4);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_no, 5);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.pb_loading, 6);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.btn_yes, 7);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_yes, 8);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_close, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so nothing set here reaches
        // executeBindings.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes an observed-field count of 0, so no field change ever marks this
        // binding dirty.
        return false;
    }
  }
