/*
 * Gives typed public access to a video item's root, card and three images. A subclass resolves
 * them and passes them to the constructor, which forwards the component, root and local-field
 * count to ViewDataBinding before storing each view.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding five views. All are final and assigned once in the constructor.
 */
public abstract class NewVideoItemBindingBase extends ViewDataBinding {
	public final ConstraintLayout rootLayout;
	public final CardView cvCard;
	public final ImageView ivLeft;
	public final ImageView ivCenter;
	public final ImageView ivRight;

	/**
	 * Arguments are stored by position, so callers must pass root, card, then the left, center and
	 * right images.
	 */
	protected NewVideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, ConstraintLayout rootLayout, CardView cvCard, ImageView ivLeft, ImageView ivCenter
		, ImageView ivRight) {
		// The local-field count tells ViewDataBinding how many observables to track.
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.cvCard = cvCard;
		this.ivLeft = ivLeft;
		this.ivCenter = ivCenter;
		this.ivRight = ivRight;
	}

}
