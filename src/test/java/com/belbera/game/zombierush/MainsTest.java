/*
 * Runs GameConfig.main and Experience.main with System.out and System.err sent to buffers,
 * restoring both streams in finally, then checks the printed sum and the level table written to
 * the error stream.
 */
package com.belbera.game.zombierush;

import static org.junit.Assert.assertEquals;

import com.belbera.game.zombierush.utils.Experience;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MainsTest {

    @Test
    public void mainsPrintTheSumAndTheLevelTable() {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true));
            System.setErr(new PrintStream(table, true));
            GameConfig.main(new String[0]);
            Experience.main(new String[0]);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals("sum = 5050", printed.toString().trim());
        // \R splits on any line break; the 99 rows run from level pair 1-2 to 99-100.
        String[] rows = table.toString().trim().split("\\R");
        assertEquals(99, rows.length);
        assertEquals("1-2 = 100 :: 100", rows[0]);
        assertEquals("99-100 = 9900 :: 495000", rows[98]);
    }
}
