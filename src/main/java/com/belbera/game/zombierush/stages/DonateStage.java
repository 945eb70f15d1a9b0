/*
 * Builds a full-screen donation prompt: a wrapped green message, a row of three price buttons and
 * a yellow "Later" button, all laid out by one screen-sized Table added to the stage. Each price
 * button passes a DollarInfo SKU id to LauncherCallback.instance, which handles billing outside
 * this class. "Later" plays the click sound when the user has sound on, saves the user and
 * switches the game to its game screen.
 */
package com.belbera.game.zombierush.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.LauncherCallback;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.enums.DollarInfo;
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.utils.AssetUtil;

public class DonateStage extends BaseStage {

    public DonateStage(final ZombieRushGame game) {
        super(game);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = ZombieRushGame.FONT_UI;
        labelStyle.fontColor = Color.GREEN;
        Label msgLabel = new Label("If you liked this game, donate at least one dollar and we can release the full version. \nThank you.", labelStyle);
        msgLabel.setAlignment(Align.center);
        msgLabel.setWrap(true);

        Table table = new Table();
        // Pad and size are set before any cell widths are computed, because the button widths
        // below divide table.getWidth(), which stays zero until setSize runs.
        table.pad(BaseScreen.PAD * 4);
        table.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // expandX plus fill gives the wrapped label the full padded row width; a wrapping label
        // needs a cell width to know where to break lines.
        table.add(msgLabel).expandX().fill().align(Align.center);
        table.row();

        // Both nine-patch drawables use the same inset on all four sides, so button corners keep
        // their size while the middle stretches; this one pair is shared by all four buttons.
        Drawable upDrawable = new NinePatchDrawable(new NinePatch(Resources.BUTTON_UP_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD));
        Drawable downDrawable = new NinePatchDrawable(new NinePatch(Resources.BUTTON_DOWN_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD));

        Button oneDollarButton = new Button(upDrawable, downDrawable);
        oneDollarButton.add(new Label("1 $", labelStyle));
        // The tap handler ignores count and button, so each separate tap sends its own billing
        // request.
        oneDollarButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                LauncherCallback.instance.billingButtonPressed(DollarInfo.Dollar_1.skuId);
            }
        });

        Button tenDollarButton = new Button(upDrawable, downDrawable);
        tenDollarButton.add(new Label("10 $", labelStyle));
        tenDollarButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                LauncherCallback.instance.billingButtonPressed(DollarInfo.Dollar_3.skuId);
            }
        });

        Button hundredDollarButton = new Button(upDrawable, downDrawable);
        hundredDollarButton.add(new Label("100 $", labelStyle));
        hundredDollarButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                LauncherCallback.instance.billingButtonPressed(DollarInfo.Dollar_6.skuId);
            }
        });

        Table buttonsTable = new Table();
        // Each price button gets one sixth of the table width, e.g. a 1200 px wide screen gives
        // 200 px per button, plus PAD * 2 padding on every side.
        buttonsTable.add(oneDollarButton).fill().expand().pad(BaseScreen.PAD * 2).width(table.getWidth() / 6);
        buttonsTable.add(tenDollarButton).fill().expand().pad(BaseScreen.PAD * 2).width(table.getWidth() / 6);
        buttonsTable.add(hundredDollarButton).fill().expand().pad(BaseScreen.PAD * 2).width(table.getWidth() / 6);

        // The button row becomes the table's second row, PAD * 6 below the message.
        table.add(buttonsTable).padTop(BaseScreen.PAD * 6).expandX();

        table.row();

        // A fresh yellow style is made because the green one is still referenced by the message
        // and price labels.
        labelStyle = new Label.LabelStyle();
        labelStyle.font = ZombieRushGame.FONT_UI;
        labelStyle.fontColor = Color.YELLOW;
        Button laterButton = new Button(upDrawable, downDrawable);
        laterButton.add(new Label("Later", labelStyle));

        laterButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (User.get().soundOn) {
                    AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                }
                // The user is saved before the screen switch, so the state is written before this
                // stage is left.
                User.get().save();
                game.setGameScreen();
            }
        });

        // Later gets one fifth of the table width, e.g. 240 px on a 1200 px wide screen.
        table.add(laterButton).padTop(BaseScreen.PAD * 6).expandX().width(table.getWidth() / 5);
        addActor(table);
    }
}
