/*
 * Acts as the root libGDX Game. It builds the camera, sprite batch, fonts and a direction lookup
 * table, then shows a loading screen; finishLoading then opens the menu and starts the background
 * music. Screens reach the shared camera, batch, assets, physics world, lights, player and map
 * through the static get(). Each screen switch disposes the old instance of that screen type,
 * builds a new one and routes input to it. get() returns null until create has run.
 */
package com.belbera.game.zombierush;

import box2dLight.RayHandler;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.belbera.game.zombierush.beans.Player;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.map.TiledMapInfo;
import com.belbera.game.zombierush.map.TiledMapLevel;
import com.belbera.game.zombierush.screens.GameScreen;
import com.belbera.game.zombierush.screens.LoadingScreen;
import com.belbera.game.zombierush.screens.MenuScreen;
import com.belbera.game.zombierush.screens.ShopScreen;
import com.belbera.game.zombierush.utils.FileUtil;
import com.belbera.game.zombierush.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class ZombieRushGame extends Game {

    /**
     * Assigned at the start of create; null before that.
     */
    private static ZombieRushGame instance;

    public static ZombieRushGame get() {
        return instance;
    }

    public SpriteBatch batch;
    public final AssetManager assetManager = new AssetManager();
    public Music bgMusic;
    public MenuScreen menuScreen;
    private LoadingScreen loadingScreen;

    public OrthographicCamera camera;
    /**
     * Written once by initCam; CameraStyles reads it at class load, so that class must load only
     * after create.
     */
    public static float DEFAULT_CAMERA_ZOOM;

    public static BitmapFont FONT_HEADER;
    public static BitmapFont FONT_SHOP_TITLE;
    public static BitmapFont FONT_SHOP_COST;

    public static BitmapFont FONT_ZOMBIE_XP;
    public static BitmapFont FONT_DAMAGE;
    public static BitmapFont FONT_PLAYER_DAMAGE;
    public static BitmapFont FONT_PLAYER_HEAL;
    public static BitmapFont FONT_DEFAULT;
    public static BitmapFont FONT_DROP;
    public static BitmapFont FONT_SMALL;

    public static BitmapFont FONT_DIALOG;
    public static BitmapFont FONT_DIALOG_TITLE;
    public static BitmapFont FONT_COIN;

    public static BitmapFont FONT_UI;
    public static BitmapFont FONT_UI_BIG;
    public static BitmapFont FONT_UI_SMALL;

    public static BitmapFont FONT_SHOP_COUNT;

    /**
     * Maps each whole degree from -360 to 359 to its unit direction vector; keys 360 apart give
     * the same vector, and 360 itself is absent.
     */
    public Map<Integer, Vector2> DX_DY = new HashMap<>();

    public World world;
    public RayHandler rayHandler;

    public Player player;
    private GameScreen gameScreen;
    private ShopScreen shopScreen;

    /**
     * Replaced on every generateFont call, so only the last parameters remain.
     */
    private FreeTypeFontParameter fontParameter;

    public TiledMapInfo tiledMapInfo;
    public TiledMapLevel tiledMapLevel;

    @Override
    public void create() {
        instance = this;
        // Must come before initFonts, which sizes the damage fonts with camera.zoom and divides
        // the UI font sizes by it.
        initCam();
        Resources.loadResources();
        batch = new SpriteBatch();
        loadingScreen = new LoadingScreen(this);
        this.setScreen(loadingScreen);
        initFonts();
        initDxDy();
    }

    /**
     * The music is fetched from the asset manager here, so it must already be loaded; it plays
     * only if the user's musicOn is set.
     */
    public void finishLoading() {
        Resources.assignResources();
        goToFirstScreen();

        bgMusic = assetManager.get(Resources.SOUND_BG_FILENAME, Music.class);
        bgMusic.setVolume(GameConfig.DEFAULT_MUSIC_VOLUME);
        bgMusic.setLooping(true);
        if (User.get().musicOn) bgMusic.play();

        // The menu has already replaced this screen, so disposing it last does not pull assets
        // from a screen still shown.
        loadingScreen.dispose();
    }

    /**
     * A new MenuScreen is made each time; the previous one is disposed first.
     */
    public void setMenuScreen() {
        if (menuScreen != null) {
            menuScreen.dispose();
        }
        menuScreen = new MenuScreen(this);
        // Unlike the game and shop screens, input is routed here before setScreen, not after.
        Gdx.input.setInputProcessor(menuScreen.getInputProcessor());
        setScreen(menuScreen);
    }

    public void setGameScreen() {
        if (gameScreen != null) {
            gameScreen.dispose();
        }
        gameScreen = new GameScreen(this);
        setScreen(gameScreen);
        setInputProcessor(gameScreen.getInputProcessor());
        // The user is saved each time a game starts.
        NetworkUtil.saveUser(User.get());
    }

    public void setShopScreen() {
        if (shopScreen != null) {
            shopScreen.dispose();
        }
        shopScreen = new ShopScreen(this);
        setScreen(shopScreen);
        setInputProcessor(shopScreen.getInputProcessor());
    }

    private void initCam() {
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        // h / w * w equals h apart from float rounding, so the viewport matches the screen in
        // pixels.
        camera = new OrthographicCamera(w, h / w * w);
        camera.position.set(0, 0, 0);
        // Keeps 960 world units visible vertically: a 1080 px screen gives zoom 0.889, and 1080 ×
        // 0.889 = 960.
        DEFAULT_CAMERA_ZOOM = 960f / Gdx.graphics.getHeight();
        camera.zoom = DEFAULT_CAMERA_ZOOM;
        camera.update();
    }

    private void initFonts() {
        FONT_HEADER = generateFont(Gdx.graphics.getHeight()/20, Color.WHITE, Color.BLACK);
        FONT_SHOP_TITLE = generateFont(Math.round(Gdx.graphics.getHeight()/10 / 2), Color.WHITE, Color.BLACK);
        FONT_SHOP_COST= generateFont(Math.round(Gdx.graphics.getHeight()/10 * 0.8f), Color.GREEN, Color.BLACK);
        FONT_SHOP_COUNT = generateFont(Math.round(Gdx.graphics.getHeight()/10 * 0.8f), Color.YELLOW, Color.BLACK);
        FONT_DIALOG_TITLE = generateFont(Math.round(Gdx.graphics.getHeight()/15), Color.WHITE, Color.BLACK);
        FONT_DIALOG = generateFont(Math.round(Gdx.graphics.getHeight()/20), Color.WHITE, Color.BLACK);
        FONT_COIN = generateFont(Math.round(Gdx.graphics.getHeight()/20), Color.WHITE, Color.BLACK);
        FONT_SMALL = generateFont(Math.round(Gdx.graphics.getHeight()/30), Color.WHITE, Color.BLACK);

        // Since zoom is 960 / height, this size is about 96 on any screen (108 × 0.889), suited to
        // text drawn in world units; the drop font is half that.
        int damageHeight =  Math.round(Gdx.graphics.getHeight()/10f * camera.zoom);
        FONT_DAMAGE = generateFont(damageHeight, Color.YELLOW, Color.BLACK);
        FONT_ZOMBIE_XP = generateFont(damageHeight, Color.CYAN, Color.BLACK);
        FONT_PLAYER_DAMAGE = generateFont(damageHeight, Color.RED, Color.BLACK);
        FONT_PLAYER_HEAL = generateFont(damageHeight, Color.GREEN, Color.BLACK);
        FONT_DROP = generateFont(damageHeight / 2, Color.WHITE, Color.BLACK);

        FONT_DEFAULT = generateFont(50, Color.YELLOW, Color.BLACK);
        // Dividing by zoom scales the size to the screen: at 1080 px, 200 becomes 225, so these
        // sizes assume a 960 px tall screen.
        FONT_UI_BIG = generateFontForUi(200, Color.YELLOW, Color.BLUE);
        FONT_UI = generateFontForUi(100, Color.YELLOW, Color.BLUE);
        FONT_UI_SMALL = generateFontForUi(50, Color.YELLOW, Color.BLUE);
    }

    public BitmapFont generateFont(int size) {
        return generateFont(size, Color.WHITE, Color.BLACK);
    }

    /**
     * A new generator is created on every call and disposed once its font is generated.
     */
    public BitmapFont generateFont(int size, Color color, Color borderColor) {
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal(Resources.FONT_FILENAME));
        fontParameter = new FreeTypeFontParameter();
        fontParameter.size = size;
        fontParameter.color = color;
        // Integer division makes the border size / 20: 54 gives 2, and sizes under 20 get no
        // border.
        fontParameter.borderWidth = fontParameter.size / 20;
        fontParameter.borderColor = borderColor;
        BitmapFont font = fontGenerator.generateFont(fontParameter);
        fontGenerator.dispose();
        return font;
    }

    private BitmapFont generateFontForUi(int size, Color color, Color borderColor) {
        return generateFont(Math.round(size / camera.zoom), color, borderColor);
    }

    private void initDxDy() {
        for (int i = -360; i < 360; i++) {
            // The radians are cast to float and widened back, so the angle carries only float
            // precision.
            double angle = (float) Math.toRadians(i);
            float dx = (float) Math.cos(angle);
            float dy = (float) Math.sin(angle);
            DX_DY.put(i, new Vector2(dx, dy));
        }
    }

    public void batchBegin() {
        // The matrix is refreshed on every begin, so the batch follows the latest camera.update.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
    }

    public void batchEnd() {
        batch.end();
    }

    public void setInputProcessor(InputProcessor inputProcessor) {
        Gdx.input.setInputProcessor(inputProcessor);
    }

    public GameScreen getGameScreen() {
        return gameScreen;
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        // Each field that can still be null is checked, since dispose may run before loading ends
        // or before a game has started.
        batch.dispose();
        assetManager.dispose();
        // Only some static fonts are released here; the menu is null while loading still shows.
        if (menuScreen != null)
            menuScreen.dispose();
        if (shopScreen != null)
            shopScreen.dispose();

        FONT_DEFAULT.dispose();
        FONT_DAMAGE.dispose();
        FONT_PLAYER_DAMAGE.dispose();
        FONT_PLAYER_HEAL.dispose();

        if (gameScreen != null)
            gameScreen.dispose();
        if (player != null)
            player.dispose();

        if (bgMusic != null)
            bgMusic.dispose();

        if (world != null)
            world.dispose();

        if (rayHandler != null)
            rayHandler.dispose();

        if (tiledMapLevel != null)
            tiledMapLevel.dispose();

        // The base Game.dispose hides the current screen, if there is one.
        super.dispose();
    }

    public void goToFirstScreen() {
        // A saved user with an id above 0 counts as logged in; a missing user or an id of 0 or
        // less makes NetworkUtil create a new user before the menu opens.
        boolean loggedIn = checkLogin();
        if (!loggedIn) {
            NetworkUtil.doNewUser();
        }
        setMenuScreen();
    }

    private boolean checkLogin() {
        User user = FileUtil.loadUser();
        return (user!=null && user.id > 0);
    }
}
