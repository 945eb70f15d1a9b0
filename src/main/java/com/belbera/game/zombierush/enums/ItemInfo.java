package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;

import java.util.Arrays;
import java.util.List;

/**
 * Items that drop on the map and are kept in the user's inventory. type is saved in the user
 * file, so it must stay stable. Regions are read when the enum is first used, which is after
 * Resources.assignResources().
 */
public enum ItemInfo {
    /**
     * EXP, COIN and DOLLAR have no display name.
     */
    EXP(1, null, 0.5f, Resources.ICON_EXP_TEXTURE),
    COIN(2, null, 0.5f, Resources.COIN_TEXTURE_REGION),
    DOLLAR(3, null, 0.5f, Resources.DOLLAR_TEXTURE_REGION),
    MEDKIT(4, "MEDKIT", 1f, Resources.MEDKIT_TEXTURE_REGION),
    AMMO_RIFFLE(5, "AMMO", 1f, Resources.AMMO_RIFFLE_TEXTURE_REGION),
    AMMO_ROCKET(6, "ROCKET", 1f, Resources.AMMO_ROCKET_TEXTURE_REGION),
    INSTANT_RELOAD(7, "INSTANT RELOAD", 1f, Resources.INSTANT_RELOAD_TEXTURE_REGION),
    UNLIMITED_AMMO(8, "UNLIMITED AMMO", 1f, Resources.UMLIMITED_AMMO_TEXTURE_REGION),
    RIFLE(9, "RIFLE", 1f, Resources.RIFLE_TEXTURE_REGION);

    /**
     * Random drops; coins come up three times as often as each other item.
     */
    private static final List<ItemInfo> DROPS = Arrays.asList(COIN, COIN, COIN, MEDKIT, AMMO_RIFFLE,
            AMMO_ROCKET, INSTANT_RELOAD, UNLIMITED_AMMO);

    public int type;
    public String name;
    public float scale;
    public TextureRegion textureRegion;

    ItemInfo(int type, String name, float scale, TextureRegion textureRegion) {
        this.type = type;
        this.name = name;
        this.scale = scale;
        this.textureRegion = textureRegion;
    }

    /**
     * With 8 entries, a coin comes up 3 times in 8 and each other item once in 8. EXP, DOLLAR and
     * RIFLE never drop at random.
     */
    public static ItemInfo getRandomDrop() {
        return DROPS.get(GameConfig.random.nextInt(DROPS.size()));
    }
}
