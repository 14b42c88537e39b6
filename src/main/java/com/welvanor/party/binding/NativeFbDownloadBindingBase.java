/*
 * Lets callers reach the ad layout's root LinearLayout through the public adRoot field. The
 * subclass resolves all the ad views and passes them in, and the constructor forwards the
 * component, root and local-field count to ViewDataBinding.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

/**
 * Base that accepts ten ad views but keeps only adRoot. The other arguments are not stored.
 */
public abstract class NativeFbDownloadBindingBase extends ViewDataBinding {
	protected NativeFbDownloadBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout adChoicesContainer, LinearLayout adUnit, TextView nativeAdBody
		, Button nativeAdCallToAction, MediaView nativeAdIcon, MediaView nativeAdMedia
		, TextView nativeAdSocialContext, TextView nativeAdSponsoredLabel
		, TextView nativeAdTitle, LinearLayout adRoot) {
		super(_bindingComponent, _root, _localFieldCount);
		// adRoot is final, so it is assigned exactly once here.
		this.adRoot = adRoot;
	}
	/**
	 * Declared after the constructor, but still a final instance field that the constructor
	 * assigns.
	 */
	public final LinearLayout adRoot;

}
