/*
 * Plays a one-shot explosion animation at a fixed spot, lit by a reddish point light whose reach
 * comes from the animation info. Each render call advances the clock and draws the current frame.
 * Once every frame has played, the explosion marks itself for deletion and removes its light.
 * dispose removes the light of an explosion that has not finished.
 */
package com.belbera.game.zombierush.beans;

import box2dLight.PointLight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.enums.ExplosionAnimationInfo;
import com.belbera.game.zombierush.utils.AssetUtil;
import com.belbera.game.zombierush.utils.Light2DUtil;

/**
 * взрывы со вспышками разных размеров
 */
public class Explosion {
	
	private float stateTime = 0f;
	private Animation<TextureRegion> animation;
	public float x, y, size;
	private ExplosionAnimationInfo animationInfo;
	public boolean markToDelete;
	
	/**
	 * источник света
	 */
	private PointLight pointLight;

	Explosion(float x, float y,ExplosionAnimationInfo animationInfo) {
		super();
		this.x = x;
		this.y = y;
		this.size = 64;
		this.animationInfo=animationInfo;
		this.animation = AssetUtil.createAnimation(animationInfo);
		// The reddish tint sets the flash apart from the white bullet light.
		pointLight= Light2DUtil.createPointLight(ZombieRushGame.get().rayHandler, new Color(1, 0.6f, 0.6f, 1), x, y, animationInfo.getDistance());
	}

	public void render(float delta) {
		stateTime += delta;
		drawAnimation();
	}

	private void drawAnimation() {
		TextureRegion textureRegion = animation.getKeyFrame(stateTime, false);

		float width = textureRegion.getRegionWidth();
		float height = textureRegion.getRegionHeight();
		
		float xPosition = width / 2;
		float yPosition = height / 2;
		float scale=GameConfig.DEFAULT_IMAGE_SCALE;
		// Bullet impacts are drawn at half the default scale.
		if(animationInfo==ExplosionAnimationInfo.EXPLOSION_BULLET){
			scale=GameConfig.DEFAULT_IMAGE_SCALE/2f;
		}
		ZombieRushGame.get().batch.draw(textureRegion, x - xPosition, y - yPosition, xPosition, yPosition, width, height, scale, scale, 0);
		
		// Example: 8 frames of 0.05 s each end the explosion after 0.4 s.
		if (stateTime > animationInfo.framesCount * animationInfo.framesDuration) {
			markToDelete = true;
			// The spent light leaves the ray handler and is freed here.
			pointLight.remove();
		}
	}
	
	public void dispose() {
		// A finished explosion has already removed its light.
		if (!markToDelete) {
			this.pointLight.remove();
		}
	}
}
