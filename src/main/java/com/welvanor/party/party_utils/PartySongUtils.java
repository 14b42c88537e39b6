/*
 * Keeps a single HH:mm:ss formatter set to GMT, so formatted times carry no local zone offset.
 */
package com.welvanor.party.party_utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class PartySongUtils {
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }
}
