/*
 * Binds the exit-dialog layout. The public constructor walks the inflated view tree once and hands
 * the views it finds to the parent class. The dirty-flag methods then report pending work and
 * clear it. The layout has no variables, expressions or observed fields, so a rebind only resets
 * the flag.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

import party.lyrical.ly.video.status.maker.R;

public class ExitDialogBinding extends AdContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
     * numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll at the end of the constructor overwrites it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.layout_dialog_main, 2);
        sViewsWithIds.put(R.id.tv_alert, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.cv_no, 5);
        sViewsWithIds.put(R.id.tv_no, 6);
        sViewsWithIds.put(R.id.cv_yes, 7);
        sViewsWithIds.put(R.id.tv_yes, 8);
        sViewsWithIds.put(R.id.seprator, 9);
        sViewsWithIds.put(R.id.frame_ad_container, 10);
        sViewsWithIds.put(R.id.layout_ad_warning, 11);
        sViewsWithIds.put(R.id.admob_native_container, 12);
        sViewsWithIds.put(R.id.native_ad_container, 13);
    }

    public ExitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the array size, covering slots 0 to 13. For example, the view with id cv_no lands
        // in bindings[5] and reaches the parent as a CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ExitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the order of the parent's constructor parameters, not the slot numbers. The
        // 0 means there are no observed local fields, which matches onFieldChange.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[12]
                , (CardView) bindings[5]
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (CardView) bindings[1]
                , (NativeAdLayout) bindings[13]
                , (View) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );



        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so hasPendingBindings returns false from here until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }








    /**
     * Accepts any variable id and reports true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
