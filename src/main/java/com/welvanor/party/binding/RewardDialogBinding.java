/*
 * Binds a dialog layout of twelve views, from its text labels and buttons to a progress bar and
 * close icon, so dialog code can reach them through typed fields. The public constructor scans the
 * tree into slots, the private one casts each slot to the type the base class expects, and
 * construction ends by invalidating so a first rebind is scheduled. There are no bound
 * expressions, so a rebind only clears the dirty flag.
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

public class RewardDialogBinding extends RewardDialogBindingBase {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts at -1 so a binding counts as pending before invalidateAll sets it to 1;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.layout_main, 1);
        VIEW_ID_MAP.put(R.id.tv_alert, 2);
        VIEW_ID_MAP.put(R.id.tvDescription, 3);
        VIEW_ID_MAP.put(R.id.lock_image, 4);
        VIEW_ID_MAP.put(R.id.cv_no, 5);
        VIEW_ID_MAP.put(R.id.tv_no, 6);
        VIEW_ID_MAP.put(R.id.cv_yes, 7);
        VIEW_ID_MAP.put(R.id.img, 8);
        VIEW_ID_MAP.put(R.id.tv_yes, 9);
        VIEW_ID_MAP.put(R.id.progress_bar_reward, 10);
        VIEW_ID_MAP.put(R.id.iv_close, 11);
    }

    public RewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The casts fix the layout's view types: cv_no must be a LinearLayout and cv_yes a
        // RelativeLayout, or construction throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }

    private RewardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) is passed in the rootLayout position.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RelativeLayout) bindings[7], (ImageView) bindings[8], (ImageView) bindings[11], (LinearLayout) bindings[0], (CardView) bindings[1], (ImageView) bindings[4], (ProgressBar) bindings[10], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[9]);
        // rootLayout holds the root, so this clears the root's tag before setRootTag stores the
        // binding there.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
