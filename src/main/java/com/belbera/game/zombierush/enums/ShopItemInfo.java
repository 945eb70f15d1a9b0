/*
 * Describes each card in the shop: its label, picture, scale, the amount it gives, its price and
 * the inventory item a purchase adds. The regions are copied from Resources when the enum is first
 * used, so a later change to those fields is not seen here.
 */
package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.Resources;

/**
 * Shop cards: cost is in dollars; count is how many items a purchase gives, or minutes for the
 * boosts.
 */
public enum ShopItemInfo {
    /**
     * SHOP_RIFFLE gives one rifle for 30 dollars, while SHOP_AMMO_RIFFLE gives 200 rounds for 3.
     */
    SHOP_RIFFLE("RIFLE", Resources.RIFLE_TEXTURE_REGION, 1f, 1, 30, ItemInfo.RIFLE),
    SHOP_MEDKIT("MEDKIT", Resources.MEDKIT_TEXTURE_REGION, 1f, 3, 2, ItemInfo.MEDKIT),
    SHOP_AMMO_RIFFLE("AMMO", Resources.AMMO_RIFFLE_TEXTURE_REGION, 1f, 200, 3, ItemInfo.AMMO_RIFFLE),
    SHOP_UNLIMITED_AMMO("UNLIMITED", Resources.UMLIMITED_AMMO_TEXTURE_REGION, 1f, 10, 5, ItemInfo.UNLIMITED_AMMO),
    SHOP_INSTANT_RELOAD("RELOAD", Resources.INSTANT_RELOAD_TEXTURE_REGION, 1f, 10, 5, ItemInfo.INSTANT_RELOAD);

    public String name;
    public TextureRegion textureRegion;
    public float scale;
    public int count;
    public long cost;
    private ItemInfo itemInfo;

    ShopItemInfo(String name, TextureRegion textureRegion, float scale, int count, long cost, ItemInfo itemInfo) {
        this.name = name;
        this.textureRegion = textureRegion;
        this.scale = scale;
        this.count = count;
        this.cost = cost;
        this.itemInfo = itemInfo;
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }
}
