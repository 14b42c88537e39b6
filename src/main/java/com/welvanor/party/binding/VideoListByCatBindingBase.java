package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

/**
 * Base holding the category video list's views and the two included bindings. Fields are final
 * and set only in the constructor.
 */
public abstract class VideoListByCatBindingBase extends ViewDataBinding {
	public final LinearLayout adZoneLayout;
	public final FloatingActionButton fab;
	public final FloatingActionButton fabAlt;
	public final ImageView ivBack;
	public final ConnectionErrorBinding noInternetBinding;
	public final NoInternetBindingBase connectionProblemBinding;
	public final LinearLayout noSearchLayout;
	public final NativeAdLayout nativeAdContainer;
	public final PartyTemplateView nativeTemplate;
	public final ProgressBar pbLoadMore;
	public final ProgressBar pbLoading;
	public final RecyclerView rvSearchList;
	public final ImageView ivExtra;
	public final View separator;
	public final SwipeRefreshLayout swipeRefreshLayout;
	public final TextView toolbarTitle;
	public final TextView tvRetryMore;

	/**
	 * Nineteen views are accepted. extraLayout and toolbar are taken but not stored, so they
	 * cannot be reached through this base.
	 */
	protected VideoListByCatBindingBase(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout adZoneLayout, FloatingActionButton fab, FloatingActionButton fabAlt
		, ImageView ivBack, ConnectionErrorBinding noInternetBinding
		, NoInternetBindingBase connectionProblemBinding, LinearLayout noSearchLayout
		, LinearLayout extraLayout, NativeAdLayout nativeAdContainer
		, PartyTemplateView nativeTemplate, ProgressBar pbLoadMore, ProgressBar pbLoading
		, RecyclerView rvSearchList, ImageView ivExtra, View separator
		, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView toolbarTitle
		, TextView tvRetryMore) {
		super(_bindingComponent, _root, _localFieldCount);
		this.adZoneLayout = adZoneLayout;
		this.fab = fab;
		this.fabAlt = fabAlt;
		this.ivBack = ivBack;
		// noInternetBinding is typed ConnectionErrorBinding, while the connectionProblemBinding
		// parameter is typed through its base class.
		this.noInternetBinding = noInternetBinding;
		this.connectionProblemBinding = connectionProblemBinding;
		this.noSearchLayout = noSearchLayout;
		this.nativeAdContainer = nativeAdContainer;
		this.nativeTemplate = nativeTemplate;
		this.pbLoadMore = pbLoadMore;
		this.pbLoading = pbLoading;
		this.rvSearchList = rvSearchList;
		this.ivExtra = ivExtra;
		this.separator = separator;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.toolbarTitle = toolbarTitle;
		this.tvRetryMore = tvRetryMore;
	}

}
