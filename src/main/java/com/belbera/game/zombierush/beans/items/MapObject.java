/*
 * Base for objects placed in the world. It keeps a centre position and a display width equal to
 * size, and takes the height from the texture's aspect ratio. It can add a cyan name label above
 * the object. Subclasses define what happens on interaction in doAction. Once markToDelete is set,
 * render draws nothing.
 */
package com.belbera.game.zombierush.beans.items;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;

public abstract class MapObject {
    public boolean markToDelete;

    public float x;
    public float y;
    public float size;

    protected TextureRegion textureRegion;
    protected float width;
    protected float height;
    protected Label nameLabel;

    public MapObject(float x, float y, float size, TextureRegion textureRegion) {
        this(x, y, size, textureRegion, null);
    }

    public MapObject(float x, float y, float size, TextureRegion textureRegion, String name) {
        this.x = x;
        this.y = y;
        this.size = size;

        this.textureRegion = textureRegion;
        this.width = size;
        // The height keeps the region's aspect ratio, so size 64 with a 32×16 region gives a
        // height of 32.
        this.height = size * textureRegion.getRegionHeight() / textureRegion.getRegionWidth();

        if (name != null) {
            this.nameLabel = new Label(name, new Label.LabelStyle(
                    ZombieRushGame.FONT_DROP, Color.CYAN
            ));
            // The label is centred on x with its bottom at y + height, half a height above the
            // sprite's top edge. It is placed once and does not follow later changes to x or y.
            nameLabel.setPosition(x - nameLabel.getWidth() / 2, y + height);
        }
    }

    public abstract void doAction();

    public void render() {
        if (!markToDelete) {
            // x and y are the centre, so half the width and height are taken off to get the corner
            // the batch expects.
            final float drawX = x - width / 2;
            final float drawY = y - height / 2;

            ZombieRushGame.get().batch.draw(textureRegion,
                    drawX, drawY, width / 2, height / 2, width, height,
                    GameConfig.DEFAULT_IMAGE_SCALE, GameConfig.DEFAULT_IMAGE_SCALE, 0);

            if (nameLabel != null) {
                // Parent alpha 1 draws the label fully opaque.
                nameLabel.draw(ZombieRushGame.get().batch, 1f);
            }
        }
    }


}
