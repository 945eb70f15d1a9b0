/*
 * Lists each zombie animation as a constant naming a texture atlas, a frame-name prefix, a frame
 * count and an origin vector, with walk, attack and death constants for every zombie type.
 * Constants are named ZOMBIE_<type>_<action>, so the static lookups can build a name from a type
 * number and resolve it with valueOf; ZombieInfo depends on this while it is being constructed.
 * Frames are fetched from the atlas through AssetUtil on each request, and frame duration defaults
 * to the shared value in GameConfig.
 */
package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.utils.AssetUtil;

public enum ZombieAnimationInfo {
    /**
     * Every constant here uses the four-argument constructor, so all of them get the default frame
     * duration.
     */
    ZOMBIE_1_WALK(Resources.ATLAS_ZOMBIE_1_FILENAME, "Walk_00", 9, new Vector2(115, 105)),
    ZOMBIE_1_ATTACK(Resources.ATLAS_ZOMBIE_1_FILENAME, "Attack_00", 9, new Vector2(112, 108)),
    ZOMBIE_1_DEATH(Resources.ATLAS_ZOMBIE_1_FILENAME, "Death_00", 6, new Vector2(112, 80)),

    ZOMBIE_2_WALK(Resources.ATLAS_ZOMBIE_2_FILENAME, "Walk_00", 9, new Vector2(120, 105)),
    ZOMBIE_2_ATTACK(Resources.ATLAS_ZOMBIE_2_FILENAME, "Attack_00", 9, new Vector2(135, 120)),
    ZOMBIE_2_DEATH(Resources.ATLAS_ZOMBIE_2_FILENAME, "Death_00", 6, new Vector2(118, 88)),

    ZOMBIE_3_WALK(Resources.ATLAS_ZOMBIE_3_FILENAME, "walk_00", 9, new Vector2(150, 120)),
    ZOMBIE_3_ATTACK(Resources.ATLAS_ZOMBIE_3_FILENAME, "Attack_00", 9, new Vector2(133, 125)),
    ZOMBIE_3_DEATH(Resources.ATLAS_ZOMBIE_3_FILENAME, "Death_00", 6, new Vector2(138, 70)),

    ZOMBIE_4_WALK(Resources.ATLAS_ZOMBIE_4_FILENAME, "Walk_00", 9, new Vector2(150, 125)),
    ZOMBIE_4_ATTACK(Resources.ATLAS_ZOMBIE_4_FILENAME, "Attack_00", 9, new Vector2(155, 115)),
    ZOMBIE_4_DEATH(Resources.ATLAS_ZOMBIE_4_FILENAME, "Death_00", 6, new Vector2(130, 95)),

    ZOMBIE_5_WALK(Resources.ATLAS_ZOMBIE_5_FILENAME, "walk_00", 9, new Vector2(145, 115)),
    ZOMBIE_5_ATTACK(Resources.ATLAS_ZOMBIE_5_FILENAME, "attack_00", 9, new Vector2(150, 150)),
    ZOMBIE_5_DEATH(Resources.ATLAS_ZOMBIE_5_FILENAME, "death_00", 6, new Vector2(145, 80)),

    ZOMBIE_6_WALK(Resources.ATLAS_ZOMBIE_6_FILENAME, "walk_00", 9, new Vector2(145, 115)),
    ZOMBIE_6_ATTACK(Resources.ATLAS_ZOMBIE_6_FILENAME, "attack_00", 9, new Vector2(150, 150)),
    ZOMBIE_6_DEATH(Resources.ATLAS_ZOMBIE_6_FILENAME, "daeth_00", 6, new Vector2(145, 80)),

    ZOMBIE_7_WALK(Resources.ATLAS_ZOMBIE_7_FILENAME, "walk_00", 9, new Vector2(195, 150)),
    ZOMBIE_7_ATTACK(Resources.ATLAS_ZOMBIE_7_FILENAME, "attack_00", 9, new Vector2(193, 200)),
    ZOMBIE_7_DEATH(Resources.ATLAS_ZOMBIE_7_FILENAME, "Death_00", 6, new Vector2(195, 120)),

    ZOMBIE_8_WALK(Resources.ATLAS_ZOMBIE_8_FILENAME, "walk_00", 9, new Vector2(174, 140)),
    ZOMBIE_8_ATTACK(Resources.ATLAS_ZOMBIE_8_FILENAME, "Attack_00", 9, new Vector2(182, 190)),
    ZOMBIE_8_DEATH(Resources.ATLAS_ZOMBIE_8_FILENAME, "death_00", 6, new Vector2(174, 115)),

    ZOMBIE_9_WALK(Resources.ATLAS_ZOMBIE_9_FILENAME, "Walk_00", 8, new Vector2(220, 210)),
    ZOMBIE_9_ATTACK(Resources.ATLAS_ZOMBIE_9_FILENAME, "Attack_1_00", 14, new Vector2(193, 203)),
    ZOMBIE_9_DEATH(Resources.ATLAS_ZOMBIE_9_FILENAME, "Death_00", 9, new Vector2(270, 390)),

    ZOMBIE_10_WALK(Resources.ATLAS_ZOMBIE_10_FILENAME, "Walk_00", 8, new Vector2(170, 245)),
    ZOMBIE_10_ATTACK(Resources.ATLAS_ZOMBIE_10_FILENAME, "Attack1_00", 8, new Vector2(175, 218)),
    ZOMBIE_10_DEATH(Resources.ATLAS_ZOMBIE_10_FILENAME, "Death_00", 9, new Vector2(250, 445)),

    ZOMBIE_11_WALK(Resources.ATLAS_ZOMBIE_11_FILENAME, "Walk_00", 8, new Vector2(255, 200)),
    ZOMBIE_11_ATTACK(Resources.ATLAS_ZOMBIE_11_FILENAME, "attack1_00", 16, new Vector2(240, 180)),
    ZOMBIE_11_DEATH(Resources.ATLAS_ZOMBIE_11_FILENAME, "Death_00", 14, new Vector2(250, 300));


    public String atlasName;
    public String fileNamePref;
    public int framesCount;
    public float frameDuration;
    /**
     * One Vector2 object per constant, held by reference, so changing its fields affects every
     * user of that constant.
     */
    public Vector2 origin;

    ZombieAnimationInfo(String atlasName, String fileNamePref, int framesCount, Vector2 origin) {
        this(atlasName, fileNamePref, framesCount, GameConfig.DEFAULT_ANIMATION_FRAME_DURATION, origin);
    }

    /**
     * The five-argument form lets a constant set its own frame duration; the four-argument form
     * delegates here.
     */
    ZombieAnimationInfo(String atlasName, String fileNamePref, int framesCount, float frameDuration, Vector2 origin) {
        this.atlasName = atlasName;
        this.fileNamePref = fileNamePref;
        this.framesCount = framesCount;
        this.frameDuration = frameDuration;
        this.origin = origin;
    }

    /**
     * Builds a constant name such as "ZOMBIE_3_WALK" from the type; valueOf throws
     * IllegalArgumentException for a type with no matching constant, such as 12, instead of
     * falling back.
     */
    public static ZombieAnimationInfo getWalkAnimationInfo(int zombieType) {
        return ZombieAnimationInfo.valueOf("ZOMBIE_" + zombieType + "_WALK");
    }

    public static ZombieAnimationInfo getAttackAnimationInfo(int zombieType) {
        return ZombieAnimationInfo.valueOf("ZOMBIE_" + zombieType + "_ATTACK");
    }

    public static ZombieAnimationInfo getDeathAnimationInfo(int zombieType) {
        return ZombieAnimationInfo.valueOf("ZOMBIE_" + zombieType + "_DEATH");
    }

    /**
     * Total playback length: with default duration d, ZOMBIE_1_WALK lasts 9·d and ZOMBIE_1_DEATH
     * lasts 6·d.
     */
    public float getDuration() {
        return frameDuration * framesCount;
    }

    /**
     * The region name is the prefix followed directly by the index, so "Walk_00" with frameIndex 3
     * asks for "Walk_003"; libGDX's findRegion returns null when no region has that name, and that
     * null is passed on to the caller.
     */
    public TextureRegion getTextureRegion(int frameIndex) {
        TextureAtlas atlas = AssetUtil.getTextureAtlas(atlasName);
        String regionName = fileNamePref + frameIndex;
        return atlas.findRegion(regionName);
    }
}
