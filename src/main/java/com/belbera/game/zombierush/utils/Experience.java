/*
 * Gives the experience needed to leave a level, which grows linearly, and a main that prints those
 * costs with running totals.
 */
package com.belbera.game.zombierush.utils;

public class Experience {
    public static final int MAX_PLAYER_LEVEL = 100;

    public static void main(String[] args) {
        long total = 0;
        for (int i = 1; i < MAX_PLAYER_LEVEL; i++) {
            total += Experience.getExperienceToNextLevel(i);
            System.err.println(i + "-" + (i + 1) + " = " + Experience.getExperienceToNextLevel(i) + " :: " + total);
        }
    }

    /**
     * Level 5 needs 500; levels 1 to 99 sum to 495000.
     */
    public static long getExperienceToNextLevel(int level) {
        return level * 100;
    }
}
