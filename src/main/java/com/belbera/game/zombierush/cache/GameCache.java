/*
 * Static holder of the shared snapshots: one UI state, one player, and maps of zombies and bullets
 * keyed by id, each map with a second one alongside. The fields are volatile, so swapping a whole
 * reference is seen by other threads, but the HashMaps themselves are not synchronized.
 */
package com.belbera.game.zombierush.cache;

import com.belbera.game.zombierush.beans.Bullet;
import com.belbera.game.zombierush.beans.Zombie;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GameCache {
    public static volatile CachedUI cachedUI = new CachedUI();
    public static volatile CachedPlayer player = new CachedPlayer();
    public static volatile Map<Long, CachedZombie> zombies = new HashMap<Long, CachedZombie>();
    public static volatile Map<Long, CachedZombie> zombiesBuffer = new HashMap<Long, CachedZombie>();
    public static volatile Map<Long, CachedBullet> bullets = new HashMap<Long, CachedBullet>();
    public static volatile Map<Long, CachedBullet> oldBullets = new HashMap<Long, CachedBullet>();

    private static AtomicLong nextId = new AtomicLong();


    public static CachedZombie createCachedZombie(Zombie zombie) {
        return new CachedZombie(getNextId(), zombie);
    }
    public static CachedBullet createCachedBullet(Bullet bullet) {
        return new CachedBullet(getNextId(), bullet);
    }

    /**
     * Ids start at 0 and rise by one per call, and zombies and bullets draw from the same counter,
     * so the two kinds never share an id issued here.
     */
    private static synchronized long getNextId() {
        return nextId.getAndIncrement();
    }
}
