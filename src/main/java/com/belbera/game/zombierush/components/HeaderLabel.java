/*
 * Header cell with an optional icon followed by a label, drawn on the panel background and
 * ignoring touch. A subclass supplies the text through getValue. On each act call the text is
 * fetched again, but setText runs only when the text differs from the last one shown.
 */
package com.belbera.game.zombierush.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.Resources;

public abstract class HeaderLabel extends Table {
    private Label label;
    private Image image;

    /**
     * Null until the first refresh, so the first result from getValue is always set on the label.
     */
    private String lastValue;

    public HeaderLabel(TextureRegion textureRegion, float image_size, float image_padding, Color color, BitmapFont font) {
        this(textureRegion, image_size, image_padding, new Label.LabelStyle(font, color));
    }

    public HeaderLabel(TextureRegion textureRegion, float image_size, float image_padding, Label.LabelStyle labelStyle) {
        setTouchable(Touchable.disabled);
        setBackground(new TextureRegionDrawable(Resources.PANEL_ICON_TEXTURE));

        this.label = new Label("", labelStyle);
        // With a null region no image is created, and getImageSize and getImagePosition then have
        // no image to read.
        if (textureRegion != null) {
            this.image = new Image(textureRegion);
            this.add(image).size(image_size, image_size).padRight(image_padding).align(Align.left);
        }
        this.add(label).align(Align.left).expandX();
    }

    public Vector2 getImageSize() {
        return new Vector2(image.getWidth(), image.getHeight());
    }

    public Vector2 getImagePosition() {
        return localToStageCoordinates(new Vector2(image.getX(), image.getY()));
    }

    /**
     * Returns this so the color can be chained onto construction.
     */
    public HeaderLabel setLabelColor(Color color) {
        label.setColor(color);
        return this;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void act(float delta) {
        if (isAutoRefresh()) {
            refreshLabel();
        }
        super.act(delta);
    }

    public void refreshLabel() {
        String value = this.getValue();
        // getValue must not return null, since equals is called on its result.
        if (!value.equals(lastValue)) {
            lastValue = value;
            setText(value);
        }
    }

    protected abstract String getValue();

    protected boolean isAutoRefresh() {
        return true;
    }
}
