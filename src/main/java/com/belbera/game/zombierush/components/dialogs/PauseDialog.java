package com.belbera.game.zombierush.components.dialogs;

import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;

/**
 * Shown while the level is paused (UIStage sets its visibility from the pause state): OK resumes,
 * MENU saves the user and goes back to the menu.
 */
public class PauseDialog extends MyDialog {

    public PauseDialog() {
        super("PAUSE");
        content.add(createButton(Resources.BUTTON_OK_TEXTURE_REGION, new Runnable() {
            @Override
            public void run() {
                close();
            }
        })).size(buttonSize * 1.5f).expandX();
        content.add(createButton(Resources.BUTTON_MENU_TEXTURE_REGION, new Runnable() {
            @Override
            public void run() {
                // The user is saved before the switch to the menu.
                User.get().save();
                ZombieRushGame.get().setMenuScreen();
            }
        })).size(buttonSize * 1.5f).expandX();
    }

    /**
     * Resumes the level; pause() toggles, so it is only called while paused.
     */
    @Override
    public void close() {
        // pause() toggles, so without this check the close button would pause a running level.
        // This override does not hide the dialog or touch activeDialog.
        if (ZombieRushGame.get().tiledMapLevel.isPause()) {
            ZombieRushGame.get().tiledMapLevel.pause();
        }
    }
}
