/*
 * Shows a Google Mobile Ads unified native ad inside a FrameLayout by inflating a chosen layout
 * and binding the ad's assets to its views. setTemplateType must run first, because it inflates
 * the layout and looks up the headline, secondary, body, rating, call-to-action and icon views,
 * plus the media view in the media layout only. setNativeAd then fills those views, registers them
 * with the UnifiedNativeAdView and hides optional parts in the media layout. release destroys the
 * ad and removes the inflated views.
 */
package com.welvanor.party.party_nativeAdTemplates;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvanor.party.party_globals.PartyGlobals;

import party.lyrical.ly.video.status.maker.R;

public class PartyTemplateView extends FrameLayout {

/**
 * Holds the layout resource id given to setTemplateType; setNativeAd compares it with the media
 * layout id to decide which views to show.
 */
private int templateType;
private UnifiedNativeAdView nativeAdView;
private UnifiedNativeAd nativeAd;
private Context context;
private TextView headline;
private TextView headlineHidden;
private TextView secondary;
private TextView body;
private RatingBar ratingBar;
private Button callToAction;
private ImageView icon;
private MediaView media;

public PartyTemplateView(final Context context, AttributeSet attrs) {
  super(context, attrs);
  this.context=context;
}

/**
 * An ad counts as a store ad only when it has a non-empty store and an empty or null advertiser;
 * any non-empty advertiser makes it a non-store ad.
 */
private boolean isStoreAd(UnifiedNativeAd ad){
  String store = ad.getStore() ;
  String advertiser=ad.getAdvertiser() ;
  return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
}

/**
 * Destroys the ad stored by setNativeAd, so setNativeAd must have run first. Removing the views
 * means setTemplateType must run again before the view can show another ad.
 */
public void release(){
  nativeAd.destroy();
  this.removeAllViews();
};
public UnifiedNativeAdView getNativeAdView(){
    return this.nativeAdView;
};
public void setNativeAd(UnifiedNativeAd nativeAd){
  this.nativeAd= nativeAd;
  String store = nativeAd.getStore();
  String advertiser = nativeAd.getAdvertiser();
  String headlineText = nativeAd.getHeadline();
  String bodyText = nativeAd.getBody();
  String ctaText = nativeAd.getCallToAction();
  Double starRating = nativeAd.getStarRating();

  NativeAd.Image icon =nativeAd.getIcon();


  // media is set only for the media layout, so the other layouts register no media view.
  if (media != null){
    this.nativeAdView.setMediaView(media);
  }
  nativeAdView.setCallToActionView(callToAction);
  nativeAdView.setHeadlineView(headline);

  // Sets the first visibility of secondary; the rating branch below can override it.
  if (secondary != null && templateType!= R.layout.gnt_template_view_100_media){
    secondary.setVisibility(VISIBLE);
  }else if(secondary != null) {
    secondary.setVisibility(GONE);
  }
  // Chooses whether secondary holds the store or the advertiser. The local advertiser ends up with
  // that text, or "" when neither applies, and it is written to secondary only if the ad has no
  // star rating.
  if (isStoreAd(nativeAd)){
    if (secondary != null) {
      nativeAdView.setStoreView(secondary);
    }
    advertiser=store;
    if (store== null) {
      advertiser= "";
    }
  }else if(advertiser != null  && !TextUtils.isEmpty(advertiser)){
    if (secondary != null) {
        nativeAdView.setAdvertiserView(secondary);
    }
  }else{
      advertiser="";
  }

  headline.setText(headlineText);

  // Fix headline not to overflow
  if (headlineHidden != null)
  {
    // Reads the width inside post because getWidth returns 0 until the view has been laid out; the
    // hidden headline's width then caps the visible headline's width.
    headlineHidden.post(new Runnable() {
      @Override
      public void run() {
        int maxWidth = headlineHidden.getWidth();
        if (maxWidth > 0){
          headline.setMaxWidth(maxWidth);
        }else{
          // If the first pass still sees 0, a second posted pass tries again and falls back to
          // PartyGlobals.dpToPx(100.0).
          headlineHidden.post(new Runnable() {
            @Override
            public void run() {
              int maxWidth = headlineHidden.getWidth();
              if (maxWidth <= 0){
                maxWidth = headlineHidden.getWidth();
                if (maxWidth <= 0){
                  // Default value
                  maxWidth = PartyGlobals.dpToPx(100.0);
                }
              }
              headline.setMaxWidth(maxWidth);
            }
          });
        }
      }
    });

  }
  callToAction.setText(ctaText);

  // A positive rating replaces the secondary text with the rating bar; for example 4.5 shows 4.5
  // of 5 stars. In the media layout the bar is still registered but stays hidden.
  if (starRating != null && starRating > 0) {
    if (secondary != null){
        secondary.setVisibility(GONE);
    }
    if (ratingBar != null) {
      if (templateType != R.layout.gnt_template_view_100_media){
        ratingBar.setVisibility(VISIBLE);
      }else{
        ratingBar.setVisibility(GONE);
      }
      ratingBar.setMax(5);
      ratingBar.setRating(starRating.floatValue());
      nativeAdView.setStarRatingView(ratingBar);
    }
  } else {
    // With no rating, secondary shows the store or advertiser text chosen above, or an empty
    // string.
    if (secondary != null){
      secondary.setText(advertiser);

      if (templateType != R.layout.gnt_template_view_100_media){
        secondary.setVisibility(VISIBLE);
      }else{
        secondary.setVisibility(GONE);
      }
    }

    if (ratingBar != null) {
      ratingBar.setVisibility(GONE);
    }
  }

  // The local icon here is the ad's image asset and hides the field, while this.icon is the
  // ImageView. The layout must contain an icon view, since this.icon is used without a null check.
  if (icon != null)
  {
    if (templateType != R.layout.gnt_template_view_100_media){
      this.icon.setVisibility(VISIBLE);
    }else{
      this.icon.setVisibility(GONE);
    }
      this.icon.setImageDrawable(icon.getDrawable());
  } else {
    this.icon.setVisibility(GONE);
  }

  // The body is shown and registered only when both the view and the text exist; otherwise the
  // view keeps the visibility its layout gives it.
  if (body != null && bodyText!= null)
  {
    body.setVisibility(VISIBLE);
    body.setText(bodyText);
    this.nativeAdView.setBodyView(body);
  }

  // Called after every asset view above has been registered, so the ad is bound with its full set
  // of views.
  this.nativeAdView.setNativeAd(nativeAd);
};

public void setStyles(PartyNativeAds styles){
};

public void setTemplateType(int templateType) {

 this.templateType = templateType;
 // Inflates the layout with this view as parent, so its views become children of this FrameLayout
 // and the lookups below search them.
 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 inflater.inflate(templateType, this);
 this.nativeAdView = this.findViewById(R.id.native_ad_view);
 headline=findViewById(R.id.primary);
 headlineHidden=findViewById(R.id.primaryhidden);
 secondary=findViewById(R.id.secondary);
 body=findViewById(R.id.body);
 ratingBar=(findViewById(R.id.rating_bar));
 callToAction=findViewById(R.id.cta);
 icon=findViewById(R.id.icon);
 // Only the media layout gets a media view; with other layouts, media keeps its earlier value,
 // which is null on a new view.
 if (templateType == R.layout.gnt_template_view_100_media){
   media=findViewById(R.id.ad_media);
 }
}

}
