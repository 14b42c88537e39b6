/*
 * Binds the home screen's drawer layout: thirteen ids map to slots 2 to 14 of a 15-element array
 * that mapBindings fills from the root, with the DrawerLayout at slot 0 and the app_bar_home
 * include's binding at slot 1. The private constructor casts each slot into the superclass's
 * parameter order and registers the inherited header binding as a child. dirtyFlags, guarded by
 * the instance lock, records pending work, and invalidateAll, hasPendingBindings and
 * executeBindings act on it and then on header.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import party.lyrical.ly.video.status.maker.R;

public class ActivityHomeBinding extends AbstractDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static  {
        // Sized 15 to match the binding array; setIncludes(0, ...) says the view in slot 0 holds
        // one app_bar_home include whose binding is stored in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(0, new String[]{"app_bar_home"}, new int[]{1}, new int[]{R.layout.app_bar_home});
        // Each value is an array index; for example R.id.switch_sounds maps to 10, so bindings[10]
        // becomes the SwitchCompat argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_nav_main, 2);
        viewsWithIds.put(R.id.remove_ad, 3);
        viewsWithIds.put(R.id.remove_ad_icon, 4);
        viewsWithIds.put(R.id.price_layout, 5);
        viewsWithIds.put(R.id.current_price, 6);
        viewsWithIds.put(R.id.ll_my_video_nav, 7);
        viewsWithIds.put(R.id.ll_favourites_nav, 8);
        viewsWithIds.put(R.id.ll_sound_dash, 9);
        viewsWithIds.put(R.id.switch_sounds, 10);
        viewsWithIds.put(R.id.ll_share_app_nav, 11);
        viewsWithIds.put(R.id.ll_rate_app_nav, 12);
        viewsWithIds.put(R.id.ll_privacy_policy_nav, 13);
        viewsWithIds.put(R.id.tv_version_code, 14);
    }


    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each cast's index must match the slot its id was given
        // above; the local field count of 1 reserves one observed-field slot in ViewDataBinding.
        super(bindingComponent, root, 1
                , (StatusListBaseBinding) bindings[1]
                , (TextView) bindings[6]
                , (DrawerLayout) bindings[0]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (SwitchCompat) bindings[10]
                , (TextView) bindings[14]
                );
        // Making header a contained binding routes its rebind requests through this binding;
        // clearing the drawer's tag drops the marker mapBindings used, and setRootTag lets the
        // binding be found from root.
        this.setContainedBinding(this.header);
        this.drawerLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this)
        {
            this.dirtyFlags = 2;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this)
        {
            // Flags are cleared before the child runs, so an invalidateAll arriving during
            // header's bindings leaves this binding dirty rather than being lost.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed-field change ever requests a rebind.
        return false;
    }
}
