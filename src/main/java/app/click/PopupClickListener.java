/*
 * Click handler switched on a fixed mode, with owner cast per branch. The purchase branch sets
 * PurchaseManager's shared static listener just before launching a request for the selected SKU,
 * so each launch replaces the previous callback. The voting branch reads choice, icon and name at
 * one selected index from parallel adapter arrays and passes icon and name to VoteFinishActivity.
 * Remaining modes close popups or screens, fetch buddy details behind an interstitial, or open the
 * purchase screen from the main screen.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import app.buddy.callbacks.BuddyDetailFetchAction;
import kotlin.jvm.functions.Function0;
import app.purchase.ui.PurchaseCallback;
import app.purchase.ui.SkuAdapter;
import billing.PurchaseManager;
import billing.PurchaseRequest;
import kotlin.collections.CollectionsKt;
import com.android.billingclient.api.SkuDetails;
import com.teltatra.desktoppet.ui.iap.IAPActivity;
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity;
import com.teltatra.desktoppet.ui.main.MainActivity;
import com.teltatra.desktoppet.ui.setting.SettingActivity;
import com.teltatra.desktoppet.ui.vote.VoteActivity;
import com.teltatra.desktoppet.ui.vote.VoteFinishActivity;

import kotlin.Unit;

import java.util.List;

import voting.VoteAdapter;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch; owner must be the type that branch casts to.
     */
    public final int mode;

    public final Object owner;

    public PopupClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            /* RenamePopup专用 */
            case 0: {
                RenamePopup dialog = (RenamePopup) owner;
                String name = dialog.getConfirmedName();
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                // button 0 marks the non-confirm button: the popup closes without calling
                // onNameConfirmed.
                bundle.putInt("button", 0);
                Analytics.logEvent("RenamePopupClick", bundle);
                dialog.dismiss();
                return;
            }
            /* DiyAuthorizePopup专用 */
            case 1: {
                DiyAuthorizePopup dialog = (DiyAuthorizePopup) owner;
                dialog.setCancelable(false);
                Function0<Unit> result = dialog.onConfirm;
                if (result != null) {
                    result.invoke();
                }
                dialog.dismiss();
                return;
            }
            /* IAPActivity */
            case 2: {
                IAPActivity activity = (IAPActivity) owner;
                SkuAdapter adapter = activity.getAdapter();
                // The index read sits outside the try, so an out-of-range selectedIndex throws
                // instead of being caught.
                SkuDetails detail = (SkuDetails) adapter.getData().get(adapter.selectedIndex);
                try {
                    // The listener is set before launch so any result already finds it; an
                    // exception from either call is printed and the screen stays open.
                    PurchaseManager.listener = new PurchaseCallback(activity);
                    PurchaseManager.launch(new PurchaseRequest(activity,detail));
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            /* BuddyDetailActivity */
            case 3: {
                BuddyDetailActivity activity = (BuddyDetailActivity) owner;
                // BuddyDetailFetchAction runs as the interstitial callback, not on the click
                // itself.
                activity.showInterstitialThen(new BuddyDetailFetchAction(activity));
                return;
            }
            /* MainActivity */
            case 4: {
                MainActivity activity = (MainActivity) owner;
                Intent intent = new Intent(activity, IAPActivity.class);
                // Tagged with type "main" as the entry point for the purchase screen.
                intent.putExtra("type","main");
                activity.startActivity(intent);
                return;
            }
            /* SettingActivity专用 */
            case 5: {
                SettingActivity activity = (SettingActivity) owner;
                activity.finish();
                return;
            }
            /* VoteActivity专用 */
            default: {
                VoteActivity activity = (VoteActivity) owner;
                Bundle bundle = new Bundle();
                VoteAdapter adapter = activity.getAdapter();
                // choices and nameIds are indexed directly and throw on a bad index, while icons
                // is bounds-checked below.
                bundle.putString("ip_choice", adapter.choices[adapter.selectedIndex]);
                Analytics.logEvent("VotePageClick", bundle);
                int index = adapter.selectedIndex;
                List icons = adapter.icons;
                // icon at the selected index, or null when the index is out of range
                Integer result = (Integer) (index >= 0 && index <= CollectionsKt.getLastIndex(icons) ? icons.get(index) : null);
                // A missing icon becomes 0; selectedIndex 3 with three icons gives 0 instead of
                // throwing.
                int icon = result != null ? result.intValue() : 0;
                // nameIds holds string resource ids, resolved through the adapter's context.
                String name = adapter.getContext().getString(adapter.nameIds[adapter.selectedIndex].intValue());
                Intent intent = new Intent(activity, VoteFinishActivity.class);
                intent.putExtra("vote_icon", icon);
                intent.putExtra("vote_name",name);
                activity.startActivity(intent);
                // Finishing after the start leaves VoteFinishActivity in place of the vote screen.
                activity.finish();
            }
        }
    }
}
