/*
 * Base binding for a gallery row that hosts a native ad. Its static inflate helpers build the
 * binding from R.layout.row_gallery_native_google, and the relative layout root is exposed as
 * root.
 */
package com.welvanor.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public abstract class AbstractRowGalleryNativeGoogleBinding extends ViewDataBinding {

    // views
    public final RelativeLayout root;

    protected AbstractRowGalleryNativeGoogleBinding(Object component, View root, int count
            , CardView cvLoadingAd, CardView cvVideoThumb, RelativeLayout root2) {
        super(component, root, count);

        this.root = root2;
    }

    // inflate
    @Deprecated
    public static AbstractRowGalleryNativeGoogleBinding inflate(LayoutInflater inflater
            , Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root to a container itself. bindingComponent is passed through to the created
        // binding.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.row_gallery_native_google, null, false, bindingComponent);
    }

    // inflate
    public static AbstractRowGalleryNativeGoogleBinding inflate(LayoutInflater inflater) {
        // Delegates to the deprecated overload with DataBindingUtil's default component, so both
        // paths inflate the same layout.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
