/*
 * Attaches a category row layout to its views without binding any data. The public constructor has
 * mapBindings fill a four-entry array from the view tree. The private one casts those entries into
 * the base class, clears the root's tag, attaches the binding to the root and marks it dirty.
 * After that, invalidateAll and executeBindings only set and clear one flag under the object's
 * lock, and hasPendingBindings reports whether that flag is set.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a category item. The LinearLayout at slot 0 is the root, and the card, image and
 * text sit at slots 1 to 3.
 */
public class CategoryRowBinding extends AbstractImageTextBinding {

    public CategoryRowBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Four slots: the root plus three ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryRowBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // Zero local fields are passed because nothing observable is tracked. bindings[0], the
        // root LinearLayout, goes fourth because the base constructor takes the root in that
        // position.
        super(_bindingComponent, _root, 0
                , (androidx.cardview.widget.CardView) _bindings[1]
                , (android.widget.ImageView) _bindings[2]
                , (android.widget.LinearLayout) _bindings[0]
                , (android.widget.TextView) _bindings[3]
        );
        // layoutContent holds the slot 0 root, and its tag is cleared once mapBindings has matched
        // it.
        this.layoutContent.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value lasts only until the constructor body. Field initializers run after
     * super(...) returns, and invalidateAll then sets the flag to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.cv_cat, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_cat, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_cat, 3);
    }

    /**
     * Returns true for any id without storing the value, so setting a variable never changes the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
  }
