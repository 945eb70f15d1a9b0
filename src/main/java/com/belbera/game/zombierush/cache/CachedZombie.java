/*
 * Snapshot of a Zombie's position, angles, animation state time, action flags and hit points,
 * tagged with an id that may differ from the zombie's own.
 */
package com.belbera.game.zombierush.cache;

import com.belbera.game.zombierush.beans.Zombie;

public class CachedZombie {
    public long id;
    public float x;
    public float y;
    public float angleWalk;
    public float angleShoot;
    public float stateTime;
    public boolean walking;
    public boolean attacking;
    public int curHp;

    /**
     * Keeps the zombie's own id, whereas GameCache.createCachedZombie passes a newly issued one.
     */
    public CachedZombie(Zombie zombie) {
        this(zombie.id, zombie);
    }

    public CachedZombie(long id, Zombie zombie) {
        this.id = id;
        this.x = zombie.getX();
        this.y = zombie.getY();
        this.angleWalk = zombie.angleWalk;
        this.angleShoot = zombie.angleShoot;
        this.stateTime = zombie.stateTime;
        this.walking = zombie.walking;
        this.attacking = zombie.attacking;
        this.curHp = zombie.curHp;
    }
}
