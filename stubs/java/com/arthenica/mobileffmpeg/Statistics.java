// Stand-in for mobile-ffmpeg 4.4's Statistics: the frame and time of one ffmpeg progress line.
package com.arthenica.mobileffmpeg;

public class Statistics {
    /**
     * Only frame and time here; mobile-ffmpeg's Statistics also has size, bitrate, speed, fps and
     * quality.
     */
    private final int videoFrameNumber;
    private final int time;

    Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Output time reached, in milliseconds. */
    public int getTime() {
        return time;
    }
}
