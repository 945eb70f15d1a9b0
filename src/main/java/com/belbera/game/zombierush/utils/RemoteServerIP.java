/*
 * Holds the server address as host:port, and getDomain returns it cut at the first colon, leaving
 * only the host.
 */
package com.belbera.game.zombierush.utils;

public class RemoteServerIP {
    public static String SERVER_IP = "203.0.113.10:80";

    private static String trimDomain(String domain) {
        if(domain.contains(":"))
            domain = domain.substring(0, domain.indexOf(":"));
        return domain;
    }

    public static String getDomain() {
        return trimDomain(SERVER_IP);
    }
}
