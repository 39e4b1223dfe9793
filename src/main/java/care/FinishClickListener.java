package care;

import android.view.View;

import adapi.InterstitialAdApi;
import app.ads.OpenAdHolder;
import app.ads.callbacks.CloseListenerAdapter;
import com.teltatra.desktoppet.ui.splash.SplashActivity;
import splash.NavigateAction;

/**
 * Shared click listener: mode picks the branch and owner must be of that branch's type, or the
 * cast throws ClassCastException.
 */
public final class FinishClickListener implements View.OnClickListener {

    public final int mode;

    public final Object owner;

    public FinishClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            /* SplashActivity: the open ad first, then the guide or the main screen */
            case 3: {
                SplashActivity activity = (SplashActivity) owner;
                NavigateAction next = new NavigateAction(activity);
                InterstitialAdApi openAd = (InterstitialAdApi) OpenAdHolder.ad;
                if (openAd != null) {
                    openAd.show(activity, "OPEN_INTERSTITIAL_PLACEMENT_ID", true, new CloseListenerAdapter(next));
                } else {
                    next.invoke();
                }
            }
        }
    }
}
