/*
 * Maps a loading and exit layout onto the five view fields of ExitInterstitialBindingBase.
 * mapBindings fills five slots using the static id table. The private constructor passes them to
 * the base in its parameter order, then tags the root and schedules the first bind. mDirtyFlags is
 * the only state: under the object's lock, invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import party.lyrical.ly.video.status.maker.R;

/**
 * Binding whose FrameLayout root (slot 0) is exposed as frameRoot. Slots 1 to 4 are found by id.
 */
public class ExitInterstitialBinding extends ExitInterstitialBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 only until invalidateAll runs at the end of the constructor and sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor. Slot 1
        // becomes loadingIndicator and slot 2 becomes tvLoading.
        sViewsWithIds.put(R.id.av_oader, 1);
        sViewsWithIds.put(R.id.tvLoading, 2);
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.tvExitText, 4);
    }

    public ExitInterstitialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExitInterstitialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so slot numbers are not sequential here.
        super(bindingComponent, root, 0
                , (AVLoadingIndicatorView) bindings[1]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );



        // frameRoot is bindings[0], the root. Its layout tag is cleared after mapping.
        frameRoot.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so this resets the flags under the lock.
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
                // 0x1 marks everything dirty, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }








    /**
     * Accepts any variable id, discards the value and returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * With no observed fields, returning false means a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
