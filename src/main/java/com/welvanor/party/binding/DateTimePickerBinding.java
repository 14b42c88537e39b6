/*
 * Wires a layout holding a date picker, a time picker and three text actions to
 * AbstractDateTimeBinding's fields. mapBindings walks the root into seven slots: slot 0 for the
 * root and 1 to 6 from the static table. The private constructor casts each slot to its view
 * class. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags, so no data is ever pushed into these views.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DateTimePickerBinding extends AbstractDateTimeBinding {

    public DateTimePickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Seven slots: the root plus six ids numbered 1 through 6.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private DateTimePickerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // datePicker maps to slot 2 and is passed first as a DatePicker, and timePicker at slot 3
        // is passed as a TimePicker. The three TextViews at slots 4, 5 and 6 follow the id table's
        // order of tvCancel, tvClear, tvOk, so reordering those ids would swap the labels without
        // any cast failing.
        super(_bindingComponent, _root, 0
                , (android.widget.DatePicker) _bindings[2]
                , (android.widget.FrameLayout) _bindings[0]
                , (androidx.cardview.widget.CardView) _bindings[1]
                , (android.widget.TimePicker) _bindings[3]
                , (android.widget.TextView) _bindings[4]
                , (android.widget.TextView) _bindings[5]
                , (android.widget.TextView) _bindings[6]
        );
        // frameLayout is the superclass field that receives slot 0, the root; its mapping tag is
        // cleared here.
        this.frameLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a single pending bit; hasPendingBindings only checks whether the value is
            // non-zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, so a flag set on another thread is seen
            // here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the entire binding step for this layout.
            this.dirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value before the constructor
     * returns.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.layout_main, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.datePicker, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.timePicker, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tvCancel, 4);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tvClear, 5);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tvOk, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a handled change, which is consistent with the 0 passed as the
        // observed-field count.
        return false;
    }
  }
