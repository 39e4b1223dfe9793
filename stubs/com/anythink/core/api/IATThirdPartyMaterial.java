// Stand-in for TopOn's native ad material: a stand-in ad carries no texts, images or views.
package com.anythink.core.api;

import android.view.View;

public interface IATThirdPartyMaterial {
    default String getTitle() { return null; }
    default String getDescriptionText() { return null; }
    default View getAdIconView() { return null; }
    default String getIconImageUrl() { return null; }
    default String getCallToActionText() { return null; }
    default View getAdMediaView(Object... args) { return null; }
    default String getAdChoiceIconUrl() { return null; }
    default String getAdFrom() { return null; }
    default View getAdLogoView() { return null; }
    default String getVideoUrl() { return null; }
    default String getMainImageUrl() { return null; }
}
