package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.GameConfig;

/**
 * Player animations, one texture file per frame. origin and gunOrigin are pixels in the frame
 * (the art faces the frame's bottom). The pistol fires once per shot animation and the rifle five
 * times, so 4 frames give 3 pistol shots and 6 frames 10 rifle shots a second.
 */
public enum PlayerAnimationInfo {
    /**
     * Frame files resolve to paths such as "images/player/man_walk_gun_0.png".
     */
    MAN_WALK_GUN("man_walk_gun_", 4, new Vector2(64, 64), new Vector2(84, 8)),
    MAN_WALK_RIFFLE("man_walk_riffle_", 4, new Vector2(64, 64), new Vector2(84, 0)),
    MAN_SHOT_GUN("man_shot_gun_", 4, new Vector2(64, 64), new Vector2(84, 8)),
    MAN_SHOT_RIFFLE("man_shot_riffle_", 6, new Vector2(64, 64), new Vector2(84, 0));

    public String fileNamePref;
    public int framesCount;
    public Vector2 origin;
    public Vector2 gunOrigin;

    PlayerAnimationInfo(String fileNamePref, int framesCount, Vector2 origin, Vector2 gunOrigin) {
        this.fileNamePref = fileNamePref;
        this.framesCount = framesCount;
        this.origin = origin;
        this.gunOrigin = gunOrigin;
    }

    public String getFilePath(int frameIndex) {
        return "images/player/" + fileNamePref + frameIndex + ".png";
    }

    /**
     * This must use the same frame duration as AssetUtil.createAnimation, so the computed length
     * matches the animation as it plays.
     */
    public float getDuration() {
        return framesCount * GameConfig.DEFAULT_ANIMATION_FRAME_DURATION;
    }
}
