/*
 * Snapshot of a bullet's id, position and heading in public fields, copied from a Bullet when
 * constructed.
 */
package com.belbera.game.zombierush.cache;

import com.belbera.game.zombierush.beans.Bullet;

public class CachedBullet {
    public float x;
    public float y;
    public long id;
    public float angle;

    /**
     * Keeps the bullet's own id, while GameCache supplies a fresh one through the two-argument
     * constructor.
     */
    public CachedBullet(Bullet bullet) {
        this(bullet.id, bullet);
    }

    public CachedBullet(long id, Bullet bullet) {
        this(id, bullet.x, bullet.y, bullet.angle);
    }
    public CachedBullet(long id, float x, float y, float angle) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.angle = angle;
    }
}
