/*
 * Draws and drives the on-screen controls of a twin-stick game: a movement joystick on the left,
 * an aiming and firing joystick on the right, a row of ammo, weapon and medkit buttons at the
 * bottom centre, a rocket button, a pause button and a pause dialog. The constructor builds every
 * actor once. render then polls all touch pointers each unpaused frame and turns them into
 * walking, attacking and angle fields on the shared player. Button taps go through scene2d gesture
 * listeners instead. Those taps are kept away from the joysticks by hit shapes that mirror each
 * button's bounds.
 */
package com.belbera.game.zombierush.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.components.ModelLabel;
import com.belbera.game.zombierush.components.dialogs.PauseDialog;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.screens.BaseScreen;
import com.belbera.game.zombierush.utils.AssetUtil;
import com.belbera.game.zombierush.utils.FrameRate;
import com.belbera.game.zombierush.utils.Time;

public class UIStage extends BaseStage {

    /**
     * Gap in pixels between a joystick's default base and the bottom and side edges of the screen.
     */
    private static final float JOYSTICK_MARGIN = 10;
    /**
     * Read once when the class loads, so Gdx.graphics must already be set up by then. A 720 px
     * high screen gives a 360 px base and a 90 px knob.
     */
    private static final float JOYSTICK_SIZE = Gdx.graphics.getHeight() * 0.5f;
    public static final float JOYSTICK_POINT_SIZE = JOYSTICK_SIZE / 4;
    /**
     * With a 720 px high screen the left centre is (190, 190). The right centre mirrors it from
     * the right edge, so on a 1280 px wide screen it is (1090, 190).
     */
    private static final Vector2 DEFAULT_LEFT_JOYSTICK_CENTER = new Vector2(JOYSTICK_SIZE / 2 + JOYSTICK_MARGIN, JOYSTICK_SIZE / 2 + JOYSTICK_MARGIN);
    private static final Vector2 DEFAULT_RIGHT_JOYSTICK_CENTER = new Vector2(Gdx.graphics.getWidth() - (JOYSTICK_SIZE / 2 + JOYSTICK_MARGIN), JOYSTICK_SIZE / 2 + JOYSTICK_MARGIN);

    /**
     * Hit shapes with the same bounds as the button images. isButtonContains tests touches against
     * them so that pressing a button does not also move a joystick.
     */
    private Circle rocketButtonCircle;
    private Circle ammoButtonCircle;
    private Circle weaponButtonCircle;
    private Circle medkitButtonCircle;
    private Rectangle pauseButtonRectangle;
    private Image leftJoystickImage;
    private Image leftJoystickPointImage;
    private Image rightJoystickImage;
    private Image rightJoystickPointImage;
    private Circle leftJoystickCircle;
    private Circle rightJoystickCircle;

    public Image buttonAmmoImage;
    private Image ammoImage;
    private ModelLabel ammoLabel;
    private float ammoImageY;
    private float ammoImageX;

    public Image buttonWeaponImage;
    public Image weaponImage;

    public Image buttonMedkitImage;
    private ModelLabel medkitLabel;
    private float medkitImageY;
    private float medkitImageX;
    public float medkitImageSize;

    /**
     * True once a pointer has been seen on that half of the screen in an earlier frame. Cleared
     * when no pointer is there.
     */
    private boolean leftJoystickTouchDown;
    private boolean rightJoystickTouchDown;

    private Image buttonLightImage;
    public Image buttonRocketImage;
    private Image leftJoystickRedPoint;
    private Image rightJoystickRedPoint;
    public PauseDialog pauseDialog;
    private ModelLabel rocketLabel;
    private float rocketImageY;
    private float rocketImageX;
    public TaskPanel taskPanel;
    /**
     * Optional overlay. render and dispose only touch it when it is non-null.
     */
    private FrameRate frameRate;

    public UIStage(final ZombieRushGame game) {
        super(game);
        this.game = game;
        // Actors are drawn in the order they are added. The joystick bases therefore lie under the
        // buttons, and the pause dialog, added last, covers everything else.
        initLeftJoystick();
        initRightJoystick();
        initButtons();
        initPauseDialog();
    }

    private void initLeftJoystick() {
        // The circle is the base's area at its default spot and never moves. Dragging is measured
        // against the base image's current position instead.
        leftJoystickCircle = new Circle(DEFAULT_LEFT_JOYSTICK_CENTER.x, DEFAULT_LEFT_JOYSTICK_CENTER.y, JOYSTICK_SIZE / 2);
        leftJoystickImage = new Image(Resources.JOYSTICK_LEFT_TEXTURE_REGION);
        leftJoystickImage.setSize(JOYSTICK_SIZE, JOYSTICK_SIZE);
        leftJoystickImage.setPosition(DEFAULT_LEFT_JOYSTICK_CENTER.x - JOYSTICK_SIZE / 2, DEFAULT_LEFT_JOYSTICK_CENTER.y - JOYSTICK_SIZE / 2);
        addActor(leftJoystickImage);
        leftJoystickPointImage = new Image(Resources.JOYSTICK_LEFT_POINT_TEXTURE_REGION);
        leftJoystickPointImage.setSize(JOYSTICK_POINT_SIZE, JOYSTICK_POINT_SIZE);
        // The knob sits centred inside the base, JOYSTICK_SIZE/2 from its lower-left corner on
        // each axis.
        leftJoystickPointImage.setPosition(DEFAULT_LEFT_JOYSTICK_CENTER.x - leftJoystickPointImage.getWidth() / 2, DEFAULT_LEFT_JOYSTICK_CENTER.y - leftJoystickPointImage.getHeight() / 2);
        addActor(leftJoystickPointImage);
    }

    private void initRightJoystick() {
        rightJoystickCircle = new Circle(DEFAULT_RIGHT_JOYSTICK_CENTER.x, DEFAULT_RIGHT_JOYSTICK_CENTER.y, JOYSTICK_SIZE / 2);
        rightJoystickImage = new Image(Resources.JOYSTICK_RIGHT_TEXTURE_REGION);
        rightJoystickImage.setSize(JOYSTICK_SIZE, JOYSTICK_SIZE);
        rightJoystickImage.setPosition(DEFAULT_RIGHT_JOYSTICK_CENTER.x - JOYSTICK_SIZE / 2, DEFAULT_RIGHT_JOYSTICK_CENTER.y - JOYSTICK_SIZE / 2);
        addActor(rightJoystickImage);
        rightJoystickPointImage = new Image(Resources.JOYSTICK_RIGHT_POINT_TEXTURE_REGION);
        rightJoystickPointImage.setSize(JOYSTICK_POINT_SIZE, JOYSTICK_POINT_SIZE);
        rightJoystickPointImage.setPosition(DEFAULT_RIGHT_JOYSTICK_CENTER.x - JOYSTICK_POINT_SIZE / 2, DEFAULT_RIGHT_JOYSTICK_CENTER.y - JOYSTICK_POINT_SIZE / 2);
        addActor(rightJoystickPointImage);
    }

    private void initButtons() {
        initRocketButton();
        initAmmoButton();
        initWeaponButton();
        initMedkitButton();
    }

    private void initTaskPanel() {
        taskPanel = new TaskPanel();
        // Pins the panel to the right edge, hanging from the top of the screen with a margin of
        // two PAD.
        taskPanel.setPosition(Gdx.graphics.getWidth() - taskPanel.getWidth(), Gdx.graphics.getHeight() - taskPanel.getHeight() - BaseScreen.PAD*2);
        addActor(taskPanel);
    }

    private void initPauseDialog() {
        pauseDialog = new PauseDialog();
        pauseDialog.setVisible(false);
        addActor(pauseDialog);
        Image buttonPauseImage = new Image(Resources.BUTTON_PAUSE_TEXTURE_REGION);
        buttonPauseImage.setSize(JOYSTICK_POINT_SIZE, JOYSTICK_POINT_SIZE);
        // Stage y grows upward, so height minus button height puts the button flush against the
        // top-left corner.
        float pauseButtonY = Gdx.graphics.getHeight() - buttonPauseImage.getHeight();
        buttonPauseImage.setPosition(0, pauseButtonY);
        buttonPauseImage.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click sound plays only when the user has sound enabled. The level is paused
                // on every tap.
                if (User.get().soundOn) {
                    AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
                }
                ZombieRushGame.get().tiledMapLevel.pause();
            }
        });
        addActor(buttonPauseImage);
        // Same bounds as buttonPauseImage, so processTouch ignores pointers resting on the pause
        // button.
        pauseButtonRectangle = new Rectangle(0, pauseButtonY, JOYSTICK_POINT_SIZE, JOYSTICK_POINT_SIZE);
    }

    private void initLightButton() {
        float offset = JOYSTICK_POINT_SIZE * 1.5f;
        float x = Gdx.graphics.getWidth() - offset;
        // Sits one half-knob above the top of the right joystick's default base, the same height
        // as the rocket button.
        float y = DEFAULT_RIGHT_JOYSTICK_CENTER.y + JOYSTICK_SIZE/2 + JOYSTICK_POINT_SIZE / 2;
        buttonLightImage = new Image(Resources.BUTTON_LIGHT_TEXTURE_REGION);
        buttonLightImage.setSize(JOYSTICK_POINT_SIZE, JOYSTICK_POINT_SIZE);
        buttonLightImage.setPosition(x, y);
        buttonLightImage.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Ignored while paused. After toggling, the icon shows the enabled or disabled
                // texture according to the player's new coneLightOn state.
                if (!ZombieRushGame.get().tiledMapLevel.isPause()) {
                    ZombieRushGame.get().player.lightOnOff();
                    buttonLightImage.setDrawable(new TextureRegionDrawable(
                            ZombieRushGame.get().player.coneLightOn ? Resources.BUTTON_LIGHT_TEXTURE_REGION : Resources.BUTTON_LIGHT_DISABLED_TEXTURE_REGION
                    ));
                }
            }
        });
        addActor(buttonLightImage);
    }

    private void initRocketButton() {
        float size = JOYSTICK_POINT_SIZE;
        buttonRocketImage = new Image(Resources.BUTTON_ROCKET_TEXTURE_REGION);
        buttonRocketImage.setSize(size, size);
        // With a 90 px knob and a 10 px margin this is x = 55. y = 190 + 180 + 45 = 415, just
        // above the left joystick's base.
        rocketImageX = size / 2 + JOYSTICK_MARGIN;
        rocketImageY = DEFAULT_LEFT_JOYSTICK_CENTER.y + JOYSTICK_SIZE/2 + size / 2;
        buttonRocketImage.setPosition(rocketImageX, rocketImageY);
        buttonRocketImage.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!ZombieRushGame.get().tiledMapLevel.isPause()) {
                    ZombieRushGame.get().player.doRocket();
                }
            }
        });
        addActor(buttonRocketImage);
        // The text comes from the overridden getValue, which reads the player's current rocket
        // count.
        rocketLabel = new ModelLabel(String.valueOf(ZombieRushGame.get().player.getRocketCount()),ZombieRushGame.FONT_SMALL) {
            @Override
            protected String getValue() {
                return String.valueOf(ZombieRushGame.get().player.getRocketCount());
            }
        };
        addActor(rocketLabel);
        // The rocket button and its label show only while the current weapon is RIFFLE. The weapon
        // button's listener repeats this check after each switch.
        setRocketButtonVisible(ZombieRushGame.get().player.currentWeapon == WeaponInfo.RIFFLE);
        rocketButtonCircle = new Circle(rocketImageX + size / 2, rocketImageY + size / 2, size/2);
    }

    private void initAmmoButton() {
        final float size = JOYSTICK_POINT_SIZE;
        // One listener is shared by the circle and the ammo icon, so a tap on either one triggers
        // it.
        ActorGestureListener listener = new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!ZombieRushGame.get().tiledMapLevel.isPause()) {
                    // reloadingWeapon is set to the current weapon before canReload is asked.
                    // needReload is raised only when canReload returns true.
                    ZombieRushGame.get().player.reloadingWeapon = ZombieRushGame.get().player.currentWeapon;
                    if (ZombieRushGame.get().player.canReload()) {
                        setNeedReload(true);
                    }
                }
            }
        };
        buttonAmmoImage = new Image(Resources.BUTTON_CIRCLE_TEXTURE_REGION);
        buttonAmmoImage.setSize(size, size);
        // The three bottom buttons are spaced half a button apart. With a 1280 px width and a 90
        // px button they span 460–550 (ammo), 595–685 (weapon) and 730–820 (medkit), all at y =
        // 45.
        ammoImageX = Gdx.graphics.getWidth()/2f - size * 2;
        ammoImageY = size / 2;
        buttonAmmoImage.setPosition(ammoImageX, ammoImageY);
        buttonAmmoImage.addListener(listener);
        float ammoImageSize = size * 0.6f;
        ammoImage = new Image(ZombieRushGame.get().player.getAmmoTextureRegionDrawable());
        ammoImage.setSize(ammoImageSize, ammoImageSize);
        // Centres the 60% icon in the circle: offset by half the button size minus half the icon
        // size on each axis.
        ammoImage.setPosition(ammoImageX + size / 2 - ammoImage.getWidth() / 2, ammoImageY + size / 2 - ammoImage.getHeight() / 2);
        ammoImage.addListener(listener);
        addActor(buttonAmmoImage);
        addActor(ammoImage);

        ammoLabel = new ModelLabel(String.valueOf(ZombieRushGame.get().player.getBulletCount()), ZombieRushGame.FONT_SMALL) {
            @Override
            protected String getValue() {
                // The label shows while the rifle is selected or either timed boost is active.
                setVisible(ZombieRushGame.get().player.currentWeapon == WeaponInfo.RIFFLE || User.get().hasInstantReload() || User.get().hasUnlimitedAmmo());
                // Unlimited ammo outranks instant reload. Each shows its remaining time, its end
                // time minus now in milliseconds, in human format. Without a boost the label shows
                // the bullet count.
                if (User.get().hasUnlimitedAmmo()) {
                    return new Time(User.get().unlimitedAmmoEndTime.getTime() - System.currentTimeMillis()).toStringInHumanFormat();
                } else if (User.get().hasInstantReload()) {
                    return new Time(User.get().instantReloadEndTime.getTime() - System.currentTimeMillis()).toStringInHumanFormat();
                } else {
                    return String.valueOf(ZombieRushGame.get().player.getBulletCount());
                }
            }
        };
        addActor(ammoLabel);
        // Centre and radius match the button image, so a tap anywhere on the drawn circle counts
        // as a button hit.
        ammoButtonCircle = new Circle(ammoImageX + size / 2, ammoImageY + size / 2, size/2);
    }

    private void initWeaponButton() {
        final float size = JOYSTICK_POINT_SIZE;
        ActorGestureListener listener = new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!ZombieRushGame.get().tiledMapLevel.isPause()) {
                    nextWeaponAction();
                    // The rocket button's visibility is recomputed here because switching can move
                    // onto or off the RIFFLE.
                    setRocketButtonVisible(ZombieRushGame.get().player.currentWeapon == WeaponInfo.RIFFLE);
                }
            }
        };
        buttonWeaponImage = new Image(Resources.BUTTON_CIRCLE_TEXTURE_REGION);
        buttonWeaponImage.setSize(size, size);
        // size/2 left of the screen's middle, so the weapon button is centred horizontally.
        float weaponImageX = Gdx.graphics.getWidth()/2f - size / 2;
        float weaponImageY = size / 2;
        buttonWeaponImage.setPosition(weaponImageX, weaponImageY);
        buttonWeaponImage.addListener(listener);
        weaponImage = new Image(ZombieRushGame.get().player.currentWeapon.getTextureRegion());
        float weaponIconSize = size * 0.6f;
        weaponImage.setSize(weaponIconSize, weaponIconSize);
        weaponImage.setPosition(weaponImageX + size / 2 - weaponImage.getWidth() / 2, weaponImageY + size / 2 - weaponImage.getHeight() / 2);
        weaponImage.addListener(listener);
        addActor(buttonWeaponImage);
        addActor(weaponImage);
        weaponButtonCircle = new Circle(weaponImageX + size / 2, weaponImageY + size / 2, size/2);
    }

    private void initMedkitButton() {
        final float size = JOYSTICK_POINT_SIZE;
        ActorGestureListener listener = new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!ZombieRushGame.get().tiledMapLevel.isPause()) {
                    // The && chain stops early. useMedkit runs only when the player has a medkit
                    // and needs healing, and doHeal runs only if useMedkit returns true.
                    if (ZombieRushGame.get().player.hasMedkit() && ZombieRushGame.get().player.needHeal() && ZombieRushGame.get().player.useMedkit()) {
                        ZombieRushGame.get().player.doHeal();
                    }
                }
            }
        };
        buttonMedkitImage = new Image(Resources.BUTTON_CIRCLE_TEXTURE_REGION);
        buttonMedkitImage.setSize(size, size);
        // Starts one button width right of centre, mirroring the ammo button's spacing on the
        // other side of the weapon button.
        medkitImageX = Gdx.graphics.getWidth()/2f + size;
        medkitImageY = size / 2;
        buttonMedkitImage.setPosition(medkitImageX, medkitImageY);
        buttonMedkitImage.addListener(listener);
        Image medkitImage = new Image(Resources.MEDKIT_TEXTURE_REGION);
        medkitImageSize = size * 0.6f;
        medkitImage.setSize(medkitImageSize,medkitImageSize);
        medkitImage.setPosition(medkitImageX + size / 2 - medkitImage.getWidth() / 2, medkitImageY + size / 2- medkitImage.getHeight() / 2);
        medkitImage.addListener(listener);
        addActor(buttonMedkitImage);
        addActor(medkitImage);
        medkitLabel = new ModelLabel(String.valueOf(ZombieRushGame.get().player.getMedkitCount()), ZombieRushGame.FONT_SMALL) {
            @Override
            protected String getValue() {
                return String.valueOf(ZombieRushGame.get().player.getMedkitCount());
            }
        };
        addActor(medkitLabel);
        medkitButtonCircle = new Circle(medkitImageX + size / 2, medkitImageY + size / 2, size/2);
    }

    /**
     * Moves the joystick base so its centre sits on the touch, clamped to keep the whole base on
     * screen, and recentres the knob. A touch at (100, 100) with a 360 px base gives x = y = -80,
     * raised to 0.
     */
    private void setLeftJoystickPosition(float touchX, float touchY) {
        float x = touchX - JOYSTICK_SIZE / 2;
        float y = touchY - JOYSTICK_SIZE / 2;
        x = Math.max(0, x);
        y = Math.max(0, y);
        x = Math.min(x, Gdx.graphics.getWidth() - JOYSTICK_SIZE);
        y = Math.min(y, Gdx.graphics.getHeight() - JOYSTICK_SIZE);
        leftJoystickImage.setPosition(x, y);
        leftJoystickPointImage.setPosition(x + JOYSTICK_SIZE/2 - JOYSTICK_POINT_SIZE/2, y + JOYSTICK_SIZE/2 - JOYSTICK_POINT_SIZE/2);
    }

    /**
     * Puts the knob on the line from the base centre toward the touch, at most one base radius
     * away. With a 180 px radius, a touch 300 px right of centre leaves the knob 180 px right of
     * centre.
     */
    private void setLeftJoystickPointPosition(float touchX, float touchY) {
        float joystickCenterX = leftJoystickImage.getX() + JOYSTICK_SIZE / 2;
        float joystickCenterY = leftJoystickImage.getY() + JOYSTICK_SIZE / 2;
        double angle = calcAngleRadians(leftJoystickImage, touchX, touchY);
        double joystickCenterToTouchDistance = Math.sqrt(Math.pow(touchX - joystickCenterX, 2) + Math.pow(touchY - joystickCenterY, 2));
        double maxDistance = JOYSTICK_SIZE / 2;
        // Limiting the distance, not the coordinates, keeps the knob inside the circular base in
        // every direction, diagonals included.
        joystickCenterToTouchDistance = Math.min(joystickCenterToTouchDistance, maxDistance);
        float x = (float) (Math.cos(angle) * joystickCenterToTouchDistance);
        float y = (float) (Math.sin(angle) * joystickCenterToTouchDistance);
        leftJoystickPointImage.setPosition(joystickCenterX + x - JOYSTICK_POINT_SIZE / 2, joystickCenterY + y - JOYSTICK_POINT_SIZE / 2);
    }

    /**
     * Same clamping as setLeftJoystickPosition, applied to the right base and knob.
     */
    private void setRightJoystickPosition(float touchX, float touchY) {
        float x = touchX - JOYSTICK_SIZE / 2;
        float y = touchY - JOYSTICK_SIZE / 2;
        x = Math.max(0, x);
        y = Math.max(0, y);
        x = Math.min(x, Gdx.graphics.getWidth() - JOYSTICK_SIZE);
        y = Math.min(y, Gdx.graphics.getHeight() - JOYSTICK_SIZE);
        rightJoystickImage.setPosition(x, y);
        rightJoystickPointImage.setPosition(x + JOYSTICK_SIZE / 2 - JOYSTICK_POINT_SIZE / 2, y + JOYSTICK_SIZE / 2 - JOYSTICK_POINT_SIZE / 2);
    }

    /**
     * Same clamped polar placement as setLeftJoystickPointPosition, measured from the right base's
     * current centre.
     */
    private void setRightJoystickPointPosition(float touchX, float touchY) {
        float joystickCenterX = rightJoystickImage.getX() + JOYSTICK_SIZE / 2;
        float joystickCenterY = rightJoystickImage.getY() + JOYSTICK_SIZE / 2;
        double angle = calcAngleRadians(rightJoystickImage, touchX, touchY);
        double joystickCenterToTouchDistance = Math.sqrt(Math.pow(touchX - joystickCenterX, 2) + Math.pow(touchY - joystickCenterY, 2));
        double maxDistance = JOYSTICK_SIZE / 2;
        joystickCenterToTouchDistance = Math.min(joystickCenterToTouchDistance, maxDistance);
        float x = (float) (Math.cos(angle) * joystickCenterToTouchDistance);
        float y = (float) (Math.sin(angle) * joystickCenterToTouchDistance);
        rightJoystickPointImage.setPosition(joystickCenterX + x - JOYSTICK_POINT_SIZE / 2, joystickCenterY + y - JOYSTICK_POINT_SIZE / 2);
    }

    @Override
    public void render(float delta) {
        // While paused, touches are not processed, so the player keeps the walking and attacking
        // flags of the last unpaused frame. Labels and the ammo icon also stop refreshing.
        if (!ZombieRushGame.get().tiledMapLevel.isPause()) {
            processTouch();
            updateLabelsSize();
            ammoImage.setDrawable(ZombieRushGame.get().player.getAmmoTextureRegionDrawable());
        }
        // Re-synced every frame, so the dialog follows the level's pause state however it was
        // changed.
        pauseDialog.setVisible(ZombieRushGame.get().tiledMapLevel.isPause());
        act(delta);
        draw();
        // Drawn after the stage so the overlay ends up on top of the controls.
        if (frameRate != null) {
            frameRate.update();
            frameRate.render();
        }
    }

    private void setRocketButtonVisible(boolean visible) {
        buttonRocketImage.setVisible(visible);
        rocketLabel.setVisible(visible);
    }

    /**
     * Runs every unpaused frame because label text, and so preferred width, changes. Each label is
     * centred under its button with its top edge on the button's bottom.
     */
    private void updateLabelsSize() {
        ammoLabel.setPosition(ammoImageX + JOYSTICK_POINT_SIZE / 2 - ammoLabel.getPrefWidth() / 2, ammoImageY - ammoLabel.getHeight());
        ammoLabel.setVisible(ZombieRushGame.get().player.currentWeapon == WeaponInfo.RIFFLE);
        rocketLabel.setPosition(rocketImageX + JOYSTICK_POINT_SIZE / 2 - rocketLabel.getPrefWidth() / 2, rocketImageY - rocketLabel.getHeight());
        medkitLabel.setPosition(medkitImageX + JOYSTICK_POINT_SIZE / 2 - medkitLabel.getPrefWidth() / 2, medkitImageY - medkitLabel.getHeight());
    }

    /**
     * With the right stick idle, the shooting angle follows the walking angle, so the player faces
     * where it moves. Once the right stick is held, only the walking angle changes and the right
     * stick sets the shooting angle.
     */
    private void leftJoystickAction(float touchX, float touchY) {
        float angle = calcAngle(leftJoystickImage, touchX, touchY);
        if (!rightJoystickTouchDown) {
            setWalkingAndAngles(true, angle, angle);
        } else {
            setWalkingAndAngleWalk(true, angle);
        }
    }

    private void rightJoystickAction(float touchX, float touchY) {
        float angle = calcAngle(rightJoystickImage, touchX, touchY);
        setAttackingAndAngleShoot(true, angle);
    }

    /**
     * Cycles to the next weapon only while isRifleTemporarilyUnlocked returns true; otherwise a
     * tap does nothing. The weapon icon is redrawn from the new current weapon.
     */
    public void nextWeaponAction() {
        WeaponInfo weaponInfo = ZombieRushGame.get().player.currentWeapon;
        if (ZombieRushGame.get().player.isRifleTemporarilyUnlocked()) {
            ZombieRushGame.get().player.setCurrentWeapon(weaponInfo.getNext());
            ZombieRushGame.get().player.playTakeWeaponSound();
            weaponImage.setDrawable(new TextureRegionDrawable(ZombieRushGame.get().player.currentWeapon.getTextureRegion()));
        }
    }

    /**
     * Degrees in the range -180 to 180, measured counter-clockwise from the positive x axis.
     */
    private float calcAngle(Image joystickImage, float touchX, float touchY) {
        return (float) Math.toDegrees(calcAngleRadians(joystickImage, touchX, touchY));
    }

    /**
     * With the reference vector (a1, b1) fixed at (1, 0), the cross and dot products reduce to
     * atan2(b0, a0). A touch straight above the base centre gives π/2, and one straight below
     * gives -π/2.
     */
    private double calcAngleRadians(Image joystickImage, float touchX, float touchY) {
        // Uses the image's current position, so angles follow the base if it has been moved away
        // from its default spot.
        float centerX = joystickImage.getX() + JOYSTICK_SIZE / 2;
        float centerY = joystickImage.getY() + JOYSTICK_SIZE / 2;
        float a0 = touchX - centerX;
        float b0 = touchY - centerY;
        float a1 = 1;
        float b1 = 0;
        return Math.atan2(b0 * a1 - a0 * b1, a0 * a1 + b0 * b1);
    }

    private boolean isLeft(float touchX, float touchY) {
        // The two halves use strict comparisons, so a touch exactly on the vertical centre line
        // belongs to neither joystick.
        return touchX < Gdx.graphics.getWidth() / 2f && !isButtonContains(touchX, touchY);
    }

    private boolean isRight(float touchX, float touchY) {
        return touchX > Gdx.graphics.getWidth() / 2f && !isButtonContains(touchX, touchY);
    }

    private boolean isButtonContains(float touchX, float touchY) {
        return rocketButtonCircle.contains(touchX, touchY) || ammoButtonCircle.contains(touchX, touchY) ||
                weaponButtonCircle.contains(touchX, touchY) || medkitButtonCircle.contains(touchX, touchY) ||
                pauseButtonRectangle.contains(touchX, touchY);
    }

    /**
     * Finds at most one left and one right touch per frame and applies them to the player. If
     * several pointers fall on the same half, the one with the highest index wins because later
     * pointers overwrite earlier ones.
     */
    private void processTouch() {
        float leftTouchX = 0, leftTouchY = 0, rightTouchX = 0, rightTouchY = 0;

        for (int i = 0; i < Gdx.input.getMaxPointers(); i++) {
            if (Gdx.input.isTouched(i)) {
                // Input y is counted from the top of the screen. It is flipped to the stage's
                // bottom-up space, so a touch at input y = 0 on a 720 px screen becomes y = 720.
                Vector2 touch = new Vector2(Gdx.input.getX(i), Gdx.graphics.getHeight() - Gdx.input.getY(i));
                if (isLeft(touch.x, touch.y)) {
                    leftTouchX = touch.x;
                    leftTouchY = touch.y;
                } else if (isRight(touch.x, touch.y)) {
                    rightTouchX = touch.x;
                    rightTouchY = touch.y;
                }
            }
        }


        // An x of 0 doubles as "no touch found" on this half.
        if (leftTouchX > 0) {
            // On the first frame of a touch only the flag is set and the knob stays centred. From
            // the next frame on, the knob follows the finger.
            if (!leftJoystickTouchDown) {
                leftJoystickTouchDown = true;
            } else {
                setLeftJoystickPointPosition(leftTouchX, leftTouchY);
            }
            leftJoystickAction(leftTouchX, leftTouchY);
        } else {
            // On release the base and knob snap back to the default corner and walking stops.
            setLeftJoystickPosition(DEFAULT_LEFT_JOYSTICK_CENTER.x, DEFAULT_LEFT_JOYSTICK_CENTER.y);
            setWalking(false);
            leftJoystickTouchDown = false;
        }

        if (rightTouchX > 0) {
            if (!rightJoystickTouchDown) {
                rightJoystickTouchDown = true;
            } else {
                setRightJoystickPointPosition(rightTouchX, rightTouchY);
            }
            rightJoystickAction(rightTouchX, rightTouchY);
        } else {
            // On release the right stick is reset the same way and attacking stops. The last
            // angleShoot is left unchanged.
            setRightJoystickPosition(DEFAULT_RIGHT_JOYSTICK_CENTER.x, DEFAULT_RIGHT_JOYSTICK_CENTER.y);
            setAttacking(false);
            rightJoystickTouchDown = false;
        }

    }

    /**
     * These setters only write fields on the shared player. How and when those fields take effect
     * is up to the player's own update.
     */
    private void setWalking(boolean walking) {
        ZombieRushGame.get().player.walking = walking;
    }

    private void setWalkingAndAngleWalk(boolean walking, float angleWalk) {
        ZombieRushGame.get().player.walking = walking;
        ZombieRushGame.get().player.angleWalk = angleWalk;
    }

    private void setWalkingAndAngles(boolean walking, float angleWalk, float angleShoot) {
        ZombieRushGame.get().player.walking = walking;
        ZombieRushGame.get().player.angleWalk = angleWalk;
        ZombieRushGame.get().player.angleShoot = angleShoot;
    }

    private void setAttacking(boolean attacking) {
        ZombieRushGame.get().player.attacking = attacking;
    }

    private void setAttackingAndAngleShoot(boolean attacking, float angleShoot) {
        ZombieRushGame.get().player.attacking = attacking;
        ZombieRushGame.get().player.angleShoot = angleShoot;
    }

    private void setNeedReload(boolean needReload) {
        ZombieRushGame.get().player.needReload = needReload;
    }

    @Override
    public void dispose() {
        // The frame-rate overlay is released before the stage's own resources.
        if (frameRate != null) {
            frameRate.dispose();
        }
        super.dispose();
    }


    /**
     * Semi-transparent panel, two and a half knobs wide, with a "DAY n" header taken from the
     * user's map level above a fixed list of four tasks. Only the first task uses the checked box
     * texture. Each row pairs a checkbox sized 3.5 PAD with a left-aligned label that stretches to
     * fill the width.
     */
    private class TaskPanel extends Table {
        public TaskPanel() {
            setColor(0, 0, 0, 0.5f);
            setWidth(JOYSTICK_POINT_SIZE * 2.5f);
            align(Align.top);

            Table headerTable = new Table();
            headerTable.setBackground(new TextureRegionDrawable(Resources.TASK_HEADER_BG_TEXTURE_REGION));
            headerTable.add(new Label("DAY " + User.get().mapLevel, new Label.LabelStyle(ZombieRushGame.FONT_HEADER, Color.YELLOW))).fill();
            add(headerTable);

            row();
            Table table = new Table();
            table.setBackground(new TextureRegionDrawable(Resources.PANEL_ICON_TEXTURE));

            table.align(Align.left);
            table.pad(BaseScreen.PAD);
            table.add(new Image(Resources.CHECKBOX_YES_TEXTURE_REGION)).size(BaseScreen.PAD * 3.5f).padRight(BaseScreen.PAD);
            table.add(new Label("Find medkit", new Label.LabelStyle(ZombieRushGame.FONT_SMALL, Color.WHITE ))).expandX().fill().align(Align.left);
            table.row();
            table.add(new Image(Resources.CHECKBOX_NO_TEXTURE_REGION)).size(BaseScreen.PAD * 3.5f).padRight(BaseScreen.PAD).padTop(BaseScreen.PAD);
            table.add(new Label("Kill 1 zombie", new Label.LabelStyle(ZombieRushGame.FONT_SMALL, Color.WHITE ))).expandX().fill().align(Align.left).padTop(BaseScreen.PAD);
            table.row();
            table.add(new Image(Resources.CHECKBOX_NO_TEXTURE_REGION)).size(BaseScreen.PAD * 3.5f).padRight(BaseScreen.PAD).padTop(BaseScreen.PAD);
            table.add(new Label("Kill 10 zombies", new Label.LabelStyle(ZombieRushGame.FONT_SMALL, Color.WHITE ))).expandX().fill().align(Align.left).padTop(BaseScreen.PAD);
            table.row();
            table.add(new Image(Resources.CHECKBOX_NO_TEXTURE_REGION)).size(BaseScreen.PAD * 3.5f).padRight(BaseScreen.PAD).padTop(BaseScreen.PAD);
            table.add(new Label("Find exit", new Label.LabelStyle(ZombieRushGame.FONT_SMALL, Color.WHITE ))).expandX().fill().align(Align.left).padTop(BaseScreen.PAD);

            add(table).align(Align.left).fill();
        }
    }


}
