/*
 * Picks a random point one screen width away from (x, y) at a whole-degree angle; e.g. width 800
 * at 90 gives about (x, y + 800).
 */
package com.belbera.game.zombierush.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.GameConfig;

public class MathUtil {
    public static Vector2 getRandomPointAround(float x, float y) {
        Vector2 vector2 = new Vector2(Gdx.graphics.getWidth(), 0);
        vector2.setAngle(GameConfig.random.nextInt(360));
        return new Vector2(x + vector2.x, y + vector2.y);
    }

}
