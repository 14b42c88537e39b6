package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for a trending search item: a card, a category image, an animation, the search text
 * and an arrow.
 */
public abstract class TrendingItemBinding extends ViewDataBinding {
   public final CardView cardContainer;
   public final ImageView categoryImage;
   public final LottieAnimationView trendingAnimation;
   public final TextView searchText;
   public final ImageView arrowImage;

   /**
    * The argument order is fixed for subclasses. categoryImage and arrowImage are both ImageViews,
    * so the compiler does not catch a swap.
    */
   protected TrendingItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardContainer, ImageView categoryImage, LottieAnimationView trendingAnimation, LinearLayout textLayout, TextView searchText, ImageView arrowImage) {
      super(bindingComponent, root, localFieldCount);
      this.cardContainer = cardContainer;
      this.categoryImage = categoryImage;
      this.trendingAnimation = trendingAnimation;
      this.searchText = searchText;
      this.arrowImage = arrowImage;

   }

}
