/*
 * Replaces Robolectric's media shadows with ones that ask ffprobe about real files, so code
 * reading a video's size, rotation or length gets real answers. probe runs one ffprobe process per
 * call and returns its key=value output as a map, which is empty when the process fails. Retriever
 * and Player put that map into the shadow's metadata and media-info tables before calling the
 * stock setDataSource. Texture fires the surface-available callback after attach. Images answers
 * MediaStore image queries by walking external storage afresh on each query.
 */
package com.welvanor.party;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The host's media framework, as a device has it (Robolectric's knows only what a test adds and
 * draws no frames): files are read with Debian's ffprobe (robolectric.properties names the shadows).
 */
public class PartyMedia {

    /** ffprobe's answers for the file's first video stream and its format, e.g. width=64, duration=1.0. */
    static Map<String, String> probe(String path) {
        // Keys are ffprobe's entry names: width, height, rotation (present only when the stream
        // has it) and duration in seconds.
        Map<String, String> facts = new HashMap<>();
        try {
            // Limited to the first video stream. default=nw=1 prints bare key=value lines without
            // section wrappers.
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=width,height:stream_side_data=rotation:format=duration", "-of", "default=nw=1", path).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(probe.getInputStream()));
            for (String line; (line = out.readLine()) != null; ) {
                // Each line is split on '='. For example, duration=1.000000 maps duration to
                // 1.000000.
                facts.put(line.split("=")[0], line.split("=")[1]);
            }
            // A non-zero exit, such as for a missing or non-video file, discards anything already
            // read.
            if (probe.waitFor() != 0) {
                facts.clear();
            }
        } catch (Exception ignored) {
        }
        // Callers check containsKey before using a value, so an empty map adds no metadata.
        return facts;
    }

    /** A retriever given a file knows its video width, height and rotation. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            Map<String, String> facts = probe(path);
            // Height is taken whenever width is present. Rotation example: ffprobe's -90 becomes
            // floorMod(90, 360) = 90, its 90 becomes floorMod(-90, 360) = 270, and an absent
            // rotation gives 0.
            if (facts.containsKey("width")) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, facts.get("width"));
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, facts.get("height"));
                // ffprobe counts anticlockwise, Android clockwise.
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                        String.valueOf(Math.floorMod(-Integer.parseInt(facts.getOrDefault("rotation", "0")), 360)));
            }
            // The stock setDataSource still runs, after the metadata for this path is registered.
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
                // Seconds become milliseconds, so 1.0 gives 1000. The 0 is the preparation delay,
                // so prepare completes at once.
                addMediaInfo(DataSource.toDataSource(path, headers), new MediaInfo((int) (Double.parseDouble(facts.get("duration")) * 1000), 0));
            }
            // The info is registered before the stock call, so the shadow finds it when it looks
            // up this data source.
            super.setDataSource(path, headers);
        }
    }

    /** A TextureView attached to a window gets its surface, as on a device's first frame. */
    @Implements(TextureView.class)
    public static class Texture extends ShadowTextureView {
        @RealObject private TextureView view;

        @Implementation
        protected void onAttachedToWindow() {
            // TextureView's real onAttachedToWindow runs first through the reflector, so the
            // callback is the only behaviour added.
            reflector(Original.class, view).onAttachedToWindow();
            // Posting delays the callback until after attach returns. The check then skips a view
            // that has been detached or has no listener by that time.
            view.post(() -> {
                if (view.getSurfaceTextureListener() != null && view.isAttachedToWindow()) {
                    // The listener gets a SurfaceTexture(0) and the view's current width and
                    // height.
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
                }
            });
        }
    }

    /**
     * MediaStore's images, as a device indexes them: each image file under the external storage
     * outside hidden folders, with its folder's name as its bucket (the start and PartyEditorTest
     * register it).
     */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection. RowBuilder.add ignores a named column that
            // is not in the cursor, so unrequested values are dropped.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Storage is walked on every query, so a file a test writes appears without any
            // indexing step.
            Path root = Environment.getExternalStorageDirectory().toPath();
            try (Stream<Path> files = Files.walk(root)) {
                // Prefixing '/' lets a dot at the very start of the relative path match too. For
                // example, .hidden/a.png becomes /.hidden/a.png and is skipped, as is any
                // dot-named file or anything under a dot folder.
                files.filter(path -> Files.isRegularFile(path) && !("/" + root.relativize(path)).contains("/.")
                        && String.valueOf(URLConnection.guessContentTypeFromName(path.toString())).startsWith("image/")).forEach(path -> {
                    File file = path.toFile();
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    row.add(MediaStore.Images.Media.DATA, file.getPath());
                    row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
                    row.add(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
                    // In seconds, taken from the file's modification time.
                    row.add(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
                    row.add(MediaStore.Images.Media.SIZE, file.length());
                });
            } catch (IOException ignored) {
            }
            // If the walk fails, for example on a missing storage root, the rows built so far are
            // returned.
            return cursor;
        }

        /**
         * Only query serves data. The type, insert, delete and update methods return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @ForType(TextureView.class)
    interface Original {
        @Direct
        void onAttachedToWindow();
    }
}
