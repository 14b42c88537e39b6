/*
 * Shows a screen whose install card starts an ACTION_VIEW intent on the URI taken from the
 * launching intent's "AppLink" extra. The system hands that intent to whichever browser or store
 * app handles the link.
 */
package com.welvanor.party.party_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanor.party.binding.AppStatusBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Opened by PartyMainActivity when remote config says this app is retired. The install card opens
 * the "AppLink" extra (the new app's store page) in a browser or the store.
 */
public class PartyAppStatusActivity extends AppCompatActivity {

    AppStatusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_status);
        binding.installCard.setOnClickListener(this::onInstallClick);
    }

    private void onInstallClick(View view) {
        // getIntent() returns the intent that launched this activity. Whoever starts the screen
        // must therefore supply the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("AppLink"))));
    }
}
