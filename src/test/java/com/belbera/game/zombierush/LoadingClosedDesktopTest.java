package com.belbera.game.zombierush;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.belbera.game.DesktopLauncher;
import com.belbera.game.zombierush.screens.LoadingScreen;

import org.junit.Test;

import java.util.concurrent.locks.LockSupport;

/**
 * The desktop start closed while the loading screen still shows (its own JVM, as one libGDX
 * application runs per JVM).
 */
public class LoadingClosedDesktopTest {
    @Test
    public void closingWhileLoadingReleasesTheGame() {
        Thread closer = new Thread(() -> {
            // This polls every 10 ms until the loading screen shows.
            while (Gdx.app == null || ZombieRushGame.get() == null || !(ZombieRushGame.get().getScreen() instanceof LoadingScreen)) {
                LockSupport.parkNanos(10_000_000);
            }
            // exit() is posted to the game thread so it runs between frames.
            Gdx.app.postRunnable(Gdx.app::exit);
        });
        closer.setDaemon(true);
        closer.start();
        // Returns once the window has closed and the game is disposed; throws if disposing fails.
        DesktopLauncher.main(new String[0]);
        // The game never got past the loading screen before closing.
        assertTrue(ZombieRushGame.get().getScreen() instanceof LoadingScreen);
    }
}
