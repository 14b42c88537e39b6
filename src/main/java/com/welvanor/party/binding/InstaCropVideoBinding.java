/*
 * Holds public final references to the views of a video preview screen, so callers can drive the
 * player, thumbnail and buttons without lookups. InstaCropVideoBindingImpl resolves every view and
 * passes them by position to the constructor. The constructor hands the component, root and field
 * count to ViewDataBinding and then assigns the fields.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base for the video preview screen: player, thumbnail, progress indicators and title/skip/ok
 * texts.
 */
public abstract class InstaCropVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar makeVideoProgress;

  /**
   * Declared as a plain View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar playerProgress;

  @NonNull
  public final TextView okText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView skipText;

  /**
   * ExoPlayer's PlayerView, the view this screen shows video in.
   */
  @NonNull
  public final PlayerView instaPlayer;

  /**
   * Order matches the casts in InstaCropVideoBindingImpl. Several parameters share ImageView,
   * TextView or ProgressBar types, so a swap still compiles.
   */
  protected InstaCropVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView instaPlayer, ImageView backButton, ImageView playButton, ImageView thumbImage,
      LinearLayout layoutMain, RelativeLayout llVideoParent, ProgressBar playerProgress,
      ProgressBar progressMakeVideo, RelativeLayout toolbar, TextView okText, TextView skipText,
      TextView titleText, View viewMain) {
    // The subclass passes 0 local fields, so ViewDataBinding observes nothing for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.instaPlayer = instaPlayer;
    this.backButton = backButton;
    this.playButton = playButton;
    this.thumbImage = thumbImage;
    this.playerProgress = playerProgress;
    // Field and parameter names differ: progressMakeVideo becomes makeVideoProgress, and viewMain
    // becomes mainView below.
    this.makeVideoProgress = progressMakeVideo;
    this.okText = okText;
    this.skipText = skipText;
    this.titleText = titleText;
    this.mainView = viewMain;
  }
}
