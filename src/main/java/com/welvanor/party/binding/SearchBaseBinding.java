/*
 * Declares an abstract binding base that keeps six views of a search layout as public final
 * fields: a text field, two image buttons, a container and two lists. A subclass constructor fills
 * them once.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {
   public final EditText searchEditText;
   public final ImageView backButton;
   public final ImageView cancelSearchButton;
   public final LinearLayout trendingLayout;
   public final RecyclerView searchTemplatesList;
   public final RecyclerView trendingTemplatesList;

   /**
    * searchTemplatesList and trendingTemplatesList are both RecyclerViews, so passing them in
    * swapped order still compiles and exposes each list under the other's name.
    */
   protected SearchBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText searchEditText, ImageView backButton, ImageView cancelSearchButton, LinearLayout trendingLayout, RecyclerView searchTemplatesList, RecyclerView trendingTemplatesList, TextView trendingText) {
      super(bindingComponent, root, localFieldCount);
      this.searchEditText = searchEditText;
      this.backButton = backButton;
      this.cancelSearchButton = cancelSearchButton;
      this.trendingLayout = trendingLayout;
      this.searchTemplatesList = searchTemplatesList;
      this.trendingTemplatesList = trendingTemplatesList;
   }
}
