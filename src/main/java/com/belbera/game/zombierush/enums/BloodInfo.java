package com.belbera.game.zombierush.enums;

/**
 * Blood puddles drawn under dead zombies; each is a standalone texture file.
 */
public enum BloodInfo {
    /**
     * The path must match the name the texture was queued under in the asset manager.
     */
    BLOOD_1("images/blood/blood_1.png");

    public String filePath;

    BloodInfo(String filePath) {
        this.filePath = filePath;
    }
}
