/*
 * Finds shortest four-way paths on a character grid. The constructor marks every cell unreached,
 * then runs one breadth-first wave from the start cell that stores each reachable cell's step
 * count in distance. pathRecovery later walks those counts downhill from a target back to the
 * start, so it depends on field staying as it was when the wave ran.
 */
package com.belbera.game.zombierush.algorithm;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lee wave search over field[col][row] ('.' free, '#' wall): the wave is spread once from the
 * start cell, then any cell's shortest path back to the start can be recovered.
 */
public class AlgorithmLee {
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    private final char[][] field;
    private final int[][] distance;

    public AlgorithmLee(char[][] field, Vector2 start) {
        this.field = field;
        // -1 marks a cell the wave has not reached; rows are sized one by one, so ragged fields
        // work.
        this.distance = new int[field.length][];
        for (int i = 0; i < field.length; i++) {
            distance[i] = new int[field[i].length];
            Arrays.fill(distance[i], -1);
        }
        // Coordinates are truncated, so a start of 2.7, 3.2 lands in cell 2, 3; a start on a wall
        // or outside the field spreads no wave, and every later path is empty.
        Node startNode = new Node((int) start.x, (int) start.y);
        if (isFree(startNode.i, startNode.j)) {
            spreadWave(startNode);
        }
    }

    private void spreadWave(Node start) {
        ArrayDeque<Node> queue = new ArrayDeque<>();
        distance[start.i][start.j] = 0;
        queue.add(start);
        while (!queue.isEmpty()) {
            Node node = queue.poll();
            for (int[] step : STEPS) {
                int i = node.i + step[0];
                int j = node.j + step[1];
                // The queue holds cells in order of distance, so a cell's first visit is along a
                // shortest route and later visits are skipped.
                if (isFree(i, j) && distance[i][j] < 0) {
                    distance[i][j] = distance[node.i][node.j] + 1;
                    queue.add(new Node(i, j));
                }
            }
        }
    }

    private boolean isFree(int i, int j) {
        return i >= 0 && i < field.length && j >= 0 && j < field[i].length && field[i][j] != '#';
    }

    /**
     * Cells from the given one to the start, both included; empty when the wave never reached
     * it.
     */
    public List<Node> pathRecovery(Node from) {
        List<Node> path = new ArrayList<>();
        if (!isFree(from.i, from.j) || distance[from.i][from.j] < 0) {
            return path;
        }
        Node node = from;
        path.add(node);
        while (distance[node.i][node.j] > 0) {
            for (int[] step : STEPS) {
                int i = node.i + step[0];
                int j = node.j + step[1];
                // Every reached cell took its value from a neighbour one step nearer, so such a
                // neighbour exists; STEPS order picks among ties. From a cell at distance 2 the
                // path holds three cells and ends at the start.
                if (isFree(i, j) && distance[i][j] == distance[node.i][node.j] - 1) {
                    node = new Node(i, j);
                    break;
                }
            }
            path.add(node);
        }
        return path;
    }

    public static class Node {
        private final int i;
        private final int j;

        public Node(int i, int j) {
            this.i = i;
            this.j = j;
        }

        public int getI() {
            return i;
        }

        public int getJ() {
            return j;
        }
    }
}
