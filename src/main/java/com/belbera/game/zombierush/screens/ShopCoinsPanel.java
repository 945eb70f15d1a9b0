/*
 * Shop panel for buying coins: a table with a "COINS" title bar over a 2x2 grid of coin packs, all
 * sized from the screen height. Each pack is a CoinGroup drawing a tile, a coin image, the coin
 * amount and a cost strip. A tap asks User.doPay for the pack's cost, and only if that succeeds
 * credits the coins and saves the user.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.Money;
import com.belbera.game.zombierush.beans.User;

public class ShopCoinsPanel extends Table {
    /**
     * The group is a square tile with a strip a quarter of its size below it holding the cost.
     * Children are placed by hand, since a Group does no layout.
     */
    private class CoinGroup extends Group {
        CoinGroup(TextureRegion coinTexture, int size, final int amount, final int cost) {
            // For size 154: dh = 38, h = 192 and p = 23.1. The coin, 70% of the size, is inset 15%
            // on each side, so it is centred in the tile above the strip.
            int dh = size / 4;
            int h = size + dh;
            float p = 0.15f * size;
            setSize(size, h);
            Image floor = new Image(Resources.PANEL_COIN_TEXTURE_REGION);
            floor.setBounds(0, dh, size, size);
            addActor(floor);
            Image coin = new Image(coinTexture);
            coin.setBounds(p, dh + p, size * 0.7f, size * 0.7f);
            addActor(coin);
            Label countLabel = new Label(String.valueOf(amount), new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, Color.YELLOW));
            // The amount label sits in the group's top-right corner, inset by PAD from both edges.
            countLabel.setPosition(size - countLabel.getWidth() - BaseScreen.PAD, h - countLabel.getHeight() - BaseScreen.PAD);
            addActor(countLabel);
            Table costTable = new Table();
            costTable.setBackground(new TextureRegionDrawable(Resources.PANEL_SMALL_GRAY_TEXTURE_REGION));
            costTable.setSize(size, dh);
            Image dollar = new Image(Resources.DOLLAR_1_TEXTURE_REGION);
            float dollarHeight = dh * 0.8f;
            // The dollar icon is 80% of the strip height, with its width scaled to keep the
            // image's aspect ratio.
            float dollarWidth = dollar.getWidth() * dollarHeight / dollar.getHeight();
            // Both cells expand, so the icon sits right-aligned in the left half and the price
            // left-aligned in the right half, meeting near the middle.
            costTable.add(dollar).size(dollarWidth, dollarHeight).align(Align.right).expand().padRight(BaseScreen.PAD);
            Label costLabel = new Label(String.valueOf(cost), new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, Color.GREEN));
            costTable.add(costLabel).align(Align.left).expand();
            addActor(costTable);
            addListener(new ActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Coins are credited and saved only when doPay returns true. On a failed
                    // payment the tap has no effect.
                    if (User.get().doPay(new Money(cost, 2))) {
                        User.get().changeCoin(amount);
                        User.get().save();
                    }
                }
            });
        }
    }

    public ShopCoinsPanel() {
        float height = Gdx.graphics.getHeight();
        // The panel is 3/7 of the screen height wide and 5/7 tall, e.g. a 720 px screen gives
        // about 308.6 by 514.3.
        float width = height * 3f / 7f;
        setSize(width, height * 5f / 7f);
        Table titleTable = new Table();
        titleTable.setWidth(width);
        titleTable.setBackground(new TextureRegionDrawable(Resources.PANEL_SMALL_TEXTURE_REGION));
        Label title = new Label("COINS", new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, Color.YELLOW));
        titleTable.add(title).padTop(BaseScreen.PAD).padBottom(BaseScreen.PAD);
        add(titleTable).expand().fill();
        row();
        Table coinsPanel = new Table();
        coinsPanel.setBackground(new TextureRegionDrawable(Resources.PANEL_TEXTURE_REGION));
        // Each pack is half the panel width, truncated to an int, e.g. 154 for a 308.6 px panel.
        // Each cell's height, coinsSize + coinsSize / 4, uses the same integer division as the
        // group's own height h.
        int coinsSize = (int) (width / 2f);
        coinsPanel.add(new CoinGroup(Resources.COIN_1_TEXTURE_REGION, coinsSize, 150, 20)).size(coinsSize, coinsSize + coinsSize / 4).pad(BaseScreen.PAD * 2);
        // Padding is arranged so outer edges and inner gaps all get PAD * 2: right-column cells
        // drop their left padding and bottom-row cells drop their top padding, so no gap is
        // doubled.
        coinsPanel.add(new CoinGroup(Resources.COIN_2_TEXTURE_REGION, coinsSize, 400, 50)).size(coinsSize, coinsSize + coinsSize / 4).pad(BaseScreen.PAD * 2, 0, BaseScreen.PAD * 2, BaseScreen.PAD * 2);
        coinsPanel.row();
        coinsPanel.add(new CoinGroup(Resources.COIN_3_TEXTURE_REGION, coinsSize, 1200, 140)).size(coinsSize, coinsSize + coinsSize / 4).pad(0, BaseScreen.PAD * 2, BaseScreen.PAD * 2, BaseScreen.PAD * 2);
        coinsPanel.add(new CoinGroup(Resources.COIN_4_TEXTURE_REGION, coinsSize, 2600, 280)).size(coinsSize, coinsSize + coinsSize / 4).pad(0, 0, BaseScreen.PAD * 2, BaseScreen.PAD * 2);
        add(coinsPanel).align(Align.top);
    }
}
