/*
 * Draws the corpse left where a zombie died: a blood puddle and, on top of it, a death animation
 * that plays once. It is built from a Zombie and takes that zombie's info, position, shooting
 * angle and size. Each render call advances the animation clock, then draws the blood before the
 * body so the body covers it.
 */
package com.belbera.game.zombierush.beans;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.enums.BloodInfo;
import com.belbera.game.zombierush.enums.ZombieInfo;
import com.belbera.game.zombierush.utils.AssetUtil;

/**
 * анимация смерти зомби и лужа крови под ним
 */
public class DeadZombie {
	
	
	
	private float stateTime = 0f;
	private ZombieInfo zombieInfo;
	private float bodyAngle, bloodAngle;
	private Animation<TextureRegion> animation;
	public float size;
	public Vector2 position;

	//конструкт
	private DeadZombie(ZombieInfo zombieInfo, Vector2 position, float bodyAngle, float size) {
		super();
		this.zombieInfo = zombieInfo;
		this.position = position;
		this.bodyAngle = bodyAngle;
		
		// The puddle rotation is chosen once, 0 to 359, so it stays fixed between frames.
		bloodAngle= GameConfig.random.nextInt(360);
		
		this.size = size;
		this.animation = AssetUtil.createAnimation(zombieInfo.deathAnimationInfo);
	}
	
	DeadZombie(Zombie zombie) {
		// The position is stored as the zombie's own Vector2 object, not a copy.
		this(zombie.zombieInfo, zombie.position, zombie.angleShoot, zombie.getSize());
	}

	public void render(float delta) {
		stateTime += delta;
		//сначала рисуем лужу крови, зомби поверх неё
		drawBlood();
		drawZombie();
	}

	private void drawZombie() {
		TextureRegion textureRegion;
		// Non-looping, so the last frame stays once the animation ends.
		textureRegion = animation.getKeyFrame(stateTime, false);
		// Example: size 64 and region width 128 give scale 0.5, so the height is half the region
		// height; the origin is scaled the same way, so the body rotates about that point.
		float scale = size / textureRegion.getRegionWidth();
		float width = size;
		float height = scale * textureRegion.getRegionHeight();
		
		float xPosition = scale * zombieInfo.deathAnimationInfo.origin.x;
		float yPosition = scale * zombieInfo.deathAnimationInfo.origin.y;
		ZombieRushGame.get().batch.draw(textureRegion, position.x - xPosition, position.y - yPosition, xPosition, yPosition, width, height,
				GameConfig.DEFAULT_IMAGE_SCALE * 2.0f, GameConfig.DEFAULT_IMAGE_SCALE * 2.0f, GameConfig.ANGLE_ADJUSTMENT + bodyAngle);
	}
	
	
	
	private void drawBlood() {
		// Always BLOOD_1, drawn at its texture size, centred on the corpse and scaled by the
		// zombie's scale; a new TextureRegion wraps the texture on every frame.
		BloodInfo bloodInfo= BloodInfo.BLOOD_1;
		Texture texture = AssetUtil.getTexture(bloodInfo.filePath);
		
		float width = texture.getWidth();
		float height= texture.getHeight();
		
		float xPosition = width / 2;
		float yPosition = height / 2;
		ZombieRushGame.get().batch.draw(new TextureRegion(texture),
				position.x-xPosition, 
				position.y-yPosition, 
				xPosition,//originX
				yPosition,//originY
				width, 
				height,
				GameConfig.DEFAULT_IMAGE_SCALE * zombieInfo.getScale(), 
				GameConfig.DEFAULT_IMAGE_SCALE * zombieInfo.getScale(), 
				bloodAngle);
	}

	public Vector2 getPosition() {
		return position;
	}
}
