/*
 * Main menu: the constructor centres the camera at the origin, builds the background sprite, a
 * Play button in the middle of the screen and a column of square Settings, Shop and Upgrade
 * buttons at the top right. The Settings and Upgrade buttons toggle two dialogs that start hidden
 * on the same stage. activeDialog records which dialog is open, so Play and the other dialog's
 * button do nothing until it is closed. The stage itself takes input. render clears the screen,
 * updates the camera, draws the background through the game's batch and then the stage.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.dialogs.MyDialog;
import com.belbera.game.zombierush.components.dialogs.SettingsDialog;
import com.belbera.game.zombierush.components.dialogs.UpgradePlayerDialog;
import com.belbera.game.zombierush.utils.AssetUtil;

public class MenuScreen extends BaseScreen {
    public MyDialog activeDialog;
    private SettingsDialog settingsDialog;
    private UpgradePlayerDialog upgradePlayerDialog;
    private float direction = 1;
    private float startCamX = ZombieRushGame.get().camera.position.x;

    public MenuScreen(final ZombieRushGame game) {
        super(game, true);
        // The camera is moved to the origin before the background sprite is built from it.
        ZombieRushGame.get().camera.position.x = 0;
        ZombieRushGame.get().camera.position.y = 0;
        float height = Gdx.graphics.getHeight();

        background = AssetUtil.createBgSprite(ZombieRushGame.get().camera, Resources.MENU_SCREEN_BG_FILENAME);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ZombieRushGame.FONT_UI, Color.YELLOW);
        Label title = new Label("PLAY", labelStyle);

        NinePatchDrawable upDrawable = new NinePatchDrawable(new NinePatch(Resources.BUTTON_UP_TEXTURE_REGION, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD));
        NinePatchDrawable downDrawable = new NinePatchDrawable(new NinePatch(Resources.BUTTON_DOWN_TEXTURE_REGION, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD));

        Button playButton = new Button(upDrawable, downDrawable);
        // The button is twice the title label's width and height, with its origin at its centre.
        playButton.setSize(title.getWidth() * 2, title.getHeight() * 2);
        playButton.setOrigin(playButton.getWidth() / 2f, playButton.getHeight() / 2f);
        // This centres the button on both axes of the screen.
        playButton.setPosition((Gdx.graphics.getWidth() - playButton.getWidth()) / 2f, Gdx.graphics.getHeight() / 2f - playButton.getHeight() / 2f);
        playButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Play starts the game only when no dialog is open. Otherwise the touch is
                // ignored.
                if (activeDialog == null) {
                    if (User.get().soundOn) {
                        // The click sound plays only when the user's soundOn setting is on. Every
                        // button on this screen follows this pattern.
                        AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                    }
                    game.setGameScreen();
                }
            }
        });
        playButton.add(title);
        stage.addActor(playButton);

        settingsDialog = new SettingsDialog();
        settingsDialog.setVisible(false);
        // Later stage actors draw on top and get touches first, so this dialog covers the Play
        // button but sits under the Settings button added next.
        stage.addActor(settingsDialog);

        Button settingsButton = new Button(new TextureRegionDrawable(Resources.BUTTON_SETTINGS_TEXTURE_REGION));
        // The three side buttons are square, a tenth of the screen height, e.g. 72 px on a 720 px
        // screen.
        float buttonSize = height / 10f;
        settingsButton.setSize(buttonSize, buttonSize);
        // The button is pinned to the top-right corner with a PAD margin. The shop and upgrade
        // buttons drop 2.5 and 4 button heights, leaving half a button height between neighbours,
        // e.g. with 72 px buttons and PAD 7, y = 641, 533 and 425.
        settingsButton.setPosition(Gdx.graphics.getWidth() - settingsButton.getWidth() - PAD, Gdx.graphics.getHeight() - settingsButton.getHeight() - PAD);
        settingsButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The button works when no dialog is open, or when its own dialog is open so a
                // second tap closes it. While the upgrade dialog is open it does nothing.
                if (activeDialog == null || activeDialog == settingsDialog) {
                    if (User.get().soundOn) {
                        AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                    }
                    // Visibility is flipped first, and activeDialog then follows the new state, so
                    // the two never disagree after a tap.
                    settingsDialog.setVisible(!settingsDialog.isVisible());
                    if (settingsDialog.isVisible()) {
                        activeDialog = settingsDialog;
                    } else {
                        activeDialog = null;
                    }
                }
            }
        });
        stage.addActor(settingsButton);

        Button shopButton = new Button(new TextureRegionDrawable(Resources.BUTTON_SHOP_TEXTURE_REGION));
        shopButton.setSize(buttonSize, buttonSize);
        shopButton.setPosition(Gdx.graphics.getWidth() - shopButton.getWidth() - PAD, Gdx.graphics.getHeight() - shopButton.getHeight() * 2.5f - PAD);
        shopButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike the other buttons, Shop does not check activeDialog. It switches screens
                // even while a dialog is visible.
                if (User.get().soundOn) {
                    AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                }
                game.setShopScreen();
            }
        });
        stage.addActor(shopButton);

        upgradePlayerDialog = new UpgradePlayerDialog();
        upgradePlayerDialog.setVisible(false);
        // Adding this dialog before its button keeps the Upgrade button above it, so it can still
        // be tapped to close the dialog.
        stage.addActor(upgradePlayerDialog);

        Button upgradeButton = new Button(new TextureRegionDrawable(Resources.BUTTON_UPGRADE_TEXTURE_REGION));
        upgradeButton.setSize(buttonSize, buttonSize);
        upgradeButton.setPosition(Gdx.graphics.getWidth() - upgradeButton.getWidth() - PAD, Gdx.graphics.getHeight() - upgradeButton.getHeight() * 4f - PAD);
        upgradeButton.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int btn) {
                if (activeDialog == null || activeDialog == upgradePlayerDialog) {
                    if (User.get().soundOn) {
                        AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                    }
                    upgradePlayerDialog.setVisible(!upgradePlayerDialog.isVisible());
                    if (upgradePlayerDialog.isVisible()) {
                        activeDialog = upgradePlayerDialog;
                    } else {
                        activeDialog = null;
                    }
                }
            }
        });
        stage.addActor(upgradeButton);
    }

    @Override
    public void render(float delta) {
        AssetUtil.clearScreen();
        // update recomputes the camera's matrices from its current position and zoom before the
        // background is drawn.
        ZombieRushGame.get().camera.update();
        game.batchBegin();
        background.draw(ZombieRushGame.get().batch);
        game.batchEnd();
        super.render(delta);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected InputProcessor initInputProcessor() {
        // The stage gets input directly, with no multiplexer, since this screen has only one
        // stage.
        return stage;
    }

    private void moveCam() {
        double speed = 0.2;
        if (direction > 0) {
            ZombieRushGame.get().camera.position.x += speed;
        } else {
            ZombieRushGame.get().camera.position.x -= speed;
        }
        if (ZombieRushGame.get().camera.position.x > startCamX + 200) {
            direction = -1;
        } else if (ZombieRushGame.get().camera.position.x < startCamX - 200) {
            direction = 1;
        }
    }
}
