/*
 * Builds a centred window table: a title row with a close button, then a content table that
 * subclasses fill with their own widgets. Buttons made through createButton play the click sound
 * when the user has sound on, then run the given action. close() hides the dialog and, when the
 * menu screen tracks this dialog as its active one, clears that slot.
 */
package com.belbera.game.zombierush.components.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.screens.MenuScreen;
import com.belbera.game.zombierush.utils.AssetUtil;

/**
 * A window centred on the screen with a title, a close button and a content panel that
 * subclasses fill.
 */
public class MyDialog extends Table {
    protected final Table content = new Table();
    /**
     * Taken from the screen height at construction, e.g. 720 px gives 90; dialog buttons are sized
     * as multiples or fractions of it.
     */
    protected final float buttonSize = Gdx.graphics.getHeight() / 8f;

    public MyDialog(String title) {
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        setBackground(new NinePatchDrawable(new NinePatch(Resources.WINDOW_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)));
        // The window takes 60% by 75% of the screen, so 1280x720 gives a 768x540 window placed at
        // 256, 90.
        setSize(w * 0.6f, h * 0.75f);
        setPosition((w - getWidth()) / 2, (h - getHeight()) / 2);
        top().pad(BaseScreen.PAD * 2);
        add(new Label(title, new Label.LabelStyle(ZombieRushGame.FONT_DIALOG_TITLE, Color.YELLOW))).expandX();
        add(createButton(Resources.BUTTON_CLOSE_TEXTURE_REGION, new Runnable() {
            @Override
            public void run() {
                close();
            }
        })).size(buttonSize / 1.5f);
        row();
        content.setBackground(new NinePatchDrawable(new NinePatch(Resources.PANEL_DIALOG_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)));
        content.pad(BaseScreen.PAD * 2);
        // colspan(2) lets the content span both the title column and the close-button column, and
        // expand().fill() gives it the remaining height.
        add(content).colspan(2).expand().fill().padTop(BaseScreen.PAD * 2);
    }

    /**
     * Hides the dialog and frees the menu for the next dialog or PLAY.
     */
    public void close() {
        setVisible(false);
        MenuScreen menuScreen = ZombieRushGame.get().menuScreen;
        // The slot is cleared only while it still points at this dialog, so closing a dialog that
        // was already replaced does not free the slot another one holds.
        if (menuScreen != null && menuScreen.activeDialog == this) {
            menuScreen.activeDialog = null;
        }
    }

    protected Image createButton(TextureRegion region, final Runnable action) {
        Image button = new Image(region);
        button.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (User.get().soundOn) {
                    AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                }
                action.run();
            }
        });
        return button;
    }

    protected static TextureRegionDrawable drawable(TextureRegion region) {
        return new TextureRegionDrawable(region);
    }
}
