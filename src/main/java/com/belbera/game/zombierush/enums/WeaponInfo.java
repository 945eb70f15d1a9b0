/*
 * Describes each weapon as an enum constant holding its numeric type, magazine size, reload time
 * and sound asset paths, with lookups for its texture, sounds and bullet kind. Sound paths get a
 * "sounds/" prefix at construction and go to AssetUtil.getSound when a sound is requested.
 * getReloadingTime checks the current User, so an instant-reload upgrade overrides the stored
 * time.
 */
package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.utils.AssetUtil;

public enum WeaponInfo {
    GUN(1, "pistol-shooting.mp3", "pistol-reloading.mp3", "avtomat-gilza.mp3", "avtomat-empty.mp3", "avtomat-take.mp3", 8, 1),
    RIFFLE(2, "avtomat-shooting.mp3", "avtomat-reloading.mp3", "avtomat-gilza.mp3", "avtomat-empty.mp3", "avtomat-take.mp3", 20, 2);

    public int type;
    public String shotingSoundFilepath;
    public String reloadingSoundFilepath;
    public String gilzaSoundFilepath;
    public String emptySoundFilepath;
    public String takeSoundFilepath;
    public int ammoSize;
    /**
     * Base reload time, read only through getReloadingTime, which may replace it with 0.
     */
    private float reloadingTime;

    WeaponInfo(int type, String shotSoundFilepath,
               String reloadingSoundFilepath, String gilzaSoundFilepath, String emptySoundFilepath,
               String takeSoundFilepath, int ammoSize, float reloadingTime) {
        this.type = type;
        this.shotingSoundFilepath = "sounds/" + shotSoundFilepath;
        // A null argument leaves the field null, because concatenation would otherwise store the
        // string "sounds/null".
        if (reloadingSoundFilepath != null) {
            this.reloadingSoundFilepath = "sounds/" + reloadingSoundFilepath;
        }
        if (gilzaSoundFilepath != null) {
            this.gilzaSoundFilepath = "sounds/" + gilzaSoundFilepath;
        }
        if (emptySoundFilepath != null) {
            this.emptySoundFilepath = "sounds/" + emptySoundFilepath;
        }
        if (takeSoundFilepath != null) {
            this.takeSoundFilepath = "sounds/" + takeSoundFilepath;
        }
        this.ammoSize = ammoSize;
        this.reloadingTime = reloadingTime;
    }

    /**
     * Linear scan over values(); an unmatched type such as 3 falls back to GUN rather than
     * returning null.
     */
    public static WeaponInfo getByType(int type) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].type == type) {
                return values()[i];
            }
        }
        return GUN;
    }

    public TextureRegion getTextureRegion() {
        if (this == GUN) {
            return Resources.GUN_TEXTURE_REGION;
        } else if (this == RIFFLE) {
            return Resources.RIFLE_TEXTURE_REGION;
        } else {
            return Resources.GUN_TEXTURE_REGION;
        }
    }

    public Sound getSound() {
        return AssetUtil.getSound(shotingSoundFilepath);
    }

    public Sound getReloadingSound() {
        return AssetUtil.getSound(reloadingSoundFilepath);
    }

    public Sound getGilzaSound() {
        return AssetUtil.getSound(gilzaSoundFilepath);
    }

    public Sound getEmptySound() {
        return AssetUtil.getSound(emptySoundFilepath);
    }

    public Sound getTakeSound() {
        return AssetUtil.getSound(takeSoundFilepath);
    }

    public BulletInfo getBulletInfo() {
        return BulletInfo.BULLET_DEFAULT;
    }

    /**
     * With only two constants, this method and getNext both toggle: GUN gives RIFFLE and RIFFLE
     * gives GUN.
     */
    public WeaponInfo getPrev() {
        if (this.equals(GUN)) return RIFFLE;
        else return GUN;
    }

    public WeaponInfo getNext() {
        if (this.equals(GUN)) return RIFFLE;
        else return GUN;
    }

    public float getReloadingTime() {
        // The User check runs on every call, so the result follows the upgrade as soon as it
        // changes; otherwise GUN yields 1 and RIFFLE yields 2.
        if (User.get().hasInstantReload()) {
            return 0;
        }
        return reloadingTime;
    }
}
