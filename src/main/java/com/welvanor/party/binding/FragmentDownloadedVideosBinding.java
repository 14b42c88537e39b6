/*
 * Binds the downloaded-videos fragment layout, which nests a toolbar include inside a
 * LinearLayout. mapBindings fills a 16-slot array: the root RelativeLayout at 0, the content
 * LinearLayout at 1, the toolbar's binding at 2 and thirteen ids at 3 to 15. The constructor
 * passes slots to DownloadedVideosBaseBinding, keeps slots 0 and 1 and registers the toolbar
 * binding as a child. invalidateAll, hasPendingBindings and executeBindings each act on dirtyFlags
 * and then on that child, so the two rebind together.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class FragmentDownloadedVideosBinding extends DownloadedVideosBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;

    private long dirtyFlags = -1L;

    static  {
        // setIncludes(1, ...) attaches the toolbar_main include to the view in slot 1 and stores
        // its binding in slot 2, which the constructor casts to AbstractToolbarBinding; the size
        // 16 covers slots 0 through 15.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(1, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status_bar, 3);
        viewsWithIds.put(R.id.rv_downloaded_videos, 4);
        viewsWithIds.put(R.id.progress_video_list, 5);
        viewsWithIds.put(R.id.fab, 6);
        viewsWithIds.put(R.id.ll_no_downloaded_item, 7);
        viewsWithIds.put(R.id.cv_back_to_home, 8);
        viewsWithIds.put(R.id.empty_imageview_downloaded, 9);
        viewsWithIds.put(R.id.empty_textview_downloaded, 10);
        viewsWithIds.put(R.id.lladzone, 11);
        viewsWithIds.put(R.id.separator, 12);
        viewsWithIds.put(R.id.adZone, 13);
        viewsWithIds.put(R.id.nativeTemplate, 14);
        viewsWithIds.put(R.id.native_banner_ad_container, 15);
    }


    public FragmentDownloadedVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }

    private FragmentDownloadedVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[13]
                , (CardView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (FloatingActionButton) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (NativeAdLayout) bindings[15]
                , (PartyTemplateView) bindings[14]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (View) bindings[12]
                , (FrameLayout) bindings[3]
                , (AbstractToolbarBinding) bindings[2]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLayout, slot 1, is the include's parent, and its tag is cleared like the root's
        // once mapping is done.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Making the toolbar a contained binding routes its rebind requests through this binding;
        // it must follow super(), which sets toolbarInclude.
        this.setContainedBinding(this.toolbarInclude);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this)
        {
            // Any non-zero value means pending; the toolbar is invalidated too so both rebind on
            // the next frame.
            this.dirtyFlags = 2;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are clear.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this)
        {
            // The lock covers only the flag reset; the toolbar runs outside it, so an invalidation
            // during its bindings marks this binding dirty again.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
