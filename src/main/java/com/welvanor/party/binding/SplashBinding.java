/*
 * Wraps an inflated layout that holds one animation view. mapBindings fills a two-slot array: the
 * animation view at slot 1 goes to SplashBindingBase, and the root at slot 0 is kept in
 * mboundView0. The constructor clears the root's tag, stores this binding on the root and marks
 * itself dirty. After that, invalidateAll sets mDirtyFlags, executeBindings clears it and
 * hasPendingBindings reads it, each under the object lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import party.lyrical.ly.video.status.maker.R;

/**
 * Binding with two slots: the unnamed RelativeLayout root at 0 and the animation view at 1.
 */
public class SplashBinding extends SplashBindingBase  {

    /**
     * Stays null, telling mapBindings there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 reads as pending until the constructor's invalidateAll sets 1 and a pass clears it.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ltRewardEarn, 1);
    }

    public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
        );



        // The root has no id, so it is read from slot 0 and kept here.
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        mboundView0.setTag(null);

        // setRootTag runs after the tag clear, so the root ends up tagged with this binding.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the dirty flags.
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks the whole layout dirty until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }








    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }
}
