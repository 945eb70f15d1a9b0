/*
 * Label whose text comes from getValue. The text is fetched again on each act call and written
 * only when it differs from the last fetched value, and the constructor text shows until the first
 * act.
 */
package com.belbera.game.zombierush.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public abstract class ModelLabel extends Label {
    private String lastValue;

    public ModelLabel(String text, BitmapFont font) {
        this(text, new Label.LabelStyle(font, Color.YELLOW));
    }

    public ModelLabel(String text, Label.LabelStyle labelStyle) {
        super(text, labelStyle);
    }

    public void act(float delta) {
        if (isAutoRefresh()) {
            refreshLabel();
        }
        super.act(delta);
    }

    public void refreshLabel() {
        String value = this.getValue();
        // lastValue starts null rather than holding the initial text, so the first act always
        // replaces the constructor text.
        if (!value.equals(lastValue)) {
            lastValue = value;
            this.setText(value);
        }
    }

    protected abstract String getValue();

    protected boolean isAutoRefresh() {
        return true;
    }
}
