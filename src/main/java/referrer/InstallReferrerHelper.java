package referrer;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * The Play install-referrer client of the latest connection, and the referrer it read.
 */
public final class InstallReferrerHelper {
    public static InstallReferrerClient client;

    /** The install referrer, once a connection has read it. */
    public static volatile String referrer;

    private InstallReferrerHelper() {}
}
