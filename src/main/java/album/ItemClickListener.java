/*
 * Routes a list-item click to the callbacks held by the item's adapter, choosing by mode between a
 * media grid and a pet list. Media items either fire the take-photo callback or pass themselves to
 * the item callback. Pet items may open the beginner task screen, or go to the pet or VIP
 * callback, depending on tutorial progress, ad availability and the pet's VIP flag. Any adapter
 * callback may be null, and then the click is ignored.
 */
package album;

import android.view.View;

import java.util.Objects;

import com.blankj.utilcode.util.ActivityUtils;

import config.AdConfig;
import adcore.AdManager;
import app.adapter.BaseBindingAdapter;
import app.buddy.callbacks.PetListAdapter;
import app.prefs.AppPreferences;

import com.teltatra.desktoppet.data.entity.Pet;
import com.teltatra.desktoppet.data.vo.MediaInfo;
import com.teltatra.desktoppet.ui.task.BeginnerTask1Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * mode selects the branch. With 0, item is a MediaInfo and adapter a MediaInfoAdapter. Any other value means a
 * Pet and a PetListAdapter.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int mode;

    public final Object item;

    public final Object adapter;

    public ItemClickListener(Object item, BaseBindingAdapter adapter, int mode) {
        this.mode = mode;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                MediaInfo mediaInfo = (MediaInfo) item;
                MediaInfoAdapter mediaAdapter = (MediaInfoAdapter) adapter;
                // A path equal to "take photo" marks the special entry sent to the take-photo
                // callback; Objects.equals also accepts a null path, which goes to the item
                // callback.
                if (Objects.equals(mediaInfo.getPath(), "take photo")) {
                    Function0<Unit> function0 = mediaAdapter.takePhotoListener;
                    if (function0 != null) {
                        function0.invoke();
                    }
                } else {
                    Function1 function1 = mediaAdapter.itemClickListener;
                    if (function1 != null) {
                        function1.invoke(mediaInfo);
                    }
                }
                break;
            default:
                Pet pet = (Pet) item;
                PetListAdapter handler = (PetListAdapter) adapter;
                // Only the pet with id 2 opens the tutorial, and only while the beginner task is
                // unfinished and the AdConfig "training" flag, which defaults to true, is on.
                if (!AppPreferences.INSTANCE.isFinishBeginnerTask() && pet.getId() == 2 && AdConfig.getBoolean("training", true)) {
                    ActivityUtils.startActivity(BeginnerTask1Activity.class);
                } else if (AdManager.isAvailable()) {
                    Function1<? super Pet, Unit> function1 = handler.onPetClick;
                    if (function1 != null) {
                        function1.invoke(pet);
                    }
                } else if (pet.isVip()) {
                    Function0<Unit> function0 = handler.onVipClick;
                    if (function0 != null) {
                        function0.invoke();
                    }
                } else {
                    Function1<? super Pet, Unit> function1 = handler.onPetClick;
                    if (function1 != null) {
                        function1.invoke(pet);
                    }
                }
                break;
        }
    }
}
