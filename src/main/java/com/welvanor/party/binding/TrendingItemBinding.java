package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for a video list item: a card, the favourite icon, the premium animation, the title
 * and the thumbnail.
 */
public abstract class TrendingItemBinding extends ViewDataBinding {
   public final CardView cardContainer;
   public final ImageView favouriteImage;
   public final LottieAnimationView premiumAnimation;
   public final TextView titleText;
   public final ImageView thumbImage;

   /**
    * The argument order is fixed for subclasses. favouriteImage and thumbImage are both ImageViews,
    * so the compiler does not catch a swap.
    */
   protected TrendingItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardContainer, ImageView favouriteImage, LottieAnimationView premiumAnimation, LinearLayout textLayout, TextView titleText, ImageView thumbImage) {
      super(bindingComponent, root, localFieldCount);
      this.cardContainer = cardContainer;
      this.favouriteImage = favouriteImage;
      this.premiumAnimation = premiumAnimation;
      this.titleText = titleText;
      this.thumbImage = thumbImage;

   }

}
