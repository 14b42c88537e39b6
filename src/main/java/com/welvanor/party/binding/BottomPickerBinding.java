/*
 * Connects a bottom picker layout to AbstractRecyclerBinding's fields. mapBindings fills five
 * slots: slot 0 is the root, and slots 1 to 4 come from the static id table. The private
 * constructor casts each slot and passes it on by position. The dirtyFlags methods track only
 * whether a rebind is pending and write nothing to the views.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomPickerBinding extends AbstractRecyclerBinding {

    public BottomPickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots: the root at 0 and the four ids in sViewsWithIds at 1 through 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private BottomPickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // The superclass's parameter order differs from the slot order. For example, cvDone sits
        // at slot 4 but is passed first, and the RecyclerView at slot 2 is passed last.
        super(_bindingComponent, _root, 0
                , (androidx.cardview.widget.CardView) _bindings[4]
                , (android.widget.RelativeLayout) _bindings[0]
                , (android.widget.LinearLayout) _bindings[1]
                , (android.widget.LinearLayout) _bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
        );
        // root is the superclass's field; its tag is cleared after mapping has used it.
        this.root.setTag(null);
        setRootTag(_root);
        // Runs after dirtyFlags has been initialized to all ones and resets it to 0x1 with a
        // rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Made outside the synchronized block.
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
            // No expressions are evaluated here; clearing the flag is all a rebind does.
            this.dirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices cast in the private constructor, so adding an
        // id means updating both this table and the slot count passed to mapBindings.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.layout_main, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rvPicker, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.llBottomLayout, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.cvDone, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can dirty this binding.
        return false;
    }
  }
