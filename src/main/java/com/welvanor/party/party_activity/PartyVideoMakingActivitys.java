package com.welvanor.party.party_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welvanor.party.binding.ConfirmDialogBindingBase;
import com.welvanor.party.binding.VideoListBindingBase;
import com.welvanor.party.party_model.PartyModelVideoList;

import java.io.File;

import party.lyrical.ly.video.status.maker.R;

public class PartyVideoMakingActivitys extends AppCompatActivity {

    VideoListBindingBase binding;
    ConfirmDialogBindingBase watermarkDialogBinding;
    Activity makingActivity;
    Context context;
    Dialog adLoadingDialog;
    Dialog rewardDialog;
    RewardedAd rewardedAd;
    PartyModelVideoList videoData;
    boolean isInterstitialLoading;
    boolean isWatermarkRemoved;
    boolean isExporting;
    boolean isVideoRendered;
    boolean flagChanges;
    boolean isRewardButtonClicked;
    boolean rewardedAdPending;
    String rewardedAdStatus = "";
    String adAction = "";
    String outputPath = "";
    String videoFileName = "";
    String instaVideoFileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_making);
        makingActivity = this;
        context = this;
    }

    void continueAfterInterstitial(String action) {
    }

    void continueAfterReward(String action) {
    }

    void handleRewardedAdClosed(String action) {
    }

    void handleRewardedAdUnavailable(String action) {
    }

    void removeWatermark(String action) {
    }

    void killExportProgress() {
    }

    void startVideoRendering(PartyModelVideoList videoData, String action) {
    }

    void playPausePlayer(boolean play) {
    }

    String getOutputFolder(Context context) {
        return Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name_for_save) + File.separator;
    }
}
