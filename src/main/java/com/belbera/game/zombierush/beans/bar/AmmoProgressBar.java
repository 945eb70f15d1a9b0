/*
 * Shows ammo as a row of maxValue bullet icons instead of a stretched bar. The first curValue
 * icons are filled and the rest are empty, centred on x. No frame texture is passed, and this draw
 * never reads one.
 */
package com.belbera.game.zombierush.beans.bar;

import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;

public class AmmoProgressBar extends AbstractProgressBar {

    public AmmoProgressBar(float x, float y, float size, int maxValue) {
        super(x, y, size, maxValue,
                Resources.AMMO_BULLET_TEXTURE_REGION, Resources.AMMO_BULLET_EMPTY_TEXTURE_REGION, null
        );
    }

    @Override
    public void draw() {
        float width = barTexture.getRegionWidth();
        float height = barTexture.getRegionHeight();

        // With maxValue 5 and icons 10 wide, the row is 50 wide, so icon 0 starts at x - 25 and
        // icon 4 at x + 15.
        float fullWidth = width * maxValue;
        for (int i = 0; i < curValue; i++) {
            ZombieRushGame.get().batch.draw(barTexture,
                    x - fullWidth / 2f + i * width,
                    y + size - height * 1.1f,
                    width / 2f, height / 2f,
                    width, height,
                    GameConfig.DEFAULT_IMAGE_SCALE, GameConfig.DEFAULT_IMAGE_SCALE,
                    0
            );
        }

        // Empty icons start where the filled ones stop, so together the two loops draw exactly
        // maxValue icons. If curValue reaches or passes maxValue, this loop draws nothing.
        for (int i = curValue; i < maxValue; i++) {
            ZombieRushGame.get().batch.draw(bgTexture,
                    x - fullWidth / 2f + i * width,
                    y + size - height * 1.1f,
                    width / 2f, height / 2f,
                    width, height,
                    GameConfig.DEFAULT_IMAGE_SCALE, GameConfig.DEFAULT_IMAGE_SCALE,
                    0
            );
        }
    }
}
