/*
 * Stand-in for the mediation layer's server addresses (the layer can't be had here): the base URL
 * comes from the system property ad.config.server; with none set there is no URL.
 */
package com.xiaomi.ad.common.network;

public class f {
    public static final String SERVER_PROPERTY = "ad.config.server";

    public static String a(String path) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null) {
            return null;
        }
        return base.endsWith("/") ? base + path : base + "/" + path;
    }
}
