/*
 * Abstract base for app bar bindings; its constructor forwards only the component, root and local
 * field count to ViewDataBinding.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarBaseBinding extends ViewDataBinding {


    protected AppBarBaseBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);

    }

}
