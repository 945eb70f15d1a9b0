/*
 * Defines the eleven zombie types and derives the rest from the type number: animation constants,
 * size, hit-point and damage multipliers, and what a killed zombie drops. Static lists group the
 * types into tiers that drive random spawn choices and the champion and boss checks. The scale, HP
 * and damage methods use the numeric order of the types instead. generateDrop combines getSize and
 * getDropCount to scatter DropItem objects around a position, using the shared GameConfig.random.
 */
package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.beans.items.DropItem;
import com.belbera.game.zombierush.utils.AssetUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public enum ZombieInfo {

    ZOMBIE_1(1),
    ZOMBIE_2(2),
    ZOMBIE_3(3),
    ZOMBIE_4(4),

    ZOMBIE_5(5),
    ZOMBIE_6(6),

    ZOMBIE_7(7),
    ZOMBIE_8(8),

    ZOMBIE_9(9),

    ZOMBIE_10(10),
    ZOMBIE_11(11);

    /**
     * These lists are initialised only after all constants exist, so the constructor must not use
     * them.
     */
    final static List<ZombieInfo> ZOMBIES_1_4 = Arrays.asList(ZOMBIE_1, ZOMBIE_2, ZOMBIE_3, ZOMBIE_4);
    final static List<ZombieInfo> ZOMBIES_5_6 = Arrays.asList(ZOMBIE_5, ZOMBIE_6);
    final static List<ZombieInfo> CHAMPIONS = Arrays.asList(ZOMBIE_7, ZOMBIE_8);
    final static List<ZombieInfo> ZOMBIES_BOSSES = Arrays.asList(ZOMBIE_9);
    final static List<ZombieInfo> ZOMBIES_MEGA_BOSSES = Arrays.asList(ZOMBIE_10, ZOMBIE_11);

    public int type;
    public ZombieAnimationInfo walkAnimationInfo;
    public ZombieAnimationInfo attackAnimationInfo;

    public ZombieAnimationInfo deathAnimationInfo;

    /**
     * Each lookup needs ZOMBIE_<type>_WALK, _ATTACK and _DEATH constants in ZombieAnimationInfo;
     * if one is missing, valueOf throws while this enum is being initialised.
     */
    ZombieInfo(int type) {
        this.type = type;

        walkAnimationInfo = ZombieAnimationInfo.getWalkAnimationInfo(type);
        attackAnimationInfo = ZombieAnimationInfo.getAttackAnimationInfo(type);
        deathAnimationInfo = ZombieAnimationInfo.getDeathAnimationInfo(type);
    }

    public static ZombieInfo getByType(int type) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].type == type) {
                return values()[i];
            }
        }
        return ZOMBIE_1;
    }

    public static ZombieInfo getRandomZombie_1_4() {
        int index = GameConfig.random.nextInt(ZOMBIES_1_4.size());
        return ZOMBIES_1_4.get(index);
    }

    public static ZombieInfo getRandomZombie_5_6() {
        int index = GameConfig.random.nextInt(ZOMBIES_5_6.size());
        return ZOMBIES_5_6.get(index);
    }

    public static ZombieInfo getRandomZombie_7_8() {
        int index = GameConfig.random.nextInt(CHAMPIONS.size());
        return CHAMPIONS.get(index);
    }

    public static ZombieInfo getRandomBoss() {
        int index = GameConfig.random.nextInt(ZOMBIES_BOSSES.size());
        return ZOMBIES_BOSSES.get(index);
    }

    public static ZombieInfo getRandomMegaBoss() {
        int index = GameConfig.random.nextInt(ZOMBIES_MEGA_BOSSES.size());
        return ZOMBIES_MEGA_BOSSES.get(index);
    }

    public boolean isChampion() {
        return CHAMPIONS.contains(this);
    }

    /**
     * Mega bosses also count as bosses, so the boss-only paths apply to types 9, 10 and 11.
     */
    public boolean isBoss() {
        return ZOMBIES_BOSSES.contains(this) || isMegaBoss();
    }

    public boolean isMegaBoss() {
        return ZOMBIES_MEGA_BOSSES.contains(this);
    }

    /**
     * Drops one EXP item carrying exp at the exact position, then scatters getDropCount random
     * items, each offset by up to half the zombie size on each axis with a random sign; champions
     * and bosses also add a DOLLAR item per iteration at an independent offset. For ZOMBIE_9, size
     * 384 gives offsets within ±192, and 10 iterations produce 21 items in total.
     */
    public void generateDrop(int exp, Vector2 position) {
        float size = getSize() / 2;
        float dx, dy;
        Random random = GameConfig.random;
        float x = position.x, y = position.y;
        new DropItem(ItemInfo.EXP, exp, position).doAction();
        for (int i = 0; i < getDropCount(); i++) {
            dx = size * random.nextFloat();
            dy = size * random.nextFloat();
            if (!random.nextBoolean()) {
                dx = -dx;
            }
            x += dx;
            if (!random.nextBoolean()) {
                dy = -dy;
            }
            y += dy;
            DropItem item = new DropItem(ItemInfo.getRandomDrop(), x, y);
            item.doAction();
            if (isBoss() || isChampion()) {
                x = position.x;
                y = position.y;
                dx = size * random.nextFloat();
                dy = size * random.nextFloat();
                if (!random.nextBoolean()) {
                    dx = -dx;
                }
                x += dx;
                if (!random.nextBoolean()) {
                    dy = -dy;
                }
                y += dy;
                item = new DropItem(ItemInfo.DOLLAR, x, y);
                item.doAction();
            }
            // Reset to the death position so each offset starts from it and does not accumulate
            // across iterations.
            x = position.x;
            y = position.y;
        }
    }

    /**
     * The checks run from mega boss downward, which matters because isBoss is also true for mega
     * bosses.
     */
    private int getDropCount() {
        if (isMegaBoss()) {
            return 20;
        } else if (isBoss()) {
            return 10;
        } else if (isChampion()) {
            return 3;
        } else {
            return 1;
        }
    }

    public float getSize() {
        return getScale() * 128;
    }

    /**
     * Tiers are chosen by comparing type numbers, so they depend on the types staying in order 1
     * to 11; any type above 9 gets the top value.
     */
    public float getScale() {
        if (type <= ZOMBIE_4.type) {
            return 1f;
        } else if (type <= ZOMBIE_6.type) {
            return 1.2f;
        } else if (type <= ZOMBIE_8.type) {
            return 1.5f;
        } else if (type == ZOMBIE_9.type) {
            return 3f;
        } else {
            return 4f;
        }
    }

    /**
     * The multiplier grows with type within each tier: ZOMBIE_3 gives 3, ZOMBIE_5 gives 15,
     * ZOMBIE_7 gives 70, ZOMBIE_9 gives 180 and ZOMBIE_11 gives 440.
     */
    public int getHpMult() {
        if (type <= ZOMBIE_4.type) {
            return type;
        } else if (type <= ZOMBIE_6.type) {
            return type * 3;
        } else if (type <= ZOMBIE_8.type) {
            return type * 10;
        } else if (type == ZOMBIE_9.type) {
            return type * 20;
        } else {
            return type * 40;
        }
    }

    public float getDamageMult() {
        if (type <= ZOMBIE_4.type) {
            return 1f;
        } else if (type <= ZOMBIE_6.type) {
            return 1.2f;
        } else if (type <= ZOMBIE_8.type) {
            return 2;
        } else if (type == ZOMBIE_9.type) {
            return 3f;
        } else {
            return 4f;
        }
    }

    /**
     * All types share these sounds, so the methods are static and ignore the constant.
     */
    public static Sound getWalkSound() {
        return AssetUtil.getSound(Resources.SOUND_ZOMBIE_WALK_FILENAME);
    }

    public static Sound getAttackSound() {
        return AssetUtil.getSound(Resources.SOUND_ZOMBIE_ATTACK_FILENAME);
    }

    public static Sound getDeathSound() {
        return AssetUtil.getSound(Resources.SOUND_ZOMBIE_DEATH_FILENAME);
    }
}
