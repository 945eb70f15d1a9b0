/*
 * Turns a loaded Tiled map into plain geometry and spawn data that the rest of the game reads from
 * public fields. The constructor does all of the reading. It reads the grid size, the start point,
 * the finish rectangle and an optional gate rectangle, then the wall shapes, several kinds of
 * light placements, pickup points and zombie spawns, each spawn with a randomly chosen type.
 * Afterwards getWalls turns the wall rectangles into blocked tile coordinates, and the two
 * intersection methods run collision queries. Those queries read the walls of the instance stored
 * at ZombieRushGame.get().tiledMapInfo, not this object's own lists, so that instance must be set
 * before they are called.
 */
package com.belbera.game.zombierush.map;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.enums.ZombieInfo;

import java.util.ArrayList;
import java.util.List;

public class TiledMapInfo {

    public TiledMap map;
    /**
     * Grid size in tiles and tile size in map units, parsed from the map-level properties "width",
     * "height", "tilewidth" and "tileheight".
     */
    public int mapCols;
    public int mapRows;
    public int tileWidth;
    public int tileHeight;

    /**
     * Only the x and y of the first object in the "start" layer are kept; its width and height are
     * dropped.
     */
    public Vector2 startPosition;
    public Rectangle finishRectangle;
    public Rectangle gateRectangle;

    /**
     * Rectangle walls come straight from RectangleMapObject geometry, while circular walls go into
     * wallsCircle.
     */
    public List<Rectangle> walls = new ArrayList<>();
    public List<Circle> wallsCircle = new ArrayList<>();
    public List<Rectangle> spotLights = new ArrayList<>();
    public List<Rectangle> tvLights = new ArrayList<>();
    public List<Rectangle> waterLights = new ArrayList<>();
    public List<Rectangle> treeLights = new ArrayList<>();
    /**
     * Each entry holds x and y, and z carries the integer "angle" property widened to float.
     */
    public List<Vector3> coneLights = new ArrayList<>();
    public List<Vector2> backLights = new ArrayList<>();
    public List<Vector2> drops = new ArrayList<>();
    public List<Vector2> medkits = new ArrayList<>();
    public List<Vector2> rifles = new ArrayList<>();
    /**
     * Each entry holds the spawn x and y, with z carrying the chosen zombie type as a float.
     */
    public List<Vector3> zombies = new ArrayList<>();

    public TiledMapInfo(TiledMap map) {
        this.map = map;
        // A missing map property makes parseIntProperty fail, so these four values are required
        // for construction.
        mapCols = parseIntProperty("width");
        mapRows = parseIntProperty("height");
        tileWidth = parseIntProperty("tilewidth");
        tileHeight = parseIntProperty("tileheight");

        {
            // The "start" and "finish" layers are required. Without either one, or if it has no
            // objects, construction throws, and only the first object of each is used.
            Rectangle startRectangle = createRectangle(map.getLayers().get("start").getObjects().get(0).getProperties());
            startPosition = new Vector2(startRectangle.x, startRectangle.y);
        }
        finishRectangle = createRectangle(map.getLayers().get("finish").getObjects().get(0).getProperties());
        {
            MapLayer mapLayer = map.getLayers().get("gate");
            // The gate is optional, and gateRectangle stays null when the layer is absent.
            if (mapLayer != null) {
                gateRectangle = createRectangle(mapLayer.getObjects().get(0).getProperties());
            }
        }

        {
            MapLayer mapLayer = map.getLayers().get("walls");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    // Objects in the walls layer that are neither rectangles nor ellipses are
                    // skipped.
                    if (mapObject instanceof RectangleMapObject) {
                        Rectangle rectangle = ((RectangleMapObject) mapObject).getRectangle();
                        walls.add(rectangle);
                    } else if (mapObject instanceof EllipseMapObject) {
                        Ellipse ellipse = ((EllipseMapObject) mapObject).getEllipse();
                        // The ellipse's bounding box gives the centre, and half its height gives
                        // the radius. For example, an ellipse at (10,20) sized 40x30 becomes a
                        // circle at (30,35) with radius 15, so the width does not affect the
                        // radius.
                        Circle circle = new Circle(ellipse.x + ellipse.width / 2.0f, ellipse.y + ellipse.height / 2.0f, ellipse.height / 2.0f);
                        wallsCircle.add(circle);
                    }
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("spot_lights");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    // Light rectangles are built from the object's x, y, width and height
                    // properties through createRectangle, not from a typed map object.
                    spotLights.add(createRectangle(mapObject.getProperties()));
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("tv_lights");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    tvLights.add(createRectangle(mapObject.getProperties()));
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("water_lights");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    waterLights.add(createRectangle(mapObject.getProperties()));
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("tree_lights");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    treeLights.add(createRectangle(mapObject.getProperties()));
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("cone_lights");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    MapProperties properties = mapObject.getProperties();
                    // The angle is read as an Integer and stored in the float z component.
                    Vector3 v = new Vector3(
                            properties.get("x", Float.class),
                            properties.get("y", Float.class),
                            properties.get("angle", Integer.class)
                    );
                    coneLights.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("back_lights");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    MapProperties properties = mapObject.getProperties();
                    Vector2 v = new Vector2(
                            properties.get("x", Float.class),
                            properties.get("y", Float.class)
                    );
                    backLights.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("drops");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    // Drops, medkits and rifles keep only a position.
                    Vector2 v = new Vector2(mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class));
                    drops.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("medkits");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector2 v = new Vector2(mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class));
                    medkits.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("rifles");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector2 v = new Vector2(mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class));
                    rifles.add(v);
                }
            }
        }
        {
            // Each zombie layer rolls a fresh random type per object from its own ZombieInfo
            // picker, so building this object again can give different types. All five layers
            // append to the same list in this order: 1_4, 5_6, 7_8, 9_10 and then 11.
            MapLayer mapLayer = map.getLayers().get("zombie_1_4");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector3 v = new Vector3(
                            mapObject.getProperties().get("x", Float.class),
                            mapObject.getProperties().get("y", Float.class),
                            ZombieInfo.getRandomZombie_1_4().type
                    );
                    zombies.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("zombie_5_6");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector3 v = new Vector3(
                            mapObject.getProperties().get("x", Float.class),
                            mapObject.getProperties().get("y", Float.class),
                            ZombieInfo.getRandomZombie_5_6().type
                    );
                    zombies.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("zombie_7_8");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector3 v = new Vector3(
                            mapObject.getProperties().get("x", Float.class),
                            mapObject.getProperties().get("y", Float.class),
                            ZombieInfo.getRandomZombie_7_8().type
                    );
                    zombies.add(v);
                }
            }
        }
        {
            // This layer draws from the boss picker and zombie_11 draws from the mega-boss picker.
            MapLayer mapLayer = map.getLayers().get("zombie_9_10");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector3 v = new Vector3(
                            mapObject.getProperties().get("x", Float.class),
                            mapObject.getProperties().get("y", Float.class),
                            ZombieInfo.getRandomBoss().type
                    );
                    zombies.add(v);
                }
            }
        }
        {
            MapLayer mapLayer = map.getLayers().get("zombie_11");
            if (mapLayer != null) {
                for (MapObject mapObject : mapLayer.getObjects()) {
                    Vector3 v = new Vector3(
                            mapObject.getProperties().get("x", Float.class),
                            mapObject.getProperties().get("y", Float.class),
                            ZombieInfo.getRandomMegaBoss().type
                    );
                    zombies.add(v);
                }
            }
        }
    }

    // Tile coordinates of every tile whose centre lies inside a wall rectangle.
    public List<Vector2> getWalls() {
        // A new list is built on every call, and this local shadows the field, so the loop below
        // reads the field through this.walls. The cost grows as columns times rows times wall
        // count.
        List<Vector2> walls = new ArrayList<>();

        for (int col = 0; col < mapCols; col++) {
            for (int row = 0; row < mapRows; row++) {
                // Integer division gives the tile centre. With 32x32 tiles, col 3 and row 2 give
                // the point (112, 80), while an odd width such as 33 truncates the half to 16.
                Vector2 tile = new Vector2(col * tileWidth + tileWidth / 2, row * tileHeight + tileHeight / 2);
                for (Rectangle wall : this.walls) {
                    if (wall.contains(tile)) {
                        walls.add(new Vector2(col, row));
                        // Stopping at the first containing wall means a tile covered by
                        // overlapping walls is added only once.
                        break;
                    }
                }
            }
        }

        return walls;
    }

    /**
     * Each of the four properties is unboxed from Float, so an object missing any of them causes a
     * NullPointerException.
     */
    private Rectangle createRectangle(MapProperties properties) {
        return new Rectangle(
                properties.get("x", Float.class),
                properties.get("y", Float.class),
                properties.get("width", Float.class),
                properties.get("height", Float.class)
        );
    }

    /**
     * Going through toString lets the property parse whether it is stored as a number or as text.
     * A null property throws a NullPointerException, and a non-numeric one throws a
     * NumberFormatException.
     */
    private int parseIntProperty(String name) {
        return Integer.parseInt(map.getProperties().get(name).toString());
    }

    /**
     * Returns true at the first rectangle or circle wall the circle overlaps, checking rectangles
     * first, and returns false when both wall lists are empty.
     */
    public boolean circleIntersectWall(Circle circle) {
        for (Rectangle wall : ZombieRushGame.get().tiledMapInfo.walls) {
            if (Intersector.overlaps(circle, wall)) {
                return  true;
            }
        }
        for (Circle wall : ZombieRushGame.get().tiledMapInfo.wallsCircle) {
            if (Intersector.overlaps(circle, wall)) {
                return  true;
            }
        }
        return false;
    }

    /**
     * Tests the segment from p1 to p2 against rectangle walls only; circular walls never block it.
     */
    public boolean segmentIntersectWall(Vector2 p1, Vector2 p2) {
        // Returns at the first rectangle the segment crosses, using the wall list of the globally
        // held instance.
        for (Rectangle wall : ZombieRushGame.get().tiledMapInfo.walls) {
            if (Intersector.intersectSegmentRectangle(p1, p2, wall)) {
                return  true;
            }
        }
        return false;
    }
}
