/*
 * Holds nine views of a policy dialog as public final fields, each set once from a constructor
 * argument that a subclass supplies. The count argument goes straight to ViewDataBinding as its
 * local field count.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the policy dialog's close area, card, agree and decline texts, four term texts and their
 * scroll view.
 */
public abstract class PolicyDialogBaseBinding extends ViewDataBinding {

    // views
    public final View dialogRoot;
    public final LinearLayout dialogCard;
    public final TextView btnAccept;
    public final TextView btnExit;
    public final TextView tvParagraphOne;
    public final TextView tvParagraphTwo;
    public final TextView tvParagraphThree;
    public final TextView tvParagraphFour;
    public final ScrollView scrollView;

    /**
     * Arguments are matched by position. Six TextViews sit in a row, the two button texts and then
     * four paragraphs, so swapping any two of them still compiles.
     */
    protected PolicyDialogBaseBinding(Object component, View root, int count
            , View dialogRoot, LinearLayout dialogCard, TextView btnAccept, TextView btnExit
            , TextView tvParagraphOne, TextView tvParagraphTwo, TextView tvParagraphThree
            , TextView tvParagraphFour, ScrollView scrollView) {
        super(component, root, count);

        // Each field takes the parameter of the same name, so the stored views follow the
        // parameter order exactly.
        this.dialogRoot = dialogRoot;
        this.dialogCard = dialogCard;
        this.btnAccept = btnAccept;
        this.btnExit = btnExit;
        this.tvParagraphOne = tvParagraphOne;
        this.tvParagraphTwo = tvParagraphTwo;
        this.tvParagraphThree = tvParagraphThree;
        this.tvParagraphFour = tvParagraphFour;
        this.scrollView = scrollView;
    }
}
