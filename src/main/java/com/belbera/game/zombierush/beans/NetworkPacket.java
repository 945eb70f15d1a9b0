/*
 * Carries the user's id, currencies, levels, experience and kill count; only userId has a getter,
 * and the other values are filled through setters before sending.
 */
package com.belbera.game.zombierush.beans;

/**
 * The user's state as the game server sends and receives it, serialised with Gson.
 */
public class NetworkPacket {
    /**
     * Gson reads and writes these private fields directly under their own names, so renaming one
     * changes the key the server sees.
     */
    private int userId;
    private long coins;
    private long dollars;
    private int userLevel;
    private int mapLevel;
    private long experience;
    private long totalExperience;
    private int kills;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setDollars(long dollars) {
        this.dollars = dollars;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public void setTotalExperience(long totalExperience) {
        this.totalExperience = totalExperience;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }
}
