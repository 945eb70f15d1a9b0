/*
 * Pairs each projectile kind with its width, its speed and the explosion shown when it lands;
 * getTextureRegion picks the rocket image for ROCKET and the plain bullet image for the other
 * kind.
 */
package com.belbera.game.zombierush.enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;

/**
 * Projectiles: drawn width (the hit radius is half of it), speed and the explosion on impact.
 */
public enum BulletInfo {
    BULLET_DEFAULT(16, GameConfig.DEFAULT_BULLET_SPEED, ExplosionAnimationInfo.EXPLOSION_BULLET),
    ROCKET(48, GameConfig.DEFAULT_ROCKET_SPEED, ExplosionAnimationInfo.EXPLOSION_ROCKET);

    public float size;
    public float speed;
    public ExplosionAnimationInfo explosionAnimationInfo;

    BulletInfo(float size, float speed, ExplosionAnimationInfo explosionAnimationInfo) {
        this.size = size;
        this.speed = speed;
        this.explosionAnimationInfo = explosionAnimationInfo;
    }

    public TextureRegion getTextureRegion() {
        if (this == ROCKET) {
            return Resources.BULLET_ROCKET_TEXTURE_REGION;
        }
        return Resources.BULLET_TEXTURE_REGION;
    }
}
