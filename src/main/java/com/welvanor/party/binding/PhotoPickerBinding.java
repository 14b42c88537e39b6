/*
 * Binds the photo-picking screen's layout to AbstractPhotoPickerBinding's seventeen fields.
 * mapBindings walks the root into twenty slots: slot 0 is a RelativeLayout root kept privately,
 * and slots 1 to 19 come from the id table. The private constructor casts every slot and passes
 * them in the superclass's parameter order, which differs widely from slot order. dirtyFlags
 * drives the pending-rebind bookkeeping shared by invalidateAll, hasPendingBindings and
 * executeBindings, none of which writes to the views.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhotoPickerBinding extends AbstractPhotoPickerBinding {

    public PhotoPickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Twenty slots because native_banner_ad_container has the highest index, 19, and slot 0
        // holds the root.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, sIncludes, sViewsWithIds));
    }

    private PhotoPickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // Indices jump around to fit the superclass order. adZone at slot 17 is passed first, the
        // toolbar at slot 1 is passed seventeenth, and tv_title at slot 4 is passed last. The
        // three RecyclerViews come from slots 14, 8 and 12 in the order rvAlbums, rvPhotos,
        // rvSelectedPhotos; if those indices were swapped the casts would still succeed but the
        // wrong lists would be wired. nativeBannerAdContainer at slot 19 must be a Facebook
        // Audience Network NativeAdLayout or construction throws ClassCastException.
        super(_bindingComponent, _root, 0
                , (android.widget.LinearLayout) _bindings[17]
                , (android.widget.LinearLayout) _bindings[3]
                , (androidx.cardview.widget.CardView) _bindings[6]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) _bindings[10]
                , (android.widget.ImageView) _bindings[5]
                , (android.widget.ImageView) _bindings[2]
                , (android.widget.LinearLayout) _bindings[13]
                , (android.widget.LinearLayout) _bindings[7]
                , (android.widget.LinearLayout) _bindings[15]
                , (com.facebook.ads.NativeAdLayout) _bindings[19]
                , (com.welvanor.party.party_nativeAdTemplates.PartyTemplateView) _bindings[18]
                , (android.widget.ProgressBar) _bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[12]
                , (android.view.View) _bindings[16]
                , (androidx.appcompat.widget.Toolbar) _bindings[1]
                , (android.widget.TextView) _bindings[11]
                , (android.widget.TextView) _bindings[4]
        );
        // Slot 0 has no matching superclass field, so it is stored here; the root must be a
        // RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        // Removes the root's mapping tag.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(_root);
        // Replaces the all-ones value set by the field initializer with 0x1 and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Made outside the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending until executeBindings next clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The rebind only resets the flags.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Narrowed to 0x1 by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Set once in the private constructor from slot 0.
     */
    private final android.widget.RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index must equal the slot cast for that view above. Changing a number here without
        // changing the matching cast would hand a view to the wrong field, or fail on a class
        // mismatch.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.toolbar, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_back, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.btn_album, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_title, 4);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_arrow, 5);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.cv_done, 6);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.layout_images, 7);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rv_photos, 8);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.pb_loading, 9);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.fab, 10);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_selection, 11);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rv_selected_photos, 12);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.layout_albums, 13);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rv_albums, 14);
        // lladzone at slot 15 is passed to the superclass's lladzone parameter, separate from
        // adZone at slot 17.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.lladzone, 15);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.separator, 16);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.adZone, 17);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.nativeTemplate, 18);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.native_banner_ad_container, 19);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field can dirty this binding.
        return false;
    }
  }
