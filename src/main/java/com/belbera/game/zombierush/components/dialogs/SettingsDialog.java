/*
 * Builds one row per setting: an icon button whose image shows the current state, and a label.
 * Each Toggle reads its flag from the current User and writes it back through a setter; the music
 * toggle also plays or stops the game's background music. Tapping flips the flag, then redraws the
 * icon from the value read back, so the picture follows what User now holds.
 */
package com.belbera.game.zombierush.components.dialogs;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belbera.game.zombierush.Resources;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.screens.BaseScreen;

/**
 * Music, sound, vibration and notification toggles; each tap saves the user, and music starts or
 * stops at once.
 */
public class SettingsDialog extends MyDialog {

    /**
     * Bridges one boolean user setting, so addToggle can read and flip it without knowing which
     * setting it is.
     */
    private abstract static class Toggle {
        abstract boolean isOn();

        abstract void setOn(boolean on);
    }

    public SettingsDialog() {
        super("SETTINGS");
        addToggle("MUSIC", Resources.BUTTON_MUSIC_TEXTURE_REGION, Resources.BUTTON_MUSIC_DISABLED_TEXTURE_REGION, new Toggle() {
            @Override boolean isOn() {
                return User.get().musicOn;
            }

            @Override void setOn(boolean on) {
                User.get().setMusicOn(on);
                Music music = ZombieRushGame.get().bgMusic;
                if (on) {
                    music.play();
                } else {
                    music.stop();
                }
            }
        });
        addToggle("SOUND", Resources.BUTTON_SOUND_TEXTURE_REGION, Resources.BUTTON_SOUND_DISABLED_TEXTURE_REGION, new Toggle() {
            @Override boolean isOn() {
                return User.get().soundOn;
            }

            @Override void setOn(boolean on) {
                User.get().setSoundOn(on);
            }
        });
        addToggle("VIBRATION", Resources.BUTTON_VIBRATION_TEXTURE_REGION, Resources.BUTTON_VIBRATION_DISABLED_TEXTURE_REGION, new Toggle() {
            @Override boolean isOn() {
                return User.get().vibrationOn;
            }

            @Override void setOn(boolean on) {
                User.get().setVibrationOn(on);
            }
        });
        addToggle("NOTIFICATIONS", Resources.BUTTON_NOTIFICATIONS_TEXTURE_REGION, Resources.BUTTON_NOTIFICATIONS_DISABLED_TEXTURE_REGION, new Toggle() {
            @Override boolean isOn() {
                return User.get().notificationsOn;
            }

            @Override void setOn(boolean on) {
                User.get().setNotificationsOn(on);
            }
        });
    }

    private void addToggle(String name, final TextureRegion onRegion, final TextureRegion offRegion, final Toggle toggle) {
        // A one-element array lets the tap handler reach the button it belongs to; a plain local
        // assigned after the runnable is created could not be captured by it.
        final Image[] button = new Image[1];
        // The starting image comes from the stored state, e.g. music off shows the disabled
        // region.
        button[0] = createButton(toggle.isOn() ? onRegion : offRegion, new Runnable() {
            @Override
            public void run() {
                toggle.setOn(!toggle.isOn());
                // isOn is read again rather than the flipped value reused, so the icon matches
                // whatever the setter stored.
                button[0].setDrawable(drawable(toggle.isOn() ? onRegion : offRegion));
            }
        });
        content.add(button[0]).size(buttonSize).pad(BaseScreen.PAD);
        content.add(new Label(name, new Label.LabelStyle(ZombieRushGame.FONT_DIALOG, Color.WHITE))).expandX().left();
        content.row();
    }
}
