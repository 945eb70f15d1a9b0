/*
 * Saves and loads the User as JSON in a local file through the shared Gson instance.
 */
package com.belbera.game.zombierush.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.beans.User;

public class FileUtil {
    private static String USER_FILENAME = "zombie_rush_user.txt";

    public static void saveUser(User user) {
        FileHandle saveFileHandle = Gdx.files.local(USER_FILENAME);
        // false overwrites any previous save instead of appending.
        saveFileHandle.writeString(GameConfig.gson.toJson(user), false);
    }

    public static User loadUser() {
        try {
            FileHandle loadFileHandle = Gdx.files.local(USER_FILENAME);
            String text = loadFileHandle.readString();
            return GameConfig.gson.fromJson(text, User.class);
        } catch (Throwable t) {
            return null;
        }
    }

}
