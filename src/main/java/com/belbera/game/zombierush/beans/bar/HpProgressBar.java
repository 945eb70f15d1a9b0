/*
 * A health bar that uses the inherited three-layer draw with the HP background, fill and frame
 * textures.
 */
package com.belbera.game.zombierush.beans.bar;

import com.belbera.game.zombierush.Resources;

public class HpProgressBar extends AbstractProgressBar {

    public HpProgressBar(float x, float y, float size, int maxValue) {
        super(x, y, size, maxValue,
                Resources.HP_BAR_TEXTURE_REGION, Resources.HP_BAR_BG_TEXTURE_REGION, Resources.HP_BAR_FRAME_TEXTURE_REGION
        );
    }

}
