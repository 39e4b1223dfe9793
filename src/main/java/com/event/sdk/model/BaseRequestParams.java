/*
 * Builder gathers string parameters, and build wraps the builder's own map without copying it.
 */
package com.event.sdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters sent with every upload, such as the promo attribution.
 */
public class BaseRequestParams {
    private final Map<String, String> paramsMap;

    private BaseRequestParams(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public static class Builder {
        private final Map<String, String> paramsMap = new HashMap<>();

        public Builder setParamsMap(Map<String, String> map) {
            // Calls merge into one map, and a repeated key takes the newer value.
            paramsMap.putAll(map);
            return this;
        }

        public BaseRequestParams build() {
            // The map is shared, so calling setParamsMap after build also changes params that were
            // already built.
            return new BaseRequestParams(paramsMap);
        }
    }
}
