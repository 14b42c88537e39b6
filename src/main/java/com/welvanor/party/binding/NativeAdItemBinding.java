/*
 * Binds a list-item layout built around a Google Mobile Ads native ad view to
 * AbstractNativeAdBinding's fields. mapBindings walks the root into eighteen slots: slot 0 is the
 * root LinearLayout and slots 1 to 17 come from the id table. The private constructor casts each
 * slot to the view class the superclass expects and passes them in that class's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags, so
 * the ad views receive their content from elsewhere.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NativeAdItemBinding extends AbstractNativeAdBinding {

    public NativeAdItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Eighteen slots because the highest mapped index, rlNoadView, is 17, plus slot 0 for the
        // root.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 18, sIncludes, sViewsWithIds));
    }

    private NativeAdItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // Each argument is picked by index to match the superclass's parameter order. For example,
        // ad_advertiser at slot 14 comes first and ad_body at slot 10 second. ad_media at slot 5
        // must be a Google Mobile Ads MediaView and ad_view at slot 2 a UnifiedNativeAdView; a
        // different class at either id throws ClassCastException here. The root LinearLayout from
        // slot 0 is passed thirteenth.
        super(_bindingComponent, _root, 0
                , (android.widget.TextView) _bindings[14]
                , (android.widget.TextView) _bindings[10]
                , (android.widget.Button) _bindings[16]
                , (android.widget.TextView) _bindings[13]
                , (com.welvanor.party.party_utils.PartyRoundRectCornerImageView) _bindings[12]
                , (com.google.android.gms.ads.formats.MediaView) _bindings[5]
                , (android.widget.TextView) _bindings[8]
                , (android.widget.RatingBar) _bindings[15]
                , (android.widget.TextView) _bindings[9]
                , (com.google.android.gms.ads.formats.UnifiedNativeAdView) _bindings[2]
                , (androidx.cardview.widget.CardView) _bindings[1]
                , (android.widget.LinearLayout) _bindings[6]
                , (android.widget.LinearLayout) _bindings[0]
                , (android.widget.LinearLayout) _bindings[7]
                , (android.widget.RelativeLayout) _bindings[11]
                , (android.widget.RelativeLayout) _bindings[17]
                , (android.widget.RelativeLayout) _bindings[3]
                , (android.widget.ImageView) _bindings[4]
        );
        // root is the superclass field; clearing its tag removes the mapping tag from the layout
        // root.
        this.root.setTag(null);
        // Lets the library find this binding from the root view.
        setRootTag(_root);
        // Sets the pending bit and schedules the first rebind after the all-ones initializer has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state without writing any ad fields.
            this.dirtyFlags = 0;
        }
    }

    /**
     * The initial all-ones value is replaced in the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seventeen ids, numbered 1 to 17 with no gaps, matching the slot indices cast above.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.cv_video_thumb, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_view, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rladView, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rladtext, 4);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_media, 5);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.llbottom, 6);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.llprice, 7);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_price, 8);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_store, 9);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_body, 10);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.profile, 11);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_icon, 12);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_headline, 13);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_advertiser, 14);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_stars, 15);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.ad_call_to_action, 16);
        // The last id sets the required slot count: adding an id here without raising the 18
        // passed to mapBindings would leave its index outside the array.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rlNoadView, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no fields are observed.
        return false;
    }
  }
