/*
 * Header cell that shows a number over an experience bar. A fixed-size Group stacks a background,
 * a progress image sized by the user's experience percent, a square icon and a label. Each act
 * call resizes the bar and, unless a subclass turns auto refresh off, reads getValue and rewrites
 * the label only when the value changed.
 */
package com.belbera.game.zombierush.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.screens.BaseScreen;

public abstract class HeaderExpLabel extends Table {
    private Label label;
    private Image image;
    private Image progressImage;

    private float width;
    /**
     * Starts at 0, so if getValue returns 0 no text is set and the label stays empty until the
     * value changes.
     */
    private long lastValue;

    public HeaderExpLabel(float width, float height) {
        this.width = width;
        Group group = new Group();
        group.setSize(width, height);

        Image backgroundImage = new Image(Resources.PANEL_ICON_TEXTURE);
        backgroundImage.setSize(width, height);
        group.addActor(backgroundImage);

        progressImage = new Image(Resources.PANEL_EXP_TEXTURE);
        // With a percent of 0.5 and a width of 140 the bar is 70 wide; the percent is not clamped
        // here.
        progressImage.setSize(width*User.get().getExperiencePercent(), height);
        group.addActor(progressImage);

        this.image = new Image(Resources.ICON_EXP_TEXTURE);
        this.image.setSize(height, height);
        group.addActor(this.image);

        this.label = new Label("", new Label.LabelStyle(ZombieRushGame.FONT_HEADER, Color.CYAN));
        // The label starts one PAD past the right edge of the square icon, which is height wide.
        label.setBounds(BaseScreen.PAD + height, 0, height, height);
        group.addActor(label);
        this.add(group).align(Align.left).expandX();
    }

    public Vector2 getImageSize() {
        return new Vector2(image.getWidth(), image.getHeight());
    }

    public Vector2 getImagePosition() {
        return localToStageCoordinates(new Vector2(image.getX(), image.getY()));
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void act(float delta) {
        // Recomputed every frame, so the bar follows experience changes without any outside call.
        progressImage.setWidth(width * User.get().getExperiencePercent());

        if (isAutoRefresh()) {
            refreshLabel();
        }
        super.act(delta);
    }

    public void refreshLabel() {
        long value = this.getValue();
        if (value != lastValue) {
            lastValue = value;
            setText(String.valueOf(value));
        }
    }

    protected abstract long getValue();

    protected boolean isAutoRefresh() {
        return true;
    }
}
