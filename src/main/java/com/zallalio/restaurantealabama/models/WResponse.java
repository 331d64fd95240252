/*
 * Read-only holder for the web service reply with no setters; a field that is never set stays
 * null, so getVersion, getIp or getBase_datos return null when the reply lacks that field.
 */
package com.zallalio.restaurantealabama.models;

/**
 * Answer of the web service: the newest version of the app, or the server's address and database.
 */
public class WResponse {
    private String version, ip, base_datos;

    public String getVersion() {
        return version;
    }

    public String getIp() {
        return ip;
    }

    public String getBase_datos() {
        return base_datos;
    }
}
