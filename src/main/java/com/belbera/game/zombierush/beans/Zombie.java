/*
 * Models a zombie enemy: spawning from map points, chasing and hitting the player each frame,
 * taking damage and dying with drops. createZombiesOnMap builds a level's zombies from the
 * tiledMapInfo spawn points, and render drives doPhisics, which points the zombie at the player,
 * picks attacking or walking, and then draws the animation and HP bar. Three circles (body,
 * attack, sprint) are re-centred on position before each overlap test and are shared by the wall,
 * range, sprint and visibility checks. render skips zombies outside the player's activation
 * rectangle, so they are neither moved nor drawn. die() acts once, guarded by markToDelete.
 */
package com.belbera.game.zombierush.beans;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.bar.HpProgressBar;
import com.belbera.game.zombierush.cache.CachedZombie;
import com.belbera.game.zombierush.cache.GameCache;
import com.belbera.game.zombierush.enums.ZombieAnimationInfo;
import com.belbera.game.zombierush.enums.ZombieInfo;
import com.belbera.game.zombierush.map.TiledMapMaze;
import com.belbera.game.zombierush.utils.AssetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Zombie {

    /**
     * Waypoints set by pathRecovery; curStep indexes the waypoint already reached.
     */
    private volatile List<Vector2> path;
    protected Vector2 position;

    public float attackingTime;

    public boolean attacking;
    public boolean walking;
    public float angleShoot;
    public float angleWalk;
    ZombieInfo zombieInfo;
    public long id;

    public float size;
    public float speed;
    public int level;
    public int maxHp;
    public int curHp;

    protected int damage;

    private volatile int curStep;
    public float stateTime;

    private Map<ZombieAnimationInfo, Animation<TextureRegion>> animations;

    private Circle bodyCircle;
    private Circle attackCircle;
    private Circle sprintCircle;

    public volatile boolean markToDelete;

    protected HpProgressBar hpProgressBar;

    /**
     * Stats come from type and level: level 1 uses MIN_ZOMBIE_SPEED, higher levels use min(scale *
     * DEFAULT_ZOMBIE_SPEED + level * 10, MAX_ZOMBIE_SPEED); HP is level * hpMult and damage is
     * round(level * damageMult).
     */
    protected Zombie(ZombieInfo zombieInfo, float x, float y, int level) {
        path = new ArrayList<Vector2>();
        position = new Vector2();
        attackingTime = 0f;

        this.zombieInfo = zombieInfo;
        this.position.x = x;
        this.position.y = y;
        this.size = zombieInfo.getSize();
        if (level == 1) {
            speed = GameConfig.MIN_ZOMBIE_SPEED;
        } else {
            speed = Math.min(zombieInfo.getScale() * GameConfig.DEFAULT_ZOMBIE_SPEED + level * 10, GameConfig.MAX_ZOMBIE_SPEED);
        }
        this.level = level;
        this.maxHp = level * zombieInfo.getHpMult();
        this.curHp = maxHp;

        damage = Math.round(level * zombieInfo.getDamageMult());

        curStep = 0;
        // A random start of 0 to 10 seconds keeps zombies from animating in step.
        stateTime = GameConfig.random.nextFloat() * 10;

        // The body radius is half the safe size, the attack radius is the full safe size, and the
        // sprint radius is six times the attack radius.
        bodyCircle = new Circle(x, y, getSafeSize() / 2);
        attackCircle = new Circle(x, y, getSafeSize());
        sprintCircle = new Circle(x, y, attackCircle.radius * 6f);
        hpProgressBar = new HpProgressBar(x, y, getSize(), maxHp);

        initAnimations();
    }

    //zombiePerLevel - количество зомби каждого типа на локации. Чем больше level тем больше зомби
    public static List<Zombie> createZombiesOnMap() {
        // Each spawn point yields up to min(mapLevel, 10) zombies.
        int level = User.get().mapLevel;
        List<Zombie> list = new LinkedList<Zombie>();
        Map<Integer, Integer> countPerZombieType = new HashMap<Integer, Integer>();
        int zombiePerLevel = Math.min(User.get().mapLevel, 10);
        for (Vector3 spawnPoint : ZombieRushGame.get().tiledMapInfo.zombies) {
            int zombieType = (int) spawnPoint.z;
            float x = spawnPoint.x;
            float y = spawnPoint.y;
            for (int i = 0; i < zombiePerLevel; i++) {
                // The first candidate sits on the spawn point; later ones are offset 128 to 767
                // units on each axis with a random sign.
                if (i > 0) {
                    float offsetX = GameConfig.random.nextInt(640) + 128;
                    float offsetY = GameConfig.random.nextInt(640) + 128;
                    x = spawnPoint.x + (GameConfig.random.nextBoolean() ? offsetX : -offsetX);
                    y = spawnPoint.y + (GameConfig.random.nextBoolean() ? offsetY : -offsetY);
                }
                Zombie zombie = new Zombie(ZombieInfo.getByType(zombieType), x, y, level);
                // A candidate overlapping a wall is dropped, and continue skips the type reroll,
                // so the next candidate keeps the same type.
                if (!ZombieRushGame.get().tiledMapInfo.circleIntersectWall(zombie.bodyCircle)) {
                    list.add(zombie);
                } else {
                    continue;
                }
                // Types in the 1-4, 5-6 and 7-8 groups are rerolled within their group; ZOMBIE_9
                // and above stop after the first placed zombie.
                if (zombieType >= ZombieInfo.ZOMBIE_1.type && zombieType <= ZombieInfo.ZOMBIE_4.type) {
                    zombieType = ZombieInfo.getRandomZombie_1_4().type;
                } else if (zombieType >= ZombieInfo.ZOMBIE_5.type && zombieType <= ZombieInfo.ZOMBIE_6.type) {
                    zombieType = ZombieInfo.getRandomZombie_5_6().type;
                } else if (zombieType >= ZombieInfo.ZOMBIE_7.type && zombieType <= ZombieInfo.ZOMBIE_8.type) {
                    zombieType = ZombieInfo.getRandomZombie_7_8().type;
                } else if (zombieType >= ZombieInfo.ZOMBIE_9.type) {
                    break;
                }
            }
        }
        return list;
    }

    /**
     * canVision also re-centres bodyCircle, so zombies out of view keep their state untouched.
     */
    public void render(float deltaTime) {
        if (!canVision()) {
            return;
        }
        // A zombie killed during physics is not drawn this frame.
        doPhisics(deltaTime);
        if (isDead()) {
            return;
        }
        drawAnimation();
        drawHpProgressBar();
    }

    protected void drawAnimation() {
        ZombieAnimationInfo animationInfo = getCurrentAnimationInfo();
        Animation<TextureRegion> animation = getAnimations().get(animationInfo);
        TextureRegion region = getCurrentTextureRegion(animation, true);
        // The region is scaled to the zombie's width with its aspect ratio kept, and the origin is
        // scaled by the same ratio so rotation turns about the animation's pivot.
        float ratio = getSize() / region.getRegionWidth();
        float width = getSize();
        float height = region.getRegionHeight() * ratio;
        float originX = animationInfo.origin.x * ratio;
        float originY = animationInfo.origin.y * ratio;
        ZombieRushGame.get().batch.draw(region,
                getX() - originX,
                getY() - originY,
                originX,
                originY,
                width,
                height,
                GameConfig.DEFAULT_IMAGE_SCALE * 2,
                GameConfig.DEFAULT_IMAGE_SCALE * 2,
                angleShoot + GameConfig.ANGLE_ADJUSTMENT
        );
    }

    protected void drawHpProgressBar() {
        hpProgressBar.curValue = curHp;
        hpProgressBar.x = getX();
        hpProgressBar.y = getY();
        hpProgressBar.draw();
    }

    /**
     * The attack test reads last frame's walking flag: a walking zombie that comes into range
     * stops walking this frame and only starts attacking on the next.
     */
    public void doPhisics(float deltaTime) {
        if (isDead()) {
            return;
        }

        stateTime += deltaTime;
        // attackingTime grows only while attacking and is reset by each strike in doAttacking.
        if (attacking) {
            attackingTime += deltaTime;
        }

        calculateAngles();

        if (!walking && canAttack()) {
            attacking = true;
            doAttacking();
        } else {
            attacking = false;
        }
        if (!attacking && canWalk()) {
            walking = true;
            doWalking(deltaTime);
            if (canVision()) {
                ZombieRushGame.get().tiledMapLevel.playZombieWalkSound();
            }
        } else {
            walking = false;
        }
    }

    /**
     * Replaces the route with the maze's path from the current position and restarts at the first
     * waypoint.
     */
    public void pathRecovery(TiledMapMaze maze) {
        this.path = maze.pathRecovery(getPosition());
        curStep = 0;
    }

    protected void initAnimations() {
        for (ZombieAnimationInfo animation : ZombieAnimationInfo.values()) {
            Animation<TextureRegion> created = AssetUtil.createAnimation(animation);
            getAnimations().put(animation, created);
        }
    }

    private Map<ZombieAnimationInfo, Animation<TextureRegion>> getAnimations() {
        if (animations == null) {
            animations = new HashMap<ZombieAnimationInfo, Animation<TextureRegion>>();
        }
        return animations;
    }

    private void reloadCachedZombie() {
        CachedZombie cached = GameCache.zombies.get(id);
        position.x = cached.x;
        position.y = cached.y;
        angleWalk = cached.angleWalk;
        angleShoot = cached.angleShoot;
        stateTime = cached.stateTime;
        walking = cached.walking;
        attacking = cached.attacking;
        curHp = cached.curHp;
    }

    /**
     * This is the opposite of canAttack's range test, so walking stops as soon as the player is in
     * reach.
     */
    private boolean canWalk() {
        return !isDead() && !Intersector.overlaps(getAttackCicle(), ZombieRushGame.get().player.getBodyCicle());
    }

    private void doWalking(float deltaTime) {
        // Folds the rounded angle into -359..359, all keys of DX_DY; 370 becomes 10, -45 stays.
        int angle = Math.round(angleWalk);
        angle = angle - (angle / 360 * 360);
        Vector2 movement = ZombieRushGame.get().DX_DY.get(angle);
        // Inside the sprint circle speed doubles: at speed 100 and 0.016 s per frame a zombie
        // moves 1.6 units, or 3.2 units when sprinting.
        float realSpeed = canSprint() ? speed * 2f : speed;
        float distance = realSpeed * deltaTime;
        float dx = movement.x * distance;
        float dy = movement.y * distance;

        // Each axis is tried separately, so a zombie blocked on one axis can still slide along a
        // wall on the other.
        if (!Float.isNaN(dx) && canMoveX(dx)) {
            position.x += dx;
        }
        if (!Float.isNaN(dy) && canMoveY(dy)) {
            position.y += dy;
        }
    }

    /**
     * Moves bodyCircle tentatively and keeps the move only if no wall is hit; otherwise the x
     * coordinate is restored.
     */
    private boolean canMoveX(float dx) {
        float x = bodyCircle.x;
        bodyCircle.x += dx;
        boolean result = !ZombieRushGame.get().tiledMapInfo.circleIntersectWall(bodyCircle);
        if (!result) {
            bodyCircle.x = x;
        }
        return result;
    }

    private boolean canMoveY(float dy) {
        float y = bodyCircle.y;
        bodyCircle.y += dy;
        boolean result = !ZombieRushGame.get().tiledMapInfo.circleIntersectWall(bodyCircle);
        if (!result) {
            bodyCircle.y = y;
        }
        return result;
    }

    /**
     * When the body reaches the next waypoint, the step advances; once on the last waypoint, the
     * path is replaced by the player's position alone.
     */
    private void checkPath() {
        int nextStep = getNextPathStep();
        Vector2 pathPoint = path.get(nextStep);
        if (bodyCircle.contains(pathPoint)) {
            if (curStep == nextStep) {
                path.clear();
                path.add(ZombieRushGame.get().player.getPosition());
            } else {
                curStep = getNextPathStep();
            }
        }
    }

    public void calculateAndSetAngleWalk(float dx, float dy) {
        angleWalk = calculateAngle(dx, dy);
    }

    public void calculateAndSetAngleShoot(float dx, float dy) {
        angleShoot = calculateAngle(dx, dy);
    }

    /**
     * Both angles aim at the player; any exception is swallowed and the previous angles are kept.
     */
    private void calculateAngles() {
        try {
            Vector2 zombiePosition = getPosition();
            Vector2 playerPosition = ZombieRushGame.get().player.getPosition();
            float dx = playerPosition.x - zombiePosition.x;
            float dy = playerPosition.y - zombiePosition.y;
            if (!Float.isNaN(dx) && !Float.isNaN(dy)) {
                calculateAndSetAngleWalk(dx, dy);
                calculateAndSetAngleShoot(dx, dy);
            }
        } catch (Exception e) {
        }
    }

    private boolean canAttack() {
        attackCircle.x = getX();
        attackCircle.y = getY();
        return !isDead() && Intersector.overlaps(attackCircle, ZombieRushGame.get().player.getBodyCicle());
    }

    /**
     * A strike only happens after the cooldown; attackingTime is reset first, then range is
     * checked again. Damage is base + random 0..base/10: with base 25 it is 25 + nextInt(3), so 25
     * to 27.
     */
    private void doAttacking() {
        if (!isAttackingCooldown()) {
            attackingTime = 0f;
            if (canAttack()) {
                int damage = this.damage + GameConfig.random.nextInt(this.damage / 10 + 1);
                ZombieRushGame.get().player.takeDamage(damage);
                ZombieRushGame.get().tiledMapLevel.playZombieAttackSound();
            }
        }
    }

    /**
     * The cooldown is half the duration of the current animation.
     */
    private boolean isAttackingCooldown() {
        return attackingTime < getCurrentAnimationInfo().getDuration() / 2;
    }

    /**
     * The markToDelete guard makes repeat calls no-ops, so kills, drops and the kill counter are
     * counted once.
     */
    public void die() {
        if (!markToDelete) {
            attacking = false;
            walking = false;
            stateTime = 0;
            attackingTime = 0;
            ZombieRushGame.get().tiledMapLevel.stopZombieWalkSound();
            ZombieRushGame.get().tiledMapLevel.deadZombies.add(new DeadZombie(this));
            // The drop gives level * 2 experience, the amount the label shows.
            int exp = level * 2;
            ZombieRushGame.get().tiledMapLevel.damageLabels.add(new DamageLabel(getX(), getY() - 64, "+" + exp + "xp", ZombieRushGame.FONT_ZOMBIE_XP));
            zombieInfo.generateDrop(exp, getPosition());
            if (zombieInfo.isBoss()) {
                ZombieRushGame.get().tiledMapLevel.bossKilled = true;
            }
            User.get().kills++;
            markToDelete = true;
            playDeathSound();
            ZombieRushGame.get().tiledMapLevel.killZombieCount++;
        }
    }

    private void playDeathSound() {
        if (User.get().soundOn) {
            ZombieInfo.getDeathSound().play(GameConfig.DEFAULT_SOUND_VOLUME);
        }
    }

    /**
     * Idle and walking both use the walk animation.
     */
    private ZombieAnimationInfo getCurrentAnimationInfo() {
        if (attacking) {
            return zombieInfo.attackAnimationInfo;
        } else if (walking) {
            return zombieInfo.walkAnimationInfo;
        } else {
            return zombieInfo.walkAnimationInfo;
        }
    }

    protected TextureRegion getCurrentTextureRegion(Animation<TextureRegion> animation, boolean loop) {
        return animation.getKeyFrame(stateTime, loop);
    }

    /**
     * Clamped to the last index, so the last waypoint repeats once it is reached.
     */
    private int getNextPathStep() {
        return Math.min(curStep + 1, path.size() - 1);
    }

    private boolean canSprint() {
        sprintCircle.x = getX();
        sprintCircle.y = getY();
        return sprintCircle.contains(ZombieRushGame.get().player.getPosition());
    }

    private boolean canVision() {
        bodyCircle.x = getX();
        bodyCircle.y = getY();
        return Intersector.overlaps(bodyCircle, ZombieRushGame.get().player.getActivationRectangle());
    }

    public void takeDamage(int damage) {
        takeDamage(damage, false);
    }

    /**
     * A headshot replaces the damage: bosses lose a fifth of max HP, champions a third, and others
     * their whole current HP. Example: a boss with 100 max HP takes 20. The label shows the
     * replaced value.
     */
    public void takeDamage(int damage, boolean headshot) {
        if (headshot) {
            if (zombieInfo.isBoss()) {
                damage = maxHp / 5;
            } else if (zombieInfo.isChampion()) {
                damage = maxHp / 3;
            } else {
                damage = curHp;
            }
            if (User.get().soundOn) {
                AssetUtil.getSound(Resources.SOUND_HEADSHOT_FILENAME).play(GameConfig.DEFAULT_SOUND_VOLUME);
            }
            ZombieRushGame.get().tiledMapLevel.damageLabels.add(new DamageLabel(getX(), getY() + 64, "HEADSHOT", ZombieRushGame.FONT_DAMAGE));
        }
        // HP never goes below 0.
        curHp = Math.max(0, curHp - damage);
        ZombieRushGame.get().tiledMapLevel.damageLabels.add(new DamageLabel(getX(), getY(), String.valueOf(damage), ZombieRushGame.FONT_DAMAGE));
        if (isDead()) {
            die();
        }
    }

    public boolean isDead() {
        return curHp <= 0;
    }

    /**
     * Both circle getters re-centre the shared circle on each call before returning it.
     */
    public Circle getBodyCicle() {
        bodyCircle.x = getX();
        bodyCircle.y = getY();
        return bodyCircle;
    }

    public Circle getAttackCicle() {
        attackCircle.x = getX();
        attackCircle.y = getY();
        return attackCircle;
    }

    /**
     * Returns degrees: for dx >= 0, asin gives -90..90; for dx < 0, acos gives 90..180, or 2π -
     * acos gives 180..270 when dy < 0. Example: dx = -1, dy = -1 gives 360 - 135 = 225. A
     * zero-length vector yields NaN, which becomes 0.
     */
    private float calculateAngle(float dx, float dy) {
        double length = Math.sqrt(dx * dx + dy * dy);
        double sin = dy / length;
        double cos = dx / length;
        double angle = Math.asin(sin);
        if (dx < 0) {
            angle = Math.acos(cos);
            if (dy < 0) {
                angle = Math.PI * 2 - Math.acos(cos);
            }
        }
        angle = Math.toDegrees(angle);
        return (float) (Float.isNaN((float) angle) ? 0 : angle);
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
     * SAFE_DELTA pads the drawn size for the collision and attack circles.
     */
    public float getSafeSize() {
        return getSize() + GameConfig.SAFE_DELTA;
    }

    public float getSize() {
        return size;
    }
}
