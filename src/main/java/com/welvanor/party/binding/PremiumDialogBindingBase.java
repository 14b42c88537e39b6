/*
 * Keeps five of the eleven views a subclass passes in, under field names that differ from the
 * parameters: cancelButton takes layoutMain, watchAdButton takes layoutDialog, closeButton takes
 * ivDialogIcon and loadingView takes progressBar.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a dialog layout. Of eleven views passed in, only five are stored.
 */
public abstract class PremiumDialogBindingBase extends ViewDataBinding {
	public final LinearLayout cancelButton;
	public final RelativeLayout watchAdButton;
	public final ImageView closeButton;
	/**
	 * Only layoutButtons shares its parameter's name. PremiumDialogBinding passes the root at slot
	 * 0 here.
	 */
	public final LinearLayout layoutButtons;
	public final ProgressBar loadingView;

	/**
	 * Parameters must be given in this order. cardView, messageImage, closeImage and the three
	 * TextViews are not kept.
	 */
	protected PremiumDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout layoutMain, RelativeLayout layoutDialog, ImageView messageImage
		, ImageView ivDialogIcon, LinearLayout layoutButtons, CardView cardView
		, ImageView closeImage, ProgressBar progressBar, TextView titleText
		, TextView messageText, TextView buttonText) {
		// The local field count goes straight to ViewDataBinding. PremiumDialogBinding passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelButton = layoutMain;
		this.watchAdButton = layoutDialog;
		this.closeButton = ivDialogIcon;
		this.layoutButtons = layoutButtons;
		this.loadingView = progressBar;
	}

}
