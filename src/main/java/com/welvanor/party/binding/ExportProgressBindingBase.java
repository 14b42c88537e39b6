package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base keeping two views. The progressRoot parameter is accepted but not stored.
 */
public abstract class ExportProgressBindingBase extends ViewDataBinding {
	public final CardView cardProgress;
	public final LinearLayout llProgress;

	protected ExportProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, CardView cardProgress, LinearLayout llProgress, LinearLayout progressRoot) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardProgress = cardProgress;
		this.llProgress = llProgress;
	}

}
