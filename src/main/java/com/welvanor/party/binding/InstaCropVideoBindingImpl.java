/*
 * Creates the video preview binding from an inflated view tree that holds only view references and
 * no data expressions. mapBindings fills fourteen slots from the static id table. The private
 * constructor casts slots 1 to 13 into InstaCropVideoBinding's parameters and keeps slot 0, the
 * root RelativeLayout, for itself. It then clears that root's tag, attaches the binding to the
 * root and calls invalidateAll. From then on, invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test one flag under the object's lock.
 */
package com.welvanor.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Video preview binding. It has no variables, so it tracks only one dirty bit.
 */
public class InstaCropVideoBindingImpl extends InstaCropVideoBinding  {

    /**
     * Null because no included binding layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its index in the bindings array. For example, R.id.tvOk is 13, so the
        // array needs 14 entries, and bindings[13] becomes okText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.llVideoParent, 3);
        sViewsWithIds.put(R.id.exo_insta, 4);
        sViewsWithIds.put(R.id.progressBar_exoplayer, 5);
        sViewsWithIds.put(R.id.ivThumb, 6);
        sViewsWithIds.put(R.id.view_main, 7);
        sViewsWithIds.put(R.id.iv_play_video, 8);
        sViewsWithIds.put(R.id.layout_main, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.progress_make_video, 11);
        sViewsWithIds.put(R.id.tvSkip, 12);
        sViewsWithIds.put(R.id.tvOk, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public InstaCropVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root RelativeLayout at 0 and the thirteen ids above at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InstaCropVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows InstaCropVideoBinding's parameters, not slot numbers. tvOk (13), tvSkip (12)
        // and tvTitle (10) are all TextViews. progressBar_exoplayer (5) and progress_make_video
        // (11) are both ProgressBars. A mix-up compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            );
        // The superclass has no root field, so the root is kept here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which mapping no longer needs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first bind, replacing the all-ones initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A pass only resets the flag, so hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id and ignores the value, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always false, as there are no observed local fields to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
