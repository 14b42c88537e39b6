/*
 * Exposes the layout's single animation view as a public final field, set from the argument a
 * subclass casts out of its slot array.
 */
package com.welvanor.party.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base that holds the one LottieAnimationView. It is set once in the constructor and is final.
 */
public abstract class SplashBindingBase extends ViewDataBinding {
	public final LottieAnimationView animationView;

	/**
	 * The local field count is passed straight to ViewDataBinding.
	 */
	protected SplashBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, LottieAnimationView animationView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.animationView = animationView;
	}

}
