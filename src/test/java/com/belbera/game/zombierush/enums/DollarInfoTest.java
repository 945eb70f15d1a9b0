/*
 * Checks that every DollarInfo pack is found by its own skuId, that SKU_LIST holds one entry per
 * pack, and that an unknown id or null gives null.
 */
package com.belbera.game.zombierush.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DollarInfoTest {

    @Test
    public void findsPacksBySkuAndNothingForOtherProducts() {
        for (DollarInfo info : DollarInfo.values()) {
            assertEquals(info, DollarInfo.getByProductId(info.skuId));
        }
        assertEquals(DollarInfo.values().length, DollarInfo.SKU_LIST.size());
        assertNull(DollarInfo.getByProductId("coins_100"));
        assertNull(DollarInfo.getByProductId(null));
    }
}
