/*
 * Checks the Lee grid search from a fixed start cell. The recovered path must run from the target
 * back to the start, in single orthogonal steps over open cells, at the shortest length. A wall or
 * an unreachable cell must give an empty path.
 */
package com.belbera.game.zombierush.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import java.util.List;

public class AlgorithmLeeTest {

    /** field[col][row]: a wall across column 1 with a gap at row 3; cell (4, 2) is walled in. */
    private final char[][] field = {
            ".....".toCharArray(),
            "###.#".toCharArray(),
            ".....".toCharArray(),
            ".###.".toCharArray(),
            ".#.#.".toCharArray(),
    };

    @Test
    public void recoversAShortestPathAroundWalls() {
        AlgorithmLee lee = new AlgorithmLee(field, new Vector2(0, 0));
        List<AlgorithmLee.Node> path = lee.pathRecovery(new AlgorithmLee.Node(2, 0));
        // The only way past index 1 is its gap at index 3: (0,0) down to (0,3), across (1,3) to
        // (2,3), then back to (2,0), which is 9 cells counting both ends.
        assertEquals(9, path.size());
        assertEquals(2, path.get(0).getI());
        assertEquals(0, path.get(0).getJ());
        AlgorithmLee.Node last = path.get(path.size() - 1);
        assertEquals(0, last.getI());
        assertEquals(0, last.getJ());
        for (int k = 1; k < path.size(); k++) {
            AlgorithmLee.Node a = path.get(k - 1);
            AlgorithmLee.Node b = path.get(k);
            // A distance sum of exactly 1 between neighbours rules out diagonal moves, jumps and
            // repeated cells.
            assertEquals(1, Math.abs(a.getI() - b.getI()) + Math.abs(a.getJ() - b.getJ()));
            assertTrue(field[b.getI()][b.getJ()] != '#');
        }
    }

    @Test
    public void findsNoPathToWallsOrWalledInCells() {
        AlgorithmLee lee = new AlgorithmLee(field, new Vector2(0, 0));
        assertTrue(lee.pathRecovery(new AlgorithmLee.Node(1, 0)).isEmpty());
        // (4,2) is open, but its neighbours (4,1), (4,3) and (3,2) are all '#', and index 4 is the
        // array's edge.
        assertTrue(lee.pathRecovery(new AlgorithmLee.Node(4, 2)).isEmpty());
    }
}
