package com.belbera.game.zombierush.enums;

/**
 * Time of day of a map; the ambient alpha is how much light unlit areas keep.
 */
public enum LightLevel {
    /**
     * type is the external id matched by getByType; ordinal order is separate from it.
     */
    LIGHT_DAY(1, 1f),
    LIGHT_TWILIGHT(2, 0.3f),
    LIGHT_NIGHT(3, 0.1f);

    public int type;
    private float ambientLightAlpha;

    LightLevel(int type, float ambientLightAlpha) {
        this.type = type;
        this.ambientLightAlpha = ambientLightAlpha;
    }

    /**
     * Unknown types fall back to LIGHT_DAY.
     */
    public static LightLevel getByType(int type) {
        for (LightLevel level : values()) {
            if (level.type == type) {
                return level;
            }
        }
        return LIGHT_DAY;
    }

    /**
     * Day, twilight, night, then day again.
     */
    public LightLevel getNext() {
        // The cycle follows declaration order, not type, so reordering the constants changes it.
        return values()[(ordinal() + 1) % values().length];
    }

    public float getAmbientLightAlpha() {
        return ambientLightAlpha;
    }
}
