/*
 * Models the player in a level: a Box2D body and position, two lights, animations, HP and ammo
 * bars, weapon and ammo state, and looping sounds. Each frame, render calls doPhisics. It advances
 * the timers, fires through doAttacking, moves through doWalking with wall checks on a circle,
 * then starts and finishes reloads. Only while the player is alive does render draw the frame, the
 * bars and the lights. Input writes the public flags and angles, which the next doPhisics reads.
 * Magazine contents live in a per-weapon map, while spare rifle ammo, rockets and medkits are User
 * item counts.
 */
package com.belbera.game.zombierush.beans;

import box2dLight.ConeLight;
import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.bar.AmmoProgressBar;
import com.belbera.game.zombierush.beans.bar.HpProgressBar;
import com.belbera.game.zombierush.cache.CachedPlayer;
import com.belbera.game.zombierush.cache.CachedUI;
import com.belbera.game.zombierush.cache.GameCache;
import com.belbera.game.zombierush.enums.BulletInfo;
import com.belbera.game.zombierush.enums.ItemInfo;
import com.belbera.game.zombierush.enums.PlayerAnimationInfo;
import com.belbera.game.zombierush.enums.Sex;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.utils.AssetUtil;
import com.belbera.game.zombierush.utils.Box2DUtil;
import com.belbera.game.zombierush.utils.Light2DUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The player is Disposable, and dispose releases only the point and cone lights; the body, sounds
 * and textures are left to their owners.
 */
public class Player implements Disposable {

  /**
   * position is what getX/getY read; doWalking moves the Box2D body with setTransform to match it,
   * so the two stay in step only through that method.
   */
  public Vector2 position = new Vector2();
  /**
   * Sprite width in world units; the body radius is size / 2 and the wall-collision circle uses
   * getSafeSize.
   */
  public int size = 128;

  private Body body;

  protected HpProgressBar hpProgressBar;
  private AmmoProgressBar ammoProgressBar;


  private ConeLight coneLight;
  private PointLight pointLight;

  /**
   * Wall-collision probe. canMoveX/canMoveY shift it tentatively and roll it back on a hit, and
   * getBodyCicle resyncs it to position.
   */
  private Circle bodyCircle;

  private Map<PlayerAnimationInfo, Animation<Texture>> animations;

  /**
   * Muzzle point in world coordinates, recomputed at the start of every doPhisics; bullets and
   * rockets spawn here and the cone light sits here.
   */
  public Vector2 gunPosition = new Vector2();
  public boolean walking;
  public boolean attacking;
  public boolean reloading;
  public float walkingTime = 0;
  public float reloadingTime = 0;
  public WeaponInfo currentWeapon = WeaponInfo.GUN;
  /**
   * Time since the last shot; it starts at the animation duration so isAttackingCooldown is false
   * and the first shot fires at once.
   */
  private float attackingTime;
  /**
   * Starts at 0, so the first rocket must wait DEFAULT_ROCKET_COOLDOWN seconds.
   */
  private float rocketTime = 0;

  public boolean needReload;

  /**
   * Each sound id of 0 means no instance is held; the play methods start a sound only at 0, and
   * the stop methods reset the id to 0.
   */
  private long attackingSoundId = 0;
  private long gilzaSoundId = 0;
  private long walkingSoundId = 0;
  private long reloadindSoundId = 0;
  /**
   * This is the user's flashlight choice; checkLight can still switch the cone off while a wall
   * blocks the muzzle.
   */
  public boolean coneLightOn;

  private Sex sex;
  /**
   * Angles are in degrees; angleWalk is the move direction and angleShoot is the facing and aim.
   */
  public float angleWalk;
  public float angleShoot;

  public boolean rifleDropped;

  public int maxHp;
  public int curHp;

  public Set<Integer> unlockedWeapons;
  public WeaponInfo reloadingWeapon;

  public boolean markToDelete;

  public boolean gunCrossWall;

  private Rectangle screenRectangle;
  private Rectangle activationRectangle;

  /**
   * Rounds loaded per weapon, created lazily with a full pistol and an empty rifle.
   */
  private Map<WeaponInfo, Integer> bulletsInWeapon;

  private TextureRegionDrawable umlimitedAmmoTextureRegionDrawable;
  private TextureRegionDrawable instantReloadTextureRegionDrawable;
  private TextureRegionDrawable ammoRiffleTextureRegionDrawable;

  /**
   * The order matters: the weapon is chosen before the ammo bar takes currentWeapon.ammoSize and
   * before attackingTime reads its animation, and initBody sets position before the lights and
   * bars read getX/getY.
   */
  private Player(Vector2 position, Sex sex, boolean isConeLightOn) {
    this.sex = sex;
    this.angleWalk = 90f;
    this.angleShoot = 90f;

    this.maxHp = User.get().getMaxHp();
    this.curHp = maxHp;

    // This copy is a HashSet of its own, so adding or removing entries here leaves the User's
    // collection unchanged.
    this.unlockedWeapons = new HashSet<>(User.get().unlockedWeapons);

    reloadPistol();
    if (User.get().isRifleUnlocked() && hasBullets(WeaponInfo.RIFFLE)) {
      this.currentWeapon = WeaponInfo.RIFFLE;
      this.reloadingWeapon = WeaponInfo.RIFFLE;
      // The rifle starts loaded from the AMMO_RIFFLE items, which consumes them from User unless
      // ammo is unlimited.
      reloadRifle();
    }

    initBody(position.x, position.y);
    initLight(isConeLightOn);
    initAnimations();
    this.hpProgressBar = new HpProgressBar(getX(), getY(), getSize(), maxHp);
    this.ammoProgressBar = new AmmoProgressBar(getX(), getY(), getSize(), currentWeapon.ammoSize);
    this.bodyCircle = new Circle(getX(), getY(), getSafeSize() / 2);

    this.attackingTime = getCurrentAnimationInfo().getDuration();
  }

  public Player(Vector2 position, boolean isConeLightOn) {
    this(position, Sex.MALE, isConeLightOn);
  }

  /**
   * Physics runs even when the player is dead, so timers and sound stops still happen; only
   * drawing is skipped.
   */
  public void render(float delta) {
    doPhisics(delta);

    if (!isDead()) {
      drawAnimation();
      drawHpProgressBar();
      drawAmmoProgressBar();
      drawLight(delta);
    }
  }

  protected void drawAnimation() {
    Texture texture = getCurrentTexture();

    float width = getWidth();
    float height = getHeight();
    float ox = getOriginX();
    float oy = getOriginY();

    TextureRegion textureRegion = new TextureRegion(texture);
    // The draw position minus the origin puts the sprite's origin on position, and the sprite
    // rotates about that point by ANGLE_ADJUSTMENT + angleShoot.
    ZombieRushGame.get().batch.draw(textureRegion,
            getX() - ox, getY() - oy,
            ox, oy,
        width, height,
        GameConfig.DEFAULT_IMAGE_SCALE, GameConfig.DEFAULT_IMAGE_SCALE,
        GameConfig.ANGLE_ADJUSTMENT + angleShoot
    );
  }


  private void drawHpProgressBar() {
    hpProgressBar.curValue = curHp;
    hpProgressBar.x = getX();
    hpProgressBar.y = getY();
    hpProgressBar.draw();
  }

  /**
   * When neither walking nor attacking, the player shows frame 0 of the walk animation as a still
   * pose.
   */
  private Texture getCurrentTexture() {
    PlayerAnimationInfo playerAnimationInfo = getCurrentAnimationInfo();
    Animation<Texture> animation = getAnimations().get(playerAnimationInfo);

    boolean idle = !walking && !attacking;
    return idle ? animation.getKeyFrame(0) : getCurrentTexture(animation);
  }

  /**
   * Shot animations appear only while attacking; walking and idle both use the walk animation, and
   * any weapon other than GUN or RIFFLE falls back to MAN_WALK_GUN.
   */
  private PlayerAnimationInfo getCurrentAnimationInfo() {
    if (attacking) {
      switch (currentWeapon) {
        case GUN: return PlayerAnimationInfo.MAN_SHOT_GUN;
        case RIFFLE: return PlayerAnimationInfo.MAN_SHOT_RIFFLE;
      }
    } else if (walking) {
      switch (currentWeapon) {
        case GUN: return PlayerAnimationInfo.MAN_WALK_GUN;
        case RIFFLE: return PlayerAnimationInfo.MAN_WALK_RIFFLE;
      }
    }

    switch (currentWeapon) {
      case GUN: return PlayerAnimationInfo.MAN_WALK_GUN;
      case RIFFLE: return PlayerAnimationInfo.MAN_WALK_RIFFLE;
    }

    return PlayerAnimationInfo.MAN_WALK_GUN;
  }

  /**
   * Loops the animation, keyed by attackingTime while attacking and by walkingTime otherwise.
   */
  protected Texture getCurrentTexture(Animation<Texture> animation) {
    return animation.getKeyFrame(attacking ? attackingTime : walkingTime, true);
  }

  /**
   * Restores motion, timing, angle and HP state from GameCache.player; the weapon and ammo are not
   * touched.
   */
  private void reloadCachedPlayer() {
    CachedPlayer player = GameCache.player;

    gunPosition.x = player.gunX;
    gunPosition.y = player.gunY;
    angleWalk = player.angleWalk;
    angleShoot = player.angleShoot;

    this.walkingTime = player.walkingTime;
    this.reloadingTime = player.reloadingTime;

    this.walking = player.walking;
    this.attacking = player.attacking;
    this.reloading = player.reloading;
    this.needReload = player.needReload;

    this.curHp = player.curHp;
  }

  /**
   * Restores the input-driven flags and angles from GameCache.cachedUI.
   */
  private void reloadCachedUI() {
    CachedUI cachedUI = GameCache.cachedUI;
    angleWalk = cachedUI.angleWalk;
    angleShoot = cachedUI.angleShoot;
    walking = cachedUI.walking;
    attacking = cachedUI.attacking;
    needReload = cachedUI.needReload;
  }

  /**
   * Checks the game's global player, not necessarily this instance. For example, with the finish
   * at y = 900, a player at y = 901 has crossed.
   */
  public boolean isCrossFinishLine() {
    float y = ZombieRushGame.get().tiledMapInfo.finishRectangle.y;
    return ZombieRushGame.get().player.getY() > y;
  }

  /**
   * With no gate rectangle the result is false. For a gate at x = 100, width 200, y = 500, height
   * 50, the player needs 100 < x < 300 and y > 550 + getSafeSize().
   */
  public boolean isCrossGateLine() {
    Rectangle gateRectangle = ZombieRushGame.get().tiledMapInfo.gateRectangle;

    boolean crossGate = false;
    if (gateRectangle != null) {
      float x1 = ZombieRushGame.get().tiledMapInfo.gateRectangle.x;
      float x2 = ZombieRushGame.get().tiledMapInfo.gateRectangle.x + ZombieRushGame.get().tiledMapInfo.gateRectangle.width;
      float y = ZombieRushGame.get().tiledMapInfo.gateRectangle.y + ZombieRushGame.get().tiledMapInfo.gateRectangle.height + getSafeSize();

      if (ZombieRushGame.get().player.getX() > x1 && ZombieRushGame.get().player.getX() < x2) {
        if (ZombieRushGame.get().player.getY() > y) {
          crossGate = true;
        }
      }
    }

    return crossGate;
  }


  public void doPhisics(float deltaTime) {
    // The gun point and screen rectangle are refreshed first, so shots this frame spawn at the
    // current aim.
    recalcGunPosition();
    recalcScreenRectangle();
    rocketTime += deltaTime;

    if (walking) {
      walkingTime += deltaTime;
    }

    if (attacking) {
      attackingTime += deltaTime;
    }

    if (reloading) {
      reloadingTime += deltaTime;
    }

    // An attack held during a reload is cancelled. attackingTime is set to the full duration so
    // the first shot after the reload fires immediately, and the shooting loop is stopped.
    if (attacking) {
      if (!reloading) {
        doAttacking();
      } else {
        attacking = false;
        attackingTime = getCurrentAnimationInfo().getDuration();
        stopShootingSound();
      }
    } else {
      // With no attack held, the same reset runs every frame, so a new press always fires at once.
      attacking = false;
      attackingTime = getCurrentAnimationInfo().getDuration();
      stopShootingSound();
    }

    if (walking) {
      doWalking(deltaTime);
      playWalkingSound();
    } else {
      // Resetting walkingTime restarts the walk animation from frame 0 on the next step.
      walkingTime = 0;
      stopWalkingSound();
    }

    // A reload starts when the magazine is empty or one was requested. If canReload fails
    // (magazine full or no spare ammo), the request is still cleared.
    if (isNeedReload()) {
      reloadingWeapon = currentWeapon;
      attacking = false;
      stopShootingSound();
      if (canReload()) {
        doReloading();
      }
      needReload = false;
      setNeedReload(false);
    }

    // The timer is compared with reloadingWeapon, fixed when the reload began; stopReloading then
    // fills that weapon.
    if (reloading && reloadingTime >= reloadingWeapon.getReloadingTime()) {
      stopReloading();
    }
  }

  /**
   * One animation is built for every PlayerAnimationInfo value, so getAnimations().get never
   * misses for a value the switch returns.
   */
  protected void initAnimations() {
    for (PlayerAnimationInfo playerAnimationInfo : PlayerAnimationInfo.values()) {
      Animation<Texture> animation = AssetUtil.createAnimation(playerAnimationInfo);
      getAnimations().put(playerAnimationInfo, animation);
    }
  }

  /**
   * Halts motion, shooting and the cone light; the point light and reloading are left as they are.
   */
  public void stop() {
    walkingTime = 0;
    attackingTime = 0;
    attacking = false;
    walking = false;
    coneLightOn = false;
    coneLight.setActive(false);
    stopWalkingSound();
    stopShootingSound();
  }

  /**
   * markToDelete makes repeated calls harmless; only the first call stops the player and flags it.
   */
  public void die() {
    if (!markToDelete) {
      stop();
      coneLightOn = false;
      coneLight.setActive(false);
      markToDelete = true;
    }
  }


  protected void initBody(float x, float y) {
    // The body radius is half the sprite width, which is 64 for the default size of 128.
    body = Box2DUtil.createPlayerBody(ZombieRushGame.get().world, x, y, size / 2);
    position.x = x;
    position.y = y;
  }

  protected void initLight(boolean isConeLightOn) {
    pointLight = Light2DUtil.createPointLight(
        ZombieRushGame.get().rayHandler,
        new Color(1, 1, 0.5f, 0.6f),
        getX(), getY(),
        1024
    );
    // The point light shares the cone's starting flag, but lightOnOff later toggles only the cone.
    pointLight.setActive(isConeLightOn);

    coneLight = Light2DUtil.createConeLight(
        ZombieRushGame.get().rayHandler,
        new Color(1, 1, 0.5f, 0.8f),
        getX(), getY(),
        angleShoot,
        15,
        1280
    );
    coneLight.setActive(isConeLightOn);
    coneLightOn = isConeLightOn;
  }

  /**
   * The rifle's cooldown is one fifth of the shot animation. If the duration were 0.5 s, the gun
   * would fire every 0.5 s and the rifle every 0.1 s. Other weapons never cool down.
   */
  private boolean isAttackingCooldown() {
    if (currentWeapon == WeaponInfo.GUN) {
      return (attackingTime > 0 && attackingTime < getCurrentAnimationInfo().getDuration());
    } else if (currentWeapon == WeaponInfo.RIFFLE) {
      return (attackingTime > 0 && attackingTime < getCurrentAnimationInfo().getDuration() / 5);
    }

    return false;
  }

  private boolean isRocketCooldown() {
    return rocketTime < GameConfig.DEFAULT_ROCKET_COOLDOWN;
  }

  private void doWalking(float deltaTime) {
    // Walking towards the aiming direction is twice as fast as walking away from it
    float angleDiff = Math.abs(angleWalk - angleShoot) % 360f;
    boolean moveWell = Math.min(angleDiff, 360f - angleDiff) < 90f;
    float speed = (moveWell ? GameConfig.DEFAULT_PLAYER_SPEED * 2 : GameConfig.DEFAULT_PLAYER_SPEED) * deltaTime;

    float radian = (float) Math.toRadians(angleWalk);

    float deltaX = speed * (float) Math.cos(radian);
    float deltaY = speed * (float) Math.sin(radian);

    // X and Y are tested and applied separately, so a move blocked on one axis still slides along
    // the wall on the other. The NaN guards skip an axis rather than corrupt the position.
    if (!Float.isNaN(deltaX)) {
      float x = getX() + deltaX;
      if (canMoveX(deltaX)) {
        // setTransform also zeroes the body's rotation, since facing is drawn from angleShoot and
        // not from the body.
        body.setTransform(x, getY(), 0);
        position.x = x;
      }
    }

    if (!Float.isNaN(deltaY)) {
      float y = getY() + deltaY;
      if (canMoveY(deltaY)) {
        body.setTransform(getX(), y, 0);
        position.y = y;
      }
    }
  }

  /**
   * On success the shifted x is kept, so bodyCircle follows position through each accepted step.
   */
  private boolean canMoveX(float deltaX) {
    float oldX = bodyCircle.x;
    bodyCircle.x += deltaX;

    boolean canMove = !ZombieRushGame.get().tiledMapInfo.circleIntersectWall(bodyCircle);
    if (!canMove) {
      bodyCircle.x = oldX;
    }

    return canMove;
  }

  private boolean canMoveY(float deltaY) {
    float oldY = bodyCircle.y;
    bodyCircle.y += deltaY;

    boolean canMove = !ZombieRushGame.get().tiledMapInfo.circleIntersectWall(bodyCircle);
    if (!canMove) {
      bodyCircle.y = oldY;
    }

    return canMove;
  }

  /**
   * Capacity is taken from currentWeapon; doPhisics sets reloadingWeapon to currentWeapon just
   * before calling this, so both refer to one weapon there.
   */
  public boolean canReload() {
    return !reloading &&
        getBulletsInWeapon().get(reloadingWeapon) < currentWeapon.ammoSize &&
        hasBullets(reloadingWeapon);
  }

  private boolean isNeedReload() {
    // An empty magazine forces a reload each frame, but never while one is already running.
    return !reloading && (getBulletsInWeapon().get(currentWeapon) <= 0 || needReload);
  }

  /**
   * Returns false on an empty magazine, which makes doShooting play the empty-weapon sound instead
   * of firing.
   */
  private boolean spentBullet() {
    int curr = getBulletsInWeapon().get(currentWeapon);
    if (curr > 0) {
      curr = Math.max(0, curr-1);
      getBulletsInWeapon().put(currentWeapon, curr);
      return true;
    }

    return false;
  }

  /**
   * Starts the reload only once; the timer restarts at 0 and the reload sound plays a single time.
   */
  private void doReloading() {
    if (!reloading) {
      reloading = true;
      reloadingTime = 0;
      playReloadingSound();
    }
  }

  private void stopReloading() {
    if (reloading) {
      reloadWeapon();
      reloading = false;
      stopReloadingSound();
    }
  }

  /**
   * Any attempt past the cooldown restarts attackingTime, even when the shot fails for lack of
   * ammo.
   */
  private void doAttacking() {
    if (!isAttackingCooldown()) {
      attackingTime = 0;
      if (currentWeapon == WeaponInfo.GUN || currentWeapon == WeaponInfo.RIFFLE) {
        doShooting();
      }
    }
  }

  /**
   * A rocket needs the rifle and an elapsed cooldown. useRocket consumes one AMMO_ROCKET item, and
   * on failure rocketTime is not reset, so the next try is not delayed.
   */
  public void doRocket() {
    if (currentWeapon == WeaponInfo.RIFFLE && !isRocketCooldown()) {
      if (useRocket()) {
        rocketTime = 0;
        Bullet bullet = Bullet.createBullet(BulletInfo.ROCKET, gunPosition.x, gunPosition.y, angleShoot);
        ZombieRushGame.get().tiledMapLevel.bullets.add(bullet);
        playRocketSound();
      } else {
        playEmptyWeaponSound();
      }
    }
  }

  private void doShooting() {
    if (currentWeapon == WeaponInfo.GUN || currentWeapon == WeaponInfo.RIFFLE) {
      boolean spent = spentBullet();
      if (spent) {
        Bullet bullet = Bullet.createBullet(BulletInfo.BULLET_DEFAULT, gunPosition.x, gunPosition.y, angleShoot);
        ZombieRushGame.get().tiledMapLevel.bullets.add(bullet);
        playShootingSound();
      } else {
        playEmptyWeaponSound();
      }
    }
  }

  private void playShootingSound() {
    if (User.get().soundOn) {
      if (attackingSoundId == 0) {
        // Both loops start on the first shot and keep running through later shots until
        // stopShootingSound. The shell sound plays at a third of the volume.
        attackingSoundId = currentWeapon.getSound().loop(GameConfig.DEFAULT_SOUND_VOLUME);
      }

      if (gilzaSoundId == 0) {
        gilzaSoundId = currentWeapon.getGilzaSound().loop(GameConfig.DEFAULT_SOUND_VOLUME / 3);
      }
    }
  }

  /**
   * Stops the loops with currentWeapon's sounds and clears the ids so the next shot can start them
   * again.
   */
  private void stopShootingSound() {
    if (User.get().soundOn) {
      if (attackingSoundId != 0) {
        currentWeapon.getSound().stop(attackingSoundId);
        attackingSoundId = 0;
      }

      if (gilzaSoundId != 0) {
        currentWeapon.getGilzaSound().stop(gilzaSoundId);
        gilzaSoundId = 0;
      }
    }
  }

  private void playRocketSound() {
    if (User.get().soundOn) {
      AssetUtil.getSound(Resources.SOUND_ROCKET_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  private void playReloadingSound() {
    // Only one reload sound instance is tracked, so a second call before stopReloadingSound plays
    // nothing.
    if (User.get().soundOn && reloadindSoundId == 0) {
      reloadindSoundId = currentWeapon.getReloadingSound().play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  private void stopReloadingSound() {
    if (User.get().soundOn && reloadindSoundId != 0) {
      currentWeapon.getReloadingSound().stop(reloadindSoundId);
      reloadindSoundId = 0;
    }
  }

  public void playTakeWeaponSound() {
    if (User.get().soundOn) {
      currentWeapon.getTakeSound().play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  private void playEmptyWeaponSound() {
    if (User.get().soundOn) {
      currentWeapon.getEmptySound().play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  private void playWalkingSound() {
    if (User.get().soundOn && walkingSoundId == 0) {
      walkingSoundId = AssetUtil.getSound(Resources.SOUND_PLAYER_WALK_FILENAME).loop(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  private void stopWalkingSound() {
    if (User.get().soundOn) {
      if (walkingSoundId != 0) {
        Sound sound = AssetUtil.getSound(Resources.SOUND_PLAYER_WALK_FILENAME);
        sound.stop(walkingSoundId);
        walkingSoundId = 0;
      }
    }
  }

  private Vector2 getOrigin() {
    return getCurrentAnimationInfo().origin;
  }

  /**
   * Origins are in texture pixels and are scaled to world units. With size 128 and a 256-pixel
   * texture, an origin of (100, 80) becomes (50, 40).
   */
  private float getOriginX() {
    return getOrigin().x * getScale();
  }

  private float getOriginY() {
    return getOrigin().y * getScale();
  }

  private Vector2 getGunOrigin() {
    return getCurrentAnimationInfo().gunOrigin;
  }

  private float getGunOriginX() {
    return getGunOrigin().x * getScale();
  }

  private float getGunOriginY() {
    return getGunOrigin().y * getScale();
  }

  private float getScale() {
    // Both values are floats, so the division is not truncated: 128 / 256 gives 0.5.
    Texture texture = getCurrentTexture();
    return getSize() / texture.getWidth();
  }

  public float getWidth() {
    return getSize();
  }

  /**
   * The height keeps the texture's aspect ratio; a 300-pixel-tall frame at scale 0.5 is 150 units.
   */
  public float getHeight() {
    return getCurrentTexture().getHeight() * getScale();
  }

  private Map<PlayerAnimationInfo, Animation<Texture>> getAnimations() {
    if (animations == null) {
      animations = new HashMap<>();
    }

    return animations;
  }

  public void setWalking(boolean walking) {
    this.walking = walking;
  }

  public void setAttacking(boolean attacking) {
    this.attacking = attacking;
  }

  /**
   * Keeps the ammo bar's maximum in step with the new weapon's magazine size.
   */
  public void setCurrentWeapon(WeaponInfo currentWeapon) {
    this.currentWeapon = currentWeapon;
    this.ammoProgressBar.maxValue = currentWeapon.ammoSize;
  }

  // Rotates the gun offset around the player center by the shooting angle
  private void recalcGunPosition() {
    // This is a standard 2D rotation of the scaled offset. For example, an offset of (10, 0) with
    // a total angle of 90 lands at (x, y + 10).
    float x = getX();
    float y = getY();

    float gunX = x - getOriginX() + getGunOriginX();
    float gunY = y - getOriginY() + getGunOriginY();

    float radian = (float) Math.toRadians(angleShoot + GameConfig.ANGLE_ADJUSTMENT);

    float dx = (gunX - x) * GameConfig.DEFAULT_IMAGE_SCALE;
    float dy = (gunY - y) * GameConfig.DEFAULT_IMAGE_SCALE;

    float newGunX = (float) (x + dx * Math.cos(radian) - dy * Math.sin(radian));
    float newGunY = (float) (y + dy * Math.cos(radian) + dx * Math.sin(radian));

    // A NaN result keeps the previous gun point instead of writing NaN.
    if (!Float.isNaN(newGunX) && !Float.isNaN(newGunY)) {
      gunPosition.x = newGunX;
      gunPosition.y = newGunY;
    }
  }

  private void drawLight(float deltaTime) {
    // The point light follows the body centre and the cone follows the muzzle and aim.
    pointLight.setPosition(getX(), getY());
    coneLight.setPosition(gunPosition.x, gunPosition.y);
    coneLight.setDirection(angleShoot);
    checkLight();
  }

  /**
   * The cone light is turned off when a wall lies between the player center and the muzzle, so it
   * cannot shine from the far side of the wall, and it stays off while coneLightOn is false.
   */
  private void checkLight() {
    boolean intersect = ZombieRushGame.get().tiledMapInfo.segmentIntersectWall(position, gunPosition);
    coneLight.setActive(coneLightOn && !intersect);
  }

  private void drawAmmoProgressBar() {
    // The map is read for currentWeapon, so the bar shows the loaded rounds, not the spare items.
    this.ammoProgressBar.curValue = getBulletsInWeapon().get(currentWeapon);
    this.ammoProgressBar.x = getX();
    this.ammoProgressBar.y = getY();
    this.ammoProgressBar.draw();
  }

  /**
   * Toggles only the cone light; checkLight may still keep it off near walls.
   */
  public void lightOnOff() {
    coneLightOn = !coneLightOn;
    coneLight.setActive(coneLightOn);

    if (User.get().soundOn) {
      AssetUtil.getSound(Resources.SOUND_CLICK_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  /**
   * HP is clamped at 0. For example, curHp 30 and damage 50 gives 0, and the player dies with no
   * damage label and no vibration.
   */
  public void takeDamage(int damage) {
    curHp = Math.max(0, curHp - damage);
    if (isDead()) {
      die();
    } else {
      DamageLabel damageLabel = new DamageLabel(getX(), getY(), String.valueOf(damage), ZombieRushGame.FONT_PLAYER_DAMAGE);
      ZombieRushGame.get().tiledMapLevel.damageLabels.add(damageLabel);

      if (User.get().vibrationOn) {
        Gdx.input.vibrate(100);
      }
    }
  }

  public void playLooseSound() {
    if (User.get().soundOn) {
      AssetUtil.getSound(Resources.SOUND_LOOSE_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  public void playWinSound() {
    if (User.get().soundOn) {
      AssetUtil.getSound(Resources.SOUND_WIN_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  @Override
  public void dispose() {
    // Both lights were created on the game's rayHandler in initLight and are released here.
    pointLight.dispose();
    coneLight.dispose();
  }

  public int getDamage() {
    return User.get().getDamage();
  }

  public boolean isDead() {
    return curHp <= 0;
  }


  public float getX() {
    return position.x;
  }

  public float getY() {
    return position.y;
  }

  public Vector2 getPosition() {
    return position;
  }

  /**
   * getSafeSize is the sprite width plus a margin; it sizes the collision circle and the gate-line
   * offset.
   */
  public float getSafeSize() {
    return getSize() + GameConfig.SAFE_DELTA;
  }

  public float getSize() {
    return size;
  }


  public boolean needHeal() {
    return curHp < maxHp;
  }

  /**
   * Acts on the game's global player and fills HP to full. With maxHp 100 and curHp 35, healPoint
   * is 65 and the label reads "+65". A medkit is not consumed here; useMedkit does that.
   */
  public void doHeal() {
    int healPoint = Math.min(ZombieRushGame.get().player.maxHp - ZombieRushGame.get().player.curHp, ZombieRushGame.get().player.maxHp);
    ZombieRushGame.get().player.takeHeal(healPoint);

    DamageLabel damageLabel = new DamageLabel(ZombieRushGame.get().player.getX(), ZombieRushGame.get().player.getY(), "+" + healPoint, ZombieRushGame.FONT_PLAYER_HEAL);
    ZombieRushGame.get().tiledMapLevel.damageLabels.add(damageLabel);
    // Sets a flag on the level that the healing took place.
    ZombieRushGame.get().tiledMapLevel.doHeal = true;
    if (User.get().soundOn) {
      AssetUtil.getSound(Resources.SOUND_MEDKIT_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
    }
  }

  private void takeHeal(int healPoint) {
    curHp = Math.min(maxHp, curHp + healPoint);
  }

  /**
   * Snaps the circle back to the current position before returning the shared instance.
   */
  public Circle getBodyCicle() {
    bodyCircle.x = getX();
    bodyCircle.y = getY();
    return bodyCircle;
  }

  /**
   * Dispatches on reloadingWeapon, not currentWeapon, so the weapon whose reload began is the one
   * refilled.
   */
  public void reloadWeapon() {
    if (reloadingWeapon == WeaponInfo.GUN) {
      reloadPistol();
    } else if (reloadingWeapon == WeaponInfo.RIFFLE) {
      reloadRifle();
    }
  }

  /**
   * The pistol refills to capacity without consuming any items.
   */
  private void reloadPistol() {
    getBulletsInWeapon().put(WeaponInfo.GUN, WeaponInfo.GUN.ammoSize);
  }

  /**
   * Tops the magazine up from spare items. With 25 items, capacity 30 and 10 loaded, it moves
   * min(25, 20) = 20, returns 30 and leaves 5 items. With no AMMO_RIFFLE items it returns 0.
   */
  public int reloadRifle(int curBullets) {
    int itemCount = User.get().getItemCount(ItemInfo.AMMO_RIFFLE);
    if (itemCount > 0) {
      int toReload = Math.min(itemCount, WeaponInfo.RIFFLE.ammoSize - curBullets);
      User.get().useItem(ItemInfo.AMMO_RIFFLE, toReload);
      return curBullets + toReload;
    }

    return 0;
  }

  public void reloadRifle() {
    // Unlimited ammo fills the rifle without touching the item count.
    if (User.get().hasUnlimitedAmmo()) {
      int maxAmmo = WeaponInfo.RIFFLE.ammoSize;
      getBulletsInWeapon().put(WeaponInfo.RIFFLE, maxAmmo);
    } else {
      Integer curBullets = getBulletsInWeapon().get(WeaponInfo.RIFFLE);
      int reloadedBullets = reloadRifle(curBullets);
      getBulletsInWeapon().put(WeaponInfo.RIFFLE, reloadedBullets);
    }
  }

  /**
   * Created on first use, so callers, the constructor included, can read GUN and RIFFLE before any
   * reload.
   */
  public Map<WeaponInfo, Integer> getBulletsInWeapon() {
    if (bulletsInWeapon == null) {
      bulletsInWeapon = new HashMap<>();
      bulletsInWeapon.put(WeaponInfo.GUN, WeaponInfo.GUN.ammoSize);
      bulletsInWeapon.put(WeaponInfo.RIFFLE, 0);
    }
    return bulletsInWeapon;
  }


  /**
   * Total rifle ammo is the spare items plus the loaded rounds.
   */
  public int getBulletCount() {
    return User.get().getItemCount(ItemInfo.AMMO_RIFFLE) + bulletsInWeapon.get(WeaponInfo.RIFFLE);
  }

  public int getMedkitCount() {
    return User.get().getItemCount(ItemInfo.MEDKIT);
  }

  public int getRocketCount() {
    return User.get().getItemCount(ItemInfo.AMMO_ROCKET);
  }


  public boolean isHeadshot() {
    // nextFloat is in [0, 1), so a crit of 0.25 hits about a quarter of the time and a crit of 1
    // or more always hits.
    return GameConfig.random.nextFloat() <= User.get().getCrit();
  }

  private void setNeedReload(boolean needReload) {

  }

  public boolean isRifleTemporarilyUnlocked() {
    // Checks this run's copy of the unlocked set, not the User's.
    return unlockedWeapons.contains(WeaponInfo.RIFFLE.type);
  }

  /**
   * Gun and unlimited ammo always count as having bullets; the rifle counts only its spare items,
   * not what is loaded, and any other weapon has none.
   */
  public boolean hasBullets(WeaponInfo weaponInfo) {
    if (weaponInfo == WeaponInfo.GUN) {
      return true;
    }

    if (User.get().hasUnlimitedAmmo()) {
      return true;
    }

    if (weaponInfo == WeaponInfo.RIFFLE) {
      return User.get().getItemCount(ItemInfo.AMMO_RIFFLE) > 0;
    }

    return false;
  }

  public boolean hasRocket() {
    return User.get().hasItem(ItemInfo.AMMO_ROCKET);
  }

  public boolean useRocket() {
    return User.get().useItem(ItemInfo.AMMO_ROCKET);
  }

  public boolean isRocketEnable() {
    // Shows whether a rocket can be offered: the rifle must be held and at least one AMMO_ROCKET
    // item owned.
    return currentWeapon == WeaponInfo.RIFFLE && hasRocket();
  }

  public boolean hasMedkit() {
    return User.get().hasItem(ItemInfo.MEDKIT);
  }

  public boolean useMedkit() {
    return User.get().useItem(ItemInfo.MEDKIT);
  }

  public void addItem(ItemInfo itemInfo) {
    addItem(itemInfo, 1);
  }

  public void addItem(ItemInfo itemInfo, int count) {
    User.get().addItem(itemInfo, count);
  }

  private void recalcScreenRectangle() {
    // The rectangle is reused across calls. With the camera at (500, 400), an 800x480 viewport and
    // zoom 1, it becomes x 100, y 160, 800 by 480.
    OrthographicCamera camera = ZombieRushGame.get().camera;

    if (this.screenRectangle == null) {
      this.screenRectangle = new Rectangle();
    }

    float cx = camera.position.x;
    float cy = camera.position.y;

    float w = camera.viewportWidth * camera.zoom;
    float h = camera.viewportHeight * camera.zoom;

    this.screenRectangle.x = cx - w/2;
    this.screenRectangle.y = cy - h/2;
    this.screenRectangle.width = w;
    this.screenRectangle.height = h;
  }

  public Rectangle getScreenRectangle() {
    recalcScreenRectangle();
    return this.screenRectangle;
  }

  public Rectangle getActivationRectangle() {
    recalcActivationRectangle();
    return this.activationRectangle;
  }

  // Twice the visible area, centered on the camera
  private void recalcActivationRectangle() {
    // With the same camera this gives 1600 by 960 at x -300, y -80, reaching half a screen beyond
    // each edge.
    OrthographicCamera camera = ZombieRushGame.get().camera;

    if (this.activationRectangle == null) {
      this.activationRectangle = new Rectangle();
    }

    float cx = camera.position.x;
    float cy = camera.position.y;

    float w = camera.viewportWidth * camera.zoom * 2;
    float h = camera.viewportHeight * camera.zoom * 2;

    this.activationRectangle.x = cx - w/2;
    this.activationRectangle.y = cy - h/2;
    this.activationRectangle.width = w;
    this.activationRectangle.height = h;
  }

  public TextureRegionDrawable getAmmoTextureRegionDrawable() {
    // Unlimited ammo takes precedence over instant reload, which takes precedence over the plain
    // rifle-ammo icon.
    if (User.get().hasUnlimitedAmmo()) {
      return getUmlimitedAmmoTextureRegionDrawable();
    }

    if (User.get().hasInstantReload()) {
      return getInstantReloadTextureRegionDrawable();
    }

    return getAmmoRiffleTextureRegionDrawable();
  }

  private TextureRegionDrawable getUmlimitedAmmoTextureRegionDrawable() {
    // Each drawable is built once from its shared texture region and reused on later calls.
    if (umlimitedAmmoTextureRegionDrawable == null) {
      umlimitedAmmoTextureRegionDrawable = new TextureRegionDrawable(Resources.UMLIMITED_AMMO_TEXTURE_REGION);
    }

    return umlimitedAmmoTextureRegionDrawable;
  }

  private TextureRegionDrawable getInstantReloadTextureRegionDrawable() {
    if (instantReloadTextureRegionDrawable == null) {
      instantReloadTextureRegionDrawable = new TextureRegionDrawable(Resources.INSTANT_RELOAD_TEXTURE_REGION);
    }

    return instantReloadTextureRegionDrawable;
  }

  private TextureRegionDrawable getAmmoRiffleTextureRegionDrawable() {
    if (ammoRiffleTextureRegionDrawable == null) {
      ammoRiffleTextureRegionDrawable = new TextureRegionDrawable(Resources.AMMO_RIFFLE_TEXTURE_REGION);
    }

    return ammoRiffleTextureRegionDrawable;
  }
}
