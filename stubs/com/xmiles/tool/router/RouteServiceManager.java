package com.xmiles.tool.router;

/**
 * Stand-in for the tool SDK's RouteServiceManager (the real SDK is not available). Its crypto
 * setting is the stand-in SDK's own fixed AES key and iv (16 characters each).
 */
public class RouteServiceManager {

    public static class CryptoConfig {
        private static final String KEY = "StandInCryptoKey";
        private static final String IV = "StandInCryptoIv0";

        public String getKey() {
            return KEY;
        }

        public String getIv() {
            return IV;
        }
    }

    private static final RouteServiceManager INSTANCE = new RouteServiceManager();
    private final CryptoConfig cryptoConfig = new CryptoConfig();

    public static RouteServiceManager getInstance() {
        return INSTANCE;
    }

    public CryptoConfig getCryptoConfig() {
        return cryptoConfig;
    }
}
