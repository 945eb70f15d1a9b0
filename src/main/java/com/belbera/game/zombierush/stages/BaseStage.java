/*
 * Base scene2d stage for the game's menu-style screens: it keeps the game reference and a UI skin
 * loaded from an internal JSON file, and frees that skin along with the stage.
 */
package com.belbera.game.zombierush.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.belbera.game.zombierush.ZombieRushGame;

public class BaseStage extends Stage {
    protected ZombieRushGame game;
    public Skin skin;

    BaseStage(ZombieRushGame game) {
        this.game = game;
        this.skin = new Skin(Gdx.files.internal("skins/uiskin.json"));
    }

    /**
     * Advances every actor by delta seconds before drawing, so each frame shows the updated state.
     */
    public void render(float delta) {
        act(delta);
        draw();
    }

    @Override
    public void dispose() {
        skin.dispose();
        super.dispose();
    }
}
