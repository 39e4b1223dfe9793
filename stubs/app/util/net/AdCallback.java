// Stand-in for the ad SDK's load callback type (the SDK is not available here): the callback an ad load reports to.
package app.util.net;

public interface AdCallback {
}
