package com.welvanor.party;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's media framework, as a device has it (Robolectric's knows only what a test adds and
 * draws no frames): files are read with Debian's ffprobe (robolectric.properties names the shadows).
 */
public class PartyMedia {

    /** ffprobe's answers for the file's first video stream and its format, e.g. width=64, duration=1.0. */
    static Map<String, String> probe(String path) {
        Map<String, String> facts = new HashMap<>();
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=width,height:stream_side_data=rotation:format=duration", "-of", "default=nw=1", path).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(probe.getInputStream()));
            for (String line; (line = out.readLine()) != null; ) {
                facts.put(line.split("=")[0], line.split("=")[1]);
            }
            if (probe.waitFor() != 0) {
                facts.clear();
            }
        } catch (Exception ignored) {
        }
        return facts;
    }

    /** A retriever given a file knows its video width, height and rotation. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            Map<String, String> facts = probe(path);
            if (facts.containsKey("width")) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, facts.get("width"));
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, facts.get("height"));
                // ffprobe counts anticlockwise, Android clockwise.
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                        String.valueOf(Math.floorMod(-Integer.parseInt(facts.getOrDefault("rotation", "0")), 360)));
            }
            super.setDataSource(path);
        }
    }

    /** A player given a file plays it for its duration. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void setDataSource(String path, Map<String, String> headers) throws java.io.IOException {
            Map<String, String> facts = probe(path);
            if (facts.containsKey("duration")) {
                addMediaInfo(DataSource.toDataSource(path, headers), new MediaInfo((int) (Double.parseDouble(facts.get("duration")) * 1000), 0));
            }
            super.setDataSource(path, headers);
        }
    }

    /** A TextureView attached to a window gets its surface, as on a device's first frame. */
    @Implements(TextureView.class)
    public static class Texture extends ShadowTextureView {
        @RealObject private TextureView view;

        @Implementation
        protected void onAttachedToWindow() {
            reflector(Original.class, view).onAttachedToWindow();
            view.post(() -> {
                if (view.getSurfaceTextureListener() != null && view.isAttachedToWindow()) {
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
                }
            });
        }
    }

    @ForType(TextureView.class)
    interface Original {
        @Direct
        void onAttachedToWindow();
    }
}
