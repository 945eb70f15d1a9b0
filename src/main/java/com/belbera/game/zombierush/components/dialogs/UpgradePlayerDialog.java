/*
 * Lays out an avatar beside a table of three upgrade rows, each with an icon, a value label and a
 * coin-priced button. An Upgrade reads its stat and its cost from the current User and applies the
 * raise; the labels take their text from these getters. A tap first asks User to take the cost in
 * coins and applies the upgrade only when that payment succeeds.
 */
package com.belbera.game.zombierush.components.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.Money;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.ModelLabel;
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.utils.AssetUtil;

/**
 * HP, damage and armor upgrades, each paid in coins at its current cost; a tap the coins cannot
 * cover changes nothing.
 */
public class UpgradePlayerDialog extends MyDialog {

    /**
     * Binds one stat to its current value, its cost and the action that raises it, so addUpgrade
     * builds every row the same way.
     */
    private abstract static class Upgrade {
        abstract int getValue();

        abstract long getCost();

        abstract void upgrade();
    }

    public UpgradePlayerDialog() {
        super("UPGRADE");
        content.add(new Image(Resources.AVATAR_MAN_TEXTURE_REGION)).size(buttonSize * 2).padRight(BaseScreen.PAD * 4);
        Table rows = new Table();
        addUpgrade(rows, Resources.ICON_HP_TEXTURE, "HP", new Upgrade() {
            @Override int getValue() {
                return User.get().getMaxHp();
            }

            @Override long getCost() {
                return User.get().getHpUpgradeCost();
            }

            @Override void upgrade() {
                User.get().upgradeMaxHp();
            }
        });
        addUpgrade(rows, Resources.ICON_DAMAGE_TEXTURE, "DAMAGE", new Upgrade() {
            @Override int getValue() {
                return User.get().getDamage();
            }

            @Override long getCost() {
                return User.get().getDamageUpgradeCost();
            }

            @Override void upgrade() {
                User.get().upgradeDamage();
            }
        });
        addUpgrade(rows, Resources.ICON_ARMOR_TEXTURE, "ARMOR", new Upgrade() {
            @Override int getValue() {
                return User.get().getArmor();
            }

            @Override long getCost() {
                return User.get().getArmorUpgradeCost();
            }

            @Override void upgrade() {
                User.get().upgradeArmor();
            }
        });
        content.add(rows);
    }

    private void addUpgrade(Table rows, TextureRegion icon, final String name, final Upgrade upgrade) {
        rows.add(new Image(icon)).size(buttonSize / 1.5f).pad(BaseScreen.PAD);
        // The text is built from upgrade.getValue(), e.g. "HP: 100" when getMaxHp returns 100.
        rows.add(new ModelLabel("", ZombieRushGame.FONT_DIALOG) {
            @Override
            protected String getValue() {
                return name + ": " + upgrade.getValue();
            }
        }).expandX().left().padRight(BaseScreen.PAD * 4);
        // The button shows the up nine-patch normally and the down one while pressed, and holds a
        // coin icon beside the cost.
        Button button = new Button(new NinePatchDrawable(new NinePatch(Resources.BUTTON_UP_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)),
                new NinePatchDrawable(new NinePatch(Resources.BUTTON_DOWN_TEXTURE_REGION, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD, BaseScreen.NINEPATCH_PAD)));
        button.add(new Image(Resources.ICON_COIN_TEXTURE)).size(buttonSize / 2).padRight(BaseScreen.PAD);
        button.add(new ModelLabel("", ZombieRushGame.FONT_COIN) {
            @Override
            protected String getValue() {
                return String.valueOf(upgrade.getCost());
            }
        });
        button.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int btn) {
                // The cost is read once and charged in coins (currency 1). The click sound plays
                // only after doPay returns true, unlike createButton buttons, which always click;
                // a refused payment leaves the stat unchanged.
                if (User.get().doPay(new Money(upgrade.getCost(), 1))) {
                    if (User.get().soundOn) {
                        AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                    }
                    upgrade.upgrade();
                }
            }
        });
        // Each call adds one row of three cells, icon, label and button, then starts the next row.
        rows.add(button).pad(BaseScreen.PAD);
        rows.row();
    }
}
