/*
 * Shows a lose screen: a big yellow label centered on the screen and a "PLAY AGAIN" button below
 * it, both placed by absolute coordinates rather than a Table. Tapping the button plays the click
 * sound when the user has sound on, saves the user and returns to the game screen.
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
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.utils.AssetUtil;

public class LooseStage extends BaseStage {
    public LooseStage(final ZombieRushGame game) {
        super(game);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = ZombieRushGame.FONT_UI_BIG;
        labelStyle.fontColor = Color.YELLOW;
        Label looseLabel = new Label("YOU LOOSE", labelStyle);
        // The label's width and height come from its text's preferred size, which the Label
        // constructor has already applied, so it can be centered right away.
        looseLabel.setPosition((Gdx.graphics.getWidth() - looseLabel.getWidth()) / 2, (Gdx.graphics.getHeight() - looseLabel.getHeight()) / 2);
        addActor(looseLabel);

        // A new style is used so the big-font style already attached to looseLabel stays unchanged.
        labelStyle = new Label.LabelStyle();
        labelStyle.font = ZombieRushGame.FONT_UI;
        labelStyle.fontColor = Color.YELLOW;
        Label playAgainLabel = new Label("PLAY AGAIN", labelStyle);

        Button playAgainButton = new Button(new NinePatchDrawable(new NinePatch(Resources.BUTTON_UP_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)),
                new NinePatchDrawable(new NinePatch(Resources.BUTTON_DOWN_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)));
        // Size derives from the label text: 20 % wider and twice as tall as the label, leaving
        // room around it.
        playAgainButton.setSize(playAgainLabel.getWidth() * 1.2f, playAgainLabel.getHeight() * 2);
        // Origin at the center, so any scale or rotation applied to the button pivots around its
        // middle.
        playAgainButton.setOrigin(playAgainButton.getWidth() / 2, playAgainButton.getHeight() / 2);
        // The button's top edge lands one label height below screen center, e.g. height 720, label
        // 60 and button 80 give y = 360 - 60 - 80 = 220, top at 300, just under the label bottom
        // at 330.
        playAgainButton.setPosition((Gdx.graphics.getWidth() - playAgainButton.getWidth()) / 2,
                Gdx.graphics.getHeight() / 2f - looseLabel.getHeight() - playAgainButton.getHeight());

        playAgainButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (User.get().soundOn) {
                    AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                }
                User.get().save();
                game.setGameScreen();
            }
        });

        // Adding the label to the Button, which is a Table, centers it in the button's single
        // cell.
        playAgainButton.add(playAgainLabel);
        addActor(playAgainButton);
    }
}
