/*
 * Keeps two final references for a toolbar layout: a back icon and a title label. Both are passed
 * in by a subclass and assigned once, after the constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ibBack;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * The subclass passes the back icon, the toolbar and the title in that order; fields are
     * matched to arguments by position.
     */
    protected AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ibBack, final Toolbar tb, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.toolbarTitle = toolbarTitle;
    }

}
