package com.belbera.game.zombierush.enums;

/**
 * Explosion animations: a single image shown for the whole duration, or one file per frame. An
 * explosion lasts framesCount * framesDuration seconds and lights up to getDistance().
 */
public enum ExplosionAnimationInfo {
    /**
     * With oneImage, fileName is the full path; the bullet lasts 3 × 0.05 = 0.15 s. The rocket
     * uses a prefix and five files and lasts 5 × 0.08 = 0.4 s.
     */
    EXPLOSION_BULLET(true, "images/explosions/explosion_bullet.png", 3, 0.05f, 128f),
    EXPLOSION_ROCKET(false, "images/explosions/explosion_rocket_", 5, 0.08f, 512f);

    public boolean oneImage;
    public String fileName;
    public int framesCount;
    public float framesDuration;
    private float distance;

    ExplosionAnimationInfo(boolean oneImage, String fileName, int framesCount, float framesDuration, float distance) {
        this.oneImage = oneImage;
        this.fileName = fileName;
        this.framesCount = framesCount;
        this.framesDuration = framesDuration;
        this.distance = distance;
    }

    /**
     * Frame files are the name prefix plus the index, e.g. "explosion_rocket_0.png".
     */
    public String getFilePath(int frameIndex) {
        // Only meaningful when oneImage is false; for a single image fileName is already a
        // complete path.
        return fileName + frameIndex + ".png";
    }

    public float getDistance() {
        return distance;
    }
}
