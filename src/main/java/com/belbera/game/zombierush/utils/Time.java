package com.belbera.game.zombierush.utils;

/**
 * A span of time, shown as minutes and seconds (or hours, minutes and seconds); negative spans
 * show as zero.
 */
public class Time {
    private long millis;

    public Time(long millis) {
        // Negative spans are clamped to zero here, so formatting never sees a minus sign.
        this.millis = Math.max(0, millis);
    }

    /**
     * For example 61000 ms gives "1:01" and 3723000 ms gives "1:02:03".
     */
    public String toStringInHumanFormat() {
        // Integer division truncates, so 1999 ms shows as "0:01".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format("%d:%02d", minutes, seconds % 60);
    }
}
