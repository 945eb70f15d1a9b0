/*
 * Moves a bullet in a straight line each frame, bursts it on walls, damages zombies it enters and
 * draws it with a white point light that follows it. Each render call runs physics, then moves the
 * light, then draws. Movement is checked against walls by shifting a collider circle along x and
 * then y. A hit on a zombie or a wall adds an Explosion to the level; rockets also deal splash
 * damage. Once the bullet is marked for deletion its light is removed, and physics and drawing
 * stop.
 */
package com.belbera.game.zombierush.beans;

import box2dLight.PointLight;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.cache.CachedBullet;
import com.belbera.game.zombierush.cache.GameCache;
import com.belbera.game.zombierush.enums.BulletInfo;
import com.belbera.game.zombierush.utils.AssetUtil;
import com.belbera.game.zombierush.utils.Light2DUtil;

/**
 * обьект пуля, участвует в физике и отображении
 */
public class Bullet{

	/**
	 * Set when the bullet hits a zombie, bursts on a wall or leaves the player's screen rectangle;
	 * once true, physics and drawing return at once.
	 */
	public volatile boolean markToDelete;
	/**
	 * x and y are the bullet centre; angle is in degrees for drawing, and radians is the same
	 * direction, computed once in the constructor for the movement vector.
	 */
	public float x,y,angle,radians;

	private BulletInfo bulletInfo;
	private TextureRegion textureRegion;
	
	//пуля - точечный источник света
	private PointLight pointLight;
	
	//коллайдеры
	private Circle bulletCircle,splashCircle;
	
	//уникальный id
	public long id;
	
	public ZombieRushGame game;
	
	public static Bullet createBullet(BulletInfo bulletInfo, float x, float y, float angle) {
		return new Bullet(bulletInfo,x,y,angle);
	}
	
	private Bullet(BulletInfo bulletInfo, float x, float y, float angle){
		this.bulletInfo=bulletInfo;
		this.x= x;
		this.y= y;
		this.angle= angle;
		this.radians= (float)Math.toRadians(angle);
		this.textureRegion=bulletInfo.getTextureRegion();
		initLight();
		// bulletCircle has a diameter equal to the bullet size and is used for wall checks;
		// splashCircle has radius 384 and is re-centred on each rocket blast.
		bulletCircle= new Circle(x, y, bulletInfo.size/2);
		splashCircle= new Circle(x, y, 384f);
	}

	private void initLight(){
		// Rockets get the larger light reach.
		float lightDistance=42.666668f;
		if(bulletInfo==BulletInfo.ROCKET){
			lightDistance=85.333336f;
		}
		pointLight= Light2DUtil.createPointLight(ZombieRushGame.get().rayHandler, new Color(1, 1, 1, 1), x, y, lightDistance);
	}
	
	public void render(float delta) {
		// Physics runs first so the light follows the new position and draw skips a bullet deleted
		// in this frame.
		doPhisics(delta);
		pointLight.setPosition(x, y);
		draw();
	}
	
	public void doPhisics(float delta) {
		if (markToDelete) {
			return;
		}
		//движение
		float step = bulletInfo.speed * delta;
		// Example: speed 800 and delta 0.016 give step 12.8; at 90 degrees dx is about 0 and dy is
		// 12.8.
		float dx = (float)Math.cos(radians) * step;
		float dy = step * (float)Math.sin(radians);
		
		// If either part is NaN the bullet neither moves nor bursts this frame, but it is still
		// tested against zombies.
		if(!Float.isNaN(dx)&&!Float.isNaN(dy)){
			// canMoveY runs only if canMoveX succeeded, because && short-circuits; each call
			// shifts the collider.
			if(canMoveX(dx)&&canMoveY(dy)){
				x+= dx;
				y+= dy;
			}else{
				doBoom();
			}
		}
		ZombieRushGame game = ZombieRushGame.get();
		// Bullets outside the player's screen rectangle are deleted without dealing damage, and a
		// bullet that burst on a wall in this call hits no zombie.
		if (!markToDelete && game.player.getScreenRectangle().contains(x, y)) {
			for (Zombie zombie : game.tiledMapLevel.zombies) {
				// Hit radius is size/1.5; for example, a zombie of size 96 gets radius 64.
				Circle zombieCircle = new Circle(zombie.getPosition(), zombie.getSize()/1.5f);
				if (!zombie.isDead() && zombieCircle.contains(x, y)) {
					// Adds up to a tenth of the base damage: base 50 gives 50 + nextInt(6), so 50
					// to 55; a base below 10 adds nothing.
					int damage=game.player.getDamage()+GameConfig.random.nextInt((game.player.getDamage()/10)+1);
					//если это ракета, она наносит повышенный урон в 5 раз по площади
					if(bulletInfo==BulletInfo.ROCKET){
						//взрыв
						doSplashDamage(x, y, (damage*5));
					}else{
						// Only the first live zombie found under the bullet is hit, since the loop
						// breaks afterwards.
						zombie.takeDamage(damage,game.player.isHeadshot());
					}
					//взрыв при попадании по зомби
					game.tiledMapLevel.explosions.add(new Explosion(x, y, bulletInfo.explosionAnimationInfo));
					markToDelete = true;
					break;
				}
			}
		} else {
			markToDelete = true;
		}
		if(markToDelete){
			if(pointLight!=null){
				pointLight.remove();
			}
		}
	}
	
	/**
	 * взрыв
	 */
	private void doBoom() {
		if (bulletInfo == BulletInfo.ROCKET) {
			//урон взрыва
			int damage=GameConfig.random.nextInt(10)+1;
			doSplashDamage(x, y, damage);
		}
		//взрыв после попадания о препятствие
		ZombieRushGame.get().tiledMapLevel.explosions.add(new Explosion(x, y, bulletInfo.explosionAnimationInfo));
		markToDelete = true;
		return;
	}

	private void playRocketExplosionSound() {
		if (User.get().soundOn) {
			Sound sound=AssetUtil.getSound(Resources.SOUND_ROCKET_EXPLOSION_FILENAME);
			sound.play(GameConfig.DEFAULT_SOUND_VOLUME);
		}
	}
	
	/**
	 * отрисовка пули
	 */
	public void draw() {
		if (markToDelete) {
			return;
		}
		float scale = GameConfig.DEFAULT_IMAGE_SCALE;
		float width = bulletInfo.size;
		// Keeps the aspect ratio: size 16 with a 32x8 region gives height 4; the sprite is centred
		// and rotated about its centre.
		float height = bulletInfo.size * textureRegion.getRegionHeight() / textureRegion.getRegionWidth();
		
		ZombieRushGame.get().batch.draw(textureRegion, x - width / 2, y - height / 2, (width / 2), (height / 2), width,
				height, scale, scale, angle+GameConfig.ANGLE_ADJUSTMENT);
	}
	
	/**
	 * взрыв
	 */
	private void doSplashDamage(float x, float y, int damage) {
		// The sound plays on every splash, including wall bursts.
		playRocketExplosionSound();
		splashCircle.x = x;
		splashCircle.y = y;
		for (Zombie zombie : ZombieRushGame.get().tiledMapLevel.zombies) {
			// Only the zombie's centre point is tested against the 384 radius.
			if(!zombie.isDead() && splashCircle.contains(zombie.getPosition())){
				zombie.takeDamage(damage);
			}
		}
	}
	
	
	/**
	 * расчет возможного перемещения
	 * 
	 * @param dx
	 */
	private boolean canMoveX(float dx) {
		float oldX = bulletCircle.x;
		// The collider is moved tentatively and restored on a wall hit, so it stays at its last
		// free position.
		bulletCircle.x += dx;
		boolean canMove = ! ZombieRushGame.get().tiledMapInfo.circleIntersectWall(bulletCircle);
		if(!canMove) {
			bulletCircle.x= oldX;
		}
		return canMove;
	}
	
	/**
	 * расчет возможного перемещения
	 * 
	 * @param dy
	 */
	private boolean canMoveY(float dy) {
		float oldY= bulletCircle.y;
		bulletCircle.y += dy;
		boolean canMove = !ZombieRushGame.get().tiledMapInfo.circleIntersectWall(bulletCircle);
		if(!canMove) {
			bulletCircle.y= oldY;
		}
		return canMove;
	}
	
	/**
	 * загрузка положения пули из кэша
	 */
	private void reloadCachedBullet(){
		CachedBullet cachedBullet=GameCache.bullets.get(id);
		x= cachedBullet.x;
		y= cachedBullet.y;
		angle= cachedBullet.angle;
	}


}
