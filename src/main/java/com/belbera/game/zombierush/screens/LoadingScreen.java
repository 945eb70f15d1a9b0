/*
 * Shows a logo background with a progress bar and a percentage label while the shared asset
 * manager loads. Each render call lets assetManager.update advance the loading, shows the
 * progress, and once it reports completion sets 100% and calls game.finishLoading. It has no
 * header and supplies no input processor.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.utils.AssetUtil;

public class LoadingScreen extends BaseScreen {
    private ProgressBar progressBar;
    private Label loading;

    public LoadingScreen(ZombieRushGame game) {
        super(game);
        // The logo texture is created here and not loaded through the asset manager, which is
        // still loading while this screen shows, so dispose releases it.
        background = createBgSprite();
        // The range 0..100 with step 1 matches the whole-number percentage set in render.
        progressBar = new ProgressBar(0, 100, 1f, false, skin);
        progressBar.setPosition(0, 0);
        progressBar.setSize(Gdx.graphics.getWidth(), progressBar.getHeight());
        stage.addActor(progressBar);
        loading = new Label("Загрузка...", skin);
        loading.setFontScale(2f);
        // The x value centres the label by subtracting half its width times the font scale. The y
        // value sets it three bar heights above the bottom edge, where the bar sits.
        loading.setPosition(Gdx.graphics.getWidth() / 2f - loading.getWidth() * loading.getFontScaleX() / 2f, progressBar.getHeight() * 3f);
        stage.addActor(loading);
    }

    @Override
    public void render(float delta) {
        AssetUtil.clearScreen();
        game.batchBegin();
        background.draw(ZombieRushGame.get().batch);
        game.batchEnd();
        // update both advances loading and reports whether every queued asset is done, so it must
        // be called each frame for progress to happen.
        if (ZombieRushGame.get().assetManager.update()) {
            loading.setText("Loading... 100%");
            progressBar.setValue(100);
            game.finishLoading();
        } else {
            // getProgress is a fraction from 0 to 1, and the cast truncates it, e.g. 0.457 shows
            // 45%.
            int percent = (int) (ZombieRushGame.get().assetManager.getProgress() * 100);
            loading.setText("Loading... " + percent + "%");
            progressBar.setValue(percent);
        }
        // The stage is drawn after the logo, so the bar and label appear on top of it.
        super.render(delta);
    }

    @Override
    public void dispose() {
        super.dispose();
        background.getTexture().dispose();
    }

    private Sprite createBgSprite() {
        Texture logoTexture = new Texture(Resources.IMAGE_LOGO_FILENAME);
        Sprite logo = new Sprite(logoTexture);
        // This uses the same cover scaling and centring as BaseScreen.createBgSprite, applied to a
        // texture read from a file.
        logo.setScale(Math.max((ZombieRushGame.get().camera.viewportWidth * ZombieRushGame.get().camera.zoom) / logo.getWidth(),
                (ZombieRushGame.get().camera.viewportHeight * ZombieRushGame.get().camera.zoom) / logo.getHeight()));
        logo.setPosition(-logo.getWidth() / 2f, -logo.getHeight() / 2f);
        return logo;
    }

    @Override
    protected InputProcessor initInputProcessor() {
        // Because this is null, getInputProcessor also returns null for this screen.
        return null;
    }
}
