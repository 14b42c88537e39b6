/*
 * Previews a local video in a looping ExoPlayer view and, on confirm, uses FFmpeg to pad it onto a
 * white square canvas sized by its height, then reports the user's choice through a broadcast and
 * closes. The intent supplies the input path, the output file name and a JSON video record whose
 * width and height drive the FFmpeg filter. onCropClick either shares an output that already
 * exists or starts encodeVideo. In encodeVideo, a statistics callback moves the progress bar and a
 * result callback ends in onEncodeFinished or onEncodeStopped. The isEncoding flag is read by
 * back, tap and resume handling, and playbackPosition carries the preview position across pauses
 * and player release.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.welvanor.party.PartyMyApplication;
import com.welvanor.party.binding.InstaCropVideoBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import party.lyrical.ly.video.status.maker.R;

public class PartyInstaCropVideoActivity extends AppCompatActivity {

    InstaCropVideoBinding binding;

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;

    /**
     * Preview position in milliseconds, saved on pause or release and sought to on the next play;
     * it is reset to 0 when playback ends, so the preview loops from the start.
     */
    private long playbackPosition = 0;
    /**
     * Input length in milliseconds from MediaPlayer; used both as the FFmpeg -t limit and as the
     * denominator of the progress percentage, which is skipped when it is 0.
     */
    private long videoDuration = 0;
    /**
     * Starts true so the first onResume, which follows an onCreate that already started playback,
     * only clears it instead of playing again.
     */
    private boolean isPaused = true;

    private DataSource.Factory dataSourceFactory;
    private AdsLoader adsLoader;
    private String filePath;
    private PartyModelVideoList videoItem;
    private String fileName;
    /**
     * Set by encodeVideo and cleared by either result handler; while set, back presses, preview
     * taps and resume do not act.
     */
    private boolean isEncoding = false;
    private Activity activity;

    @Override
    public void onBackPressed() {
        // While encoding, leaving is refused and the views shake instead; the isFinishing check
        // skips animating a screen that is already closing.
        if (!isEncoding)
            super.onBackPressed();
        else if (!isFinishing())
            shakeViews();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_insta_crop_video);
        activity = PartyInstaCropVideoActivity.this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the bar gets a starting value of 1 and the custom fill
            // drawable; the posted call below sets the value again after the bar is laid out.
            binding.makeVideoProgress.setProgress(1);
            binding.makeVideoProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_bar_fill, null));
        }
        binding.makeVideoProgress.post(new Runnable() {
            @Override
            public void run() {
                binding.makeVideoProgress.setProgress(1);
            }
        });
        dataSourceFactory = createDataSourceFactory();
        playerView = binding.instaPlayer;

        // The duration is read from the file right away because both the FFmpeg time limit and the
        // progress percentage depend on it.
        filePath = getIntent().getStringExtra("FilePath");
        videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"),PartyModelVideoList.class);
        fileName = getIntent().getStringExtra("FileName");
        videoDuration = getVideoDuration(filePath);

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.mainView.setOnClickListener(this::onPlayPauseClick);
        binding.skipText.setOnClickListener(this::onSkipShareClick);
        binding.okText.setOnClickListener(this::onCropClick);
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // The progress callback is global and holds this screen, so it goes with it.
        Config.enableStatisticsCallback(null);
    }

    private void onBackClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onPlayPauseClick(View v) {
        // Toggles on getPlayWhenReady, so a tap pauses a playing preview and resumes a paused one.
        if (!isEncoding) {
            if (player != null)
                playPausePlayer(!player.getPlayWhenReady());
        } else shakeViews();
    }

    private void onSkipShareClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        shareWithoutFeeds();
    }

    private void onCropClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        // Output path is the save folder plus the intent's file name; if that file already exists
        // it is shared as it is and no encoding runs.
        File file = new File(getSavePath(activity)+fileName);
        if (!file.exists()) {

            binding.titleText.setText("Crafting video...");

            binding.thumbImage.setVisibility(View.VISIBLE);
              try {
                        // Shows a still of the input over the player while encoding, with memory
                        // and disk caching both turned off for this load.
                        RequestBuilder<?> requestBuilder = Glide.with(activity).asBitmap();
                       requestBuilder.load(filePath);
                       requestBuilder.skipMemoryCache(true)
                       .diskCacheStrategy(DiskCacheStrategy.NONE)
                       .into(binding.thumbImage);
                    } catch (Exception e) {

           }
                binding.makeVideoProgress.setProgress(1);
                // Both this step and the one in encodeVideo are posted with a 500 ms delay on the
                // main thread, this one first, so the bar appears just before it is raised to 5.
                new Handler().postDelayed (new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.makeVideoProgress.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 500);

            // Hiding both buttons keeps a second encode from starting; onEncodeStopped shows them
            // again.
            binding.skipText.setVisibility(View.GONE);
            binding.okText.setVisibility(View.GONE);
            encodeVideo();
        } else shareToFeeds();
    }

    /**
     * Shakes the play button and title to signal a blocked action, going through runOnUiThread so
     * it can be called from any thread.
     */
    private void shakeViews() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                    binding.playButton.startAnimation(shake);
                    binding.titleText.startAnimation(shake);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void shareToFeeds() {
        // ShareToFeeds true tells the receiver to use the cropped output; onBackPressed closes the
        // screen only when isEncoding is false, and otherwise it just shakes.
        Intent intent = new Intent("com.welvanor.party.BR_INSTA_CROP");
        intent.putExtra("ShareToFeeds", true);
        onBackPressed();
        sendBroadcast(intent);
    }

    private void shareWithoutFeeds() {
        // Same broadcast with ShareToFeeds false, sent when the user skips cropping.
        Intent intent = new Intent("com.welvanor.party.BR_INSTA_CROP");
        intent.putExtra("ShareToFeeds", false);
        onBackPressed();
        sendBroadcast(intent);
    }

    private DataSource.Factory createDataSourceFactory() {
        return PartyMyApplication.getInstance().buildDataSourceFactory(null);
    }

    private MediaSource createMediaSource(Uri uri) {
        // inferContentType picks the source from the URI: a plain file such as an mp4 gets a
        // progressive source, an HLS playlist gets an HLS source, and any other type throws.
        int type = Util.inferContentType(uri, null);
        switch (type) {
            // plain file / progressive stream
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            // HLS stream
            case C.TYPE_HLS:
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.setAllowChunklessPreparation(true);
                return factory.createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is kept so a later play resumes where the released player stopped.
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }
        if (adsLoader != null) releaseAdsLoader();
    }

    private void playPausePlayer(boolean play) {
        if (player != null) {
            if (play) {
                // Seeking on every play makes resume continue from the last stored position; after
                // the video ends that position is 0, which restarts it.
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
                binding.playButton.setVisibility(View.GONE);
                binding.playerProgress.setVisibility(View.GONE);
            } else {
                // The position is captured before pausing so the next play can seek back to it.
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();
                binding.playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void preparePlayerSource() {
        mediaSource = createMediaSource(Uri.parse(filePath));
        // The flags reset the position to the start but keep the player's state.
        player.prepare(mediaSource, true, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only acts once the first onResume has cleared isPaused; the pause also stores the
        // position.
        if (!isPaused)
            playPausePlayer(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes playback restarts unless an encode is running.
        if (!isPaused && !isEncoding)
            playPausePlayer(true);
        else isPaused = false;
    }

    private void encodeVideo() {
        // Pausing first stores the position and stops the preview while FFmpeg runs.
        playPausePlayer(false);
        isEncoding = true;
        binding.makeVideoProgress.setProgress(1);
        // Half a second later the bar is set to 5, the floor the statistics callback never goes
        // below.
        new Handler().postDelayed (this::setInitialProgress, 500);

        // Example: a 720x1280 record gives (1280 - 720) / 2 = 280, so the video sits 280 px from
        // the left of a 1280x1280 canvas, at the top edge; a record wider than it is tall gives a
        // negative offset.
        int videoHeight = videoItem.getHeight();
        int videoWidth = videoItem.getWidth();

        // horizontal offset that centres the video on a square white canvas
        int centerPoint = (videoHeight - videoWidth) / 2;

        List<String> commandsList = new ArrayList<>();
        commandsList.add("-y");

        commandsList.add("-i");
        commandsList.add(filePath);

        commandsList.add("-filter_complex");
        // Generates a white color source, labels it over, and overlays input stream 0 on it at x
        // centerPoint and y 0 as [out]; the color source has no end of its own, so the -t below
        // sets the output length.
        commandsList.add("color=color=white:size=" + videoHeight + "x"+videoItem.getHeight()+"[over];[over][0]overlay="+centerPoint+":0[out]");

        commandsList.add("-map");
        // Puts the input's audio and the filtered [out] video into the output; without a question
        // mark, -map 0:a needs the input to have an audio stream.
        commandsList.add("0:a");

        commandsList.add("-map");
        commandsList.add("[out]");

        commandsList.add("-t");
        // Milliseconds to seconds, for example 15320 becomes 15.32.
        commandsList.add(String.valueOf(videoDuration / 1000f));
        commandsList.add("-qscale:v");
        commandsList.add("3");
        commandsList.add(getSavePath(activity) + fileName);

        Log.i("FFMPEG>>>", "Height: " + videoItem.getHeight()
                + " Width: " + videoItem.getWidth()
                + " CenterPoint: " + centerPoint
                + " Length(seconds): " + (videoDuration / 1000f));
        try {
            String[] commandsArray = commandsList.toArray(new String[0]);
            Config.enableLogCallback(message -> Log.e("mobile-ffmpeg", message.getText()));
            // The statistics callback is registered globally in Config, and each update reaches
            // the bar through runOnUiThread.
            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public void apply(Statistics statistics) {
                    Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d",
                            statistics.getVideoFrameNumber(), statistics.getTime()));
                    if (statistics == null) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int timeInMilliseconds = statistics.getTime();
                            if (timeInMilliseconds > 0) {
                                if (videoDuration != 0) {
                                    int totalVideoDurationMilli = (int) videoDuration;
                                    // Percentage is time * 100 / duration, rounded half up to a
                                    // whole number: 4500 ms of 9000 gives 50, and 300 of 9000
                                    // gives 3.
                                    String percentage = new BigDecimal(timeInMilliseconds)
                                            .multiply(new BigDecimal(100))
                                            .divide(new BigDecimal(totalVideoDurationMilli), 0,
                                                    BigDecimal.ROUND_HALF_UP).toString();
                                    // Values under 5 are skipped so the bar never falls below the
                                    // 5 set by setInitialProgress; a value of 3 leaves it
                                    // unchanged.
                                    if (Integer.parseInt(percentage) >= 5) binding.makeVideoProgress.setProgress(Integer.parseInt(percentage));
                                    Log.e("FFMPEG>>>", String.format("Encoding video: %% %s", percentage));
                                }
                            }
                        }
                    });
                }
            });
            // executeAsync returns at once, and the outcome arrives later in onFfmpegResult.
            FFmpeg.executeAsync(commandsArray, (executionId, returnCode) -> onFfmpegResult(executionId,returnCode));
        } catch (Exception e) {
            Log.e("FFMPEG>>>", Log.getStackTraceString(e));
        }
    }

    private String getSavePath(Context context) {
        // Folder on external storage named by the app_name_for_save string and created when
        // missing; the result ends with a separator, so callers append the file name directly.
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + File.separator + context.getResources().getString(R.string.app_name_for_save));
        if (!file.exists()) file.mkdirs();
        return file.getAbsolutePath() + File.separator;
    }

    private int getVideoDuration(String path) {
        // MediaPlayer is used only to read the length and is released at once; getDuration gives
        // milliseconds.
        MediaPlayer mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(new File(path)));
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }

    private void initPlayer() {
        if (player == null) {
            // Built once; its listener loops the preview by resetting the position to 0 and
            // playing again at STATE_ENDED, and it shows the spinner only while buffering.
            player = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.WHITE);
            playerView.setUseController(false);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        binding.playerProgress.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.playerProgress.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY
                            || playbackState == Player.STATE_IDLE) {
                        binding.playerProgress.setVisibility(View.GONE);
                    }
                }
            });
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready.
            playPausePlayer(true);
        }
        preparePlayerSource();
    }

    private void setInitialProgress () {
        binding.makeVideoProgress.setProgress(5);
    }

    private void onFfmpegResult(long executionId, int returnCode) {
        // Maps FFmpeg's return code to a UI outcome run on the UI thread: success shares and
        // closes, while cancel or any other code restores the buttons, the latter with a toast as
        // well.
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            Log.i("FFMPEG>>>", "FFMPEG finished!");
            runOnUiThread(this::onEncodeFinished);
        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            runOnUiThread(this::onEncodeStopped);
        } else {
            Log.e("mobile-ffmpeg", String.format(
                    "Async command execution failed with returnCode=%d.", returnCode));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onEncodeStopped();
                    PartyGlobals.showToast(activity, "Something went wrong!");
                }
            });
        }
    }

    /**
     * Gives back the buttons and back press after an encode that did not succeed. Its partial
     * output is removed, since onCropClick shares an existing output file as it is.
     */
    private void onEncodeStopped() {
        binding.titleText.setText("Crop video for Instagram?");
        binding.thumbImage.setVisibility(View.GONE);
        binding.makeVideoProgress.setVisibility(View.GONE);
        binding.skipText.setVisibility(View.VISIBLE);
        binding.okText.setVisibility(View.VISIBLE);
        new File(getSavePath(activity) + fileName).delete();
        isEncoding = false;
    }

    private void onEncodeFinished() {
        binding.makeVideoProgress.setVisibility(View.GONE);
        // isEncoding must be cleared before shareToFeeds, because the onBackPressed inside it
        // closes the screen only when no encode is running.
        isEncoding = false;
        shareToFeeds();
    }
}
