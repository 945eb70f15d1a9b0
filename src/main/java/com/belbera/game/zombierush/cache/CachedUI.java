/*
 * Holds the walk and shoot angles and the walking, attacking and reload-request flags as plain
 * public fields; GameCache keeps one shared instance of it.
 */
package com.belbera.game.zombierush.cache;

public class CachedUI {
    public float angleWalk;
    public float angleShoot;
    public boolean walking;
    public boolean attacking;
    public boolean needReload;

    public CachedUI() {}

    /**
     * Copies each field into a new object, so changes to the source after this call do not reach
     * the copy.
     */
    public CachedUI(CachedUI cachedUI) {
        this(cachedUI.angleWalk, cachedUI.angleShoot, cachedUI.walking, cachedUI.attacking, cachedUI.needReload);
    }

    public CachedUI(float angleWalk, float angleShoot, boolean walking, boolean attacking, boolean needReload) {
        this.angleWalk = angleWalk;
        this.angleShoot = angleShoot;
        this.walking = walking;
        this.attacking = attacking;
        this.needReload = needReload;
    }

    public String toString() {
        return "CachedUI{" +
                "angleWalk=" + angleWalk +
                ", angleShoot=" + angleShoot +
                ", walking=" + walking +
                ", attacking=" + attacking +
                ", needReload=" + needReload +
                '}';
    }
}
