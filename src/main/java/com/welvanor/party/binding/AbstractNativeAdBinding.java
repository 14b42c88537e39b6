/*
 * Base for the binding of a native ad card. Its constructor receives the ad's parts from a
 * subclass: headline, body, action button, advertiser, icon, media, price, rating, store, ad
 * choices image and the layout sections around them. The outer linear layout is exposed as the
 * public root field.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvanor.party.party_utils.PartyRoundRectCornerImageView;

public abstract class AbstractNativeAdBinding extends ViewDataBinding {

    // views
    public final LinearLayout root;

    protected AbstractNativeAdBinding(Object component, View root, int count
            , TextView textHeadline, TextView textBody, Button buttonAction
            , TextView textAdvertiser, PartyRoundRectCornerImageView imageIcon, MediaView imageMedia
            , TextView textPrice, RatingBar ratingBar, TextView textStore
            , UnifiedNativeAdView nativeView, CardView cardView, LinearLayout headerLayout
            , LinearLayout root2, LinearLayout bodyLayout, RelativeLayout mediaLayout
            , RelativeLayout actionLayout, RelativeLayout footerLayout, ImageView adChoicesImage) {
        // The root View, the component and the count go to ViewDataBinding, which needs them to
        // set up its own state.
        super(component, root, count);

        // root2 is the layout's own top linear layout; it is passed separately from the root View
        // above.
        this.root = root2;
    }
}
