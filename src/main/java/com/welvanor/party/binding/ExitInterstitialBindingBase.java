/*
 * Gives typed, public access to the loading screen's views. A subclass resolves the views and
 * passes them into the constructor, which hands the component, root and local-field count to
 * ViewDataBinding and keeps each view.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base that holds the five loading-screen views. Each is final and set only in the constructor.
 */
public abstract class ExitInterstitialBindingBase extends ViewDataBinding {
	public final AVLoadingIndicatorView loadingIndicator;
	public final FrameLayout frameRoot;
	public final LinearLayout layoutMain;
	public final TextView tvExitText;
	public final TextView tvLoading;

	/**
	 * Arguments are stored as given. The frameRoot passed in is the layout root in ExitInterstitialBinding.
	 */
	protected ExitInterstitialBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, AVLoadingIndicatorView loadingIndicator, FrameLayout frameRoot, LinearLayout layoutMain
		, TextView tvExitText, TextView tvLoading) {
		// ViewDataBinding receives the local-field count, and the subclass in this package passes
		// 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.loadingIndicator = loadingIndicator;
		this.frameRoot = frameRoot;
		this.layoutMain = layoutMain;
		this.tvExitText = tvExitText;
		this.tvLoading = tvLoading;
	}

}
