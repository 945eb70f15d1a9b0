/*
 * Floating damage text starts at a randomly shifted x and rises for DAMAGE_LABEL_DURATION seconds,
 * then marks itself for deletion; render advances its clock, moves it, then draws it with the game
 * batch.
 */
package com.belbera.game.zombierush.beans;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;

/**
 * всплывающие надписи урона, которые всегда поднимаются вверх
 *
 */
public class DamageLabel {
	
	public volatile boolean markToDelete;
	public float x, y;
	private float time;
	private String value;

    private BitmapFont font;
	
	/**
	 * продолжительность жизни
	 */
	private static float DAMAGE_LABEL_DURATION = 2f;
	
	public float size;
	
	public DamageLabel(float x, float y, String value, BitmapFont font) {
		super();
		// Sign and distance are drawn separately, so the offset is -63 to 63; for example, false
		// and 40 give x+40.
		this.x = x+(GameConfig.random.nextBoolean()?-1:1)*GameConfig.random.nextInt(64);
		this.y = y;
		this.value = value;
		this.font = font;
	}

	public void render(float delta) {
		time += delta;
		doPhisics(delta);
		draw();
	}

	private void doPhisics(float delta) {
		if (markToDelete) {
			return;
		}
		// The label rises DEFAULT_LABEL_SPEED units per second until 2 seconds pass.
		if (time < DAMAGE_LABEL_DURATION) {
			this.y += delta * GameConfig.DEFAULT_LABEL_SPEED;
		} else {
			markToDelete = true;
		}
	}

	public void draw() {
		font.draw(ZombieRushGame.get().batch, value, x, y);
	}
}
