/*
 * Connects a native ad layout to NativeFbDownloadBindingBase without binding data. The layout
 * holds an icon, title, sponsored label, choices container, media, social context, body and
 * call-to-action button. mapBindings fills ten slots from the static id table. The private
 * constructor casts them into the base constructor's parameter order, clears the root's tag,
 * attaches the binding and schedules a first pass. After that, mDirtyFlags, guarded by the
 * object's lock, is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

import party.lyrical.ly.video.status.maker.R;

/**
 * Ad layout binding. Slot 0 is the LinearLayout root, passed last as adRoot. Slots 1 to 9 are the
 * ad views.
 */
public class NativeFbDownloadBinding extends NativeFbDownloadBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The all-ones initial value lasts until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 9. For example, native_ad_call_to_action is slot 9 and is cast to
        // Button in the constructor, so that view must be a Button or the cast throws.
        sViewsWithIds.put(R.id.ad_unit, 1);
        sViewsWithIds.put(R.id.native_ad_icon, 2);
        sViewsWithIds.put(R.id.native_ad_title, 3);
        sViewsWithIds.put(R.id.native_ad_sponsored_label, 4);
        sViewsWithIds.put(R.id.ad_choices_container, 5);
        sViewsWithIds.put(R.id.native_ad_media, 6);
        sViewsWithIds.put(R.id.native_ad_social_context, 7);
        sViewsWithIds.put(R.id.native_ad_body, 8);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 9);
    }

    public NativeFbDownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NativeFbDownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. adChoicesContainer comes first and is slot 5,
        // and adRoot comes last and is slot 0. Reordering the casts here puts views into the wrong
        // parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[8]
                , (Button) bindings[9]
                , (MediaView) bindings[2]
                , (MediaView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[0]
        );



        // adRoot is the root from slot 0. Its layout tag is cleared after mapping.
        adRoot.setTag(null);

        // Attaches this binding to the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the flags are cleared.
            mDirtyFlags = 0;
        }

    }

    /**
     * Returns true from invalidateAll until the next executeBindings clears the flag.
     */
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
                // 0x1 marks the layout dirty until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }








    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * There are no observed fields, so this returns false and nothing triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
