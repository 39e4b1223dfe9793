/*
 * Runs when the install-referrer client finishes its setup. On success it reads the referrer from
 * the client in InstallReferrerHelper into that helper's volatile field, then ends the connection
 * even if the read failed.
 */
package referrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Reads the install referrer once {@link InstallReferrerHelper#client} is connected, then ends the
 * connection.
 */
public final class ReferrerStateListener implements InstallReferrerStateListener {
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Any other setup result leaves the referrer unset and the connection open.
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return;
        InstallReferrerClient client = InstallReferrerHelper.client;
        try {
            InstallReferrerHelper.referrer = client.getInstallReferrer().getInstallReferrer();
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {}
}
