/*
 * Abstract data-binding base for a sort-choice layout with four options (latest, oldest, popular,
 * random), each made of a CardView, an ImageView and a TextView, plus the root FrameLayout and a
 * main LinearLayout. The constructor stores all fourteen views it receives in public final fields.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SortOptionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView latestCard;

  @NonNull
  public final CardView oldestCard;

  @NonNull
  public final CardView popularCard;

  @NonNull
  public final CardView randomCard;

  @NonNull
  public final ImageView latestIcon;

  @NonNull
  public final ImageView oldestIcon;

  @NonNull
  public final ImageView popularIcon;

  @NonNull
  public final ImageView randomIcon;

  /**
   * The subclass supplies the layout's root view here.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView latestText;

  @NonNull
  public final TextView oldestText;

  @NonNull
  public final TextView popularText;

  @NonNull
  public final TextView randomText;

  /**
   * Arguments are grouped by view type, not by option: four cards, four icons, the root frame and
   * main layout, then four texts, each group ordered latest, oldest, popular, random; a slip
   * within a group still compiles.
   */
  protected SortOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView latestCard, CardView oldestCard, CardView popularCard, CardView randomCard,
      ImageView latestIcon, ImageView oldestIcon, ImageView popularIcon, ImageView randomIcon,
      FrameLayout rootFrame, LinearLayout mainLayout, TextView latestText, TextView oldestText,
      TextView popularText, TextView randomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestCard = latestCard;
    this.oldestCard = oldestCard;
    this.popularCard = popularCard;
    this.randomCard = randomCard;
    this.latestIcon = latestIcon;
    this.oldestIcon = oldestIcon;
    this.popularIcon = popularIcon;
    this.randomIcon = randomIcon;
    this.rootFrame = rootFrame;
    this.mainLayout = mainLayout;
    this.latestText = latestText;
    this.oldestText = oldestText;
    this.popularText = popularText;
    this.randomText = randomText;
  }
}
