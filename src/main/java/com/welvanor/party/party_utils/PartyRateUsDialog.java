/*
 * Rating dialog built in code with no XML: a title over a row of five 56dp PartyStarCheckView
 * stars. Each star's listener captures the shared array and its own 1-based rating, so a single
 * tap updates every star through onStarClick.
 */
package com.welvanor.party.party_utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_utils.rateView.rateView.PartyStarCheckView;

/**
 * A row of five stars. A tap fills the stars up to the tapped one; when its animation ends the
 * dialog is dismissed and the store page opens.
 */
public class PartyRateUsDialog extends Dialog {

    private final Activity activity;

    public PartyRateUsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 56dp in pixels: at density 3 that is 168px per star, and half of it, 84px, pads the
        // column on each side.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(size / 2, size / 2, size / 2, size / 2);

        TextView title = new TextView(activity);
        title.setText("Enjoying the app? Rate us!");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        LinearLayout starRow = new LinearLayout(activity);
        PartyStarCheckView[] stars = new PartyStarCheckView[5];
        for (int i = 0; i < stars.length; i++) {
            // A new local on each pass, so every lambda captures its own rating; i changes on each
            // pass and cannot be captured.
            int rating = i + 1;
            stars[i] = new PartyStarCheckView(activity, null);
            stars[i].setOnClickListener(v -> onStarClick(stars, rating));
            starRow.addView(stars[i], new LinearLayout.LayoutParams(size, size));
        }
        root.addView(starRow);
        setContentView(root);
    }

    private void onStarClick(PartyStarCheckView[] stars, int rating) {
        for (int i = 0; i < stars.length; i++) {
            // Rating 3 checks stars 0 to 2, passes true as the second argument only for star 2,
            // and unchecks stars 3 and 4.
            stars[i].updateCheckState(i < rating, i == rating - 1);
        }
        // The hook goes on the tapped star only, so dismissal and the store page wait for that
        // star's animation.
        stars[rating - 1].setOnAnimationEnd(animation -> {
            dismiss();
            PartyGlobals.rateApp(activity);
        });
    }
}
