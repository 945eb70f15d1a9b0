package com.belbera.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belbera.game.zombierush.LauncherCallback;
import com.belbera.game.zombierush.ZombieRushGame;

/**
 * Starts the game with libGDX's desktop backend, where no store is available: prices and
 * descriptions come from BillingUtil's defaults and the billing button buys nothing.
 */
public class DesktopLauncher {
   public static void main(String[] args) {
      // The callback is installed before Lwjgl3Application is constructed, because that
      // constructor runs the game loop and only returns once the window closes.
      LauncherCallback.instance = new LauncherCallback() {
         @Override public void billingButtonPressed(String skuProduct) {
            Gdx.app.log("Billing", "No store is available here, so " + skuProduct + " cannot be bought");
         }

         @Override public String getSkuDescription(String skuProduct) {
            return BillingUtil.getSkuDescription(skuProduct);
         }

         @Override public String getSkuPrice(String skuProduct) {
            return BillingUtil.getSkuPrice(skuProduct);
         }
      };
      Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
      config.setTitle("Zombie Rush");
      // The desktop window has a fixed size of 1280 by 720 pixels.
      config.setWindowedMode(1280, 720);
      new Lwjgl3Application(new ZombieRushGame(), config);
   }
}
