/*
 * Fetches the install referrer on a background thread and stores it through ParamsHelper. It does
 * nothing if a referrer is already stored, so it can be called on every init.
 */
package com.event.sdk.utils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.blankj.utilcode.util.Utils;

public class ReferrerHelper {
    public static void init(){
        // A non-empty stored referrer ends the lookup; an empty one lets every later init retry.
        if(!ParamsHelper.getReferrer().isEmpty()){
            return;
        }
        // The connection is started from a new thread, so init returns without waiting for the
        // referrer service.
        new Thread(() -> {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(Utils.getApp()).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Any response code other than OK is ignored and nothing is stored, so the
                    // next init tries again.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                            // Only a non-null, non-empty referrer is saved; an empty result leaves
                            // the stored value empty.
                            if(referrerDetails != null && referrerDetails.getInstallReferrer() != null && !referrerDetails.getInstallReferrer().isEmpty()){
                                ParamsHelper.setReferrer(referrerDetails.getInstallReferrer());
                            }
                            referrerClient.endConnection();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onInstallReferrerServiceDisconnected() {}
            });
        }).start();
    }
}
