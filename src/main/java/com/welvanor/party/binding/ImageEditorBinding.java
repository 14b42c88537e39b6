/*
 * Abstract data-binding base for an image-editing layout, holding final references to its crop
 * view, edit buttons, sticker views, native ad views, progress bars and title texts. A generated
 * subclass maps the views and passes them positionally to the constructor, which copies each into
 * its public field; headerLayout and toolbar are accepted but not stored.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;
import com.welvanor.party.party_stickerView.PartyStickerView;

public abstract class ImageEditorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageCropView cropView;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final FrameLayout stickerContainer;

  /**
   * Both the NativeAdLayout and the PartyTemplateView are held, as two separate ad slots.
   */
  @NonNull
  public final NativeAdLayout nativeAdView;

  @NonNull
  public final PartyTemplateView nativeTemplate;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar saveProgress;

  @NonNull
  public final View dimView;

  @NonNull
  public final PartyStickerView stickerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ImageEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageCropView cropView, ImageView undoButton, ImageView redoButton,
      ImageView saveButton, ImageView closeButton, View overlayView, RelativeLayout toolbarLayout,
      FrameLayout stickerContainer, LinearLayout headerLayout, NativeAdLayout nativeAdView,
      PartyTemplateView nativeTemplate, ProgressBar loadingProgress, ProgressBar saveProgress,
      View dimView, PartyStickerView stickerView, Toolbar toolbar, TextView titleText,
      TextView subtitleText) {
    // Four ImageViews, two ProgressBars and two plain Views share types, so swapping two of them
    // in a subclass still compiles but binds the wrong view; only argument order links each field
    // to its view.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cropView = cropView;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.saveButton = saveButton;
    this.closeButton = closeButton;
    this.overlayView = overlayView;
    this.toolbarLayout = toolbarLayout;
    this.stickerContainer = stickerContainer;
    this.nativeAdView = nativeAdView;
    this.nativeTemplate = nativeTemplate;
    this.loadingProgress = loadingProgress;
    this.saveProgress = saveProgress;
    this.dimView = dimView;
    this.stickerView = stickerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
