// Stand-in for TopOn's ATAdInfo: what a stand-in ad reports about itself (no network, no revenue).
package com.anythink.core.api;

public class ATAdInfo {
    private final String scenarioId;

    public ATAdInfo(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "USD";
    }
}
