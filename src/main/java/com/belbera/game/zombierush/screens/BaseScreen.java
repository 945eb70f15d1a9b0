/*
 * Abstract base for the game's screens: the constructor loads the UI skin, builds a scene2d stage
 * whose stretch viewport has the window size at construction as its world size, and, when asked,
 * adds a header panel made by the overridable createHeader. The default render only acts and draws
 * that stage, so subclasses paint anything beneath it first and call super.render last. Input is
 * provided lazily: getInputProcessor asks the subclass's initInputProcessor once and caches a
 * non-null result.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.HeaderPanel;

public abstract class BaseScreen implements Screen {
    /**
     * Computed once, when the class loads, as 1% of the screen height with integer division, e.g.
     * 1080 gives 10 and 90 gives 0.
     */
    public static final int PAD = Gdx.graphics.getHeight() / 100;
    public static final int NINEPATCH_PAD = 10;
    public Stage stage;
    public HeaderPanel headerPanel;
    Sprite background;
    ZombieRushGame game;
    private InputProcessor inputProcessor;
    Skin skin;

    BaseScreen(ZombieRushGame game) {
        this(game, false);
    }

    BaseScreen(ZombieRushGame game, boolean header) {
        this.game = game;
        skin = new Skin(Gdx.files.internal("skins/uiskin.json"));
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        if (header) {
            // This runs inside the base constructor, before a subclass's field initializers and
            // constructor body, so an override may only use static data or its own locals.
            headerPanel = createHeader();
            stage.addActor(headerPanel);
        }
    }

    protected HeaderPanel createHeader() {
        return new HeaderPanel();
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Releases the stage and skin built here; subclasses release their own parts after calling
     * this.
     */
    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * A null result is not cached, so a subclass that returns null (as LoadingScreen does) gets
     * initInputProcessor called again on every request.
     */
    public InputProcessor getInputProcessor() {
        if (inputProcessor == null) {
            inputProcessor = initInputProcessor();
        }
        return inputProcessor;
    }

    public Sprite createBgSprite(TextureRegion bgTexture) {
        Sprite bg = new Sprite(bgTexture);
        // The larger of the two axis ratios is used so the sprite covers the whole zoomed camera
        // view, e.g. an 800x480 view at zoom 1 over a 400x400 region gives max(2, 1.2) = 2; the
        // sprite is then placed so its centre, which is also its scaling origin, sits at (0, 0).
        bg.setScale(Math.max((ZombieRushGame.get().camera.viewportWidth * ZombieRushGame.get().camera.zoom) / bg.getWidth(),
                (ZombieRushGame.get().camera.viewportHeight * ZombieRushGame.get().camera.zoom) / bg.getHeight()));
        bg.setPosition(-bg.getWidth() / 2f, -bg.getHeight() / 2f);
        return bg;
    }

    protected abstract InputProcessor initInputProcessor();

    public User getUser() {
        return User.get();
    }
}
