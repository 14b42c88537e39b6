/*
 * Binds the dashboard activity layout. It maps each id-bearing view to a fixed slot index, casts
 * the slots into the view fields of EditorBaseBinding, and tracks one dirty flag. With no includes
 * and no bound expressions, executing bindings only clears the flag, and the constructor marks
 * everything dirty and asks for a first rebind at once.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class ActivityDashboardBinding extends EditorBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is the root, so
     * the ids use 1 to 22.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_dashboard_sd, 1);
        sViewsWithIds.put(R.id.ib_back_button, 2);
        sViewsWithIds.put(R.id.tv_app_title, 3);
        sViewsWithIds.put(R.id.ibRefresh, 4);
        sViewsWithIds.put(R.id.menu_layout_select, 5);
        sViewsWithIds.put(R.id.tv_selected_count, 6);
        sViewsWithIds.put(R.id.ib_save, 7);
        sViewsWithIds.put(R.id.ib_delete, 8);
        sViewsWithIds.put(R.id.ib_share, 9);
        sViewsWithIds.put(R.id.ib_select_all, 10);
        sViewsWithIds.put(R.id.llStatus, 11);
        sViewsWithIds.put(R.id.ivStatus, 12);
        sViewsWithIds.put(R.id.tvStatus, 13);
        sViewsWithIds.put(R.id.llSaved, 14);
        sViewsWithIds.put(R.id.ivSaved, 15);
        sViewsWithIds.put(R.id.tvSaved, 16);
        sViewsWithIds.put(R.id.vp_dash, 17);
        sViewsWithIds.put(R.id.lladzone, 18);
        sViewsWithIds.put(R.id.separator, 19);
        sViewsWithIds.put(R.id.adZone, 20);
        sViewsWithIds.put(R.id.nativeTemplate, 21);
        sViewsWithIds.put(R.id.native_banner_ad_container, 22);
    }

    public ActivityDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots: the root at 0 plus the 22 ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow EditorBaseBinding's parameter order, not slot order. For example, the
        // first is slot 20 (adZone) and the toolbar is slot 1. A wrong index fails its cast or
        // hands the wrong view to a field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[20], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[15], (ImageView) bindings[12], (LinearLayout) bindings[14], (LinearLayout) bindings[11], (LinearLayout) bindings[18], (LinearLayout) bindings[5], (NativeAdLayout) bindings[22], (PartyTemplateView) bindings[21], (View) bindings[19], (Toolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[13], (ViewPager) bindings[17]);
        // Slot 0 is the layout root, kept here as a RelativeLayout in a private field.
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag the root carried from inflation.
        this.root.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is just a non-zero mark; hasPendingBindings only tests zero against
            // non-zero.
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released; it schedules executeBindings and does not run it
        // here.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so clearing the flag is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a change never triggers a rebind.
        return false;
    }
}
