/*
 * Table of fixed green lines announcing a new level: the current player level in the UI font, then
 * four stat bonus lines in the small font, one per row.
 */
package com.belbera.game.zombierush.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;

public class NewLevelPanel extends Table {
    public NewLevelPanel() {
        // The level is read once here, so the text does not change if the level changes later.
        this.add(new Label("NEW LEVEL: " + User.get().playerLevel, new Label.LabelStyle(ZombieRushGame.FONT_UI, Color.GREEN)));

        this.row();
        this.add(new Label("HITPOINTS: +20", new Label.LabelStyle(ZombieRushGame.FONT_UI_SMALL, Color.GREEN)));

        this.row();
        this.add(new Label("DAMAGE: +5", new Label.LabelStyle(ZombieRushGame.FONT_UI_SMALL, Color.GREEN)));

        this.row();
        this.add(new Label("ARMOR: +2", new Label.LabelStyle(ZombieRushGame.FONT_UI_SMALL, Color.GREEN)));

        this.row();
        this.add(new Label("DOLLARS: +5", new Label.LabelStyle(ZombieRushGame.FONT_UI_SMALL, Color.GREEN)));
    }
}
