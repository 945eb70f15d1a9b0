/*
 * Builds the shop as one horizontally scrolling row: the coins panel, the dollars panel, then one
 * card per ShopItemInfo with a title, an icon, a count and a buy button. The lock state and the
 * button style are worked out only while the screen is built. Each buy tap checks the lock and the
 * user's funds again, pays through the user, applies the item and saves. Buying the rifle calls
 * setShopScreen, which rebuilds the screen so the other cards unlock. A return button in the
 * corner switches to the menu screen.
 */
package com.belbera.game.zombierush.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.Money;
import com.belbera.game.zombierush.enums.ShopItemInfo;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.utils.AssetUtil;

public class ShopScreen  extends BaseScreen{
	
	public ShopScreen(final ZombieRushGame game) {
		super(game, true);
		Texture texture = AssetUtil.getTexture(Resources.BACKGROUND_2_FILENAME);
		background = createBgSprite(new TextureRegion(texture));
		
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		// Horizontal spacing is 1/40 of the screen width; with a width of 1200 that is 30.
		float margin = w/40;
		
		Table shopTable = new Table();
		shopTable.setSize(w, h);
		
		// Padding of h/7 above and below, plus the panels' 5/7 height, adds up to the full screen
		// height.
		float padCoinTable = h/7;
		shopTable.add(new ShopCoinsPanel())
		.padTop(padCoinTable).padBottom(padCoinTable)
		.padLeft(margin).padRight(margin);
		shopTable.add(new ShopDollarsPanel())
		.padTop(padCoinTable).padBottom(padCoinTable)
		.padRight(margin);
		
		// The card icon is half the screen height tall, and its width follows the aspect ratio of
		// the panel texture. The title strip uses that same width, with a height from the small
		// panel's aspect ratio. For example, h=720 and a 200 by 300 panel region give an icon 240
		// by 360.
		h = h/2;
		w = Resources.PANEL_TEXTURE_REGION.getRegionWidth()*h/Resources.PANEL_TEXTURE_REGION.getRegionHeight();
		float hTitle = w*Resources.PANEL_SMALL_TEXTURE_REGION.getRegionHeight()/Resources.PANEL_SMALL_TEXTURE_REGION.getRegionWidth();
		
		// Cards are added in the enum's declaration order.
		for(int i = 0; i<ShopItemInfo.values().length; i++){
			final ShopItemInfo shopItemInfo = ShopItemInfo.values()[i];
			
			final Table itemTable = new Table();
			{
				Table titleTable = new  Table();
				titleTable.setBackground(new TextureRegionDrawable(Resources.PANEL_SMALL_TEXTURE_REGION));
				titleTable.add(new Label(shopItemInfo.name, new Label.LabelStyle(ZombieRushGame.FONT_SHOP_TITLE, Color.YELLOW)))
				.padTop(BaseScreen.PAD).padBottom(BaseScreen.PAD);				
				itemTable.add(titleTable).size(w, hTitle);
			}
			itemTable.row();
			// Items other than the rifle and medkit stay locked until the rifle is bought
			boolean isUnlocked;
			{
				Table icon = new Table();
				icon.setBackground(new TextureRegionDrawable(Resources.PANEL_TEXTURE_REGION));
				Image image = new Image(shopItemInfo.textureRegion);
				// Centring the origin makes the per-item scale grow the image around its middle
				// rather than its corner.
				image.setOrigin(image.getWidth()/2, image.getHeight()/2);
				image.setScale(shopItemInfo.scale);
				float w2 = w/2;
				// The image cell is half the card width, and its height keeps the image's own
				// aspect ratio.
				float h2 = w2*image.getHeight()/image.getWidth();
				icon.add(image).size(w2, h2).align(Align.center).expandY().fill();
				isUnlocked = getUser().isRifleUnlocked()||shopItemInfo==ShopItemInfo.SHOP_RIFFLE||shopItemInfo==ShopItemInfo.SHOP_MEDKIT;
				if(!isUnlocked) {
					Image lockImage = new Image(Resources.LOCK_TEXTURE_REGION);
					int width = Math.round(w/4);
					float height = lockImage.getHeight();
					height = Math.round(height*width/lockImage.getWidth());
					lockImage.setSize(width, height);
					// The lock is added with addActor, outside the table layout, so it sits at a
					// fixed spot near the middle of the w by h icon and layout never moves it.
					float x = icon.getX()+w/2-lockImage.getWidth()/2;
					float y = icon.getY()+h/2-lockImage.getHeight()/2;
					lockImage.setPosition(x, y);
					icon.addActor(lockImage);
				}
				if(shopItemInfo != ShopItemInfo.SHOP_RIFFLE) {
					icon.row();
					// Timed items get a " MIN" suffix after their count; the rifle card has no
					// count row at all.
					String text = shopItemInfo.count + (
							shopItemInfo==ShopItemInfo.SHOP_UNLIMITED_AMMO||shopItemInfo==ShopItemInfo.SHOP_INSTANT_RELOAD
							?" MIN":"");
					icon.add(new Label(text, new Label.LabelStyle(ZombieRushGame.FONT_SHOP_COUNT, Color.YELLOW)))
					.padTop(BaseScreen.PAD*3).padBottom(BaseScreen.PAD*6);
				}
				itemTable.add(icon).size(w, h).padBottom(margin/10);
			}
			itemTable.row();
			{
				final Money price = new Money(shopItemInfo.cost, 2);
				// canBuy only picks the button textures. The disabled look does not disable the
				// button, so the tap handler has to check again.
				final boolean canBuy = getUser().canPay(price)&&isUnlocked;
				NinePatch up = new NinePatch(canBuy?
						Resources.BUTTON_UP_TEXTURE_REGION:
							Resources.BUTTON_DISABLE_TEXTURE_REGION, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD);
				NinePatch down = new NinePatch(canBuy?
						Resources.BUTTON_DOWN_TEXTURE_REGION:
							Resources.BUTTON_DISABLE_TEXTURE_REGION, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD, NINEPATCH_PAD);
				
				Button button = new Button(new NinePatchDrawable(up), new NinePatchDrawable(down));
				Label label = new Label(String.valueOf(price.getAmount()), 
						new Label.LabelStyle(ZombieRushGame.FONT_SHOP_COST, Color.GREEN));
				Image image = new Image(Resources.DOLLAR_1_TEXTURE_REGION);
				float h2 = label.getHeight();
				float w2 = image.getWidth()*h2/image.getHeight();
				button.add(image).size(w2, h2).padRight(BaseScreen.PAD);
				button.add(label);
				button.addListener(new ActorGestureListener(){
					@Override
					public void tap(InputEvent event, float x, float y, int count, int button) {
						// Funds are checked again on every tap, because earlier purchases on this
						// same screen can spend money after the textures were chosen.
						if(isUnlocked&&getUser().canPay(price)){
							if(getUser().soundOn){
								AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME)
								.play(GameConfig.DEFAULT_SOUND_VOLUME);
							}
							// The item is applied only when doPay reports that the payment went
							// through.
							boolean isPaid = getUser().doPay(price);
							if(isPaid){
								if(shopItemInfo==ShopItemInfo.SHOP_RIFFLE){
									getUser().unlockWeapon(WeaponInfo.RIFFLE);
									// The screen is rebuilt after the rifle purchase because the
									// lock overlays, button styles and rifle card were all fixed
									// at construction.
									ZombieRushGame.get().setShopScreen();
								}else if(shopItemInfo==ShopItemInfo.SHOP_INSTANT_RELOAD){
									// 10*60*1000 ms is 600,000 ms, which is ten minutes of the
									// timed effect for each purchase.
									final long time = 10*60*1000;
									getUser().addInstantReloadTime(time);
								}else if(shopItemInfo==ShopItemInfo.SHOP_UNLIMITED_AMMO){
									final long time = 10*60*1000;
									getUser().addUnlimitedAmmoTime(time);
								}else{
									getUser().addItem(shopItemInfo.getItemInfo(), shopItemInfo.count);									
								}
								// The user is saved after each successful purchase, and not when a
								// tap fails.
								getUser().save();
							}
						}
					}
				});

				itemTable.add(button).size(w, hTitle);
			}
			itemTable.padRight(margin);
			// Once the rifle is owned its card is still built, but it is not added to the row.
			if(!getUser().isRifleUnlocked() || shopItemInfo!=ShopItemInfo.SHOP_RIFFLE) {
				shopTable.add(itemTable);
			}
		}
		ScrollPane scrollPane = new ScrollPane(shopTable);
		// Vertical scrolling is disabled, so the shop can only be scrolled sideways.
		scrollPane.setScrollingDisabled(false, true);
		scrollPane.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		stage.addActor(scrollPane);

		Button button = new Button(new TextureRegionDrawable(Resources.BUTTON_RETURN_TEXTURE_REGION));
		// The return button is a square one tenth of the screen height, placed PAD in from the
		// top-right corner.
		float buttonSize = Gdx.graphics.getHeight()/10f;
		button.setSize(buttonSize, buttonSize);
		button.setPosition(Gdx.graphics.getWidth()-button.getWidth()-BaseScreen.PAD, 
				Gdx.graphics.getHeight()-button.getHeight()-BaseScreen.PAD);
		button.addListener(new ActorGestureListener(){
			@Override
			public void touchDown(InputEvent event, float x, float y, int count, int button) {
				if(getUser().soundOn){
					AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME)
					.play(GameConfig.DEFAULT_SOUND_VOLUME);
				}
				game.setMenuScreen();
			}
		});
		stage.addActor(button);
	}
	
	@Override
	protected InputProcessor initInputProcessor() {
		// Input goes straight to the stage, which sends it to the scroll pane and the buttons.
		return stage;
	}

	@Override
	public void render(float delta) {
		// The background is cleared and drawn first, then the base render runs, so the background
		// stays underneath what the base render draws.
		AssetUtil.clearScreen();
		game.batchBegin();
		background.draw(ZombieRushGame.get().batch);
		game.batchEnd();
		super.render(delta);
	}

	@Override
	public void dispose() {
		// Only the stage and skin are disposed; textures and sounds come from AssetUtil and are not
		// released here.
		super.dispose();
	}
}
