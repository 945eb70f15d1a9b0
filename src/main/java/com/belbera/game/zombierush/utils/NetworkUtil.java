/*
 * Talks to the game server over HTTP and blocks the caller until each request completes. doNewUser
 * sends a GET and stores the returned user id locally through FileUtil. saveUser copies the user's
 * progress fields into a packet and POSTs it. Both go through doRequest, which runs the shared
 * syncHttpClient on a new thread, joins that thread, and returns the parsed packet or null.
 */
package com.belbera.game.zombierush.utils;

import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.beans.NetworkPacket;
import com.belbera.game.zombierush.beans.User;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public class NetworkUtil {


    public static SyncHttpClient syncHttpClient;
    public static String SERVER_ROOT_URL = "http://" + RemoteServerIP.SERVER_IP;
    public static int CONNECTION_TIMEOUT = 15000;

    public static boolean doNewUser() {
        // A one-element array holds the result so it can live in a final local; false is returned
        // whenever the packet is null or anything throws.
        final boolean[] isSuccess = {false};
        try {
            NetworkPacket packet = doRequest(SERVER_ROOT_URL + "/newUser");
            if (packet != null) {
                User user = User.get();
                // Only the id is taken from the reply; the other fields of the user are saved as
                // they already were.
                user.id = packet.getUserId();
                FileUtil.saveUser(user);
                isSuccess[0] = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isSuccess[0];
    }

    public static boolean saveUser(User user) {
        final boolean[] isSuccess = {false};
        try {
            NetworkPacket packet = new NetworkPacket();
            packet.setUserId(user.id);
            packet.setCoins(user.coins);
            packet.setDollars(user.dollars);
            packet.setUserLevel(user.playerLevel);
            packet.setMapLevel(user.mapLevel);
            packet.setExperience(user.experience);
            packet.setTotalExperience(user.totalExperience);
            packet.setKills(user.kills);
            // The whole packet is serialized with Gson and sent as one JSON string under the form
            // field "user".
            RequestParams params = new RequestParams("user", GameConfig.gson.toJson(packet));
            // Success means only that a response body was parsed into a packet; its contents are
            // not checked.
            isSuccess[0] = doRequest(SERVER_ROOT_URL + "/saveUser", params, true) != null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isSuccess[0];
    }

    public static NetworkPacket doRequest(String url) {
        return doRequest(url, null, false);
    }

    public static NetworkPacket doRequest(final String url, final RequestParams requestParams, final boolean isPost) {
        // The array lets the anonymous handler write the parsed packet back, since captured locals
        // must be effectively final.
        final NetworkPacket[] packets = new NetworkPacket[1];
        AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jsonStr = new String(responseBody, "utf-8");
                    packets[0] = GameConfig.gson.fromJson(jsonStr, NetworkPacket.class);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure packets[0] stays null, so callers receive null.
                error.printStackTrace();
            }
        };
        Thread requestThread;
        if (isPost) {
            requestThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions here are swallowed, so the caller learns of them only through
                        // a null result.
                        syncHttpClient.post(url, requestParams, responseHandler);
                    } catch (Throwable e) {
                    }
                }
            });
        } else {
            requestThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        syncHttpClient.get(url, responseHandler);
                    } catch (Throwable e) {
                    }
                }
            });
        }
        requestThread.start();
        // wait for the request to finish so its result can be returned
        try {
            // With a synchronous client the handler runs on requestThread, so once join returns
            // the result is set. If interrupted, the flag is restored and whatever is in
            // packets[0] at that point, possibly null, is returned.
            requestThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return packets[0];
    }
}
