// Stand-in for TopOn's AdError: its code is a numeric string.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformMSG() {
        return message;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", msg:" + message;
    }
}
