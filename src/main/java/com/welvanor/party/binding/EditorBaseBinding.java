/*
 * Defines an abstract data-binding base that a concrete layout binding extends to expose that
 * layout's views. A subclass finds the views in the inflated layout and passes them to the
 * constructor. The constructor hands bindingComponent, root and localFieldCount to ViewDataBinding
 * and then stores each view reference. No binding work happens here: rebind scheduling, dirty
 * flags and variable handling belong to the subclass and to ViewDataBinding.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

/**
 * Holds the dashboard screen views as public final fields, assigned once in the constructor. There
 * are no setters.
 */
public abstract class EditorBaseBinding extends ViewDataBinding {
   public final LinearLayout adZone;
   public final ImageView backIcon;
   public final ImageView deleteIcon;
   public final ImageView refreshIcon;
   public final ImageView saveIcon;
   public final ImageView selectAllIcon;
   public final ImageView shareIcon;
   public final ImageView ivSaved;
   public final ImageView ivStatus;
   public final LinearLayout llSaved;
   public final LinearLayout llStatus;
   public final LinearLayout menuLayoutSelect;
   public final NativeAdLayout nativeAdView;
   public final PartyTemplateView nativeTemplate;
   public final View separatorView;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final TextView tvSaved;
   public final TextView tvSelectedCount;
   public final TextView tvStatus;
   public final ViewPager imagePager;

   /**
    * Arguments are matched by position, not by name. Eight ImageView parameters sit next to each
    * other, from backIcon to ivStatus, so a subclass that swaps two of them still compiles and
    * simply exposes the wrong view under each field. Each value is stored as given, so a null
    * argument leaves its final field null for the life of the binding.
    */
   protected EditorBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adZone, ImageView backIcon, ImageView deleteIcon, ImageView refreshIcon, ImageView saveIcon, ImageView selectAllIcon, ImageView shareIcon, ImageView ivSaved, ImageView ivStatus, LinearLayout llSaved, LinearLayout llStatus, LinearLayout lladzone, LinearLayout menuLayoutSelect, NativeAdLayout nativeAdView, PartyTemplateView nativeTemplate, View separatorView, Toolbar toolbar, TextView titleText, TextView tvSaved, TextView tvSelectedCount, TextView tvStatus, ViewPager imagePager) {
      super(bindingComponent, root, localFieldCount);
      this.adZone = adZone;
      this.backIcon = backIcon;
      this.deleteIcon = deleteIcon;
      this.refreshIcon = refreshIcon;
      this.saveIcon = saveIcon;
      this.selectAllIcon = selectAllIcon;
      this.shareIcon = shareIcon;
      this.ivSaved = ivSaved;
      this.ivStatus = ivStatus;
      this.llSaved = llSaved;
      this.llStatus = llStatus;
      this.menuLayoutSelect = menuLayoutSelect;
      this.nativeAdView = nativeAdView;
      this.nativeTemplate = nativeTemplate;
      this.separatorView = separatorView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.tvSaved = tvSaved;
      this.tvSelectedCount = tvSelectedCount;
      this.tvStatus = tvStatus;
      this.imagePager = imagePager;
   }
}
