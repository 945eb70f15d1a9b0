/*
 * Runs one ZombieRushGame on the LWJGL3 desktop backend on a daemon thread and drives it from the
 * JUnit thread by posting work to the render thread and waiting for frames to pass. Helpers find
 * actors in a stage, either by the texture region they draw or by the text of a label they hold,
 * and call the touchDown and tap of those actors' ActorGestureListener instances directly. For
 * stick input, the helpers set the Player's fields again after each frame. The game, the recorded
 * billing calls and the saved user file are static state kept across tests, so each test in the a
 * to e order starts from the screen and user the previous one left.
 */
package com.belbera.game.zombierush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import box2dLight.Light;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.belbera.game.zombierush.beans.Bullet;
import com.belbera.game.zombierush.beans.Explosion;
import com.belbera.game.zombierush.beans.Player;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.beans.Zombie;
import com.belbera.game.zombierush.components.NewLevelPanel;
import com.belbera.game.zombierush.enums.BulletInfo;
import com.belbera.game.zombierush.enums.DollarInfo;
import com.belbera.game.zombierush.enums.ItemInfo;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.screens.GameScreen;
import com.belbera.game.zombierush.screens.MenuScreen;
import com.belbera.game.zombierush.screens.ShopScreen;
import com.belbera.game.zombierush.stages.DonateStage;
import com.belbera.game.zombierush.stages.LooseStage;
import com.belbera.game.zombierush.stages.UIStage;
import com.belbera.game.zombierush.stages.WinStage;
import com.belbera.game.zombierush.utils.FileUtil;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The game on libGDX's desktop backend (under Xvfb here), driven on its own thread the way touches
 * drive it: through the listeners a tap reaches and the player fields the sticks set. One game
 * runs for the whole class, so the tests run in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameDesktopTest {
    /**
     * Shared by every test; also read on the render thread inside posted callables.
     */
    private static final ZombieRushGame game = new ZombieRushGame();
    /**
     * Product ids passed to billingButtonPressed. The render thread appends them and the test
     * thread reads them, hence a copy-on-write list.
     */
    private static final List<String> billed = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startGame() throws Exception {
        // Removing the saved user file, relative to the working directory, makes the loading run
        // create a new user, which the first test checks for 100 coins.
        new File("zombie_rush_user.txt").delete();
        // The callback is replaced before the game starts, so every purchase button only records
        // its product id and the shop shows fixed price and description strings.
        LauncherCallback.instance = new LauncherCallback() {
            @Override public void billingButtonPressed(String productId) {
                billed.add(productId);
            }

            @Override public String getSkuPrice(String sku) {
                return "price";
            }

            @Override public String getSkuDescription(String sku) {
                return "amount";
            }
        };
        // The Lwjgl3Application constructor runs the game loop until the window closes, so it
        // needs its own thread; a daemon thread lets the JVM exit when the tests end.
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            new Lwjgl3Application(game, config);
        });
        thread.setDaemon(true);
        thread.start();
        // Waits at most 120 seconds for Gdx.app to exist and the menu to show, then lets two
        // frames render so the menu's stage is laid out.
        long end = System.currentTimeMillis() + 120000;
        while (!(Gdx.app != null && game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        frames(2);
    }

    // ---- driving the game on its thread

    private static <T> T onGdx(Callable<T> callable) throws Exception {
        // The task runs at the start of a render-thread frame; get() waits up to 60 seconds and
        // rethrows anything the callable threw, wrapped in an ExecutionException, so a failed
        // assertion on that thread fails the test.
        FutureTask<T> task = new FutureTask<>(callable);
        Gdx.app.postRunnable(task);
        return task.get(60, TimeUnit.SECONDS);
    }

    private static void run(Runnable runnable) throws Exception {
        onGdx(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * The frame id is read on the render thread each time. With a start of 500 and a count of 2,
     * this returns once the id reaches 502.
     */
    private static void frames(int count) throws Exception {
        long start = onGdx(() -> Gdx.graphics.getFrameId());
        while (onGdx(() -> Gdx.graphics.getFrameId()) < start + count) {
            Thread.sleep(10);
        }
    }

    /**
     * The condition is evaluated on the render thread every 20 ms; after 30 seconds the test fails
     * with "timed out".
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!onGdx(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * A finger held on a stick: UIStage sets the player's stick fields anew every frame, so the
     * held stick sets them again after every frame until done.
     */
    private static void hold(Runnable stick, Callable<Boolean> done) throws Exception {
        // Each pass posts the stick runnable once and checks done once, so the stick fields are
        // set again between frames until done holds or 30 seconds pass.
        long end = System.currentTimeMillis() + 30000;
        while (!onGdx(done)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            run(stick);
        }
    }

    /** A tap: the touch down and the tap that the gesture listeners get. */
    private static void tap(Actor actor) throws Exception {
        // A missing actor fails here on the test thread rather than as a NullPointerException
        // inside the render thread.
        assertNotNull(actor);
        run(() -> {
            // Iterates over a copied array, so a tap that changes the actor's listeners does not
            // disturb the loop.
            for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
                // Only gesture listeners get the touch; the event is sent at local point (1, 1)
                // with pointer 0, button 0 and a tap count of 1.
                if (listener instanceof ActorGestureListener) {
                    ((ActorGestureListener) listener).touchDown(new InputEvent(), 1, 1, 0, 0);
                    ((ActorGestureListener) listener).tap(new InputEvent(), 1, 1, 1, 0);
                }
            }
        });
        // Two frames pass so that screen changes or dialogs caused by the tap are in place before
        // the next lookup.
        frames(2);
    }

    private interface Match {
        boolean test(Actor actor);
    }

    /**
     * Depth-first and pre-order: each matching actor comes before the matches inside it, with
     * siblings in child order.
     */
    private static List<Actor> findAll(Group root, Match match) {
        List<Actor> found = new ArrayList<>();
        for (Actor child : root.getChildren()) {
            if (match.test(child)) {
                found.add(child);
            }
            if (child instanceof Group) {
                found.addAll(findAll((Group) child, match));
            }
        }
        return found;
    }

    private static Actor find(Stage stage, Match match) {
        List<Actor> found = findAll(stage.getRoot(), match);
        // The first match in that depth-first order, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean shows(Drawable drawable, TextureRegion region) {
        // Regions are compared by identity, so only the exact TextureRegion object from Resources
        // matches.
        return drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() == region;
    }

    /** The image or button that draws this region. */
    private static Actor withRegion(Stage stage, TextureRegion region) throws Exception {
        // Buttons are matched by their up drawable only, so a button whose region shows only when
        // pressed or checked is not found.
        return onGdx(() -> find(stage, a -> a instanceof Image && shows(((Image) a).getDrawable(), region)
                || a instanceof Button && shows(((Button) a).getStyle().up, region)));
    }

    /** The buttons (or tiles) that hold a label with this text. */
    private static List<Actor> labelled(Stage stage, String text) throws Exception {
        // Returns each matching label's parent, which can be a button or a tile that is not a
        // Button.
        return onGdx(() -> {
            List<Actor> found = new ArrayList<>();
            for (Actor label : findAll(stage.getRoot(), a -> a instanceof Label && ((Label) a).getText().toString().equals(text))) {
                found.add(label.getParent());
            }
            return found;
        });
    }

    /**
     * The first Button among the label parents, or null, which tap() then rejects.
     */
    private static Actor button(Stage stage, String text) throws Exception {
        for (Actor actor : labelled(stage, text)) {
            if (actor instanceof Button) {
                return actor;
            }
        }
        return null;
    }

    private static Stage screenStage() {
        // Only valid while the current screen is a BaseScreen, as every screen these tests look at
        // is.
        return ((com.belbera.game.zombierush.screens.BaseScreen) game.getScreen()).stage;
    }

    private static String headerText(Actor headerLabel) {
        // Reads the first Label found depth-first inside the header actor, which must be a Group.
        return ((Label) findAll((Group) headerLabel, a -> a instanceof Label).get(0)).getText().toString();
    }

    private static Player player() {
        return game.player;
    }

    /** A private field, for the lights that the game keeps to itself. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @SuppressWarnings("unchecked")
    private static boolean inRayHandler(Light light) throws Exception {
        RayHandler rayHandler = game.rayHandler;
        // A light counts as held by the ray handler when either its enabled or its disabled list
        // contains it by identity.
        return onGdx(() -> ((Array<Light>) field(rayHandler, "lightList")).contains(light, true)
                || ((Array<Light>) field(rayHandler, "disabledLights")).contains(light, true));
    }

    private static void placePlayer(float x, float y) throws Exception {
        // Moving the player directly and letting two frames pass gives the game a chance to react,
        // such as picking up an item or crossing a line.
        run(() -> player().position.set(x, y));
        frames(2);
    }

    private static void startLevel() throws Exception {
        // From a shop or game screen the menu is set first, so PLAY can be found and tapped.
        if (!(game.getScreen() instanceof MenuScreen)) {
            run(game::setMenuScreen);
        }
        tap(labelled(screenStage(), "PLAY").get(0));
        assertTrue(game.getScreen() instanceof GameScreen);
        // Zombies are not what these tests look at, so the player outlasts them.
        run(() -> {
            player().maxHp = 100000;
            player().curHp = 100000;
        });
    }

    // ---- the tests, in the order a player meets the screens

    @Test
    public void a_loadingSavesANewUserAndShowsTheMenu() throws Exception {
        // By the first test, loading has finished every asset, including the level-2 map, and a
        // new user with 100 coins has been saved.
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals(1f, game.assetManager.getProgress(), 0f);
        assertTrue(game.assetManager.isLoaded(Resources.MAP_LEVEL_2_FILENAME));
        User saved = onGdx(FileUtil::loadUser);
        assertNotNull(saved);
        assertEquals(100, saved.coins);
        assertTrue(game.bgMusic.isLooping());
    }

    @Test
    public void b_menuDialogsChangeAndSaveTheUser() throws Exception {
        MenuScreen menu = (MenuScreen) game.getScreen();
        Stage stage = menu.stage;
        // The settings button opens a dialog that becomes the menu's active dialog.
        tap(withRegion(stage, Resources.BUTTON_SETTINGS_TEXTURE_REGION));
        assertNotNull(menu.activeDialog);
        assertTrue(menu.activeDialog.isVisible());

        tap(labelled(stage, "PLAY").get(0));
        assertSame("PLAY is ignored while a dialog is open", menu, game.getScreen());

        // Turning music off stops the background music at once and saves the user. The button then
        // draws the disabled region, which is why the next tap looks that region up.
        tap(withRegion(stage, Resources.BUTTON_MUSIC_TEXTURE_REGION));
        assertFalse(User.get().musicOn);
        assertFalse(onGdx(FileUtil::loadUser).musicOn);
        assertFalse(game.bgMusic.isPlaying());
        tap(withRegion(stage, Resources.BUTTON_MUSIC_DISABLED_TEXTURE_REGION));
        assertTrue(User.get().musicOn);
        tap(withRegion(stage, Resources.BUTTON_SOUND_TEXTURE_REGION));
        tap(withRegion(stage, Resources.BUTTON_VIBRATION_TEXTURE_REGION));
        tap(withRegion(stage, Resources.BUTTON_NOTIFICATIONS_TEXTURE_REGION));
        User saved = onGdx(FileUtil::loadUser);
        // The three taps above turned sound, vibration and notifications off, and the saved file
        // shows all three off.
        assertFalse(saved.soundOn || saved.vibrationOn || saved.notificationsOn);
        tap(withRegion(stage, Resources.BUTTON_SOUND_DISABLED_TEXTURE_REGION));
        assertTrue(User.get().soundOn);

        // Only a close image whose parent is visible is taken, so a close image in a hidden dialog
        // is not tapped.
        tap(onGdx(() -> find(stage, a -> a instanceof Image && a.getParent().isVisible()
                && shows(((Image) a).getDrawable(), Resources.BUTTON_CLOSE_TEXTURE_REGION))));
        assertNull(menu.activeDialog);

        tap(withRegion(stage, Resources.BUTTON_UPGRADE_TEXTURE_REGION));
        assertTrue(menu.activeDialog.isVisible());
        // Coins are set on the render thread; the upgrade button is found by the label showing its
        // cost.
        run(() -> User.get().coins = 100);
        int hp = User.get().getMaxHp();
        long cost = User.get().getHpUpgradeCost();
        // For an HP upgrade costing c, coins go from 100 to 100 − c, max HP grows by HP_PER_LEVEL,
        // and both the saved file and the header label show 100 − c.
        tap(button(stage, String.valueOf(cost)));
        assertEquals(100 - cost, User.get().coins);
        assertEquals(hp + User.HP_PER_LEVEL, User.get().getMaxHp());
        assertEquals(100 - cost, onGdx(FileUtil::loadUser).coins);
        assertEquals(String.valueOf(100 - cost), headerText(menu.headerPanel.coinLabel));

        // With 5 coins the damage upgrade is refused, leaving both coins and damage unchanged.
        run(() -> User.get().coins = 5);
        int damage = User.get().getDamage();
        tap(button(stage, String.valueOf(User.get().getDamageUpgradeCost())));
        assertEquals("refused: coins are short", 5, User.get().coins);
        assertEquals(damage, User.get().getDamage());

        // Tapping the upgrade button while its dialog is open closes it again.
        tap(withRegion(stage, Resources.BUTTON_UPGRADE_TEXTURE_REGION));
        assertNull(menu.activeDialog);
    }

    @Test
    public void c_shopSellsCoinsItemsAndPacks() throws Exception {
        tap(withRegion(screenStage(), Resources.BUTTON_SHOP_TEXTURE_REGION));
        assertTrue(game.getScreen() instanceof ShopScreen);
        run(() -> {
            User.get().dollars = 100;
            User.get().coins = 0;
        });
        Stage stage = screenStage();
        assertNotNull("locked cards show a lock", withRegion(stage, Resources.LOCK_TEXTURE_REGION));

        // The 150-coin pack costs 20 dollars: 100 → 80 dollars and 0 → 150 coins.
        tap(labelled(stage, "150").get(0));
        assertEquals(80, User.get().dollars);
        assertEquals(150, User.get().coins);
        run(() -> User.get().dollars = 10);
        // The 2600 pack costs more than 10 dollars, so nothing changes.
        tap(labelled(stage, "2600").get(0));
        assertEquals("refused: dollars are short", 10, User.get().dollars);
        assertEquals(150, User.get().coins);

        run(() -> User.get().dollars = 100);
        int ammo = User.get().getItemCount(ItemInfo.AMMO_RIFFLE);
        // The "3" button is the rifle ammo card, which is still locked here.
        tap(button(stage, "3"));
        assertEquals("a locked card sells nothing", 100, User.get().dollars);
        assertEquals(ammo, User.get().getItemCount(ItemInfo.AMMO_RIFFLE));
        // The 30-dollar rifle card unlocks the rifle and gives 600 rifle rounds, leaving 70
        // dollars.
        tap(button(stage, "30"));
        assertTrue(User.get().isRifleUnlocked());
        assertEquals(70, User.get().dollars);
        assertEquals(600, User.get().getItemCount(ItemInfo.AMMO_RIFFLE));
        stage = screenStage();
        assertNull("the rifle lifts every lock", withRegion(stage, Resources.LOCK_TEXTURE_REGION));
        assertTrue("the owned rifle's card is gone", labelled(stage, "30").isEmpty());

        int medkits = User.get().getItemCount(ItemInfo.MEDKIT);
        // With the rifle owned, "2" buys 3 medkits and "3" buys 200 rifle rounds, which makes 800.
        tap(button(stage, "2"));
        assertEquals(medkits + 3, User.get().getItemCount(ItemInfo.MEDKIT));
        tap(button(stage, "3"));
        assertEquals(800, User.get().getItemCount(ItemInfo.AMMO_RIFFLE));
        // Both "5" boosts are bought. Dollars trace as 70 − 2 − 3 − 5 − 5 = 55, which must also be
        // what was saved.
        for (Actor boost : labelled(stage, "5")) {
            tap(boost);
        }
        long tenMinutes = System.currentTimeMillis() + 600000;
        // Each boost ends ten minutes from now, checked with a 5-second tolerance.
        assertEquals(tenMinutes, User.get().unlimitedAmmoEndTime.getTime(), 5000);
        assertEquals(tenMinutes, User.get().instantReloadEndTime.getTime(), 5000);
        assertEquals(55, onGdx(FileUtil::loadUser).dollars);

        // The gesture listener sits on the pack image's parent; tapping it only records Dollar_3's
        // product id, with no dollars added.
        tap(withRegion(stage, Resources.DOLLAR_3_TEXTURE_REGION).getParent());
        assertEquals(DollarInfo.Dollar_3.skuId, billed.get(billed.size() - 1));
        assertEquals(55, User.get().dollars);

        tap(withRegion(stage, Resources.BUTTON_RETURN_TEXTURE_REGION));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void d_playingALevel() throws Exception {
        run(() -> {
            // Ending both boosts makes firing and reloading use the real magazine and reserve
            // counts, which later steps check.
            User.get().unlimitedAmmoEndTime.setTime(0);
            User.get().instantReloadEndTime.setTime(0);
        });
        startLevel();
        GameScreen screen = (GameScreen) game.getScreen();
        UIStage ui = screen.uiStage;
        assertSame(WeaponInfo.RIFFLE, player().currentWeapon);
        for (InputProcessor input : ((InputMultiplexer) screen.getInputProcessor()).getProcessors()) {
            // Any UIStage registered for input must be the one this screen shows.
            assertTrue("only the shown joystick stage takes input", !(input instanceof UIStage) || input == ui);
        }

        // The light toggle turns the cone light off, and it stays off.
        Light coneLight = (Light) field(player(), "coneLight");
        run(player()::lightOnOff);
        frames(2);
        assertFalse(coneLight.isActive());

        // The left stick walks the player up, through the gate, which then closes behind it.
        float startY = player().getY();
        // The stick is held until the player's y passes the gate's top edge plus the player's safe
        // size. After that the gate rectangle must be one of the walls.
        Rectangle gate = game.tiledMapInfo.gateRectangle;
        hold(() -> {
            player().walking = true;
            player().angleWalk = 90;
            player().angleShoot = 90;
        }, () -> player().getY() > gate.y + gate.height + player().getSafeSize());
        frames(2);
        assertTrue(player().getY() > startY);
        assertTrue(game.tiledMapInfo.walls.contains(gate));

        // A rocket that bursts on the gate where a zombie stands (one that outlasts the wall's
        // splash) explodes once; the spent explosion's light leaves the ray handler. The zombie
        // goes back afterwards, so it does not bite the player next to the gate.
        Explosion burst = onGdx(() -> {
            // The last zombie is given 100 HP and moved to the gate's centre. A rocket is fired
            // upward from there and given one physics step of 0.02 s. The zombie is moved back
            // before the check, and exactly one new explosion must exist.
            Zombie standing = game.tiledMapLevel.zombies.get(game.tiledMapLevel.zombies.size() - 1);
            Vector2 stood = standing.getPosition().cpy();
            standing.curHp = 100;
            standing.getPosition().set(gate.x + gate.width / 2, gate.y + gate.height / 2);
            int explosions = game.tiledMapLevel.explosions.size();
            Bullet.createBullet(BulletInfo.ROCKET, standing.getX(), standing.getY(), 90).doPhisics(0.02f);
            standing.getPosition().set(stood);
            assertEquals(explosions + 1, game.tiledMapLevel.explosions.size());
            return game.tiledMapLevel.explosions.get(explosions);
        });
        Light burstLight = (Light) field(burst, "pointLight");
        // Once the explosion is marked for deletion, its point light must be in neither of the ray
        // handler's lists.
        waitUntil(() -> burst.markToDelete);
        assertFalse(inRayHandler(burstLight));

        // The right stick aims at a zombie and shoots it: a kill gives exp.
        Zombie zombie = onGdx(() -> game.tiledMapLevel.zombies.get(0));
        // The player is placed 400 units below the first zombie, so an aim angle of 90 points
        // straight at it.
        placePlayer(zombie.getX(), zombie.getY() - 400);
        long exp = User.get().totalExperience;
        int kills = User.get().kills;
        hold(() -> {
            player().attacking = true;
            player().angleShoot = 90;
        }, zombie::isDead);
        frames(2);
        assertEquals(kills + 1, User.get().kills);
        assertTrue(game.tiledMapLevel.deadZombies.size() > 0);
        // A kill is credited 2 total experience, which can arrive a frame later, hence the wait.
        waitUntil(() -> User.get().totalExperience == exp + 2);
        // The kill's random drop may have been an unlimited-ammo boost.
        run(() -> User.get().unlimitedAmmoEndTime.setTime(0));

        // The reload button refills the rifle from the reserve.
        int reserve = User.get().getItemCount(ItemInfo.AMMO_RIFFLE);
        // The magazine must be short before reloading. If 5 rounds were spent, the reserve drops
        // by exactly 5 once the reload ends with a full magazine.
        int loaded = player().getBulletsInWeapon().get(WeaponInfo.RIFFLE);
        assertTrue(loaded < WeaponInfo.RIFFLE.ammoSize);
        tap(ui.buttonAmmoImage);
        waitUntil(() -> !player().reloading && player().getBulletsInWeapon().get(WeaponInfo.RIFFLE) == WeaponInfo.RIFFLE.ammoSize);
        assertEquals(reserve - (WeaponInfo.RIFFLE.ammoSize - loaded), User.get().getItemCount(ItemInfo.AMMO_RIFFLE));

        // The rocket button fires a rocket with the rifle.
        run(() -> User.get().addItem(ItemInfo.AMMO_ROCKET, 2));
        int rockets = User.get().getItemCount(ItemInfo.AMMO_ROCKET);
        int bullets = game.tiledMapLevel.bullets.size();
        tap(ui.buttonRocketImage);
        assertEquals(rockets - 1, User.get().getItemCount(ItemInfo.AMMO_ROCKET));
        assertEquals(bullets + 1, game.tiledMapLevel.bullets.size());

        // The weapon button switches to the pistol.
        tap(ui.weaponImage);
        assertSame(WeaponInfo.GUN, player().currentWeapon);

        // Walking over a medkit with full health stores it; the medkit button heals.
        int medkits = User.get().getItemCount(ItemInfo.MEDKIT);
        placePlayer(game.tiledMapInfo.medkits.get(0).x, game.tiledMapInfo.medkits.get(0).y);
        waitUntil(() -> User.get().getItemCount(ItemInfo.MEDKIT) == medkits + 1);
        run(() -> player().curHp = player().maxHp - 10);
        tap(ui.buttonMedkitImage);
        assertEquals(player().maxHp, player().curHp);
        assertEquals(medkits, User.get().getItemCount(ItemInfo.MEDKIT));

        // Walking over the rifle takes it up and arms it.
        placePlayer(game.tiledMapInfo.rifles.get(0).x, game.tiledMapInfo.rifles.get(0).y);
        // Picking up the rifle switches the weapon, and the weapon button then draws the rifle
        // region.
        waitUntil(() -> player().currentWeapon == WeaponInfo.RIFFLE);
        assertTrue(shows(ui.weaponImage.getDrawable(), Resources.RIFLE_TEXTURE_REGION));

        // Pause shows the dialog; OK resumes; MENU goes back to the menu.
        tap(withRegion(ui, Resources.BUTTON_PAUSE_TEXTURE_REGION));
        assertTrue(game.tiledMapLevel.isPause());
        assertTrue(ui.pauseDialog.isVisible());
        tap(withRegion(ui, Resources.BUTTON_OK_TEXTURE_REGION));
        assertFalse(game.tiledMapLevel.isPause());
        assertFalse(ui.pauseDialog.isVisible());
        tap(withRegion(ui, Resources.BUTTON_PAUSE_TEXTURE_REGION));
        tap(withRegion(ui, Resources.BUTTON_MENU_TEXTURE_REGION));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void e_levelEndsByMapParity() throws Exception {
        // Map level 1 is odd, so the finish line ends the level.
        run(() -> User.get().mapLevel = 1);
        GameScreen played = game.getGameScreen();
        startLevel();
        // The game screen from the previous test has been replaced, and its header panel no longer
        // belongs to a stage.
        assertNull("the replaced game screen's stage is released", played.headerPanel.getStage());
        // A level-up pays five dollars and shows the new-level panel on the win stage.
        long dollars = User.get().dollars;
        int level = User.get().playerLevel;
        // Adding exactly the experience still needed gives one level and DOLLAR_PER_LEVEL dollars.
        run(() -> User.get().addExp(User.get().getExperienceToNextLevel()));
        assertEquals(level + 1, User.get().playerLevel);
        assertEquals(dollars + User.DOLLAR_PER_LEVEL, User.get().dollars);

        // Odd map: crossing the finish line wins.
        placePlayer(player().getX(), game.tiledMapInfo.finishRectangle.y + 10);
        assertTrue(game.tiledMapLevel.finished);
        // After the win, the win stage takes input; it holds the new-level panel, and map level 2
        // is both current and saved.
        WinStage win = (WinStage) Gdx.input.getInputProcessor();
        assertNotNull(onGdx(() -> find(win, a -> a instanceof NewLevelPanel)));
        assertEquals(2, User.get().mapLevel);
        assertEquals(2, onGdx(FileUtil::loadUser).mapLevel);
        tap(labelled(win, "NEXT LEVEL").get(0));
        // NEXT LEVEL loads the level-2 map from the asset manager.
        assertSame(game.assetManager.get(Resources.MAP_LEVEL_2_FILENAME, TiledMap.class), game.tiledMapInfo.map);
        // The player's health is raised again for the new level.
        run(() -> {
            player().maxHp = 100000;
            player().curHp = 100000;
        });

        // Even map: crossing the finish line does nothing; killing the boss wins.
        placePlayer(player().getX(), game.tiledMapInfo.finishRectangle.y + 10);
        assertFalse(game.tiledMapLevel.finished);
        // The boss is the zombie with the highest max HP, the first one on ties, and it gets
        // damage equal to its full max HP.
        run(() -> {
            Zombie boss = game.tiledMapLevel.zombies.get(0);
            for (Zombie zombie : game.tiledMapLevel.zombies) {
                if (zombie.maxHp > boss.maxHp) {
                    boss = zombie;
                }
            }
            boss.takeDamage(boss.maxHp);
        });
        frames(2);
        DonateStage donate = (DonateStage) Gdx.input.getInputProcessor();
        // The three donate buttons send Dollar_1, Dollar_3 and Dollar_6 in that order; the boss
        // kill has already moved the user to map level 3.
        billed.clear();
        tap(labelled(donate, "1 $").get(0));
        tap(labelled(donate, "10 $").get(0));
        tap(labelled(donate, "100 $").get(0));
        assertEquals(List.of(DollarInfo.Dollar_1.skuId, DollarInfo.Dollar_3.skuId, DollarInfo.Dollar_6.skuId), billed);
        assertEquals(3, User.get().mapLevel);
        tap(labelled(donate, "Later").get(0));
        // After Later, map level 3 is played on the MAP_LEVEL_1 file.
        assertSame(game.assetManager.get(Resources.MAP_LEVEL_1_FILENAME, TiledMap.class), game.tiledMapInfo.map);

        // Death loses: the same map is played again.
        run(() -> player().takeDamage(player().curHp));
        frames(2);
        LooseStage loose = (LooseStage) Gdx.input.getInputProcessor();
        assertEquals(3, User.get().mapLevel);
        tap(labelled(loose, "PLAY AGAIN").get(0));
        assertFalse(game.tiledMapLevel.finished);
        assertFalse(player().isDead());
        assertEquals(3, onGdx(FileUtil::loadUser).mapLevel);
    }
}
