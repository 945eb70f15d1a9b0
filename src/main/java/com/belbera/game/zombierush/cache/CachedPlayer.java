/*
 * Flat copy of a Player's position, gun position, walk and shoot angles, timers, action and reload
 * flags, and current hit points. The values are primitives read once in the constructor, so later
 * changes to the Player do not show here.
 */
package com.belbera.game.zombierush.cache;

import com.belbera.game.zombierush.beans.Player;

public class CachedPlayer {
    public float x;
    public float y;
    public float gunX;
    public float gunY;

    public float angleWalk;
    public float angleShoot;
    public float walkingTime;
    public float reloadingTime;

    public boolean walking;
    public boolean attacking;
    public boolean reloading;
    public boolean needReload;

    public int curHp;

    /**
     * Empty snapshot with every field at zero or false, which GameCache uses as its starting
     * player.
     */
    public CachedPlayer() {}

    public CachedPlayer(Player player) {
        this.x = player.getX();
        this.y = player.getY();
        this.gunX = player.gunPosition.x;
        this.gunY = player.gunPosition.y;

        this.angleWalk = player.angleWalk;
        this.angleShoot = player.angleShoot;
        this.walkingTime = player.walkingTime;
        this.reloadingTime = player.reloadingTime;

        this.walking = player.walking;
        this.attacking = player.attacking;
        this.reloading = player.reloading;
        this.needReload = player.needReload;
        this.curHp = player.curHp;
    }

    /**
     * Prints only the position, the two angles and the walking and attacking flags; the gun
     * position, timers, reload flags and hit points are left out.
     */
    public String toString() {
        return "CachedPlayer{" +
                "x=" + x +
                ", y=" + y +
                ", angleWalk=" + angleWalk +
                ", angleShoot=" + angleShoot +
                ", walking=" + walking +
                ", attacking=" + attacking +
                '}';
    }
}
