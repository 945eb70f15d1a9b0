/*
 * Starts the game activity: it fills a persistent cookie store with client flags, gives
 * NetworkUtil a synchronous HTTP client that uses that store, runs the game in the libGDX Android
 * backend and connects Google Play Billing. Billing results go to BillingUtil, which credits
 * purchases. The game reaches billing through the LauncherCallback instance set at the end of
 * onCreate. The cookie store and the billing client are created once in onCreate and shared by the
 * helpers and callbacks that follow.
 */
package com.belbera.game;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.belbera.game.zombierush.LauncherCallback;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.utils.NetworkUtil;
import com.belbera.game.zombierush.utils.RemoteServerIP;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie2;

import java.util.List;

public class AndroidLauncher extends AndroidApplication {
   /**
    * Kept so purchase updates from the billing listener can be passed on together with the game
    * instance.
    */
   private ZombieRushGame game;

   private PersistentCookieStore persistentCookieStore;

   private BillingClient billingClient;
 
   /**
    * Moves each stored cookie whose domain differs from RemoteServerIP.getDomain() onto that
    * domain. Name, value, expiry and path are copied into a new cookie, which replaces the old
    * one, so a cookie saved for an earlier server domain is then sent to the current one. Cookies
    * already on the current domain are left as they are.
    */
   private void convertCookiesDomain() {
      List<Cookie> cookieList = persistentCookieStore.getCookies();
      for (Cookie cookie : cookieList) {
         String domain = RemoteServerIP.getDomain();
         if(!domain.equals(cookie.getDomain())) {
            BasicClientCookie2 clientCookie = new BasicClientCookie2 (cookie.getName(),cookie.getValue());
            clientCookie.setExpiryDate(cookie.getExpiryDate());
            clientCookie.setDomain(domain);
            clientCookie.setPath(cookie.getPath());
            persistentCookieStore.deleteCookie(cookie);
            persistentCookieStore.addCookie(clientCookie);
         }
      }
   }
   
   /**
    * Stores the cookie on the current server domain with path "/", so it goes with every request
    * to that server.
    */
   private void addCookie(String key, String value) {
      BasicClientCookie2 basicClientCookie2 = new BasicClientCookie2(key, value);
      basicClientCookie2.setDomain(RemoteServerIP.getDomain());
      basicClientCookie2.setPath("/");
      persistentCookieStore.addCookie(basicClientCookie2);
   }

   @Override
   protected void onCreate (Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      persistentCookieStore = new PersistentCookieStore(this);
      // The client flags are written before the domain conversion and before the HTTP client takes
      // the store, so the first request already carries them.
      addCookie("NativeClient", "true");
      addCookie("ClientLanguage", getResources().getConfiguration().locale.getLanguage());
      convertCookiesDomain();
      NetworkUtil.syncHttpClient = new SyncHttpClient();
      NetworkUtil.syncHttpClient.setCookieStore(persistentCookieStore);
      NetworkUtil.syncHttpClient.setTimeout(NetworkUtil.CONNECTION_TIMEOUT);
      // The same timeout is used for the connection and as the retry timeout.
      NetworkUtil.syncHttpClient.setMaxRetriesAndTimeout(-1, NetworkUtil.CONNECTION_TIMEOUT);

      AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
      game = new ZombieRushGame();
      hideSystemMenu();
      initialize(game, config);
      initBilling();
      // Installed last, after the billing client exists, so the game's purchase button and its
      // price and description labels go through BillingUtil with this activity and client.
      LauncherCallback.instance = new LauncherCallback() {
         @Override public void billingButtonPressed(String skuProduct) {
            BillingUtil.launchBilling(AndroidLauncher.this, billingClient, skuProduct);
         }

         @Override public String getSkuDescription(String skuProduct) {
            return BillingUtil.getSkuDescription(skuProduct);
         }

         @Override public String getSkuPrice(String skuProduct) {
            return BillingUtil.getSkuPrice(skuProduct);
         }
      };
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back ends both the activity and the process instead of the default handling; returning
      // true marks the key as consumed.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         finish();
         System.exit(0);
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   private void initBilling() {
      billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
         @Override
         public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int errorCode = billingResult.getResponseCode();
            if (errorCode == BillingClient.BillingResponseCode.OK && purchases != null) {
               BillingUtil.payComplete(purchases, billingClient, game);
            }
         }
      }).build();
      billingClient.startConnection(new BillingClientStateListener() {
         @Override
         public void onBillingSetupFinished(BillingResult billingResult) {
            // Only a successful connection loads product details and then replays purchases the
            // user already owns, so items bought earlier but not yet credited are handled at
            // start-up.
            int errorCode = billingResult.getResponseCode();
            if (errorCode == BillingClient.BillingResponseCode.OK) {
               BillingUtil.querySkuDetails(billingClient);
               List<Purchase> purchaseList = BillingUtil.queryPurchases(billingClient);
               BillingUtil.payComplete(purchaseList, billingClient, null);
            }
         }

         @Override
         public void onBillingServiceDisconnected() {
         }
      });
   }

   @Override protected void onResume() {
      super.onResume();
      hideSystemMenu();
   }

   /**
    * Called from both onCreate and onResume, so full-screen mode with hidden navigation is applied
    * again whenever the activity comes back to the front.
    */
   private void hideSystemMenu() {
      View decorView = getWindow().getDecorView();
      int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;
      decorView.setSystemUiVisibility(uiOptions);
   }
}
