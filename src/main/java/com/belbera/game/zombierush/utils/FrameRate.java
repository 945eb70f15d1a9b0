/*
 * Debug overlay that draws the frame rate and the sizes of the current level's zombie, dead
 * zombie, bullet, explosion and damage label lists at the top of the screen. update refreshes
 * these cached values about once per second from ZombieRushGame.get().tiledMapLevel, so that level
 * must exist while update runs. render only draws the cached values with the overlay's own font
 * and batch, and dispose frees both.
 */
package com.belbera.game.zombierush.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;
import com.belbera.game.zombierush.ZombieRushGame;

public class FrameRate implements Disposable {
    private long lastTimeCounted;
    private float sinceChange;
    private float frameRate;
    private int zombieCount;
    private int bulletsCount;
    private int deadZombieCount;
    private int labelsCount;

    private int explosionsCount;
    private BitmapFont font;
    private SpriteBatch batch;
    private OrthographicCamera cam;

    public FrameRate() {
        lastTimeCounted = TimeUtils.millis();
        sinceChange = 0;
        frameRate = Gdx.graphics.getFramesPerSecond();
        font = new BitmapFont();
        batch = new SpriteBatch();
        cam = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * The camera is shifted by half the size so (0,0) is the bottom-left corner, matching screen
     * pixel coordinates; the batch uses this camera only from the first resize call on.
     */
    public void resize(int width, int height) {
        cam = new OrthographicCamera(width, height);
        cam.translate(width / 2, height / 2);
        cam.update();
        batch.setProjectionMatrix(cam.combined);
    }

    public void update() {
        long delta = TimeUtils.timeSinceMillis(lastTimeCounted);
        lastTimeCounted = TimeUtils.millis();

        // delta is in milliseconds; values refresh once 1000 ms have piled up, e.g. at 16 ms per
        // frame on the 63rd frame (1008 ms), and the 8 ms excess is dropped by resetting to zero.
        sinceChange += delta;
        if (sinceChange >= 1000) {
            sinceChange = 0;
            frameRate = Gdx.graphics.getFramesPerSecond();

            zombieCount = ZombieRushGame.get().tiledMapLevel.zombies.size();
            deadZombieCount = ZombieRushGame.get().tiledMapLevel.deadZombies.size();
            bulletsCount = ZombieRushGame.get().tiledMapLevel.bullets.size();
            explosionsCount = ZombieRushGame.get().tiledMapLevel.explosions.size();
            labelsCount = ZombieRushGame.get().tiledMapLevel.damageLabels.size();
        }
    }

    public void render() {
        batch.begin();

        String message = (int) frameRate + " fps, " +
                "z=" + zombieCount + ", " +
                "dz=" + deadZombieCount + ", " +
                "b=" + bulletsCount + ", " +
                "e=" + explosionsCount + ", " +
                "l=" + labelsCount
                ;
        // The text starts at the horizontal middle and hangs 3 px below the top edge.
        font.draw(batch, message, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - 3);

        batch.end();
    }

    @Override
    public void dispose() {
        font.dispose();
        batch.dispose();
    }
}
