/*
 * Starts the Android launcher activity under Robolectric against a local game server, then checks
 * what the start leaves behind: cookies, the HTTP client, the billing callbacks, purchase handling
 * and the calls that create and save users. Each test gets a new server in the @Before method,
 * which also writes that server's address into static fields of RemoteServerIP and NetworkUtil
 * before the activity is built, so the launcher and network code use it. The @After method stops
 * the server. Server calls that the game makes from its GL thread run here on a plain thread
 * without a Looper.
 */
package com.belbera.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belbera.game.zombierush.LauncherCallback;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.enums.DollarInfo;
import com.belbera.game.zombierush.utils.FileUtil;
import com.belbera.game.zombierush.utils.NetworkUtil;
import com.belbera.game.zombierush.utils.RemoteServerIP;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie2;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * The Android start under Robolectric, against the billing and game-server stand-ins. No GL frame
 * runs here, so the game's create() never does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Robolectric has no EGL to ask for GL ES 2.0. */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        /**
         * Returning true lets the libGDX backend's graphics setup get past its GL ES 2.0 check
         * inside Robolectric.
         */
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    /**
     * Started with port 0 in each test; the port actually bound is read back with getPort() to
     * build the server address.
     */
    private GameServer server;

    @Before
    public void startLauncher() throws Exception {
        // The server must be running and both address fields set before the activity is built on
        // the last line, because the launcher reads them during its start.
        server = GameServer.start(0);
        RemoteServerIP.SERVER_IP = "127.0.0.1:" + server.getPort();
        NetworkUtil.SERVER_ROOT_URL = "http://" + RemoteServerIP.SERVER_IP;
        Application app = RuntimeEnvironment.getApplication();
        // Stores a session cookie for another domain before the start; the first test expects it
        // to survive with value 42 but with its domain moved to 127.0.0.1.
        BasicClientCookie2 old = new BasicClientCookie2("session", "42");
        old.setDomain("old.example");
        old.setPath("/");
        new PersistentCookieStore(app).addCookie(old);
        // setup() drives the activity through its creation and resume lifecycle, which is where
        // the launcher installs cookies, the HTTP client and LauncherCallback.instance.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startSetsCookiesClientAndBilling() {
        // Every stored cookie must already carry the server's host as its domain; they are then
        // keyed by name so single values can be checked.
        Map<String, Cookie> cookies = new HashMap<>();
        for (Cookie cookie : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            assertEquals("127.0.0.1", cookie.getDomain());
            cookies.put(cookie.getName(), cookie);
        }
        assertEquals("true", cookies.get("NativeClient").getValue());
        assertEquals("en", cookies.get("ClientLanguage").getValue());
        assertEquals("42", cookies.get("session").getValue());
        assertNotNull(NetworkUtil.syncHttpClient);

        // The test expects the launcher's callback to return "price" and "amount" for Dollar_1's
        // product under this billing client.
        assertEquals("price", LauncherCallback.instance.getSkuPrice(DollarInfo.Dollar_1.skuId));
        assertEquals("amount", LauncherCallback.instance.getSkuDescription(DollarInfo.Dollar_1.skuId));
        long dollars = User.get().dollars;
        // Pressing a buy button only starts a purchase flow, so the user's dollars stay unchanged
        // until a purchase completes.
        LauncherCallback.instance.billingButtonPressed(DollarInfo.Dollar_6.skuId);
        assertEquals(dollars, User.get().dollars);
    }

    @Test
    public void completedPurchaseAddsItsDollarsThenIsConsumed() throws Exception {
        long dollars = User.get().dollars;
        Purchase purchase = BillingClient.completePurchaseForTest(DollarInfo.Dollar_3.skuId);
        // Purchase handling is asynchronous, so this polls up to 100 times at 50 ms, about 5
        // seconds in all, until the purchase is consumed.
        for (int i = 0; i < 100 && !purchase.isConsumed(); i++) {
            Thread.sleep(50);
        }
        assertTrue(purchase.isAcknowledged());
        assertTrue(purchase.isConsumed());
        // The Dollar_3 pack is expected to add exactly 10 dollars, after being both acknowledged
        // and consumed.
        assertEquals(dollars + 10, User.get().dollars);

        // An unknown product id is given 500 ms and must stay unacknowledged and add no dollars.
        Purchase unknown = BillingClient.completePurchaseForTest("not_a_pack");
        Thread.sleep(500);
        assertFalse(unknown.isAcknowledged());
        assertEquals(dollars + 10, User.get().dollars);
    }

    /** The game calls the server from its GL thread, which has no Looper. */
    private static boolean onThreadWithoutLooper(java.util.function.BooleanSupplier call) throws InterruptedException {
        // A one-element array lets the lambda hand back its result; join() makes the write visible
        // to the caller before it is read.
        boolean[] result = new boolean[1];
        Thread thread = new Thread(() -> result[0] = call.getAsBoolean());
        thread.start();
        thread.join();
        return result[0];
    }

    @Test
    public void newUserGetsItsIdFromTheServer() throws Exception {
        // On a fresh server the first new user gets id 1, and doNewUser stores it where
        // FileUtil.loadUser reads it.
        assertTrue(onThreadWithoutLooper(NetworkUtil::doNewUser));
        assertEquals(1, FileUtil.loadUser().id);
    }

    @Test
    public void gameStartPostsTheUserToTheServer() throws Exception {
        User user = User.get();
        user.id = 7;
        user.coins = 123;
        user.dollars = 45;
        user.playerLevel = 3;
        user.mapLevel = 4;
        user.experience = 5;
        user.totalExperience = 600;
        user.kills = 9;
        assertTrue(onThreadWithoutLooper(() -> NetworkUtil.saveUser(user)));
        // The server keeps the posted user by id; the JSON field names come from the request, so
        // playerLevel arrives as "userLevel".
        JsonObject saved = JsonParser.parseString(server.getSavedUser(7)).getAsJsonObject();
        assertEquals(123, saved.get("coins").getAsLong());
        assertEquals(45, saved.get("dollars").getAsLong());
        assertEquals(3, saved.get("userLevel").getAsInt());
        assertEquals(4, saved.get("mapLevel").getAsInt());
        assertEquals(5, saved.get("experience").getAsLong());
        assertEquals(600, saved.get("totalExperience").getAsLong());
        assertEquals(9, saved.get("kills").getAsInt());
    }
}
