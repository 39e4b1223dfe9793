/*
 * Runnable whose action 0 reports a fixed status string and an empty list to a DatabaseWrapper's
 * QueryListener. Any other action builds an InstallReferrerClient from a Context target and starts
 * its connection.
 */
package app.tasks;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.Collections;

import referrer.InstallReferrerHelper;
import referrer.ReferrerStateListener;

public final class ConnectTask implements Runnable {
    // Chooses which action run() performs.
    public final int action;
    public final Object target;

    public ConnectTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((DatabaseWrapper) this.target).delegate.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());
                return;
            default:
                Context context = (Context) this.target;
                // Stores the new client in the static InstallReferrerHelper.client field,
                // replacing any earlier one. The connection result arrives asynchronously through
                // the ReferrerStateListener.
                InstallReferrerHelper.client = InstallReferrerClient.newBuilder(context).build();
                InstallReferrerHelper.client.startConnection(new ReferrerStateListener());
                return;
        }
    }
}
