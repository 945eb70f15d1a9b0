/*
 * Creates single-fixture circular Box2D bodies at a given position in the given world. The
 * kinematic and dynamic helpers delegate to createBody, and createPlayerBody repeats the same
 * steps with the dynamic type.
 */
package com.belbera.game.zombierush.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.World;

public class Box2DUtil {

    public static Body createKinematicBody(World world, float bodyX, float bodyY, int radius) {
        return createBody(world, BodyDef.BodyType.KinematicBody, bodyX, bodyY, radius);
    }

    public static Body createDynamicBody(World world, float bodyX, float bodyY, int radius) {
        return createBody(world, BodyDef.BodyType.DynamicBody, bodyX, bodyY, radius);
    }

    /**
     * The body is added to the world first, then the circle fixture with density 0. The shape is
     * disposed right after createFixture because Box2D copies it into the fixture. The radius is
     * an int, so radii are whole world units.
     */
    public static Body createBody(World world, BodyDef.BodyType bodyType, float bodyX, float bodyY, int radius) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.x = bodyX;
        bodyDef.position.y = bodyY;

        Body circleBody = world.createBody(bodyDef);
        CircleShape circle = new CircleShape();
        circle.setRadius(radius);
        circleBody.createFixture(circle, 0.0f);
        circle.dispose();

        return circleBody;
    }

    public static Body createPlayerBody(World world, float bodyX, float bodyY, int radius) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = bodyX;
        bodyDef.position.y = bodyY;

        Body circleBody = world.createBody(bodyDef);
        CircleShape circle = new CircleShape();
        circle.setRadius(radius);
        circleBody.createFixture(circle, 0.0f);
        circle.dispose();

        return circleBody;
    }
}
