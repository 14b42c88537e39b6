/*
 * Concrete binding for the confirmation dialog layout. mapBindings fills nine slots from the root
 * and the eight ids listed below, and the constructor casts them into the fields of
 * AbstractConfirmDialogBinding. Rebinding only moves one dirty flag between set and cleared.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class ConfirmDialogBinding extends AbstractConfirmDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot numbers fix the indices read in the private constructor; for example, layout_main
        // is slot 1, so bindings[1] is cast to CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_alert, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_no, 4);
        sViewsWithIds.put(R.id.tv_no, 5);
        sViewsWithIds.put(R.id.btn_yes, 6);
        sViewsWithIds.put(R.id.tv_yes, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and ids 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor: no card, yes card, close icon, frame root (slot
        // 0), main card, alert, no text, title, yes text.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (CardView) bindings[6]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[0]
                , (CardView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );


        // this.root is the base class field, set from slot 0 by super, so it already exists when
        // its tag is cleared here.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending; the check runs under the lock that every
            // writer of the flag uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind runs after the lock is released, so the flag is already set when the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change asks for a rebind.
        return false;
    }
}
