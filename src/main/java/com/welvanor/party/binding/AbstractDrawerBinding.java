/*
 * Holds final references for a drawer screen: the drawer itself, a content frame, six option rows,
 * a switch, a title and a nested header binding. A subclass passes these into the constructor,
 * which forwards the binding component, root and observed-field count to ViewDataBinding and then
 * assigns each field once. Because the six option rows are all LinearLayout, their order in the
 * argument list alone decides which field gets which row.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class AbstractDrawerBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a plain view, so callers reach the header's own views through
     * it; it is filled from the cvHeader argument.
     */
    @NonNull
    public final StatusListBaseBinding header;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final LinearLayout llFivethOption;

    @NonNull
    public final LinearLayout llFoureOption;

    @NonNull
    public final LinearLayout llOneOption;

    @NonNull
    public final LinearLayout llSixthOption;

    @NonNull
    public final LinearLayout llThOption;

    @NonNull
    public final LinearLayout llTwoOption;

    @NonNull
    public final SwitchCompat switchButton;

    @NonNull
    public final TextView textTitle;

    /**
     * Argument order must match the subclass call exactly. For example, llFivethOption is the
     * fifth argument after _localFieldCount, and a swap with llFoureOption would still compile
     * because both are LinearLayout.
     */
    protected AbstractDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    StatusListBaseBinding cvHeader, TextView cvHomeTitle, DrawerLayout drawerLayout,
                                    FrameLayout frameContent, LinearLayout llFivethOption, LinearLayout llFoureOption,
                                    LinearLayout llOneOption, LinearLayout llSixthOption, LinearLayout llThOption,
                                    LinearLayout llTwoOption, LinearLayout rlFooter, RelativeLayout rlTitle,
                                    ImageView showcaseImg, SwitchCompat switchButton, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = cvHeader;
        this.drawerLayout = drawerLayout;
        this.frameContent = frameContent;
        this.llFivethOption = llFivethOption;
        this.llFoureOption = llFoureOption;
        this.llOneOption = llOneOption;
        this.llSixthOption = llSixthOption;
        this.llThOption = llThOption;
        this.llTwoOption = llTwoOption;
        this.switchButton = switchButton;
        this.textTitle = textTitle;
    }

}
