package com.welvanor.party.party_activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_utils.PartyAppOpenManager;

import party.lyrical.ly.video.status.maker.R;

/**
 * Click handler for the reward ad button. action is handed to continueAfterReward when no
 * ad can be shown.
 */
class RewardAdClickListener implements View.OnClickListener {
    final PartyVideoMakingActivitys activity;
    final String action;

    RewardAdClickListener(PartyVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {

        if (PartyGlobals.isInternetConnected(activity.makingActivity)) {
            // The button and both option views are locked before the ad path is chosen.
            activity.watermarkDialogBinding.btnYes.setEnabled(false);
            activity.rewardedAdStatus = "rewardedadshow";
            activity.watermarkDialogBinding.tvNo.setTextColor(activity.getResources().getColor(R.color.separator_color));
            activity.watermarkDialogBinding.cvNo.setClickable(false);
            activity.watermarkDialogBinding.ivClose.setClickable(false);
            // With no ready ad, whichever of this click and the failed load comes first only sets
            // isRewardButtonClicked; the second clears it and continues without the reward ad.
            if (activity.rewardedAd == null || !activity.rewardedAd.isLoaded()) {
                activity.watermarkDialogBinding.progressBar.setVisibility(View.VISIBLE);
                // Second attempt without a loaded ad: give up on the ad and continue
                if (activity.isRewardButtonClicked) {
                    activity.isRewardButtonClicked = false;
                    Log.e("onRewardedAdFailed", "Ad failed to load..");
                    activity.rewardedAdStatus = "rewardedadshow";
                    activity.continueAfterReward(action);

                } else {
                    activity.isRewardButtonClicked = true;
                }
            } else {
                RewardAdCallback rewardAdCallback = new RewardAdCallback(this);
                // Raised before the show call, like every show path in this package.
                PartyAppOpenManager.isAdSuppressed = true;
                activity.rewardedAd.show(activity.makingActivity, rewardAdCallback);
                if (activity.rewardDialog != null && activity.rewardDialog.isShowing() && !activity.isFinishing()) {
                    activity.rewardDialog.dismiss();
                }
            }
        } else {
            // When offline, only a toast is shown and no state changes.
            Toast.makeText(activity.makingActivity, "No internet connection!", Toast.LENGTH_SHORT).show();
        }
    }
}
