/*
 * Holds the category video list screen's views and two included bindings as public final fields,
 * set once through a long positional constructor that a subclass fills from its slot array.
 * Several neighbours share a type (two FloatingActionButtons, three LinearLayouts, two
 * ProgressBars, two ImageViews, two TextViews), so argument order alone decides which view each
 * field names.
 */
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
	/**
	 * fab takes the first FloatingActionButton argument and fabSort takes the second.
	 */
	public final FloatingActionButton fab;
	public final FloatingActionButton fabSort;
	public final ImageView ivBack;
	public final ConnectionErrorBinding connectionProblemBinding;
	public final NoInternetBindingBase noInternetBinding;
	/**
	 * layoutTryMore is the first of two LinearLayout arguments after noInternetBinding. The
	 * second, extraLayout, is dropped.
	 */
	public final LinearLayout layoutTryMore;
	public final NativeAdLayout nativeAdContainer;
	public final PartyTemplateView nativeTemplate;
	/**
	 * pbLoadMore takes the first ProgressBar argument and pbLoading takes the second.
	 */
	public final ProgressBar pbLoadMore;
	public final ProgressBar pbLoading;
	public final RecyclerView rvVideoList;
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
		, LinearLayout adZoneLayout, FloatingActionButton fab, FloatingActionButton fabSort
		, ImageView ivBack, ConnectionErrorBinding connectionProblemBinding
		, NoInternetBindingBase noInternetBinding, LinearLayout layoutTryMore
		, LinearLayout extraLayout, NativeAdLayout nativeAdContainer
		, PartyTemplateView nativeTemplate, ProgressBar pbLoadMore, ProgressBar pbLoading
		, RecyclerView rvVideoList, ImageView ivExtra, View separator
		, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView toolbarTitle
		, TextView tvRetryMore) {
		// The local field count passes straight to ViewDataBinding.
		super(_bindingComponent, _root, _localFieldCount);
		this.adZoneLayout = adZoneLayout;
		this.fab = fab;
		this.fabSort = fabSort;
		this.ivBack = ivBack;
		// connectionProblemBinding is typed ConnectionErrorBinding, while the noInternetBinding
		// parameter is typed through its base class.
		this.connectionProblemBinding = connectionProblemBinding;
		this.noInternetBinding = noInternetBinding;
		this.layoutTryMore = layoutTryMore;
		this.nativeAdContainer = nativeAdContainer;
		this.nativeTemplate = nativeTemplate;
		this.pbLoadMore = pbLoadMore;
		this.pbLoading = pbLoading;
		this.rvVideoList = rvVideoList;
		this.ivExtra = ivExtra;
		this.separator = separator;
		this.swipeRefreshLayout = swipeRefreshLayout;
		// toolbarTitle and tvRetryMore are the last two arguments, both TextViews, and they are
		// stored in that order.
		this.toolbarTitle = toolbarTitle;
		this.tvRetryMore = tvRetryMore;
	}

}
