/*
 * Holds the single player profile: money, level and experience, settings, timed boosts, unlocked
 * weapons and an inventory of item counts. get() lazily loads it with FileUtil.loadUser under
 * double-checked locking, or builds and saves a default profile when nothing loads. Payments go
 * through canPay/doPay, which map Money currency code 1 to coins and 2 to dollars;
 * setCoin/setDollar reject negative balances. The settings setters and the stat upgrades persist
 * at once through save(), but currency, item and experience changes are not saved here and wait
 * for a later save().
 */
package com.belbera.game.zombierush.beans;

import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.enums.ItemInfo;
import com.belbera.game.zombierush.enums.LightLevel;
import com.belbera.game.zombierush.enums.WeaponInfo;
import com.belbera.game.zombierush.utils.Experience;
import com.belbera.game.zombierush.utils.FileUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class User {

    /**
     * Shared profile, assigned only inside get().
     */
    private static User instance;

    public int id;
    public Date lastActionTime;

    public int playerLevel;
    public long experience;
    public long totalExperience;
    public long dollars;
    public long coins;

    public int mapLevel;

    public boolean musicOn;
    public boolean soundOn;
    public boolean vibrationOn;
    public boolean notificationsOn;

    public int kills;

    /**
     * Boost end times start at creation time, so no boost is active until time is added.
     */
    public Date instantReloadEndTime = new Date();
    public Date unlimitedAmmoEndTime = new Date();

    public int lightType = LightLevel.LIGHT_DAY.type;

    public Set<Integer> unlockedWeapons = new HashSet<Integer>();

    /**
     * Upgrade counts, added to playerLevel in the stat formulas and used as the upgrade-cost
     * input.
     */
    private int armorLevel;
    private int hpLevel;
    private int damageLevel;
    /**
     * Maps item type to count; the constructor seeds every ItemInfo type with 0.
     */
    private Map<Integer, Integer> inventory = new HashMap<Integer, Integer>();

    public static final int HP_PER_LEVEL = 20;
    public static final int ARMOR_PER_LEVEL = 2;
    public static final int DOLLAR_PER_LEVEL = 5;
    public static final int DAMAGE_PER_LEVEL = 5;

    /**
     * Only reached from get() when loading yields null.
     */
    private User() {
        for (ItemInfo info : ItemInfo.values()) {
            inventory.put(info.type, 0);
        }
    }

    public static User get() {
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    // A persisted profile takes priority over the defaults below.
                    instance = FileUtil.loadUser();
                    if (instance == null) {
                        instance = new User();
                        instance.musicOn = true;
                        instance.soundOn = true;
                        instance.vibrationOn = true;
                        instance.notificationsOn = true;
                        instance.playerLevel = 1;
                        instance.experience = 0;
                        instance.totalExperience = 0;
                        instance.dollars = 10;
                        instance.coins = 100;
                        instance.mapLevel = 1;
                        instance.kills = 0;
                        //инициализация пушек
                        instance.unlockedWeapons.add(WeaponInfo.GUN.type);

                        // Writes the defaults at once so the next load finds a profile.
                        instance.save();
                    }

                }
            }
        }
        return instance;
    }

    public void save() {
        // Without the rifle, rifle and rocket ammo are reset to 0 before writing.
        if (!isRifleUnlocked()) {
            inventory.put(ItemInfo.AMMO_RIFFLE.type, 0);
            inventory.put(ItemInfo.AMMO_ROCKET.type, 0);
        }
        FileUtil.saveUser(instance);
    }

    /**
     * Currency code 1 checks coins and 2 checks dollars; any other code returns false. Example: a
     * 50-coin price with 40 coins returns false.
     */
    public boolean canPay(Money money) {
        int currency = money.getCurrency();
        switch (currency) {
            case 1:
                return coins >= money.getAmount();
            case 2:
                return dollars >= money.getAmount();
        }
        return false;
    }

    /**
     * Checking first keeps setCoin/setDollar from ever seeing a negative balance; an unaffordable
     * price or an unknown currency returns false and changes nothing.
     */
    public boolean doPay(Money money) {
        if (canPay(money)) {
            int currency = money.getCurrency();
            switch (currency) {
                case 1:
                    changeCoin(-money.getAmount());
                    return true;
                case 2:
                    changeDollar(-money.getAmount());
                    return true;
            }
        }
        return false;
    }

    public void changeCoin(long amount) {
        setCoin(coins + amount);
    }

    public void changeDollar(long amount) {
        setDollar(dollars + amount);
    }

    /**
     * A negative value throws RuntimeException and leaves the balance as it was, e.g.
     * changeCoin(-150) with 100 coins throws.
     */
    public void setCoin(long coins) {
        if (coins >= 0) {
            this.coins = coins;
        } else {
            throw new RuntimeException("Coins can't be < 0. Current value = " + coins);
        }
    }

    public void setDollar(long dollars) {
        if (dollars >= 0) {
            this.dollars = dollars;
        } else {
            throw new RuntimeException("Dollarscan't be < 0. Current value = " + dollars);
        }
    }

    public void addItem(ItemInfo item) {
        addItem(item, 1);
    }

    /**
     * A missing key starts at count; count is not checked, so a negative count lowers the stored
     * amount.
     */
    public void addItem(ItemInfo item, int count) {
        Integer amount = inventory.get(item.type);
        if (amount == null) {
            inventory.put(item.type, count);
        } else {
            inventory.put(item.type, amount + count);
        }
    }

    public boolean hasItem(ItemInfo item) {
        return getItemCount(item) > 0;
    }

    /**
     * Reading an absent type also inserts it with 0, so this getter can change the map.
     */
    public int getItemCount(ItemInfo item) {
        Integer amount = inventory.get(item.type);
        if (amount == null) {
            amount = 0;
            inventory.put(item.type, amount);
        }
        return amount;
    }

    public boolean useItem(ItemInfo item) {
        return useItem(item, 1);
    }

    /**
     * All or nothing: with 3 items, useItem(item, 5) returns false and keeps 3; a count of 0
     * always succeeds.
     */
    public boolean useItem(ItemInfo item, int count) {
        int amount = getItemCount(item);
        if (amount >= count) {
            inventory.put(item.type, amount - count);
            return true;
        }
        return false;
    }

    private boolean useRocket() {
        return useItem(ItemInfo.AMMO_ROCKET);
    }

    /**
     * Every call adds 600 rifle ammo, whatever weapon is passed and even if it was already
     * unlocked.
     */
    public void unlockWeapon(WeaponInfo info) {
        unlockedWeapons.add(info.type);
        addItem(ItemInfo.AMMO_RIFFLE, 600);
    }

    public void setSoundOn(boolean on) {
        this.soundOn = on;
        save();
    }

    public void setMusicOn(boolean on) {
        this.musicOn = on;
        save();
    }

    public void setVibrationOn(boolean on) {
        this.vibrationOn = on;
        save();
    }

    public void setNotificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
        save();
    }

    public long getExperienceToNextLevel() {
        return Experience.getExperienceToNextLevel(playerLevel);
    }

    public float getExperiencePercent() {
        return get().experience / (float) get().getExperienceToNextLevel();
    }

    /**
     * totalExperience always grows, but experience only grows below MAX_PLAYER_LEVEL. At most one
     * level is gained per call: with 100 needed and 90 held, addExp(250) leaves 240 and levels
     * once; the rest is checked against the new level's threshold on the next call.
     */
    public void addExp(long exp) {
        totalExperience += exp;
        lastActionTime = new Date();
        if (playerLevel < Experience.MAX_PLAYER_LEVEL) {
            experience += exp;
            long maxExp = getExperienceToNextLevel();
            if (experience >= maxExp) {
                experience -= maxExp;
                levelUp();
            }
        }
    }

    /**
     * Pays DOLLAR_PER_LEVEL and flags the map level as new; nothing is saved here.
     */
    private void levelUp() {
        playerLevel++;
        changeDollar(DOLLAR_PER_LEVEL);
        ZombieRushGame.get().tiledMapLevel.newLevel = true;
    }

    public boolean isRifleUnlocked() {
        return unlockedWeapons.contains(WeaponInfo.RIFFLE.type);
    }

    /**
     * An expired boost restarts from now, an active one is extended: 10 s left plus 30 s gives 40
     * s left.
     */
    public void addInstantReloadTime(long time) {
        if (instantReloadEndTime.getTime() <= System.currentTimeMillis()) {
            instantReloadEndTime = new Date(System.currentTimeMillis() + time);
        } else {
            instantReloadEndTime = new Date(instantReloadEndTime.getTime() + time);
        }
    }

    public boolean hasInstantReload() {
        return instantReloadEndTime.getTime() > System.currentTimeMillis();
    }

    public void addUnlimitedAmmoTime(long time) {
        if (unlimitedAmmoEndTime.getTime() <= System.currentTimeMillis()) {
            unlimitedAmmoEndTime = new Date(System.currentTimeMillis() + time);
        } else {
            unlimitedAmmoEndTime = new Date(unlimitedAmmoEndTime.getTime() + time);
        }
    }

    public boolean hasUnlimitedAmmo() {
        return unlimitedAmmoEndTime.getTime() > System.currentTimeMillis();
    }

    /**
     * At player level 1 with no upgrades: 20 * 1 + 20 = 40 HP, armor 2 * 1 + 1 = 3, damage 5 * 1 +
     * 1 = 6.
     */
    public int getMaxHp() {
        return HP_PER_LEVEL * (playerLevel + hpLevel) + 20;
    }

    public int getArmor() {
        return ARMOR_PER_LEVEL * (playerLevel + armorLevel) + 1;
    }

    public int getDamage() {
        return DAMAGE_PER_LEVEL * (playerLevel + damageLevel) + 1;
    }

    /**
     * Cost depends only on the upgrade count, not on playerLevel.
     */
    public long getHpUpgradeCost() {
        return GameConfig.getUpgradeCost(hpLevel);
    }

    public long getDamageUpgradeCost() {
        return GameConfig.getUpgradeCost(damageLevel);
    }

    public long getArmorUpgradeCost() {
        return GameConfig.getUpgradeCost(armorLevel);
    }

    /**
     * The upgrade methods charge nothing; callers must take payment first, for example through
     * doPay.
     */
    public void upgradeMaxHp() {
        hpLevel++;
        save();
    }

    public void upgradeDamage() {
        damageLevel++;
        save();
    }

    public void upgradeArmor() {
        armorLevel++;
        save();
    }

    public float getCrit() {
        return 0.03f;
    }

    public int getSpeed() {
        return GameConfig.DEFAULT_PLAYER_SPEED;
    }
}
