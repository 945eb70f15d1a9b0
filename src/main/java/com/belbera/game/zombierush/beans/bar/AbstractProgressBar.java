/*
 * Draws a three-layer bar: the background, then the fill, then the frame on top. The bar is
 * centred horizontally on x with its bottom-left corner at y + size. The fill is cut to the
 * fraction curValue / maxValue of the frame width. Callers change the public curValue and the next
 * draw shows it. Subclasses pick the textures, and render only forwards to draw.
 */
package com.belbera.game.zombierush.beans.bar;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;

public class AbstractProgressBar {

    public float x;
    public float y;
    public float size;
    public int maxValue;
    public int curValue;

    TextureRegion barTexture;
    TextureRegion bgTexture;

    private TextureRegion frameTexture;

    AbstractProgressBar(float x, float y, float size, int maxValue,
                        TextureRegion barTexture, TextureRegion bgTexture, TextureRegion frameTexture
    ) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.maxValue = maxValue;
        // A new bar starts full, so the fill is drawn at full width until curValue is lowered.
        this.curValue = maxValue;

        this.barTexture = barTexture;
        this.bgTexture = bgTexture;

        this.frameTexture = frameTexture;
    }

    public void render() {
        draw();
    }

    public void draw() {
        // The scale is tied to size, so size 128 gives DEFAULT_IMAGE_SCALE / 2 and size 64 gives a
        // quarter of it.
        float scale = size / 128f * GameConfig.DEFAULT_IMAGE_SCALE / 2f;

        // The frame region sets the width and height of all three layers, so this draw needs a
        // frame texture.
        float width = frameTexture.getRegionWidth();
        float height = frameTexture.getRegionHeight();

        ZombieRushGame.get().batch.draw(bgTexture,
                x - width / 2, y + size,
                width / 2, height / 2,
                width, height,
                scale, scale, 0);

        ZombieRushGame.get().batch.draw(barTexture,
                x - width / 2, y + size,
                width / 2, height / 2,
                width * getPercent(), height,
                scale, scale, 0);

        ZombieRushGame.get().batch.draw(frameTexture,
                x - width / 2, y + size,
                width / 2, height / 2,
                width, height,
                scale, scale, 0);
    }

    /**
     * The cast to float stops integer division, which would give 0 for any value below maxValue.
     */
    private float getPercent() {
        return curValue / (float) maxValue;
    }
}
