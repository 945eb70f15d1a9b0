/*
 * Queues and then hands out the game's assets through static state, in two steps that must run in
 * order. loadResources puts sound, music, atlas, texture and tiled-map paths on the asset manager
 * held by ZombieRushGame.get(). It also adds per-frame image paths and weapon sound paths read
 * from four enum types. assignResources then asks AssetUtil.getTextureAtlas for the twelve atlases
 * by the same paths, switches each atlas's page textures to linear filtering through applyFilter,
 * and fills the public TextureRegion fields by name lookups in ATLAS_1. Sounds, music, standalone
 * textures and maps get no field here; only atlases and regions are cached in this class.
 */
package com.belbera.game.zombierush;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.belbera.game.zombierush.enums.BloodInfo;
import com.belbera.game.zombierush.enums.ExplosionAnimationInfo;
import com.belbera.game.zombierush.enums.PlayerAnimationInfo;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.utils.AssetUtil;

/**
 * Holds only static members, so it is used without an instance. Every field is public and
 * non-final, so a path or region can be read or replaced from any class, and anything drawn with a
 * region field depends on assignResources having set it first.
 */
public class Resources {
    /**
     * Audio file paths. Each string is both the file path and the key the asset manager stores the
     * loaded asset under, so anything that looks a sound up must use the same constant. The
     * background track is queued as Music and the rest as Sound.
     */
    public static String SOUND_BG_FILENAME = "sounds/bg_music.mp3";
    public static String SOUND_ZOMBIE_WALK_FILENAME = "sounds/zombie-breathing.mp3";
    public static String SOUND_ZOMBIE_ATTACK_FILENAME = "sounds/zombie-attack.mp3";
    public static String SOUND_ZOMBIE_DEATH_FILENAME = "sounds/zombie-death.mp3";
    public static String SOUND_ROCKET_FILENAME = "sounds/rocket.mp3";
    public static String SOUND_ROCKET_EXPLOSION_FILENAME = "sounds/rocket_explosion.mp3";
    public static String SOUND_LOOT_FILENAME = "sounds/loot.mp3";
    public static String SOUND_CLICK_FILENAME = "sounds/click.mp3";
    public static String SOUND_HEADSHOT_FILENAME = "sounds/headshot.mp3";
    public static String SOUND_PLAYER_WALK_FILENAME = "sounds/player_walk.mp3";
    public static String SOUND_LOOSE_FILENAME = "sounds/loose.mp3";
    public static String SOUND_WIN_FILENAME = "sounds/win.mp3";
    public static String SOUND_MEDKIT_FILENAME = "sounds/medkit.mp3";

    /**
     * Paths of the packed atlas files. ATLAS_1 supplies every UI and item region named below. The
     * eleven zombie atlases are queued, fetched and filtered here, but no region is read from them
     * in this class.
     */
    public static String ATLAS_1_FILENAME = "images/atlas_1.atlas";
    public static String ATLAS_ZOMBIE_1_FILENAME = "images/atlas_zombie_1.atlas";
    public static String ATLAS_ZOMBIE_2_FILENAME = "images/atlas_zombie_2.atlas";
    public static String ATLAS_ZOMBIE_3_FILENAME = "images/atlas_zombie_3.atlas";
    public static String ATLAS_ZOMBIE_4_FILENAME = "images/atlas_zombie_4.atlas";
    public static String ATLAS_ZOMBIE_5_FILENAME = "images/atlas_zombie_5.atlas";
    public static String ATLAS_ZOMBIE_6_FILENAME = "images/atlas_zombie_6.atlas";
    public static String ATLAS_ZOMBIE_7_FILENAME = "images/atlas_zombie_7.atlas";
    public static String ATLAS_ZOMBIE_8_FILENAME = "images/atlas_zombie_8.atlas";
    public static String ATLAS_ZOMBIE_9_FILENAME = "images/atlas_zombie_9.atlas";
    public static String ATLAS_ZOMBIE_10_FILENAME = "images/atlas_zombie_10.atlas";
    public static String ATLAS_ZOMBIE_11_FILENAME = "images/atlas_zombie_11.atlas";

    /**
     * Two kinds of constant are mixed from here on. Entries with a folder and extension, such as
     * this one, are file paths. The *_TEXTURE_NAME entries are region names inside ATLAS_1 and are
     * never passed to the asset manager.
     */
    public static String IMAGE_LOGO_FILENAME = "images/logo.jpg";
    public static String MENU_SCREEN_BG_FILENAME = "images/menu_screen_bg.jpg";
    /**
     * Region names must match the names in the atlas file exactly. assignResources looks each one
     * up with findRegion, which returns null rather than failing when no region carries that name,
     * so a misspelt name only shows up later, when the null region is drawn.
     */
    public static String ICON_EXP_TEXTURE_NAME = "icon_exp";
    public static String ICON_DOLLAR_TEXTURE_NAME = "icon_dollar";
    public static String ICON_COIN_TEXTURE_NAME = "icon_coin";
    public static String ICON_MEDKIT_TEXTURE_NAME = "icon_medkit";
    public static String ICON_AMMO_TEXTURE_NAME = "icon_ammo";
    public static String ICON_ROCKET_TEXTURE_NAME = "icon_rocket";
    public static String ICON_HP_TEXTURE_NAME = "icon_hp";
    public static String ICON_DAMAGE_TEXTURE_NAME = "icon_damage";
    public static String ICON_ARMOR_TEXTURE_NAME = "icon_armor";
    public static String LINE_HORIZONTAL_TEXTURE_NAME = "line_horizontal";
    public static String HEADER_TEXTURE_NAME = "header";
    public static String STAR_TEXTURE_NAME = "star";
    public static String BUTTON_UP_TEXTURE_NAME = "button_up";
    public static String BUTTON_DOWN_TEXTURE_NAME = "button_down";
    public static String BUTTON_DISABLE_TEXTURE_NAME = "button_disable";
    public static String BUTTON_RETURN_TEXTURE_NAME = "button_return";
    public static String BUTTON_UPGRADE_TEXTURE_NAME = "button_upgrade";
    public static String BUTTON_BLUE_TEXTURE_NAME = "button_blue";
    public static String BUTTON_BLUE_SMALL_TEXTURE_NAME = "button_blue_small";
    public static String BUTTON_PAUSE_TEXTURE_NAME = "button_pause";
    public static String JOYSTICK_LEFT_TEXTURE_NAME = "joystick_left";
    public static String JOYSTICK_RIGHT_TEXTURE_NAME = "joystick_right";
    public static String JOYSTICK_LEFT_POINT_TEXTURE_NAME = "joystick_left_point";
    public static String JOYSTICK_RIGHT_POINT_TEXTURE_NAME = "joystick_right_point";
    public static String BUTTON_RELOAD_TEXTURE_NAME = "button_reload";
    public static String BUTTON_LIGHT_TEXTURE_NAME = "button_light";
    public static String BUTTON_LIGHT_DISABLED_TEXTURE_NAME = "button_light_disabled";
    public static String BUTTON_ROCKET_TEXTURE_NAME = "button_rocket";
    public static String BUTTON_ROCKET_DISABLED_TEXTURE_NAME = "button_rocket_disabled";
    public static String BUTTON_CIRCLE_TEXTURE_NAME = "button_circle";
    public static String BUTTON_CIRCLE_DISABLED_TEXTURE_NAME = "button_circle_disabled";
    public static String BUTTON_MEDKIT_TEXTURE_NAME = "button_medkit";
    public static String BUTTON_MEDKIT_DISABLED_TEXTURE_NAME = "button_medkit_disabled";
    public static String BUTTON_CLOSE_TEXTURE_NAME = "button_close";
    public static String BUTTON_OK_TEXTURE_NAME = "button_ok";
    public static String BUTTON_MENU_TEXTURE_NAME = "button_menu";
    public static String BUTTON_NOTIFICATIONS_TEXTURE_NAME = "button_notifications";
    public static String BUTTON_NOTIFICATIONS_DISABLED_TEXTURE_NAME = "button_notifications_disabled";
    public static String BUTTON_SETTINGS_TEXTURE_NAME = "button_settings";
    public static String BUTTON_MUSIC_TEXTURE_NAME = "button_music";
    public static String BUTTON_MUSIC_DISABLED_TEXTURE_NAME = "button_music_disabled";
    public static String BUTTON_SOUND_TEXTURE_NAME = "button_sound";
    public static String BUTTON_SOUND_DISABLED_TEXTURE_NAME = "button_sound_disabled";
    public static String BUTTON_VIBRATION_TEXTURE_NAME = "button_vibration";
    public static String BUTTON_VIBRATION_DISABLED_TEXTURE_NAME = "button_vibration_disabled";
    public static String BUTTON_RATING_TEXTURE_NAME = "button_rating";
    public static String BUTTON_SHOP_TEXTURE_NAME = "button_shop";
    public static String GREENPOINT_TEXTURE_NAME = "greenpoint";
    public static String BLUEPOINT_TEXTURE_NAME = "bluepoint";
    public static String REDPOINT_TEXTURE_NAME = "redpoint";
    public static String AVATAR_MAN_TEXTURE_NAME = "avatar_man";
    public static String INVENTORY_SELECTOR_TEXTURE_NAME = "inventory_selector";
    public static String HP_BAR_TEXTURE_NAME = "hp_bar";
    public static String HP_BAR_BG_TEXTURE_NAME = "hp_bar_bg";
    public static String HP_BAR_FRAME_TEXTURE_NAME = "hp_bar_frame";
    public static String BULLET_TEXTURE_NAME = "bullet";
    public static String BULLET_EXPLOSIVE_TEXTURE_NAME = "bullet_explosive";
    public static String BULLET_THROUGH_TEXTURE_NAME = "bullet_through";
    public static String BULLET_MORTAL_TEXTURE_NAME = "bullet_mortal";
    public static String BULLET_MORTAL_THROUGH_TEXTURE_NAME = "bullet_mortal_through";
    public static String BULLET_ROCKET_TEXTURE_NAME = "bullet_rocket";
    public static String AMMO_BULLET_TEXTURE_NAME = "ammo_bullet";
    public static String AMMO_BULLET_EMPTY_TEXTURE_NAME = "ammo_bullet_empty";
    public static String GUN_TEXTURE_NAME = "gun";
    /**
     * The lookup uses the string value, not the constant's name, so the atlas must contain a
     * region called exactly as written here.
     */
    public static String RIFLE_TEXTURE_NAME = "riffle";
    public static String WINDOW_TEXTURE_NAME = "window";
    public static String PANEL_TEXTURE_NAME = "panel";
    public static String PANEL_ICON_TEXTURE_NAME = "panel_icon";
    public static String PANEL_EXP_TEXTURE_NAME = "panel_exp";
    public static String PANEL_SMALL_TEXTURE_NAME = "panel_small";
    public static String PANEL_DIALOG_TEXTURE_NAME = "panel_dialog";
    public static String PANEL_COIN_TEXTURE_NAME = "panel_coin";
    public static String PANEL_DOLLAR_TEXTURE_NAME = "panel_dollar";
    public static String PANEL_SMALL_GRAY_TEXTURE_NAME = "panel_small_gray";
    public static String COIN_TEXTURE_NAME = "coin";
    public static String DOLLAR_TEXTURE_NAME = "dollar";
    public static String COIN_1_TEXTURE_NAME = "coin_1";
    public static String COIN_2_TEXTURE_NAME = "coin_2";
    public static String COIN_3_TEXTURE_NAME = "coin_3";
    public static String COIN_4_TEXTURE_NAME = "coin_4";
    /**
     * assignResources reads the six money_* names into the DOLLAR_1 to DOLLAR_6 region fields; no
     * region field carries the MONEY prefix.
     */
    public static String MONEY_1_TEXTURE_NAME = "money_1";
    public static String MONEY_2_TEXTURE_NAME = "money_2";
    public static String MONEY_3_TEXTURE_NAME = "money_3";
    public static String MONEY_4_TEXTURE_NAME = "money_4";
    public static String MONEY_5_TEXTURE_NAME = "money_5";
    public static String MONEY_6_TEXTURE_NAME = "money_6";
    public static String ARMOR_TEXTURE_NAME = "armor";
    public static String ARMOR_YELLOW_TEXTURE_NAME = "armor_yellow";
    public static String ARMOR_GREEN_TEXTURE_NAME = "armor_green";
    public static String ARMOR_BLUE_TEXTURE_NAME = "armor_blue";
    public static String ARMOR_EPIC_TEXTURE_NAME = "armor_epic";
    public static String ARMOR_RED_TEXTURE_NAME = "armor_red";
    public static String ARMOR_DISABLED_TEXTURE_NAME = "armor_disabled";
    public static String MEDKIT_TEXTURE_NAME = "medkit";
    public static String AMMO_RIFFLE_TEXTURE_NAME = "ammo_riffle";
    public static String AMMO_RIFFLE_EXPLOSIVE_TEXTURE_NAME = "ammo_riffle_explosive";
    public static String AMMO_RIFFLE_THROUGH_TEXTURE_NAME = "ammo_riffle_through";
    public static String AMMO_RIFFLE_MORTAL_TEXTURE_NAME = "ammo_riffle_mortal";
    public static String AMMO_RIFFLE_MORTAL_THROUGH_TEXTURE_NAME = "ammo_riffle_mortal_through";
    public static String AMMO_ROCKET_TEXTURE_NAME = "ammo_rocket";
    public static String INSTANT_RELOAD_TEXTURE_NAME = "instant_reload";
    public static String UMLIMITED_AMMO_TEXTURE_NAME = "unlimited_ammo";
    public static String LOCK_TEXTURE_NAME = "lock";
    public static String TASK_HEADER_BG_TEXTURE_NAME = "task_header_bg";
    public static String CHECKBOX_NO_TEXTURE_NAME = "checkbox_no";
    public static String CHECKBOX_YES_TEXTURE_NAME = "checkbox_yes";
    /**
     * Unlike its neighbours this is a file path. loadResources queues it as a standalone Texture,
     * and it is not looked up in an atlas.
     */
    public static String BACKGROUND_2_FILENAME = "images/background_2.jpg";

    public static String FONT_FILENAME = "fonts/vikingsquad.ttf";

    /**
     * Tiled map files. They load through the TmxMapLoader that loadResources registers just before
     * queuing them.
     */
    public static String MAP_LEVEL_1_FILENAME = "tiled/level_1.tmx";
    public static String MAP_LEVEL_2_FILENAME = "tiled/level_2.tmx";

    /**
     * Loaded atlases, null until assignResources runs. ATLAS_1 must be set before any region
     * field, because every region below is cut from it. Each atlas is given linear filtering as
     * soon as it is assigned.
     */
    public static TextureAtlas ATLAS_1;
    public static TextureAtlas ATLAS_ZOMBIE_1;
    public static TextureAtlas ATLAS_ZOMBIE_2;
    public static TextureAtlas ATLAS_ZOMBIE_3;
    public static TextureAtlas ATLAS_ZOMBIE_4;
    public static TextureAtlas ATLAS_ZOMBIE_5;
    public static TextureAtlas ATLAS_ZOMBIE_6;
    public static TextureAtlas ATLAS_ZOMBIE_7;
    public static TextureAtlas ATLAS_ZOMBIE_8;
    public static TextureAtlas ATLAS_ZOMBIE_9;
    public static TextureAtlas ATLAS_ZOMBIE_10;
    public static TextureAtlas ATLAS_ZOMBIE_11;


    /**
     * Regions resolved from ATLAS_1 by assignResources, one per name constant above. They are null
     * before that call, and any whose name is absent from the atlas is still null after it. A
     * region refers to its atlas page texture, so these fields are views into ATLAS_1 pages rather
     * than separate images.
     */
    public static TextureRegion ICON_EXP_TEXTURE;
    public static TextureRegion ICON_DOLLAR_TEXTURE;
    public static TextureRegion ICON_COIN_TEXTURE;
    public static TextureRegion ICON_MEDKIT_TEXTURE;
    public static TextureRegion ICON_AMMO_TEXTURE;
    public static TextureRegion ICON_ROCKET_TEXTURE;
    public static TextureRegion ICON_HP_TEXTURE;
    public static TextureRegion ICON_DAMAGE_TEXTURE;
    public static TextureRegion ICON_ARMOR_TEXTURE;
    public static TextureRegion LINE_HORIZONTAL_TEXTURE_REGION;
    public static TextureRegion HEADER_TEXTURE_REGION;
    public static TextureRegion STAR_TEXTURE_REGION;
    public static TextureRegion BUTTON_UP_TEXTURE_REGION;
    public static TextureRegion BUTTON_DOWN_TEXTURE_REGION;
    public static TextureRegion BUTTON_DISABLE_TEXTURE_REGION;
    public static TextureRegion BUTTON_BLUE_TEXTURE_REGION;
    public static TextureRegion BUTTON_BLUE_SMALL_TEXTURE_REGION;
    public static TextureRegion BUTTON_PAUSE_TEXTURE_REGION;
    public static TextureRegion JOYSTICK_LEFT_TEXTURE_REGION;
    public static TextureRegion JOYSTICK_RIGHT_TEXTURE_REGION;
    public static TextureRegion JOYSTICK_LEFT_POINT_TEXTURE_REGION;
    public static TextureRegion JOYSTICK_RIGHT_POINT_TEXTURE_REGION;
    public static TextureRegion BUTTON_RELOAD_TEXTURE_REGION;
    public static TextureRegion BUTTON_LIGHT_TEXTURE_REGION;
    public static TextureRegion BUTTON_LIGHT_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_ROCKET_TEXTURE_REGION;
    public static TextureRegion BUTTON_CIRCLE_TEXTURE_REGION;
    public static TextureRegion BUTTON_CIRCLE_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_MEDKIT_TEXTURE_REGION;
    public static TextureRegion BUTTON_MEDKIT_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_RETURN_TEXTURE_REGION;
    public static TextureRegion BUTTON_CLOSE_TEXTURE_REGION;
    public static TextureRegion BUTTON_OK_TEXTURE_REGION;
    public static TextureRegion BUTTON_MENU_TEXTURE_REGION;
    public static TextureRegion BUTTON_NOTIFICATIONS_TEXTURE_REGION;
    public static TextureRegion BUTTON_NOTIFICATIONS_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_SETTINGS_TEXTURE_REGION;
    public static TextureRegion BUTTON_UPGRADE_TEXTURE_REGION;
    public static TextureRegion BUTTON_MUSIC_TEXTURE_REGION;
    public static TextureRegion BUTTON_MUSIC_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_SOUND_TEXTURE_REGION;
    public static TextureRegion BUTTON_SOUND_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_VIBRATION_TEXTURE_REGION;
    public static TextureRegion BUTTON_VIBRATION_DISABLED_TEXTURE_REGION;
    public static TextureRegion BUTTON_SHOP_TEXTURE_REGION;
    public static TextureRegion BUTTON_RATING_TEXTURE_REGION;
    public static TextureRegion GREENPOINT_TEXTURE_REGION;
    public static TextureRegion BLUEPOINT_TEXTURE_REGION;
    public static TextureRegion REDPOINT_TEXTURE_REGION;
    public static TextureRegion AVATAR_MAN_TEXTURE_REGION;
    public static TextureRegion INVENTORY_SELECTOR_TEXTURE_REGION;
    public static TextureRegion HP_BAR_TEXTURE_REGION;
    public static TextureRegion HP_BAR_BG_TEXTURE_REGION;
    public static TextureRegion HP_BAR_FRAME_TEXTURE_REGION;
    public static TextureRegion BULLET_TEXTURE_REGION;
    public static TextureRegion BULLET_EXPLOSIVE_TEXTURE_REGION;
    public static TextureRegion BULLET_THROUGH_TEXTURE_REGION;
    public static TextureRegion BULLET_MORTAL_TEXTURE_REGION;
    public static TextureRegion BULLET_MORTAL_THROUGH_TEXTURE_REGION;
    public static TextureRegion BULLET_ROCKET_TEXTURE_REGION;
    public static TextureRegion AMMO_BULLET_TEXTURE_REGION;
    public static TextureRegion AMMO_BULLET_EMPTY_TEXTURE_REGION;
    public static TextureRegion GUN_TEXTURE_REGION;
    public static TextureRegion RIFLE_TEXTURE_REGION;
    public static TextureRegion WINDOW_TEXTURE_REGION;
    public static TextureRegion PANEL_TEXTURE_REGION;
    /**
     * Named *_TEXTURE like the ICON_* fields, but still a TextureRegion filled from ATLAS_1 like
     * the rest.
     */
    public static TextureRegion PANEL_ICON_TEXTURE;
    public static TextureRegion PANEL_EXP_TEXTURE;
    public static TextureRegion PANEL_SMALL_TEXTURE_REGION;
    public static TextureRegion PANEL_DIALOG_TEXTURE_REGION;
    public static TextureRegion PANEL_COIN_TEXTURE_REGION;
    public static TextureRegion PANEL_DOLLAR_TEXTURE_REGION;
    public static TextureRegion PANEL_SMALL_GRAY_TEXTURE_REGION;
    public static TextureRegion COIN_TEXTURE_REGION;
    public static TextureRegion DOLLAR_TEXTURE_REGION;
    public static TextureRegion COIN_1_TEXTURE_REGION;
    public static TextureRegion COIN_2_TEXTURE_REGION;
    public static TextureRegion COIN_3_TEXTURE_REGION;
    public static TextureRegion COIN_4_TEXTURE_REGION;
    /**
     * Filled from the MONEY_1 to MONEY_6 names, so for each n from 1 to 6, MONEY_n_TEXTURE_NAME
     * and DOLLAR_n_TEXTURE_REGION refer to the same atlas entry.
     */
    public static TextureRegion DOLLAR_1_TEXTURE_REGION;
    public static TextureRegion DOLLAR_2_TEXTURE_REGION;
    public static TextureRegion DOLLAR_3_TEXTURE_REGION;
    public static TextureRegion DOLLAR_4_TEXTURE_REGION;
    public static TextureRegion DOLLAR_5_TEXTURE_REGION;
    public static TextureRegion DOLLAR_6_TEXTURE_REGION;
    public static TextureRegion ARMOR_TEXTURE_REGION;
    public static TextureRegion ARMOR_YELLOW_TEXTURE_REGION;
    public static TextureRegion ARMOR_GREEN_TEXTURE_REGION;
    public static TextureRegion ARMOR_BLUE_TEXTURE_REGION;
    public static TextureRegion ARMOR_EPIC_TEXTURE_REGION;
    public static TextureRegion ARMOR_RED_TEXTURE_REGION;
    public static TextureRegion ARMOR_DISABLED_TEXTURE_REGION;
    public static TextureRegion MEDKIT_TEXTURE_REGION;
    public static TextureRegion AMMO_RIFFLE_TEXTURE_REGION;
    public static TextureRegion AMMO_RIFFLE_EXPLOSIVE_TEXTURE_REGION;
    public static TextureRegion AMMO_RIFFLE_THROUGH_TEXTURE_REGION;
    public static TextureRegion AMMO_RIFFLE_MORTAL_TEXTURE_REGION;
    public static TextureRegion AMMO_RIFFLE_MORTAL_THROUGH_TEXTURE_REGION;
    public static TextureRegion AMMO_ROCKET_TEXTURE_REGION;
    public static TextureRegion INSTANT_RELOAD_TEXTURE_REGION;
    public static TextureRegion UMLIMITED_AMMO_TEXTURE_REGION;
    public static TextureRegion LOCK_TEXTURE_REGION;
    public static TextureRegion TASK_HEADER_BG_TEXTURE_REGION;
    public static TextureRegion CHECKBOX_NO_TEXTURE_REGION;
    public static TextureRegion CHECKBOX_YES_TEXTURE_REGION;


    /**
     * As with libGDX's AssetManager, load only queues a request; files are read when the manager's
     * update or finishLoading runs. The assets exist only after that, so assignResources has to
     * wait for it. Each call reads ZombieRushGame.get() again, so that object and its assetManager
     * must already exist when this runs.
     */
    public static void loadResources(){
        // Queued as Music rather than Sound. libGDX streams Music from the file, while a Sound is
        // decoded fully into memory, and streaming suits a long track.
        ZombieRushGame.get().assetManager.load(SOUND_BG_FILENAME, Music.class);
        // Short effects are queued as Sound. The type given here has to match the type used when
        // the asset is fetched, because the manager keys each asset by path and type.
        ZombieRushGame.get().assetManager.load(SOUND_ZOMBIE_WALK_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_ZOMBIE_ATTACK_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_ZOMBIE_DEATH_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_ROCKET_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_ROCKET_EXPLOSION_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_CLICK_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_LOOT_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_HEADSHOT_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_PLAYER_WALK_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_LOOSE_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_WIN_FILENAME, Sound.class);
        ZombieRushGame.get().assetManager.load(SOUND_MEDKIT_FILENAME, Sound.class);

        // The atlas loader pulls in the page image files listed in each atlas file as
        // dependencies, so those pages are not queued separately.
        ZombieRushGame.get().assetManager.load(ATLAS_1_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_1_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_2_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_3_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_4_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_5_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_6_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_7_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_8_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_9_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_10_FILENAME, TextureAtlas.class);
        ZombieRushGame.get().assetManager.load(ATLAS_ZOMBIE_11_FILENAME, TextureAtlas.class);
        // Two full images queued as plain Textures. assignResources stores no field for them, so
        // they have to be read from the asset manager by these paths.
        ZombieRushGame.get().assetManager.load(MENU_SCREEN_BG_FILENAME, Texture.class);
        ZombieRushGame.get().assetManager.load(BACKGROUND_2_FILENAME, Texture.class);


        // Player animations are stored one image per frame, so each frame file is queued on its
        // own as a Texture.
        PlayerAnimationInfo[] infos = PlayerAnimationInfo.values();
        for (PlayerAnimationInfo info : infos){
            // Frame indexes run from 0 to framesCount - 1. With framesCount 4, getFilePath
            // receives 0, 1, 2 and 3; a constant with framesCount 0 queues nothing.
            for(int i=0; i< info.framesCount; i++){
                ZombieRushGame.get().assetManager.load(info.getFilePath(i), Texture.class);
            }
        }

        // Explosion entries come in two layouts, and the oneImage flag chooses between them for
        // each constant.
        for (ExplosionAnimationInfo info : ExplosionAnimationInfo.values()){
            // Single-image explosions queue fileName once and take no frame count into account.
            if (info.oneImage){
                ZombieRushGame.get().assetManager.load(info.fileName, Texture.class);
            }
            else{
                // The per-frame layout uses the same indexing as the player loop, calling
                // getFilePath with 0 through framesCount - 1.
                for(int i=0; i< info.framesCount; i++){
                    ZombieRushGame.get().assetManager.load(info.getFilePath(i), Texture.class);
                }
            }
        }

        // One texture per blood constant, taken from filePath with no frame expansion.
        for (BloodInfo info : BloodInfo.values()){
            ZombieRushGame.get().assetManager.load(info.filePath, Texture.class);
        }

        // Weapon sounds are queued per weapon from the paths stored on each WeaponInfo constant.
        WeaponInfo[] weaponInfos = WeaponInfo.values();
        for (WeaponInfo info : weaponInfos){
            // The shoting path is queued with no null check, so it is assumed non-null on every
            // WeaponInfo constant. The four paths after it are optional and are skipped when null.
            ZombieRushGame.get().assetManager.load(info.shotingSoundFilepath, Sound.class);
            if (info.reloadingSoundFilepath != null)
                ZombieRushGame.get().assetManager.load(info.reloadingSoundFilepath, Sound.class);

            if (info.gilzaSoundFilepath != null)
                ZombieRushGame.get().assetManager.load(info.gilzaSoundFilepath, Sound.class);

            if (info.emptySoundFilepath != null)
                ZombieRushGame.get().assetManager.load(info.emptySoundFilepath, Sound.class);

            if (info.takeSoundFilepath != null)
                ZombieRushGame.get().assetManager.load(info.takeSoundFilepath, Sound.class);
        }

        // The asset manager has no TiledMap loader unless one is registered, so one is registered
        // here. This call must stay ahead of the two map requests below, because load looks up the
        // loader for the type when a request is queued.
        ZombieRushGame.get().assetManager.setLoader(TiledMap.class, new TmxMapLoader());
        // Both levels are queued up front rather than per level, so once loading finishes both
        // maps are resident at the same time.
        ZombieRushGame.get().assetManager.load(MAP_LEVEL_1_FILENAME, TiledMap.class);
        ZombieRushGame.get().assetManager.load(MAP_LEVEL_2_FILENAME, TiledMap.class);
    }

    /**
     * Must run only after the queued assets have finished loading, since it asks AssetUtil for the
     * atlases by the same paths loadResources queued. It fills the atlas fields first and the
     * region fields second, and it touches no sound, music or map.
     */
    public static void assignResources(){
        // Each atlas is fetched and then filtered straight away. applyFilter dereferences the
        // atlas, so an atlas that comes back null fails here rather than at draw time.
        ATLAS_1 = AssetUtil.getTextureAtlas(ATLAS_1_FILENAME);
        applyFilter(ATLAS_1);
        // The eleven zombie atlases are fetched and filtered the same way, though this method
        // reads no regions from them.
        ATLAS_ZOMBIE_1 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_1_FILENAME);
        applyFilter(ATLAS_ZOMBIE_1);
        ATLAS_ZOMBIE_2 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_2_FILENAME);
        applyFilter(ATLAS_ZOMBIE_2);
        ATLAS_ZOMBIE_3 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_3_FILENAME);
        applyFilter(ATLAS_ZOMBIE_3);
        ATLAS_ZOMBIE_4 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_4_FILENAME);
        applyFilter(ATLAS_ZOMBIE_4);
        ATLAS_ZOMBIE_5 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_5_FILENAME);
        applyFilter(ATLAS_ZOMBIE_5);
        ATLAS_ZOMBIE_6 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_6_FILENAME);
        applyFilter(ATLAS_ZOMBIE_6);
        ATLAS_ZOMBIE_7 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_7_FILENAME);
        applyFilter(ATLAS_ZOMBIE_7);
        ATLAS_ZOMBIE_8 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_8_FILENAME);
        applyFilter(ATLAS_ZOMBIE_8);
        ATLAS_ZOMBIE_9 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_9_FILENAME);
        applyFilter(ATLAS_ZOMBIE_9);
        ATLAS_ZOMBIE_10 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_10_FILENAME);
        applyFilter(ATLAS_ZOMBIE_10);
        ATLAS_ZOMBIE_11 = AssetUtil.getTextureAtlas(ATLAS_ZOMBIE_11_FILENAME);
        applyFilter(ATLAS_ZOMBIE_11);

        // Every lookup below depends on ATLAS_1 being assigned above; moving these lines ahead of
        // it would call findRegion on null. Each findRegion call scans the atlas regions by name,
        // so reading the cached field later avoids repeating that scan.
        ICON_EXP_TEXTURE = ATLAS_1.findRegion(ICON_EXP_TEXTURE_NAME);
        ICON_DOLLAR_TEXTURE = ATLAS_1.findRegion(ICON_DOLLAR_TEXTURE_NAME);
        ICON_COIN_TEXTURE = ATLAS_1.findRegion(ICON_COIN_TEXTURE_NAME);
        ICON_MEDKIT_TEXTURE = ATLAS_1.findRegion(ICON_MEDKIT_TEXTURE_NAME);
        ICON_AMMO_TEXTURE = ATLAS_1.findRegion(ICON_AMMO_TEXTURE_NAME);
        ICON_ROCKET_TEXTURE = ATLAS_1.findRegion(ICON_ROCKET_TEXTURE_NAME);
        ICON_HP_TEXTURE = ATLAS_1.findRegion(ICON_HP_TEXTURE_NAME);
        ICON_DAMAGE_TEXTURE = ATLAS_1.findRegion(ICON_DAMAGE_TEXTURE_NAME);
        ICON_ARMOR_TEXTURE = ATLAS_1.findRegion(ICON_ARMOR_TEXTURE_NAME);
        LINE_HORIZONTAL_TEXTURE_REGION = ATLAS_1.findRegion(LINE_HORIZONTAL_TEXTURE_NAME);
        HEADER_TEXTURE_REGION = ATLAS_1.findRegion(HEADER_TEXTURE_NAME);
        STAR_TEXTURE_REGION = ATLAS_1.findRegion(STAR_TEXTURE_NAME);
        BUTTON_UP_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_UP_TEXTURE_NAME);
        BUTTON_DOWN_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_DOWN_TEXTURE_NAME);
        BUTTON_DISABLE_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_DISABLE_TEXTURE_NAME);
        BUTTON_BLUE_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_BLUE_TEXTURE_NAME);
        BUTTON_BLUE_SMALL_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_BLUE_SMALL_TEXTURE_NAME);
        BUTTON_PAUSE_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_PAUSE_TEXTURE_NAME);
        JOYSTICK_LEFT_TEXTURE_REGION = ATLAS_1.findRegion(JOYSTICK_LEFT_TEXTURE_NAME);
        JOYSTICK_RIGHT_TEXTURE_REGION = ATLAS_1.findRegion(JOYSTICK_RIGHT_TEXTURE_NAME);
        JOYSTICK_LEFT_POINT_TEXTURE_REGION = ATLAS_1.findRegion(JOYSTICK_LEFT_POINT_TEXTURE_NAME);
        JOYSTICK_RIGHT_POINT_TEXTURE_REGION = ATLAS_1.findRegion(JOYSTICK_RIGHT_POINT_TEXTURE_NAME);
        BUTTON_RELOAD_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_RELOAD_TEXTURE_NAME);
        BUTTON_LIGHT_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_LIGHT_TEXTURE_NAME);
        BUTTON_LIGHT_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_LIGHT_DISABLED_TEXTURE_NAME);
        BUTTON_ROCKET_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_ROCKET_TEXTURE_NAME);
        BUTTON_CIRCLE_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_CIRCLE_TEXTURE_NAME);
        BUTTON_CIRCLE_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_CIRCLE_DISABLED_TEXTURE_NAME);
        BUTTON_MEDKIT_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_MEDKIT_TEXTURE_NAME);
        BUTTON_MEDKIT_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_MEDKIT_DISABLED_TEXTURE_NAME);
        BUTTON_RETURN_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_RETURN_TEXTURE_NAME);
        BUTTON_CLOSE_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_CLOSE_TEXTURE_NAME);
        BUTTON_OK_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_OK_TEXTURE_NAME);
        BUTTON_MENU_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_MENU_TEXTURE_NAME);
        BUTTON_NOTIFICATIONS_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_NOTIFICATIONS_TEXTURE_NAME);
        BUTTON_NOTIFICATIONS_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_NOTIFICATIONS_DISABLED_TEXTURE_NAME);
        BUTTON_SETTINGS_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_SETTINGS_TEXTURE_NAME);
        BUTTON_UPGRADE_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_UPGRADE_TEXTURE_NAME);
        BUTTON_MUSIC_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_MUSIC_TEXTURE_NAME);
        BUTTON_MUSIC_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_MUSIC_DISABLED_TEXTURE_NAME);
        BUTTON_SOUND_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_SOUND_TEXTURE_NAME);
        BUTTON_SOUND_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_SOUND_DISABLED_TEXTURE_NAME);
        BUTTON_VIBRATION_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_VIBRATION_TEXTURE_NAME);
        BUTTON_VIBRATION_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_VIBRATION_DISABLED_TEXTURE_NAME);
        BUTTON_SHOP_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_SHOP_TEXTURE_NAME);
        BUTTON_RATING_TEXTURE_REGION = ATLAS_1.findRegion(BUTTON_RATING_TEXTURE_NAME);
        GREENPOINT_TEXTURE_REGION = ATLAS_1.findRegion(GREENPOINT_TEXTURE_NAME);
        BLUEPOINT_TEXTURE_REGION = ATLAS_1.findRegion(BLUEPOINT_TEXTURE_NAME);
        REDPOINT_TEXTURE_REGION = ATLAS_1.findRegion(REDPOINT_TEXTURE_NAME);
        AVATAR_MAN_TEXTURE_REGION = ATLAS_1.findRegion(AVATAR_MAN_TEXTURE_NAME);
        INVENTORY_SELECTOR_TEXTURE_REGION = ATLAS_1.findRegion(INVENTORY_SELECTOR_TEXTURE_NAME);
        HP_BAR_TEXTURE_REGION = ATLAS_1.findRegion(HP_BAR_TEXTURE_NAME);
        HP_BAR_BG_TEXTURE_REGION = ATLAS_1.findRegion(HP_BAR_BG_TEXTURE_NAME);
        HP_BAR_FRAME_TEXTURE_REGION = ATLAS_1.findRegion(HP_BAR_FRAME_TEXTURE_NAME);
        BULLET_TEXTURE_REGION = ATLAS_1.findRegion(BULLET_TEXTURE_NAME);
        BULLET_EXPLOSIVE_TEXTURE_REGION = ATLAS_1.findRegion(BULLET_EXPLOSIVE_TEXTURE_NAME);
        BULLET_THROUGH_TEXTURE_REGION = ATLAS_1.findRegion(BULLET_THROUGH_TEXTURE_NAME);
        BULLET_MORTAL_TEXTURE_REGION = ATLAS_1.findRegion(BULLET_MORTAL_TEXTURE_NAME);
        BULLET_MORTAL_THROUGH_TEXTURE_REGION = ATLAS_1.findRegion(BULLET_MORTAL_THROUGH_TEXTURE_NAME);
        BULLET_ROCKET_TEXTURE_REGION = ATLAS_1.findRegion(BULLET_ROCKET_TEXTURE_NAME);
        AMMO_BULLET_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_BULLET_TEXTURE_NAME);
        AMMO_BULLET_EMPTY_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_BULLET_EMPTY_TEXTURE_NAME);
        GUN_TEXTURE_REGION = ATLAS_1.findRegion(GUN_TEXTURE_NAME);
        RIFLE_TEXTURE_REGION = ATLAS_1.findRegion(RIFLE_TEXTURE_NAME);
        WINDOW_TEXTURE_REGION = ATLAS_1.findRegion(WINDOW_TEXTURE_NAME);
        PANEL_TEXTURE_REGION = ATLAS_1.findRegion(PANEL_TEXTURE_NAME);
        PANEL_ICON_TEXTURE = ATLAS_1.findRegion(PANEL_ICON_TEXTURE_NAME);
        PANEL_EXP_TEXTURE = ATLAS_1.findRegion(PANEL_EXP_TEXTURE_NAME);
        PANEL_SMALL_TEXTURE_REGION = ATLAS_1.findRegion(PANEL_SMALL_TEXTURE_NAME);
        PANEL_DIALOG_TEXTURE_REGION = ATLAS_1.findRegion(PANEL_DIALOG_TEXTURE_NAME);
        PANEL_COIN_TEXTURE_REGION = ATLAS_1.findRegion(PANEL_COIN_TEXTURE_NAME);
        PANEL_DOLLAR_TEXTURE_REGION = ATLAS_1.findRegion(PANEL_DOLLAR_TEXTURE_NAME);
        PANEL_SMALL_GRAY_TEXTURE_REGION = ATLAS_1.findRegion(PANEL_SMALL_GRAY_TEXTURE_NAME);
        COIN_TEXTURE_REGION = ATLAS_1.findRegion(COIN_TEXTURE_NAME);
        DOLLAR_TEXTURE_REGION = ATLAS_1.findRegion(DOLLAR_TEXTURE_NAME);
        COIN_1_TEXTURE_REGION = ATLAS_1.findRegion(COIN_1_TEXTURE_NAME);
        COIN_2_TEXTURE_REGION = ATLAS_1.findRegion(COIN_2_TEXTURE_NAME);
        COIN_3_TEXTURE_REGION = ATLAS_1.findRegion(COIN_3_TEXTURE_NAME);
        COIN_4_TEXTURE_REGION = ATLAS_1.findRegion(COIN_4_TEXTURE_NAME);
        // The DOLLAR fields take the money_* names with the same index n on both sides. Shifting
        // either list changes which image each DOLLAR_n shows.
        DOLLAR_1_TEXTURE_REGION = ATLAS_1.findRegion(MONEY_1_TEXTURE_NAME);
        DOLLAR_2_TEXTURE_REGION = ATLAS_1.findRegion(MONEY_2_TEXTURE_NAME);
        DOLLAR_3_TEXTURE_REGION = ATLAS_1.findRegion(MONEY_3_TEXTURE_NAME);
        DOLLAR_4_TEXTURE_REGION = ATLAS_1.findRegion(MONEY_4_TEXTURE_NAME);
        DOLLAR_5_TEXTURE_REGION = ATLAS_1.findRegion(MONEY_5_TEXTURE_NAME);
        DOLLAR_6_TEXTURE_REGION = ATLAS_1.findRegion(MONEY_6_TEXTURE_NAME);
        ARMOR_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_TEXTURE_NAME);
        ARMOR_YELLOW_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_YELLOW_TEXTURE_NAME);
        ARMOR_GREEN_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_GREEN_TEXTURE_NAME);
        ARMOR_BLUE_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_BLUE_TEXTURE_NAME);
        ARMOR_EPIC_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_EPIC_TEXTURE_NAME);
        ARMOR_RED_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_RED_TEXTURE_NAME);
        ARMOR_DISABLED_TEXTURE_REGION = ATLAS_1.findRegion(ARMOR_DISABLED_TEXTURE_NAME);
        MEDKIT_TEXTURE_REGION = ATLAS_1.findRegion(MEDKIT_TEXTURE_NAME);
        AMMO_RIFFLE_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_RIFFLE_TEXTURE_NAME);
        AMMO_RIFFLE_EXPLOSIVE_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_RIFFLE_EXPLOSIVE_TEXTURE_NAME);
        AMMO_RIFFLE_THROUGH_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_RIFFLE_THROUGH_TEXTURE_NAME);
        AMMO_RIFFLE_MORTAL_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_RIFFLE_MORTAL_TEXTURE_NAME);
        AMMO_RIFFLE_MORTAL_THROUGH_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_RIFFLE_MORTAL_THROUGH_TEXTURE_NAME);
        AMMO_ROCKET_TEXTURE_REGION = ATLAS_1.findRegion(AMMO_ROCKET_TEXTURE_NAME);
        INSTANT_RELOAD_TEXTURE_REGION = ATLAS_1.findRegion(INSTANT_RELOAD_TEXTURE_NAME);
        UMLIMITED_AMMO_TEXTURE_REGION = ATLAS_1.findRegion(UMLIMITED_AMMO_TEXTURE_NAME);
        LOCK_TEXTURE_REGION = ATLAS_1.findRegion(LOCK_TEXTURE_NAME);
        TASK_HEADER_BG_TEXTURE_REGION = ATLAS_1.findRegion(TASK_HEADER_BG_TEXTURE_NAME);
        CHECKBOX_NO_TEXTURE_REGION = ATLAS_1.findRegion(CHECKBOX_NO_TEXTURE_NAME);
        // Last lookup. A name constant added above also needs its own field and a line here;
        // otherwise it is never resolved.
        CHECKBOX_YES_TEXTURE_REGION = ATLAS_1.findRegion(CHECKBOX_YES_TEXTURE_NAME);

    }




    /**
     * Sets both the minification and the magnification filter of every page texture in the given
     * atlas to linear. Regions drawn smaller or larger than their pixel size are then smoothed
     * instead of showing blocky nearest-neighbour pixels. Linear minification needs no mipmaps, so
     * it also works on pages packed without them. The filter belongs to the whole page, so every
     * region on that page is affected.
     */
    private static void applyFilter(TextureAtlas atlas){
        // An atlas can span several page images. getTextures returns all of them, so each page
        // gets the filter.
        for (Texture texture : atlas.getTextures()){
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }
}
