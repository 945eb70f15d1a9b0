/*
 * Builds and runs one playable level of a tiled map: the constructor loads the map chosen by the
 * user's level parity, publishes its parsed info on the shared game object, then creates the
 * physics world with wall bodies, the lighting, the player, the zombies and the item drops. Each
 * frame, render steps the physics world, draws the map and the entities inside one batch, draws
 * the lights over them, and finally compacts the entity lists. Other code reaches this level
 * through the game singleton, adds to its public lists and sets flags such as bossKilled, which
 * isComplete and render then read.
 */
package com.belbera.game.zombierush.map;

import box2dLight.ConeLight;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.Bullet;
import com.belbera.game.zombierush.beans.DamageLabel;
import com.belbera.game.zombierush.beans.DeadZombie;
import com.belbera.game.zombierush.beans.Explosion;
import com.belbera.game.zombierush.beans.Player;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.beans.Zombie;
import com.belbera.game.zombierush.beans.items.DropItem;
import com.belbera.game.zombierush.enums.ItemInfo;
import com.belbera.game.zombierush.enums.LightLevel;
import com.belbera.game.zombierush.enums.ZombieInfo;
import com.belbera.game.zombierush.utils.AssetUtil;
import com.belbera.game.zombierush.utils.Light2DUtil;

import java.util.ArrayList;
import java.util.List;

public class TiledMapLevel {

    /**
     * A list is rebuilt only when more than this many of its entries are marked: 50 marked entries
     * leave it alone, 51 trigger a rebuild.
     */
    private static final int CLEAN_COUNT = 50;
    /**
     * Metres covered by one map; distanceStart and the finish mark are multiples of it.
     */
    private static final int DISTANCE_STADIA = 250;
    private Box2DDebugRenderer debugRenderer;
    private OrthogonalTiledMapRenderer mapRenderer;
    /**
     * The clean methods replace these lists with new ones, so callers must read the field each
     * time instead of keeping a reference to the list.
     */
    public List<Zombie> zombies = new ArrayList<>();
    public List<DeadZombie> deadZombies = new ArrayList<>();
    public List<Bullet> bullets = new ArrayList<>();
    public List<DamageLabel> damageLabels = new ArrayList<>();
    public List<Explosion> explosions = new ArrayList<>();
    public List<DropItem> dropItems = new ArrayList<>();
    private List<PointLight> pointLights = new ArrayList<>();
    private List<ConeLight> coneLights = new ArrayList<>();
    private List<PointLight> backLights = new ArrayList<>();
    /**
     * These counters are set by the matching render pass and read by the matching clean pass later
     * in the same frame.
     */
    private int zombiesMarkToDeleteCount;
    private int bulletsMarkToDeleteCount;
    private int labelsMarkToDeleteCount;
    private int explosionsMarkToDeleteCount;
    private int dropItemsMarkToDeleteCount;
    public volatile boolean bossKilled;
    public ZombieRushGame game;
    /**
     * Once set it stays set: it shows the "car_invisible" layer and stops render from closing the
     * gate again.
     */
    private volatile boolean gateClosed;
    public volatile boolean finished;
    /**
     * Zero means no walk loop is playing; otherwise it holds the id returned by loop, which stop
     * needs.
     */
    private volatile long zombieWalkSoundId;
    /**
     * These two times throttle their sounds to at most one play per 200 ms.
     */
    private volatile long zombieAttackSoundStartTime;
    private volatile long lootSoundStartTime;
    private boolean pause;
    private LightLevel lightLevel;
    public boolean newLevel;
    public int distanceStart;
    public boolean doHeal;
    public int killZombieCount;

    public TiledMapLevel(ZombieRushGame game) {
        this.game = game;
        this.lightLevel = LightLevel.LIGHT_TWILIGHT;
        // Level 1 starts at 0 m; level 3 starts at (3 - 1) * 250 = 500 m, and its finish mark then
        // reads 750 m.
        this.distanceStart = ((User.get().mapLevel - 1) * DISTANCE_STADIA);
        String mapFilename = getMapFilename();
        TiledMap map = ZombieRushGame.get().assetManager.get(mapFilename, TiledMap.class);
        // This must be set before the init calls, since walls, lights, start position and drops
        // are all read from it.
        ZombieRushGame.get().tiledMapInfo = new TiledMapInfo(map);
        // The world must exist first: initLight creates the ray handler and the light bodies in
        // it, and initPlayer needs withLight, which is fixed here.
        initWorld();
        initLight();
        initPlayer();
        initZombies();
        initDrops();

        mapRenderer = new OrthogonalTiledMapRenderer(map) {
            @Override
            protected void renderMapLayer(MapLayer layer) {
                // The layer is hidden while the gate is open and shown once closeGate has run, so
                // the drawn gate follows the physical one.
                if (layer.getName().equals("car_invisible")) {
                    layer.setVisible(gateClosed);
                }
                super.renderMapLayer(layer);
            }
        };
    }

    public void render(float deltaTime) {
        // Box2D step with zero velocity iterations and one position iteration; it runs before
        // drawing so sprites use the positions of this frame.
        ZombieRushGame.get().world.step(deltaTime, 0, 1);

        mapRenderer.setView(ZombieRushGame.get().camera);
        mapRenderer.render();
        // Draw order inside the batch sets layering: corpses, then drops, player, zombies,
        // explosions, bullets and damage labels on top.
        game.batchBegin();
        renderDeadZombies(deltaTime);
        renderDropItems();
        ZombieRushGame.get().player.render(deltaTime);
        // While finished or paused, zombies are neither drawn nor updated and the gate check is
        // skipped; the zombie mark count then keeps its last value.
        if (!finished && !pause) {
            if (!gateClosed && ZombieRushGame.get().player.isCrossGateLine()) {
                closeGate();
            }
            renderZombies(deltaTime);
        }
        renderExplosions(deltaTime);
        renderBullets(deltaTime);
        renderDamageLabels(deltaTime);
        game.batchEnd();
        // Lights are drawn after the batch ends so they shade everything drawn before them, using
        // the same camera matrix.
        ZombieRushGame.get().rayHandler.setCombinedMatrix(ZombieRushGame.get().camera);
        ZombieRushGame.get().rayHandler.updateAndRender();
        // Cleaning comes last so it uses the mark counts the render passes just computed.
        cleanAll();
    }

    public void pause() {
        // XOR with true flips the flag, so each call toggles pause; the walk loop is stopped only
        // when entering pause.
        this.pause ^= true;
        if (this.pause) {
            stopZombieWalkSound();
        }
    }

    public boolean isPause() {
        return pause;
    }

    private void closeGate() {
        Rectangle gateRectangle = ZombieRushGame.get().tiledMapInfo.gateRectangle;
        // Adds a solid body over the gate and records its rectangle among the walls so later
        // readers of walls see the gate as blocked.
        addNewWallBody(gateRectangle.x, gateRectangle.y, gateRectangle.width,
                gateRectangle.height);
        ZombieRushGame.get().tiledMapInfo.walls.add(gateRectangle);
        gateClosed = true;
    }

    private boolean withLight() {
        return lightLevel != LightLevel.LIGHT_DAY;
    }

    private void initPlayer() {
        ZombieRushGame.get().player = new Player(ZombieRushGame.get().tiledMapInfo.startPosition, withLight());
        if (User.get().mapLevel == 1) {
            // The first level starts the player at a fifth of the current HP, for example 100
            // becomes 20.
            ZombieRushGame.get().player.curHp /= 5;
        }
    }

    /**
     * Static circle body of radius 12 at the light's centre; the caller attaches a point light to
     * it.
     */
    private Body createLightBody(float x, float y) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x, y);
        Body body = ZombieRushGame.get().world.createBody(bodyDef);
        CircleShape shape = new CircleShape();
        shape.setRadius(12);
        body.createFixture(shape, 0.0f);
        // Box2D copies the shape into the fixture, so the shape can be disposed right after.
        shape.dispose();
        return body;
    }

    private void initZombies() {
        zombies = Zombie.createZombiesOnMap();
    }

    private void initDrops() {
        for (Vector2 position : ZombieRushGame.get().tiledMapInfo.drops) {
            // Each drop point gets a random item; medkit and rifle points always get their fixed
            // item.
            ItemInfo drop = ItemInfo.getRandomDrop();
            dropItems.add(new DropItem(drop, position));
        }
        for (Vector2 position : ZombieRushGame.get().tiledMapInfo.medkits) {
            dropItems.add(new DropItem(ItemInfo.MEDKIT, position));
        }
        for (Vector2 position : ZombieRushGame.get().tiledMapInfo.rifles) {
            dropItems.add(new DropItem(ItemInfo.RIFLE, position));
        }
    }

    private void renderLengthMark() {
        int tileWidth = ZombieRushGame.get().tiledMapInfo.tileWidth;
        // Places a 12-tile wide mark centred on the map: with 20 columns of 64 px, x = (10 - 6) *
        // 64 = 256 and the mark spans 256 to 1024, centred on 640.
        float x = (ZombieRushGame.get().tiledMapInfo.mapCols / 2 - 6) * tileWidth;
        drawLengthMark(x, ZombieRushGame.get().tiledMapInfo.startPosition.y, distanceStart, "START");
        drawLengthMark(x, ZombieRushGame.get().tiledMapInfo.finishRectangle.y, distanceStart + DISTANCE_STADIA, "FINISH");
    }

    private void drawLengthMark(float x, float y, int distance, String name) {
        // Marks outside the player's activation rectangle are skipped entirely.
        if (!ZombieRushGame.get().player.getActivationRectangle().contains(x, y)) {
            return;
        }

        int tileWidth = ZombieRushGame.get().tiledMapInfo.tileWidth;
        int charWidth = ZombieRushGame.FONT_DEFAULT.getData().getGlyph('0').width;

        ZombieRushGame.get().batch.draw(Resources.LINE_HORIZONTAL_TEXTURE_REGION, x, y, tileWidth*12, Resources.LINE_HORIZONTAL_TEXTURE_REGION.getRegionHeight());
        // Distance on the left end of the line, shifted half a tile right and up.
        ZombieRushGame.FONT_DEFAULT.draw(ZombieRushGame.get().batch, distance + "m", x + tileWidth/2f, y + tileWidth/2f);
        // Right-hand distance is shifted left by the name's length times the width of the glyph
        // '0'.
        ZombieRushGame.FONT_DEFAULT.draw(ZombieRushGame.get().batch, distance + "m", x + tileWidth*12 - (name.length() * charWidth) - tileWidth/2f, y + tileWidth/2f);
        // The name is centred on the line's middle, six tiles from x.
        ZombieRushGame.FONT_DEFAULT.draw(ZombieRushGame.get().batch, name, x + tileWidth*6 - (name.length() * charWidth)/2f, y + tileWidth/2f);
    }

    private void renderDeadZombies(float delta) {
        for (int i = 0; i < deadZombies.size(); i++) {
            deadZombies.get(i).render(delta);
        }
    }

    private void renderDropItems() {
        int markToDeleteCount = 0;
        for (int i = 0; i < dropItems.size(); i++) {
            // skip items outside the player's activation rectangle
            if (!ZombieRushGame.get().player.getActivationRectangle().contains(dropItems.get(i).x, dropItems.get(i).y)) {
                continue;
            }
            if (!dropItems.get(i).markToDelete) {
                dropItems.get(i).render();
            } else {
                markToDeleteCount++;
            }
        }
        dropItemsMarkToDeleteCount = markToDeleteCount;
    }

    private void cleanDropItems() {
        if (dropItemsMarkToDeleteCount <= CLEAN_COUNT) {
            return;
        }
        // Builds a new list of unmarked items instead of removing in place, so a rebuild costs one
        // pass.
        List<DropItem> dropItemsNew = new ArrayList<>();
        for (int i = 0; i < dropItems.size(); i++) {
            DropItem dropItem = dropItems.get(i);
            if (!dropItem.markToDelete) {
                dropItemsNew.add(dropItem);
            }
        }
        dropItems = dropItemsNew;
    }

    private void renderZombies(float deltaTime) {
        int markToDeleteCount = 0;
        for (int i = 0; i < zombies.size(); i++) {
            Zombie zombie = zombies.get(i);
            if (!zombie.markToDelete) {
                zombie.render(deltaTime);
            } else {
                markToDeleteCount++;
            }
        }
        zombiesMarkToDeleteCount = markToDeleteCount;
    }

    private void cleanZombies() {
        if (zombiesMarkToDeleteCount <= CLEAN_COUNT) {
            return;
        }
        List<Zombie> zombiesNew = new ArrayList<>();
        for (int i = 0; i < zombies.size(); i++) {
            Zombie zombie = zombies.get(i);
            if (!zombie.markToDelete) {
                zombiesNew.add(zombie);
            }
        }
        zombies = zombiesNew;
    }

    private void renderBullets(float delta) {
        int markToDeleteCount = 0;
        for (int i = 0; i < bullets.size(); i++) {
            Bullet bullet = bullets.get(i);
            if (!bullet.markToDelete) {
                bullet.render(delta);
            } else {
                markToDeleteCount++;
            }
        }
        bulletsMarkToDeleteCount = markToDeleteCount;
    }

    private void cleanBullets() {
        if (bulletsMarkToDeleteCount <= CLEAN_COUNT) {
            return;
        }
        List<Bullet> bulletsNew = new ArrayList<>();
        for (int i = 0; i < bullets.size(); i++) {
            Bullet bullet = bullets.get(i);
            if (!bullet.markToDelete) {
                bulletsNew.add(bullet);
            }
        }
        bullets = bulletsNew;
    }

    private void renderDamageLabels(float delta) {
        int markToDeleteCount = 0;
        for (int i = 0; i < damageLabels.size(); i++) {
            DamageLabel label = damageLabels.get(i);
            if (!label.markToDelete) {
                label.render(delta);
            } else {
                markToDeleteCount++;
            }
        }
        labelsMarkToDeleteCount = markToDeleteCount;
    }

    private void cleanDamageLabels() {
        if (labelsMarkToDeleteCount <= CLEAN_COUNT) {
            return;
        }
        List<DamageLabel> labelsNew = new ArrayList<>();
        for (int i = 0; i < damageLabels.size(); i++) {
            DamageLabel label = damageLabels.get(i);
            if (!label.markToDelete) {
                labelsNew.add(label);
            }
        }
        damageLabels = labelsNew;
    }

    private void renderExplosions(float delta) {
        int markToDeleteCount = 0;
        for (int i = 0; i < explosions.size(); i++) {
            Explosion explosion = explosions.get(i);
            if (!explosion.markToDelete) {
                explosion.render(delta);
            } else {
                markToDeleteCount++;
            }
        }
        explosionsMarkToDeleteCount = markToDeleteCount;
    }

    private void cleanExplosions() {
        if (explosionsMarkToDeleteCount <= CLEAN_COUNT) {
            return;
        }
        List<Explosion> explosionsNew = new ArrayList<>();
        for (int i = 0; i < explosions.size(); i++) {
            Explosion explosion = explosions.get(i);
            if (!explosion.markToDelete) {
                explosionsNew.add(explosion);
            }
        }
        explosions = explosionsNew;
    }

    private void cleanAll() {
        cleanZombies();
        cleanBullets();
        cleanExplosions();
        cleanDamageLabels();
        cleanDropItems();
    }

    private void addWallBodies() {
        for (Rectangle wall : ZombieRushGame.get().tiledMapInfo.walls) {
            addNewWallBody(wall.x, wall.y, wall.width, wall.height);
        }
    }

    private void addNewWallBody(float x, float y, float width, float height) {
        BodyDef wallBodyDef = new BodyDef();
        wallBodyDef.type = BodyDef.BodyType.StaticBody;
        // Box2D places a body at its centre and setAsBox takes half sizes, so the rectangle's
        // corner is converted: x 0, y 0, width 128, height 64 gives centre (64, 32) and half sizes
        // 64 and 32.
        wallBodyDef.position.set(x + width / 2, y + height / 2);
        Body wallBody = ZombieRushGame.get().world.createBody(wallBodyDef);
        PolygonShape wallShape = new PolygonShape();
        wallShape.setAsBox(width / 2, height / 2);
        wallBody.createFixture(wallShape, 0.0f);
        wallShape.dispose();
    }

    private void addNewWallCircleBody(Circle circle) {
        BodyDef wallBodyDef = new BodyDef();
        wallBodyDef.type = BodyDef.BodyType.StaticBody;
        // For a circle the body sits at its centre and the fixture radius is the circle's radius.
        wallBodyDef.position.set(circle.x, circle.y);
        Body wallBody = ZombieRushGame.get().world.createBody(wallBodyDef);
        CircleShape wallShape = new CircleShape();
        wallShape.setRadius(circle.radius);
        wallBody.createFixture(wallShape, 0.0f);
        wallShape.dispose();
    }

    private void initRayHandler() {
        ZombieRushGame.get().rayHandler = new RayHandler(ZombieRushGame.get().world);
        ZombieRushGame.get().rayHandler.setCulling(true);
        // Ambient light is black, and the level's alpha sets how dark the unlit areas are.
        ZombieRushGame.get().rayHandler.setAmbientLight(0f, 0f, 0f, lightLevel.getAmbientLightAlpha());
        ZombieRushGame.get().rayHandler.setBlurNum(2);
        ZombieRushGame.get().rayHandler.setBlur(true);
        ZombieRushGame.get().rayHandler.setCombinedMatrix(ZombieRushGame.get().camera);
        ZombieRushGame.get().rayHandler.setShadows(true);
    }

    private void initLight() {
        initRayHandler();
        initDebugRenderer();
        // On a day level the ray handler and debug renderer still exist but no map lights are
        // created.
        if (!withLight()) {
            return;
        }
        for (Rectangle spotLightObject : ZombieRushGame.get().tiledMapInfo.spotLights) {
            Body lightBody = createLightBody(spotLightObject.x + spotLightObject.width / 2,
                    spotLightObject.y + spotLightObject.height / 2);
            // Spot and TV lights get a new random colour on every level load; only their radius
            // differs (1536 and 512).
            PointLight pointLight = Light2DUtil.createPointLight(
                    ZombieRushGame.get().rayHandler,
                    new Color((float)Math.random(), (float)Math.random(), (float)Math.random(), 0.8f),
                    lightBody.getPosition().x,
                    lightBody.getPosition().y,
                    1536f);
            pointLight.attachToBody(lightBody);
            pointLights.add(pointLight);
        }
        for (Rectangle tvLightObject : ZombieRushGame.get().tiledMapInfo.tvLights) {
            Body lightBody = createLightBody(tvLightObject.x + tvLightObject.width / 2,
                    tvLightObject.y + tvLightObject.height / 2);
            PointLight pointLight = Light2DUtil.createPointLight(
                    ZombieRushGame.get().rayHandler,
                    new Color((float)Math.random(), (float)Math.random(), (float)Math.random(), 0.8f),
                    lightBody.getPosition().x,
                    lightBody.getPosition().y,
                    512f);
            pointLight.attachToBody(lightBody);
            pointLights.add(pointLight);
        }
        for (Rectangle waterLightObject : ZombieRushGame.get().tiledMapInfo.waterLights) {
            Body lightBody = createLightBody(waterLightObject.x + waterLightObject.width / 2,
                    waterLightObject.y + waterLightObject.height / 2);
            // Water and tree lights use fixed blue and green colours.
            PointLight pointLight = Light2DUtil.createPointLight(
                    ZombieRushGame.get().rayHandler,
                    new Color(0.1f, 0.1f, 1f, 0.8f),
                    lightBody.getPosition().x,
                    lightBody.getPosition().y,
                    1536f);
            pointLight.attachToBody(lightBody);
            pointLights.add(pointLight);
        }
        for (Rectangle treeLightObject : ZombieRushGame.get().tiledMapInfo.treeLights) {
            Body lightBody = createLightBody(
                    treeLightObject.x + treeLightObject.width / 2,
                    treeLightObject.y + treeLightObject.height / 2);
            PointLight pointLight = Light2DUtil.createPointLight(
                    ZombieRushGame.get().rayHandler,
                    new Color(0.1f, 1f, 0.1f, 0.6f),
                    lightBody.getPosition().x,
                    lightBody.getPosition().y,
                    1536f);
            pointLight.attachToBody(lightBody);
            pointLights.add(pointLight);
        }
        // Cone and back lights are created at their map points without light bodies.
        for (Vector3 coneLightPointObject : ZombieRushGame.get().tiledMapInfo.coneLights) {
            // z holds the cone direction
            ConeLight coneLight = Light2DUtil.createConeLight(
                    ZombieRushGame.get().rayHandler,
                    new Color(1f, 1f, 0.5f, 0.8f),
                    coneLightPointObject.x,
                    coneLightPointObject.y,
                    coneLightPointObject.z,
                    10,
                    2560f);
            coneLights.add(coneLight);
        }
        for (Vector2 backLightPointObject : ZombieRushGame.get().tiledMapInfo.backLights) {
            PointLight pointLight = Light2DUtil.createPointLight(
                    ZombieRushGame.get().rayHandler,
                    new Color(1f, 0.1f, 0.1f, 0.8f),
                    backLightPointObject.x,
                    backLightPointObject.y,
                    256f);
            backLights.add(pointLight);
        }
    }

    private void initWorld() {
        ZombieRushGame.get().world = new World(new Vector2(0, 0), true);
        addWallBodies();
    }

    private void initDebugRenderer() {
        // Arguments in order are bodies, joints, AABBs, inactive bodies, velocities and contacts,
        // so only bodies are drawn.
        debugRenderer = new Box2DDebugRenderer(true,
                false,
                false,
                false,
                false,
                false);
        // Awake shapes are drawn in red.
        debugRenderer.SHAPE_AWAKE.r = Color.RED.r;
        debugRenderer.SHAPE_AWAKE.g = Color.RED.g;
        debugRenderer.SHAPE_AWAKE.b = Color.RED.b;
        debugRenderer.SHAPE_AWAKE.a = Color.RED.a;
    }

    public void dispose() {
        mapRenderer.dispose();
        debugRenderer.dispose();
        ZombieRushGame.get().player.dispose();
        // Among the entity lists, only explosions are disposed here; all three light lists are
        // disposed one by one.
        for (Explosion explosion : explosions) {
            explosion.dispose();
        }
        for (PointLight light : pointLights) {
            light.dispose();
        }
        for (ConeLight coneLight : coneLights) {
            coneLight.dispose();
        }
        for (PointLight light : backLights) {
            light.dispose();
        }
    }

    public void playZombieWalkSound() {
        // Does nothing when sound is off or a walk loop is already running, so repeated calls
        // never start a second loop.
        if (!User.get().soundOn || zombieWalkSoundId != 0) {
            return;
        }
        zombieWalkSoundId = ZombieInfo.getWalkSound().loop(GameConfig.DEFAULT_SOUND_VOLUME);
    }

    public void stopZombieWalkSound() {
        if (zombieWalkSoundId != 0) {
            ZombieInfo.getWalkSound().stop(zombieWalkSoundId);
            // Resetting to zero lets playZombieWalkSound start a new loop later.
            zombieWalkSoundId = 0;
        }
    }

    public void playZombieAttackSound() {
        if (!User.get().soundOn) {
            return;
        }
        // Plays only if more than 200 ms passed since the last play, so many zombies attacking in
        // one frame make one sound.
        if (System.currentTimeMillis() - zombieAttackSoundStartTime > 200) {
            ZombieInfo.getAttackSound().play(GameConfig.DEFAULT_SOUND_VOLUME);
            zombieAttackSoundStartTime = System.currentTimeMillis();
        }
    }

    public void playLootSound() {
        if (!User.get().soundOn) {
            return;
        }
        if (System.currentTimeMillis() - lootSoundStartTime > 200) {
            AssetUtil.getSound(Resources.SOUND_LOOT_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
            lootSoundStartTime = System.currentTimeMillis();
        }
    }

    public boolean isComplete() {
        // odd maps
        if (User.get().mapLevel % 2 == 1) {
            // Odd levels end on reaching the finish line, even levels on killing the boss; the
            // player's death ends either.
            return ZombieRushGame.get().player.isDead() || ZombieRushGame.get().player.isCrossFinishLine();
        }
        // even maps
        return ZombieRushGame.get().player.isDead() || bossKilled;
    }

    /**
     * @return map file for the current level
     */
    private String getMapFilename() {
        // Levels alternate between two maps: 1, 3, 5 use the first, 2, 4 the second.
        if (User.get().mapLevel % 2 == 1) {
            return Resources.MAP_LEVEL_1_FILENAME;
        }
        return Resources.MAP_LEVEL_2_FILENAME;
    }

}
