/*
 * Checks Time's countdown text built from milliseconds.
 */
package com.belbera.game.zombierush.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeTest {

    @Test
    public void showsMinutesAndSecondsLeft() {
        assertEquals("10:00", new Time(600000).toStringInHumanFormat());
        // 5999 ms shows 0:05, so partial seconds are dropped, and a negative time shows 0:00.
        assertEquals("0:05", new Time(5999).toStringInHumanFormat());
        assertEquals("1:02:03", new Time(3723000).toStringInHumanFormat());
        assertEquals("0:00", new Time(-20).toStringInHumanFormat());
    }
}
