/*
 * Gives typed public access to five item views. A subclass resolves them and passes them in, and
 * the constructor forwards the rest to ViewDataBinding before storing each view.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding five views of a video item. All are final and assigned only in the constructor.
 */
public abstract class ImageListItemBindingBase extends ViewDataBinding {
	public final CardView cardParent;
	public final ImageView ivPick;
	public final ImageView ivPlus;
	public final ImageView ivVideoImage;
	public final TextView tvPick;

	/**
	 * Argument order matters, because subclasses pass casts by position.
	 */
	protected ImageListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, CardView cardParent, ImageView ivPick, ImageView ivPlus, ImageView ivVideoImage
		, TextView tvPick) {
		// ViewDataBinding gets the component, root and local-field count, and the item subclass
		// passes 0 for the count.
		super(_bindingComponent, _root, _localFieldCount);
		this.cardParent = cardParent;
		this.ivPick = ivPick;
		this.ivPlus = ivPlus;
		this.ivVideoImage = ivVideoImage;
		this.tvPick = tvPick;
	}

}
