// Stand-in for mobile-ffmpeg 4.4's ExecuteCallback: told the exit code when an execution ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
