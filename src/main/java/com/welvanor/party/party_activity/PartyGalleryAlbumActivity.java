package com.welvanor.party.party_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import party.lyrical.ly.video.status.maker.R;

public class PartyGalleryAlbumActivity extends AppCompatActivity {

    public boolean flagChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_gallery_album);
    }

    public void setSelectedImageSize(int level, int index) {
    }
}
