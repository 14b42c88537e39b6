/*
 * Exposes a circular progress bar, its text label and two LinearLayouts, a container and a root.
 * The two layouts share a type, so a subclass that swaps them in the constructor call still
 * compiles but binds each field to the other view.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;

public abstract class ProgressCircleBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout progressRoot;

  protected ProgressCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressBar circleProgress, LinearLayout progressContainer, TextView progressText,
      LinearLayout progressRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.progressRoot = progressRoot;
  }
}
