/*
 * Fetches loaded sounds, textures and atlases from the game's asset manager by file path, so every
 * path used here must already be queued and loaded. On top of that it clears the screen to black,
 * sizes a background sprite to the camera, and turns the three animation descriptions into libGDX
 * animations built from those loaded textures.
 */
package com.belbera.game.zombierush.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.enums.ExplosionAnimationInfo;
import com.belbera.game.zombierush.enums.PlayerAnimationInfo;
import com.belbera.game.zombierush.enums.ZombieAnimationInfo;

/**
 * Reads loaded assets back from the game's asset manager by the path they were queued under, and
 * builds sprites and animations from them.
 */
public class AssetUtil {

    public static Sound getSound(String filePath) {
        // AssetManager.get throws when the asset is not loaded, rather than returning null.
        return ZombieRushGame.get().assetManager.get(filePath, Sound.class);
    }

    public static Texture getTexture(String filePath) {
        return ZombieRushGame.get().assetManager.get(filePath, Texture.class);
    }

    public static TextureAtlas getTextureAtlas(String filePath) {
        return ZombieRushGame.get().assetManager.get(filePath, TextureAtlas.class);
    }

    public static void clearScreen() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Scales the texture by the larger ratio so it covers the camera's zoomed view, centred on
     * 0,0.
     */
    public static Sprite createBgSprite(OrthographicCamera camera, String filePath) {
        Sprite bg = new Sprite(getTexture(filePath));
        // For example a 1280x720 viewport at zoom 1 over a 1024x1024 texture gives max(1.25,
        // 0.703) = 1.25: the width fits and the height overflows.
        bg.setScale(Math.max(camera.viewportWidth * camera.zoom / bg.getWidth(),
                camera.viewportHeight * camera.zoom / bg.getHeight()));
        // A Sprite scales about its origin, which starts at its centre, so placing the unscaled
        // rectangle at minus half its size keeps the scaled image centred on 0,0.
        bg.setPosition(-bg.getWidth() / 2f, -bg.getHeight() / 2f);
        return bg;
    }

    public static Animation<Texture> createAnimation(PlayerAnimationInfo info) {
        Texture[] frames = new Texture[info.framesCount];
        for (int i = 0; i < info.framesCount; i++) {
            frames[i] = getTexture(info.getFilePath(i));
        }
        return new Animation<>(GameConfig.DEFAULT_ANIMATION_FRAME_DURATION, frames);
    }

    public static Animation<TextureRegion> createAnimation(ZombieAnimationInfo info) {
        TextureRegion[] frames = new TextureRegion[info.framesCount];
        for (int i = 0; i < info.framesCount; i++) {
            frames[i] = info.getTextureRegion(i);
        }
        return new Animation<>(info.frameDuration, frames);
    }

    public static Animation<TextureRegion> createAnimation(ExplosionAnimationInfo info) {
        if (info.oneImage) {
            // A one-image explosion is a single frame shown for framesDuration, so framesCount is
            // not used here.
            return new Animation<>(info.framesDuration, new TextureRegion(getTexture(info.fileName)));
        }
        TextureRegion[] frames = new TextureRegion[info.framesCount];
        for (int i = 0; i < info.framesCount; i++) {
            frames[i] = new TextureRegion(getTexture(info.getFilePath(i)));
        }
        return new Animation<>(info.framesDuration, frames);
    }
}
