/*
 * Turns the current map into a coarse grid of 128 px cells for path finding: free cells are '.'
 * and wall cells '#'. The grid is filled when the object is built, and a Lee path finder is seeded
 * with the cell of the player's start position. pathRecovery then maps a world position to a cell,
 * asks the path finder for the route, and returns the route as the world centres of its cells.
 */
package com.belbera.game.zombierush.map;

import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.algorithm.AlgorithmLee;

import java.util.ArrayList;
import java.util.List;

public class TiledMapMaze {

    private static final int tileSize = 128;

    /**
     * Declared before algorithmLee so the grid is filled before the path finder is built from it.
     */
    public char[][] field = createField(ZombieRushGame.get().tiledMapInfo);
    /**
     * The start cell is the start position divided by 128 and rounded to the nearest cell.
     */
    AlgorithmLee algorithmLee = new AlgorithmLee(field, new Vector2(Math.round(ZombieRushGame.get().tiledMapInfo.startPosition.x / tileSize), Math.round(ZombieRushGame.get().tiledMapInfo.startPosition.y / tileSize)));

    TiledMapMaze() {
    }

    private char[][] createField(TiledMapInfo tiledMapInfo) {
        // Grid size is the map size in pixels over 128; 20 columns of 64 px give 10 cells.
        int cols = tiledMapInfo.mapCols * tiledMapInfo.tileWidth / tileSize;
        int rows = tiledMapInfo.mapRows * tiledMapInfo.tileHeight / tileSize;
        char[][] field = new char[cols][rows];
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                field[i][j] = '.';
            }
        }
        for (Vector2 wall : tiledMapInfo.getWalls()) {
            field[(int) (wall.x)][(int) (wall.y)] = '#';
        }
        return field;
    }

    void debugRender() {
    }

    public List<Vector2> pathRecovery(Vector2 curPosition) {
        int curI = xToIndex(curPosition.x);
        int curJ = yToIndex(curPosition.y);
        List<Vector2> result = new ArrayList<>();
        for (AlgorithmLee.Node node : algorithmLee.pathRecovery(new AlgorithmLee.Node(curI, curJ))) {
            int x = indexToX(node.getI());
            int y = indexToY(node.getJ());
            // Returns each cell's centre: cell 2 gives 256 + 64 = 320.
            result.add(new Vector2(x + tileSize / 2f, y + tileSize / 2f));
        }
        return result;
    }

    public int indexToX(int i) {
        return indexToCoordinate(i);
    }

    public int indexToY(int j) {
        return indexToCoordinate(j);
    }

    public int xToIndex(float x) {
        return coordinateToIndex(x);
    }

    public int yToIndex(float y) {
        return coordinateToIndex(y);
    }

    private int coordinateToIndex(float coordinate) {
        // The cast applies before division: 300.7 becomes 300, then 300 / 128 gives cell 2.
        return (int) coordinate / tileSize;
    }

    private int indexToCoordinate(int i) {
        return i * tileSize;
    }

}
