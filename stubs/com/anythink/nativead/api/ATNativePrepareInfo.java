// Stand-in for TopOn's ATNativePrepareInfo: holds the views the app registers with a self-rendered ad.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view setter appends to one list, losing its role, unlike TopOn's, which keeps each view.
 */
public class ATNativePrepareInfo {
    private final List<View> views = new ArrayList<>();
    private List<View> clickViews = new ArrayList<>();
    private FrameLayout.LayoutParams choiceViewLayoutParams;

    public void setTitleView(View view) { views.add(view); }
    public void setDescView(View view) { views.add(view); }
    public void setCtaView(View view) { views.add(view); }
    public void setIconView(View view) { views.add(view); }
    public void setMainImageView(View view) { views.add(view); }
    public void setAdFromView(View view) { views.add(view); }
    public void setAdLogoView(View view) { views.add(view); }
    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) { choiceViewLayoutParams = params; }
    public void setClickViewList(List<View> list) { clickViews = list; }
}
