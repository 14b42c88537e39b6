// Stand-in for mobile-ffmpeg 4.4's LogCallback: receives ffmpeg's output lines.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
