/*
 * Shows a level-complete screen: a big green label, a NewLevelPanel only when the current tiled
 * map level reports newLevel, and a "NEXT LEVEL" button. Layout uses absolute coordinates derived
 * from the screen size. Tapping the button plays the click sound if sound is on, saves the user
 * and switches to the game screen.
 */
package com.belbera.game.zombierush.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.NewLevelPanel;
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.utils.AssetUtil;

public class WinStage extends BaseStage {
    public WinStage(final ZombieRushGame game) {
        super(game);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = ZombieRushGame.FONT_UI_BIG;
        labelStyle.fontColor = Color.GREEN;
        Label winLabel = new Label("COMPLETE", labelStyle);
        // The label's size is already known from its constructor, so the branch below can position
        // it after it is added.
        addActor(winLabel);
        // With a new-level panel the label moves near the top to make room below it; otherwise it
        // is centered.
        if (ZombieRushGame.get().tiledMapLevel.newLevel) {
            // The label bottom sits two label heights below the top edge, e.g. height 720 and
            // label 60 give y = 600.
            winLabel.setPosition((Gdx.graphics.getWidth() - winLabel.getWidth()) / 2, Gdx.graphics.getHeight() - winLabel.getHeight() * 2);

            NewLevelPanel newLevelPanel = new NewLevelPanel();
            // The panel top sits one label height under the label bottom, e.g. label y 600 and
            // height 60 with a 200-tall panel give y = 600 - 260 = 340, top at 540.
            newLevelPanel.setPosition((Gdx.graphics.getWidth() - newLevelPanel.getWidth()) / 2, winLabel.getY() - (winLabel.getHeight() + newLevelPanel.getHeight()));
            addActor(newLevelPanel);
        } else {
            winLabel.setPosition((Gdx.graphics.getWidth() - winLabel.getWidth()) / 2, (Gdx.graphics.getHeight() - winLabel.getHeight()) / 2);
        }


        // Separate style object, so the big green style that winLabel holds is not altered.
        labelStyle = new Label.LabelStyle();
        labelStyle.font = ZombieRushGame.FONT_UI;
        labelStyle.fontColor = Color.YELLOW;
        Label nextLevelLabel = new Label("NEXT LEVEL", labelStyle);

        Button nextLevelButton = new Button(new NinePatchDrawable(new NinePatch(Resources.BUTTON_UP_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)),
                new NinePatchDrawable(new NinePatch(Resources.BUTTON_DOWN_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)));
        nextLevelButton.setSize(nextLevelLabel.getWidth() * 1.2f, nextLevelLabel.getHeight() * 2);
        nextLevelButton.setOrigin(nextLevelButton.getWidth() / 2, nextLevelButton.getHeight() / 2);
        // Button y ignores the newLevel branch: its top is always one label height below screen
        // center.
        nextLevelButton.setPosition((Gdx.graphics.getWidth() - nextLevelButton.getWidth()) / 2,
                Gdx.graphics.getHeight() / 2f - winLabel.getHeight() - nextLevelButton.getHeight());

        nextLevelButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (User.get().soundOn) {
                    AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                }
                User.get().save();
                game.setGameScreen();
            }
        });

        nextLevelButton.add(nextLevelLabel);
        addActor(nextLevelButton);
    }
}
