// Stand-in for mobile-ffmpeg 4.4's StatisticsCallback: receives ffmpeg's progress.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
