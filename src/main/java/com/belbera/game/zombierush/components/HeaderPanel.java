/*
 * Top-of-screen bar that lays out, from left to right, a level cell with an experience bar, dollar
 * and coin counters and, when showButtons is true, medkit, ammo and rocket counters. Each cell is
 * an anonymous subclass whose getValue reads the current User, so the numbers update themselves
 * every frame through act. All sizes come from the screen size read at construction.
 */
package com.belbera.game.zombierush.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.enums.ItemInfo;
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.utils.Time;

public class HeaderPanel extends Table {
    public HeaderExpLabel expLabel;
    public HeaderLabel dollarLabel;
    public HeaderLabel coinLabel;

    /**
     * Same as passing true, so the item counters are included.
     */
    public HeaderPanel() {
        this(true);
    }

    public HeaderPanel(boolean showButtons) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        // On a 1280 by 720 screen each cell is 36 high and about 182.9 wide.
        float buttonHeight = height / 20;
        float buttonWidth = width / 7;
        setSize(width, buttonHeight);
        // Places the panel one PAD below the top edge, since y grows upward in the stage; on a
        // 720-high screen with 36-high cells, y is 684 minus PAD.
        setPosition(0, height - buttonHeight - BaseScreen.PAD);
        this.padLeft(BaseScreen.PAD);
        this.align(Align.left);

        // Kept in a public field so other code can reach this cell; its number is the player
        // level, not the experience amount.
        this.add(expLabel = new HeaderExpLabel( buttonWidth, buttonHeight) {
            @Override
            protected long getValue() {
                return User.get().playerLevel;
            }
        }).width(buttonWidth).padRight(BaseScreen.PAD).align(Align.left);

        this.add(dollarLabel = new HeaderLabel(
                Resources.ICON_DOLLAR_TEXTURE,
                buttonHeight, BaseScreen.PAD,
                Color.GREEN,
                ZombieRushGame.FONT_HEADER
        ) {
            @Override
            protected String getValue() {
                return String.valueOf(User.get().dollars);
            }
        }).width(buttonWidth).padRight(BaseScreen.PAD).align(Align.left) ;
        this.add(coinLabel = new HeaderLabel(
                Resources.ICON_COIN_TEXTURE,
                buttonHeight, BaseScreen.PAD,
                Color.YELLOW,
                ZombieRushGame.FONT_HEADER
        ) {
            @Override
            protected String getValue() {
                return String.valueOf(User.get().coins);
            }
        }).width(buttonWidth).padRight(BaseScreen.PAD).align(Align.left) ;

        // When false, only the level, dollar and coin cells are added.
        if (showButtons) {
            this.add(new HeaderLabel(
                    Resources.ICON_MEDKIT_TEXTURE,
                    buttonHeight, BaseScreen.PAD,
                    Color.YELLOW,
                    ZombieRushGame.FONT_HEADER
            ) {
                @Override
                protected String getValue() {
                    return String.valueOf(User.get().getItemCount(ItemInfo.MEDKIT));
                }
            }).width(buttonWidth).padRight(BaseScreen.PAD).align(Align.left) ;
            this.add(new HeaderLabel(
                    Resources.ICON_AMMO_TEXTURE,
                    buttonHeight, BaseScreen.PAD,
                    Color.YELLOW,
                    ZombieRushGame.FONT_HEADER
            ) {
                @Override
                protected String getValue() {
                    // Unlimited ammo takes priority over instant reload, and while either is
                    // active the cell shows the time left instead of the rifle ammo count.
                    if (User.get().hasUnlimitedAmmo()) {
                        // Time left is the end timestamp minus the current time in milliseconds;
                        // an end 90000 ms ahead gives a Time of 90000.
                        return new Time(User.get().unlimitedAmmoEndTime.getTime() - System.currentTimeMillis()).toStringInHumanFormat();
                    } else if (User.get().hasInstantReload()) {
                        return new Time(User.get().instantReloadEndTime.getTime() - System.currentTimeMillis()).toStringInHumanFormat();
                    }
                    return String.valueOf(User.get().getItemCount(ItemInfo.AMMO_RIFFLE));
                }
            }).width(buttonWidth).padRight(BaseScreen.PAD).align(Align.left) ;

            this.add(new HeaderLabel(
                    Resources.ICON_ROCKET_TEXTURE,
                    buttonHeight, BaseScreen.PAD,
                    Color.YELLOW,
                    ZombieRushGame.FONT_HEADER
            ) {
                @Override
                protected String getValue() {
                    return String.valueOf(User.get().getItemCount(ItemInfo.AMMO_ROCKET));
                }
            }).width(buttonWidth).padRight(BaseScreen.PAD).align(Align.left) ;
        }

    }

}
