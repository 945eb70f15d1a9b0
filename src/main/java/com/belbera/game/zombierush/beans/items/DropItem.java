/*
 * A pickup lying on the map. Each render it checks whether the player stands inside a circle
 * around it. On pickup it marks itself for deletion, plays the loot sound and flies a copy of its
 * image from its screen position to the matching HUD element. The item's effect is applied only
 * when that 0.8 second flight ends, and then the image is removed from the UI stage.
 */
package com.belbera.game.zombierush.beans.items;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.HeaderPanel;
import com.belbera.game.zombierush.enums.ItemInfo;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.stages.UIStage;

public class DropItem extends MapObject {

    private ItemInfo itemInfo;
    private int amount;

    private Circle circle;

    public DropItem(ItemInfo itemInfo, Vector2 position) {
        // Constructors without an amount use 1.
        this(itemInfo, 1, position.x, position.y);
    }

    public DropItem(ItemInfo itemInfo, int amount, Vector2 position) {
        this(itemInfo, amount, position.x, position.y);
    }

    public DropItem(ItemInfo itemInfo, float x, float y) {
        this(itemInfo, 1, x, y);
    }

    public DropItem(ItemInfo itemInfo, int amount, float x, float y) {
        // Every drop is 64 wide, and the item's name becomes its floating label.
        super(x, y, 64, itemInfo.textureRegion, itemInfo.name);

        this.itemInfo = itemInfo;
        this.amount = amount;

        // The pickup radius is three times the size, 192 for the fixed 64, so it is wider than the
        // sprite. The circle keeps the construction position even if x or y change later.
        this.circle = new Circle(x, y, size * 3);
    }

    @Override
    public void doAction() {
        OrthographicCamera camera = ZombieRushGame.get().camera;
        UIStage uiStage = ZombieRushGame.get().getGameScreen().uiStage;
        HeaderPanel headerPanel = ZombieRushGame.get().getGameScreen().headerPanel;
        final Image image = new Image(itemInfo.textureRegion);
        image.setSize(width, height);
        image.setScale(itemInfo.scale / ZombieRushGame.DEFAULT_CAMERA_ZOOM);
        // Items that match no branch below keep the target (0, 0), so their image flies to the
        // stage origin.
        float x = 0;
        float y = 0;
        // Projecting the world position to screen coordinates lets the flight start where the item
        // appears on screen.
        Vector3 screenXY = camera.project(new Vector3(this.x, this.y, 0));
        image.setPosition(screenXY.x, screenXY.y);

        if (itemInfo == ItemInfo.EXP) {
            Vector2 position = headerPanel.expLabel.getImagePosition();
            x = position.x;
            y = position.y;
        } else if (itemInfo == ItemInfo.COIN) {
            Vector2 position = headerPanel.coinLabel.getImagePosition();
            x = position.x;
            y = position.y;
        } else if (itemInfo == ItemInfo.DOLLAR) {
            Vector2 position = headerPanel.dollarLabel.getImagePosition();
            x = position.x;
            y = position.y;
        } else if (itemInfo == ItemInfo.MEDKIT) {
            // medkitImageSize is halved to aim at the centre of the button image, and the ammo,
            // rocket and weapon targets reuse the same size.
            x = uiStage.buttonMedkitImage.getX() + uiStage.medkitImageSize / 2;
            y = uiStage.buttonMedkitImage.getY() + uiStage.medkitImageSize / 2;
        } else if (itemInfo == ItemInfo.AMMO_RIFFLE || itemInfo == ItemInfo.INSTANT_RELOAD || itemInfo == ItemInfo.UNLIMITED_AMMO) {
            x = uiStage.buttonAmmoImage.getX() + uiStage.medkitImageSize / 2;
            y = uiStage.buttonAmmoImage.getY() + uiStage.medkitImageSize / 2;
        } else if (itemInfo == ItemInfo.AMMO_ROCKET) {
            x = uiStage.buttonRocketImage.getX() + uiStage.medkitImageSize / 2;
            y = uiStage.buttonRocketImage.getY() + uiStage.medkitImageSize / 2;
        } else if (itemInfo == ItemInfo.RIFLE) {
            x = uiStage.buttonWeaponImage.getX() + uiStage.medkitImageSize / 2;
            y = uiStage.buttonWeaponImage.getY() + uiStage.medkitImageSize / 2;
        }

        ZombieRushGame.get().tiledMapLevel.playLootSound();

        // Move, then hide, then apply the effect and detach the image, so the reward lands when
        // the image arrives.
        image.addAction(Actions.sequence(
                Actions.moveTo(x, y, 0.8f),
                Actions.visible(false),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        addItemAction();

                        uiStage.getRoot().removeActor(image);
                    }
                })
        ));

        uiStage.addActor(image);

        // Setting the flag right away stops doPhisics from firing again on later frames, and stops
        // the base render from drawing the item.
        markToDelete = true;
    }

    private void addItemAction() {
        // Only EXP uses amount. Coin and dollar always add 1, and the other branches use fixed
        // quantities.
        if (itemInfo == ItemInfo.EXP) {
            User.get().addExp(amount);
        } else if (itemInfo == ItemInfo.COIN) {
            User.get().changeCoin(1L);
        } else if (itemInfo == ItemInfo.DOLLAR) {
            User.get().changeDollar(1L);
        } else if (itemInfo == ItemInfo.RIFLE) {
            // Picking up the rifle unlocks it, grants ammoSize * 20 rounds, equips it and swaps
            // the weapon icon in the UI.
            ZombieRushGame.get().player.unlockedWeapons.add(WeaponInfo.RIFFLE.type);
            User.get().addItem(ItemInfo.AMMO_RIFFLE, WeaponInfo.RIFFLE.ammoSize * 20);
            ZombieRushGame.get().player.setCurrentWeapon(WeaponInfo.RIFFLE);
            ZombieRushGame.get().getGameScreen().uiStage.weaponImage.setDrawable(new TextureRegionDrawable(
                    ZombieRushGame.get().player.currentWeapon.getTextureRegion()
            ));
        } else if (itemInfo == ItemInfo.AMMO_ROCKET) {
            ZombieRushGame.get().player.addItem(ItemInfo.AMMO_ROCKET);
        } else if (itemInfo == ItemInfo.MEDKIT && ZombieRushGame.get().player.needHeal()) {
            ZombieRushGame.get().player.doHeal();
        } else if (itemInfo == ItemInfo.AMMO_RIFFLE) {
            ZombieRushGame.get().player.addItem(ItemInfo.AMMO_RIFFLE, WeaponInfo.RIFFLE.ammoSize);
        } else if (itemInfo == ItemInfo.UNLIMITED_AMMO) {
            User.get().addUnlimitedAmmoTime(30000L);
        } else if (itemInfo == ItemInfo.INSTANT_RELOAD) {
            User.get().addInstantReloadTime(60000L);
        } else {
            ZombieRushGame.get().player.addItem(itemInfo);
        }
    }

    @Override
    public void render() {
        // The check runs before drawing, so an item collected this frame is already skipped by the
        // base render.
        doPhisics();

        super.render();
    }

    private void doPhisics() {
        if (!markToDelete) {
            if (circle.contains(ZombieRushGame.get().player.getPosition())) {
                doAction();
            }
        }
    }

}
