/*
 * Exposes a card and two LinearLayouts as public final fields. A subclass resolves them and passes
 * them to the constructor, which forwards the component, root and field count to ViewDataBinding.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base keeping three views; layoutContainer is the progressRoot parameter.
 */
public abstract class NoFavouritesBindingBase extends ViewDataBinding {
	public final CardView cardProgress;
	public final LinearLayout llProgress;
	public final LinearLayout layoutContainer;

	/**
	 * The two LinearLayout parameters share a type, so swapping llProgress and progressRoot
	 * compiles but stores the wrong views.
	 */
	protected NoFavouritesBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, CardView cardProgress, LinearLayout llProgress, LinearLayout progressRoot) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardProgress = cardProgress;
		this.llProgress = llProgress;
		this.layoutContainer = progressRoot;
	}

}
