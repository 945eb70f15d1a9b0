/*
 * Holds game-wide constants plus one shared Random and Gson instance for any class to use. The
 * debug, day-night and physics-thread flags are all false. WORLD_TIME_STEP gives 120 physics steps
 * per second, and the default animation runs at 12 frames per second. The image scale and volume
 * fields are not final, so they can change at runtime; ZombieRushGame applies the music volume to
 * its background track.
 */
package com.belbera.game.zombierush;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Random;

public class GameConfig {

    public static final boolean DEBUG = false;
    public static final boolean DAY_NIGHT = false;
    public static final boolean GUI_DEBUG = false;

    public static final boolean WITH_PHISICS_THREAD = false;

    public static final float WORLD_TIME_STEP = 1/120f;

    public final static Random random = new Random();
    public static final Gson gson = new GsonBuilder().create();

    public static final int CELL_SIZE = 128;


    public static final int ANGLE_ADJUSTMENT = 90;

    public static final float DEFAULT_ANIMATION_FRAME_DURATION = 1/12f;

    public static final int MIN_ZOMBIE_SPEED = 50;
    public static final int MAX_ZOMBIE_SPEED = 300;
    public static final int DEFAULT_ZOMBIE_SPEED = 100;

    public static final int SAFE_DELTA = 12;

    public static final int DEFAULT_ROCKET_SPEED = 1200;
    public static final int DEFAULT_LABEL_SPEED = 350;
    public static final float DEFAULT_ROCKET_COOLDOWN = 2;

    public static final int DEFAULT_PLAYER_SPEED = 300;

    public final static int DEFAULT_BULLET_SPEED = 2000;

    public static float DEFAULT_IMAGE_SCALE = 1.4f;

    public static float DEFAULT_SOUND_VOLUME = 1.0f;
    public static float DEFAULT_MUSIC_VOLUME = 0.05f;

    public static void main(String[] args) {
        // Prints the sum of 1 through 100, which is 5050.
        long sum = 0;

        for (int i = 1 ; i <= 100 ; i++ ) {
            sum = sum + i;
        }

        System.out.println("sum = " + sum);
    }

    public static long getUpgradeCost(int lvl) {
        // The cost grows by 10 per level: level 0 costs 10 and level 5 costs 60.
        return lvl * 10 + 10;
    }

}
