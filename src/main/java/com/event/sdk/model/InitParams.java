/*
 * Holds the event SDK's URL, key and log switch, all fixed at build. Builder defaults the URL and
 * key to empty strings and logging to off. A field is only null if a setter is given null.
 */
package com.event.sdk.model;

/**
 * Settings of the event SDK given to EventHelper.init.
 */
public class InitParams {
    private final String baseUrl;
    private final String secretKey;
    private final boolean showLog;

    private InitParams(String baseUrl, String secretKey, boolean showLog) {
        this.baseUrl = baseUrl;
        this.secretKey = secretKey;
        this.showLog = showLog;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public static class Builder {
        private String baseUrl = "";
        private String secretKey = "";
        private boolean showLog;

        public Builder setBaseUrl(String baseUrl) {
            // Accepts null as given; only the defaults are non-null.
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setIsShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /**
         * Each build takes the builder's current values, so one builder can make several
         * instances.
         */
        public InitParams build() {
            return new InitParams(baseUrl, secretKey, showLog);
        }
    }
}
