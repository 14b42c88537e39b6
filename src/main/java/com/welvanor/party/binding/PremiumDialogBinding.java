/*
 * Wraps an inflated dialog. mapBindings fills an 11-slot array from the root and VIEW_ID_MAP, and
 * the private constructor casts the slots into the base's parameters in the base's own order, not
 * in slot order. It then clears the root's tag, stores this binding on the root and marks itself
 * fully dirty. With no variables or observed fields, mDirtyFlags is the only state: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it and hasPendingBindings reads it, each
 * under the object lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Binds a dialog layout with no includes. The root is at slot 0 and ten id-mapped views fill slots
 * 1 to 10, so mapBindings needs 11 slots.
 */
public class PremiumDialogBinding extends PremiumDialogBindingBase {
    /**
     * Null means this layout has no included layouts to bind.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Values are slots in the mapBindings array, so each must be unique and below the count of
        // 11.
        VIEW_ID_MAP.put(R.id.layout_main, 1);
        VIEW_ID_MAP.put(R.id.tv_alert, 2);
        VIEW_ID_MAP.put(R.id.lock_image, 3);
        VIEW_ID_MAP.put(R.id.cv_no, 4);
        VIEW_ID_MAP.put(R.id.tv_no, 5);
        VIEW_ID_MAP.put(R.id.cv_yes, 6);
        VIEW_ID_MAP.put(R.id.img, 7);
        VIEW_ID_MAP.put(R.id.tv_yes, 8);
        VIEW_ID_MAP.put(R.id.pb_loading, 9);
        VIEW_ID_MAP.put(R.id.iv_close, 10);
    }

    public PremiumDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }

    private PremiumDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 4, 6, 7, 10, 0, 1, 3, 9, 2, 5, 8. For example, cv_no at slot 4 is the
        // first view argument and the root at slot 0 is the fifth. If a view's type changes in the
        // layout, its cast here throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RelativeLayout) bindings[6], (ImageView) bindings[7], (ImageView) bindings[10], (LinearLayout) bindings[0], (CardView) bindings[1], (ImageView) bindings[3], (ProgressBar) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[8]);
        // Resets this view's tag to null before setRootTag stores this binding on the root.
        this.layoutButtons.setTag(null);
        this.setRootTag(root);
        // Runs after setRootTag so the first pass is scheduled once the binding is fully attached
        // to its root.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so executing only clears the dirty flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings and invalidateAll write under. Any
            // nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no local fields, value 1 alone marks a full invalidation. hasPendingBindings
            // stays true until the next execution.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a field change never marks this binding dirty.
        return false;
    }
}
