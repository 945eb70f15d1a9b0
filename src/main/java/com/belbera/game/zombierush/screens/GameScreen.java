/*
 * Runs one level of play: the constructor puts a new TiledMapLevel on the shared game object,
 * resets the camera zoom and builds the joystick UIStage, and the header comes from the overridden
 * createHeader. Each frame clears the screen, moves the camera after the player, renders the
 * level, checks whether it has ended, then draws the header stage, the joystick stage while play
 * continues, and any result stage. When the level completes, checkFinish picks a lose, win or
 * donate stage, hands input to it, advances the user's level and light type on a win, marks the
 * level finished and saves the user.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.belbera.game.zombierush.CameraStyles;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.HeaderPanel;
import com.belbera.game.zombierush.enums.LightLevel;
import com.belbera.game.zombierush.map.TiledMapLevel;
import com.belbera.game.zombierush.stages.DonateStage;
import com.belbera.game.zombierush.stages.LooseStage;
import com.belbera.game.zombierush.stages.UIStage;
import com.belbera.game.zombierush.stages.WinStage;
import com.belbera.game.zombierush.utils.AssetUtil;

public class GameScreen extends BaseScreen {
    public UIStage uiStage;
    private WinStage winStage;
    private LooseStage looseStage;
    private DonateStage donateStage;

    public GameScreen(final ZombieRushGame game) {
        // Passing true makes the base class create headerPanel, which render sets visible on every
        // frame.
        super(game, true);
        ZombieRushGame.get().tiledMapLevel = new TiledMapLevel(game);
        ZombieRushGame.get().camera.zoom =ZombieRushGame.DEFAULT_CAMERA_ZOOM;
        uiStage = new UIStage(game);
    }

    @Override
    protected HeaderPanel createHeader() {
        HeaderPanel header = new HeaderPanel(false);
        // The header starts to the right of a strip as wide as UIStage.JOYSTICK_POINT_SIZE instead
        // of at x = 0.
        header.setX(UIStage.JOYSTICK_POINT_SIZE);
        return header;
    }

    @Override
    public void render(float delta) {
        AssetUtil.clearScreen();
        updateCam(delta);
        ZombieRushGame.get().tiledMapLevel.render(delta);
        // The finish check runs before drawing, so a result stage created here is already drawn in
        // this same frame.
        if (!ZombieRushGame.get().tiledMapLevel.finished) {
            checkFinish();
        }
        super.render(delta);
        // After the level finishes, the joystick stage is no longer drawn. Its input is replaced
        // in checkFinish.
        if (!ZombieRushGame.get().tiledMapLevel.finished) {
            uiStage.render(delta);
        }
        if (winStage != null) {
            winStage.render(delta);
        }
        if (looseStage != null) {
            looseStage.render(delta);
        }
        if (donateStage != null) {
            donateStage.render(delta);
        }
        headerPanel.setVisible(!ZombieRushGame.get().tiledMapLevel.finished);
    }

    private void checkFinish() {
        if (ZombieRushGame.get().tiledMapLevel.isComplete()) {
            // isComplete covers both endings, and the death test comes first, so a dead player
            // always gets the lose stage.
            if (ZombieRushGame.get().player.isDead()) {
                ZombieRushGame.get().player.die();
                ZombieRushGame.get().player.playLooseSound();
                looseStage = new LooseStage(game);
                // This replaces the active input processor, so the joystick and header stop
                // getting touches while the result stage is up.
                Gdx.input.setInputProcessor(looseStage);
            } else {
                ZombieRushGame.get().player.stop();
                ZombieRushGame.get().player.playWinSound();
                // odd levels show the win stage, even ones the donate stage
                if (User.get().mapLevel % 2 == 1) {
                    winStage = new WinStage(game);
                    Gdx.input.setInputProcessor(winStage);
                } else {
                    donateStage = new DonateStage(game);
                    Gdx.input.setInputProcessor(donateStage);
                }
                // The level number rises only after the stage is chosen, so the parity test uses
                // the level just played, e.g. finishing level 3 shows WinStage and sets the level
                // to 4.
                User.get().mapLevel++;
                User.get().lightType = LightLevel.getByType(User.get().lightType).getNext().type;
            }
            // Once this is set, checkFinish is skipped, so the sounds, stage creation, level
            // increment and save happen once per level.
            ZombieRushGame.get().tiledMapLevel.finished = true;
            ZombieRushGame.get().tiledMapLevel.stopZombieWalkSound();
            User.get().save();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The result stages exist only after a finish, and at most one of them per level, hence
        // each null check.
        if (uiStage != null) {
            uiStage.dispose();
        }
        if (winStage != null) {
            winStage.dispose();
        }
        if (looseStage != null) {
            looseStage.dispose();
        }
        if (donateStage != null) {
            donateStage.dispose();
        }
    }

    @Override
    protected InputProcessor initInputProcessor() {
        // Both stages get the same events in order: the joystick stage first, then the screen's
        // own stage with the header.
        return new InputMultiplexer(uiStage, stage);
    }

    private void updateCam(float delta) {
        // The camera moves before the level renders, so the map is drawn from this frame's camera
        // position.
        CameraStyles.lockOnTargetWithShiftAndZoom(ZombieRushGame.get().camera, ZombieRushGame.get().player, delta);
    }
}
