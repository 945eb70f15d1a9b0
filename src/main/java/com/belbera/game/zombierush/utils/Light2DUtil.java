/*
 * Creates box2dLights cone and point lights with 512 rays each, marked non-static so they are
 * recomputed every frame and soft so light bleeds slightly past shadow edges.
 */
package com.belbera.game.zombierush.utils;

import box2dLight.ConeLight;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;

public class Light2DUtil {

    public static ConeLight createConeLight(RayHandler rayHandler, Color color, float x, float y, float direction, float coneDegree, float distance) {
        ConeLight coneLight = new ConeLight(rayHandler, 512, color, distance, x, y, direction, coneDegree);
        coneLight.setStaticLight(false);
        coneLight.setSoft(true);
        return coneLight;
    }

    public static PointLight createPointLight(RayHandler rayHandler, Color color, float x, float y, float distance) {
        PointLight pointLight = new PointLight(rayHandler, 512, color, distance, x, y);
        pointLight.setStaticLight(false);
        pointLight.setSoft(true);
        return pointLight;
    }
}
