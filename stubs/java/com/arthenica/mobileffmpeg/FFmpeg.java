// Stand-in for mobile-ffmpeg 4.4's FFmpeg: runs Debian's ffmpeg binary with the same arguments.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final Pattern FRAME = Pattern.compile("\\bframe=\\s*(\\d+)");
    private static final Pattern TIME = Pattern.compile("\\btime=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final AtomicLong nextExecutionId = new AtomicLong(1);
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();

    /** Starts ffmpeg at once; callbacks arrive on the main looper. A cancelled run ends with RETURN_CODE_CANCEL. */
    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long executionId = nextExecutionId.getAndIncrement();
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        // The stub runs the ffmpeg program found on the PATH as a child process, whereas
        // mobile-ffmpeg runs the FFmpeg library bundled inside the app.
        command.add(0, "ffmpeg");
        try {
            Process process = new ProcessBuilder(command).redirectInput(new File("/dev/null")).redirectErrorStream(true).start();
            running.put(executionId, process);
            new Thread(() -> {
                int returnCode = readUntilExit(process);
                int result = running.remove(executionId) == null ? Config.RETURN_CODE_CANCEL : returnCode;
                post(() -> executeCallback.apply(executionId, result));
            }).start();
        } catch (IOException e) {
            post(() -> executeCallback.apply(executionId, 1));
        }
        return executionId;
    }

    public static void cancel(long executionId) {
        Process process = running.remove(executionId);
        if (process != null) process.destroy();
    }

    private static int readUntilExit(Process process) {
        // Log messages here are the process's merged output split into lines with no level, while
        // mobile-ffmpeg forwards its native log output with a level.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // Progress lines end with '\r', the others with '\n'.
            StringBuilder line = new StringBuilder();
            for (int c; (c = reader.read()) != -1; ) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    report(line.toString());
                    line.setLength(0);
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            process.destroy();
            return 1;
        }
    }

    private static void report(String line) {
        LogMessage message = new LogMessage(line);
        post(() -> {
            LogCallback callback = Config.logCallback;
            if (callback != null) callback.apply(message);
        });
        Matcher time = TIME.matcher(line);
        if (!time.find()) return;
        Matcher frame = FRAME.matcher(line);
        double seconds = (Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                + Double.parseDouble(time.group(3));
        Statistics statistics = new Statistics(frame.find() ? Integer.parseInt(frame.group(1)) : 0,
                (int) Math.round(seconds * 1000));
        post(() -> {
            StatisticsCallback callback = Config.statisticsCallback;
            if (callback != null) callback.apply(statistics);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
