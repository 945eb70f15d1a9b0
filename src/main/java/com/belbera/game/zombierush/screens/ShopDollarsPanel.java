/*
 * Builds the real-money purchase panel: a "DOLLARS" header above a grid of six tappable tiles,
 * three per row, one for each listed DollarInfo entry. Each tile asks LauncherCallback.instance
 * for its SKU's description and price once, when it is built. It stacks a frame, the entry's
 * artwork, the description and a price strip. A tap passes the SKU id to
 * LauncherCallback.instance.billingButtonPressed. All sizes come from the screen height.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.LauncherCallback;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.enums.DollarInfo;

public class ShopDollarsPanel extends Table{
	
	
	public ShopDollarsPanel(){
		float height = Gdx.graphics.getHeight();
		// The panel is 3/7 of the screen height wide and 5/7 tall; for a height of 700 that gives
		// 300 by 500.
		float width = 3*height/7f;
		setSize(width, height*5/7f);
		
		Table titleTable = new  Table();
		titleTable.setWidth(width);
		titleTable.setBackground(new TextureRegionDrawable(Resources.PANEL_SMALL_TEXTURE_REGION));
		titleTable.add(new Label("DOLLARS", new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, Color.YELLOW)))
		.padTop(BaseScreen.PAD).padBottom(BaseScreen.PAD);
		
		add(titleTable).expand().fill();
		row();
		
		Table dollarTable = new Table();
		dollarTable.setBackground(new TextureRegionDrawable(Resources.PANEL_TEXTURE_REGION));
		
		// Each tile is w wide and w+h tall, where h is a quarter of w; a 300 panel width gives
		// w=150 and h=37 (integer division), so tiles are 150 by 187.
		int w = (int) (width/2f);
		int h = w/4;
		dollarTable.add(new DollarGroup(DollarInfo.Dollar_1, w)).size(w, w+h).pad(BaseScreen.PAD*2);
		// Cells after the first in a row drop their left padding, so the gap between neighbours
		// stays PAD*2 and is not doubled.
		dollarTable.add(new DollarGroup(DollarInfo.Dollar_2, w)).size(w, w+h)
			.pad(BaseScreen.PAD*2, 0, BaseScreen.PAD*2, BaseScreen.PAD*2);
		dollarTable.add(new DollarGroup(DollarInfo.Dollar_3, w)).size(w, w+h)
			.pad(BaseScreen.PAD*2, 0, BaseScreen.PAD*2, BaseScreen.PAD*2);
		dollarTable.row();
		// The second row has no top padding because the row above already supplies PAD*2 of bottom
		// padding.
		dollarTable.add(new DollarGroup(DollarInfo.Dollar_4, w)).size(w, w+h)
			.pad(0, BaseScreen.PAD*2, BaseScreen.PAD*2, BaseScreen.PAD*2);
		dollarTable.add(new DollarGroup(DollarInfo.Dollar_5, w)).size(w, w+h)
			.pad(0, 0, BaseScreen.PAD*2, BaseScreen.PAD*2);
		dollarTable.add(new DollarGroup(DollarInfo.Dollar_6, w)).size(w, w+h)
			.pad(0, 0, BaseScreen.PAD*2, BaseScreen.PAD*2);
		add(dollarTable).align(Align.top);
	}
	
	
	/**
	 * One purchase tile: a w by w picture area sitting on a w by w/4 price strip at the bottom
	 * (scene2d y grows upward).
	 */
	private class DollarGroup extends Group{

		DollarGroup(final DollarInfo dollarInfo, final int w){
			final String skuId = dollarInfo.skuId;
			final String description = LauncherCallback.instance.getSkuDescription(skuId);
			String price = LauncherCallback.instance.getSkuPrice(skuId);
			// This repeats the panel's h = w/4, so the tile's own height matches the w+h cell it
			// is placed in.
			final int h = w/4;
			setSize(w, w+h);
			{
				Image image = new Image(Resources.PANEL_DOLLAR_TEXTURE_REGION);
				image.setBounds(0, h, w, w);
				addActor(image);
			}
			
			{
				Image image = new Image(dollarInfo.getTextureRegion());
				// The artwork is inset by k of the tile width on every side, which leaves s = 0.7
				// of it; with w=150 it sits 22.5 in and is 105 square.
				final float k = 0.15f;
				final float s = 1-2*k;
				image.setBounds(k*w, h+k*w, s*w, s*w);
				addActor(image);
			}
			
			{
				Label label = new Label(description, new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, 
						Color.YELLOW));
				// A new Label takes its text's preferred size, so subtracting that size pins the
				// description to the top-right corner, PAD in from both edges.
				float x = w-label.getWidth()-BaseScreen.PAD;
				float y = w+h - label.getHeight()-BaseScreen.PAD;
				label.setPosition(x, y);
				addActor(label);
			}
			{				
				Table table = new Table();
				table.setBackground(new TextureRegionDrawable(Resources.PANEL_SMALL_GRAY_TEXTURE_REGION));
				// The table is left at position (0,0), so the price strip fills the bottom h of
				// the tile, under the picture.
				table.setSize(w, h);
				
				table.add(new Label(price, new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, 
						Color.GREEN))).align(Align.center).expand();
				
				addActor(table);
			}

			// The tap only reports the SKU; no price or description is checked here.
			addListener(new ActorGestureListener(){
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					LauncherCallback.instance.billingButtonPressed(skuId);
				}				
			});
		}
	}
}
