/*
 * Maps each store product id to the number of dollars it credits and to its icon. SKU_LIST
 * collects every id in declaration order once, when the enum class loads, and getByProductId finds
 * the pack for a purchased product.
 */
package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Dollar packs sold in the store, by SKU.
 */
public enum DollarInfo {
    /**
     * Constant names run 1 to 6 while the ids and amounts are 1, 5, 10, 25, 50 and 100, so
     * Dollar_2 credits 5.
     */
    Dollar_1("dollars_1", 1),
    Dollar_2("dollars_5", 5),
    Dollar_3("dollars_10", 10),
    Dollar_4("dollars_25", 25),
    Dollar_5("dollars_50", 50),
    Dollar_6("dollars_100", 100);

    public static final List<String> SKU_LIST = new ArrayList<>();

    static {
        for (DollarInfo info : values()) {
            SKU_LIST.add(info.skuId);
        }
    }

    public String skuId;
    public long dollars;

    DollarInfo(String skuId, long dollars) {
        this.skuId = skuId;
        this.dollars = dollars;
    }

    /**
     * Returns null for a product that is not a dollar pack.
     */
    public static DollarInfo getByProductId(String productId) {
        for (DollarInfo info : values()) {
            // equals is called on skuId, so a null productId matches nothing and gives null.
            if (info.skuId.equals(productId)) {
                return info;
            }
        }
        return null;
    }

    public TextureRegion getTextureRegion() {
        switch (this) {
            case Dollar_1: return Resources.DOLLAR_1_TEXTURE_REGION;
            case Dollar_2: return Resources.DOLLAR_2_TEXTURE_REGION;
            case Dollar_3: return Resources.DOLLAR_3_TEXTURE_REGION;
            case Dollar_4: return Resources.DOLLAR_4_TEXTURE_REGION;
            case Dollar_5: return Resources.DOLLAR_5_TEXTURE_REGION;
            default: return Resources.DOLLAR_6_TEXTURE_REGION;
        }
    }
}
