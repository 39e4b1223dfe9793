/*
 * Handles a tap in the care popup by reading the fragment's context and behavior at click time,
 * logging a CarePopupViewFail event for each that is missing, and opening the care screen only
 * when both exist. It then logs a CarePopupClick event with the pet's name and the function id
 * whether or not the screen opened, and finally notifies the fragment's listener, if one is set.
 * The pet, pet id and function id are fixed when the listener is built.
 */
package app.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltatra.desktoppet.data.entity.Pet;
import com.teltatra.desktoppet.ui.action.CareActivity;

import analytics.Analytics;


public final class CarePopupClickListener implements View.OnClickListener {
    public final CarePopupFragment fragment;
    public final int petId;
    public final Pet pet;
    public final String functionId;

    public CarePopupClickListener(CarePopupFragment fragment, int petId, Pet pet, String functionId)
    {
        this.fragment = fragment;
        this.petId = petId;
        this.pet = pet;
        this.functionId = functionId;
    }

    @Override
    public final void onClick(View view) {
        // These checks only log and never return, so a null context and a null behavior each
        // produce their own failure event, and the click event below is still sent.
        if (this.fragment.getContext() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", "context_is_null");
            Analytics.logEvent("CarePopupViewFail", bundle);
        }
        if (this.fragment.getBehavior() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", "Behavior_is_null");
            Analytics.logEvent("CarePopupViewFail", bundle);
        }
        // The behavior is read from the fragment a second time here, and the intent stays null
        // unless both it and the context are non-null.
        String behavior = this.fragment.getBehavior();
        Intent intent = null;
        if (behavior != null) {
            Context context = this.fragment.getContext();
            if (context != null) {
                // pet_id goes in as an int extra, so the receiving screen has to read it as an
                // int.
                intent = new Intent(context, CareActivity.class).putExtra("key_behavior", behavior).putExtra("pet_id", this.petId);
            }
        }
        // The care screen can only be opened when both the context and the behavior are known
        if (intent != null) {
            this.fragment.startActivity(intent);
        }
        Bundle bundle = new Bundle();
        bundle.putString("pet_name", this.pet.getName());
        bundle.putString("function_id", this.functionId);
        Analytics.logEvent("CarePopupClick", bundle);
        // The listener is told after the click event is logged, whether or not the care screen was
        // started.
        FloatFragment.OnFloatFragmentListener listener = this.fragment.getListener();
        if (listener != null) {
            listener.onFloatAction();
        }
    }
}
