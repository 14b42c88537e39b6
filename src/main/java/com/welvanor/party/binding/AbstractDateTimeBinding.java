/*
 * Stores typed view references for a combined date and time picker panel, so callers reach the two
 * pickers and the three action texts without looking them up by id. A subclass supplies the views,
 * and the constructor sets up ViewDataBinding before it fills each final field.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the date and time pickers with their card, frame, and the cancel, clear and OK texts.
 */
public abstract class AbstractDateTimeBinding extends ViewDataBinding {

    // views
    public final DatePicker datePicker;
    public final FrameLayout frameLayout;
    public final CardView cardView;
    public final TimePicker timePicker;
    public final TextView tvCancel;
    public final TextView tvClear;
    public final TextView tvOk;

    protected AbstractDateTimeBinding(Object component, View root, int count
            , DatePicker datePicker, FrameLayout frameLayout, CardView cardView
            , TimePicker timePicker, TextView tvCancel, TextView tvClear
            , TextView tvOk) {
        // The component, root and local field count go to ViewDataBinding before any field is
        // assigned, as the Java language requires.
        super(component, root, count);

        // Fields are final, so each keeps the view passed here for the binding's whole life.
        this.datePicker = datePicker;
        this.frameLayout = frameLayout;
        this.cardView = cardView;
        this.timePicker = timePicker;
        this.tvCancel = tvCancel;
        this.tvClear = tvClear;
        this.tvOk = tvOk;
    }
}
