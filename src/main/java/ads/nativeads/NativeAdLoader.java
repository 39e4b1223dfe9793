/*
 * Loads and shows one native ad slot. AdMob is used when it is enabled, allowed by policy and has
 * a unit id, or when test mode is on; otherwise Topon is used through a lazily created ATNative
 * that every later request reuses. load reports request and load events and routes results to the
 * LoadListener passed to that call. renderAdMob and showTopon bind the loaded ad into a
 * FrameLayout and then call load(null) to preload the next ad without a listener. The constructor
 * leaves container, the layout ids and showListener unset, so they need values before rendering,
 * and every analytics event passes through reportEvent.
 */
package ads.nativeads;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import sdk.api.SdkFacade;
import ads.show.ShowListener;
import config.AdConfig;
import adevents.AdEvent;
import adcore.AdManager;
import logging.Logger;
import adutil.AdPolicy;
import adutil.AdNetworkRegistry;
import com.teltatra.desktoppet.R;
import revenue.RevenueTracker;

// 原生广告
public class NativeAdLoader {
    /**
     * Context for SDK construction, view inflation and display density; held for the loader's
     * whole life.
     */
    public Activity activity;
    /**
     * Target for renderAdMob; showTopon takes its own container argument and reads this field only
     * for the parent used at inflation.
     */
    public FrameLayout container;
    public String placementId;
    /**
     * AdMob unit id, fetched again on every load and replaced by the fixed test id in test mode.
     */
    public String adUnitId;

    // admob
    public com.google.android.gms.ads.nativead.NativeAd admobAd;
    /**
     * Layout resource inflated by renderAdMob; its root must be a NativeAdView, and it must
     * contain the ad_* ids with the view types the casts expect.
     */
    public int admobLayout;

    // topon
    public ATNative toponNative;
    /**
     * Ad currently shown through Topon; it is destroyed when a newer cached ad replaces it.
     */
    public NativeAd toponAd;
    public ATNativeAdView toponAdView;
    /**
     * Self-rendered Topon layout; it must contain the tv_id_native_ad_* and fl_id_native_ad_* ids
     * that showTopon looks up.
     */
    public int toponLayout;
    /**
     * Epoch milliseconds of the latest Topon request, used to compute fill time.
     */
    public long startTime;


    /**
     * Replaced on every load call, so the load(null) preload after a render stops earlier
     * listeners from hearing the preload's outcome.
     */
    public LoadListener loadListener;
    /**
     * Receives onComplete on impression or on any path that skips showing.
     */
    public ShowListener showListener;

    public String scenario;
    public boolean loading = false;

    /**
     * Load result callbacks; a request blocked by AdManager gets onLoadFailed synchronously, and
     * the Topon path calls one of the two methods when the network answers.
     */
    public interface LoadListener {
        void onLoadSuccess();
        void onLoadFailed();
    }

    /**
     * The adType argument is not kept.
     */
    public NativeAdLoader(Activity activity, String placementId, String adType) {
        // Only the activity and placement are stored; the remaining public fields keep their
        // defaults until assigned.
        this.activity = activity;
        this.placementId = placementId;
    }

    /**
     * Picks the network for this request and reports analytics around it; the listener is stored
     * first so every branch, including the early refusal, can reach it.
     */
    public void load(LoadListener loadListener) {
        this.loadListener = loadListener;

        // Frequency or availability gate; a refused request fails at once and sends no analytics
        // event.
        if (!AdManager.canRequest(placementId)) {
            if (this.loadListener != null) {
                this.loadListener.onLoadFailed();
            }
            return;
        }
        adUnitId = AdManager.getAdId("admob_native");
        // With Java precedence this reads (AdMob enabled and admob_show and policy available and
        // id non-empty) OR testMode, so test mode alone selects AdMob even when the other
        // conditions fail.
        if ((AdManager.isAdMobEnabled() && AdConfig.getBoolean("admob_show", false)) &&
                AdPolicy.isAvailable(activity) && !adUnitId.isEmpty() || AdConfig.testMode) {
            if (AdConfig.testMode) {
                adUnitId = "ca-app-pub-3940256099942544/2247696110";
            }
            // adRequest is reported before the loader is built, with errorCode 0 and no scenario.
            AdEvent.AdEventParams params = new AdEvent.AdEventParams();
            params.extra = null;
            params.scenarioId = null;
            params.errorCode = 0;
            params.adUnitId = adUnitId;
            reportAdMob("adRequest", params);
            // This local value shadows the field and goes to PreloadAdListener, so AdMob timing
            // does not touch the Topon start time.
            final long startTime = System.currentTimeMillis();
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(new NativeAdLoadedAdapter(this))
                    .withAdListener(new PreloadAdListener(this, startTime))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            // Asynchronous; results come through NativeAdLoadedAdapter and PreloadAdListener, not
            // through this method.
            adLoader.loadAd(new AdRequest.Builder().build());

            // adLoad is reported right after dispatch, not on fill; requestTime is epoch seconds,
            // so 1700000000999 ms becomes 1700000000.
            AdEvent.AdEventParams params2 = new AdEvent.AdEventParams();
            params2.extra = null;
            params2.scenarioId = null;
            params2.status = 0;
            params2.requestTime = System.currentTimeMillis() / 1000L;
            params2.adUnitId = adUnitId;
            reportAdMob("adLoad", params2);
            loading = true;
        } else {
            // Any failed AdMob condition, with test mode off, falls back to Topon for the same
            // load.
            loadTopon();
        }
    }

    /**
     * Sends a Topon request for placementId, with events before and after it; the fill or failure
     * arrives later on the ATNative listener.
     */
    public final void loadTopon() {
        AdEvent.AdEventParams params = new AdEvent.AdEventParams();
        params.networkName = null;
        params.extra = null;
        params.scenarioId = null;
        params.errorCode = 0;
        params.adUnitId = placementId;
        // The Topon unit id reported is the placement id, not the AdMob id.
        reportTopon("adRequest", params);

        // Set before the request so the fill callback measures from this attempt.
        startTime = System.currentTimeMillis();
        // The listener is attached only at construction; later calls reuse it, and it reads the
        // current fields when it fires.
        if (toponNative == null) {
            toponNative = new ATNative(activity, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Logger.debug("loadTopon onNativeAdLoaded");
                    AdEvent.AdEventParams params = new AdEvent.AdEventParams();
                    params.networkName = null;
                    params.extra = null;
                    params.scenarioId = null;
                    // This start time is the field the latest request set. Integer division gives
                    // whole seconds, so 2500 ms reports 2.
                    params.fillTime = (System.currentTimeMillis() - startTime) / 1000;
                    params.status = 0;
                    params.adUnitId = placementId;
                    reportTopon("adFill", params);

                    if (loadListener != null) {
                        loadListener.onLoadSuccess();
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // getFullErrorInfo is logged, while the event carries the code and the
                    // platform message.
                    Logger.debug("loadTopon onNativeAdLoadFail " + adError.getFullErrorInfo());
                    AdEvent.AdEventParams params = new AdEvent.AdEventParams();
                    params.networkName = null;
                    params.extra = null;
                    params.scenarioId = null;
                    params.errorCode = Integer.valueOf(adError.getCode());
                    params.errorMessage = adError.getPlatformMSG();
                    params.status = 0;
                    params.adUnitId = placementId;
                    reportTopon("adLoadFailed", params);
                    if (loadListener != null) {
                        loadListener.onLoadFailed();
                    }
                }
            });
        }
        // Issued on every call, whether the ATNative was just created or reused.
        toponNative.makeAdRequest();
        AdEvent.AdEventParams params2 = new AdEvent.AdEventParams();
        params2.networkName = null;
        params2.extra = null;
        params2.scenarioId = null;
        params2.errorCode = 0;
        params2.adUnitId = placementId;
        // Reported right after dispatch, with the request time in epoch seconds.
        params2.requestTime = System.currentTimeMillis() / 1000L;
        reportTopon("adLoad", params2);
    }


    /**
     * Tags the event as AdMob before the shared reporting step.
     */
    public final void reportAdMob(String eventName, AdEvent.AdEventParams params) {
        params.platform = "AdMob";
        reportEvent(eventName, params);
    }

    /**
     * Every event gets the Native format and type code 2 here, so callers set only platform and
     * event fields; the params object is built and sent as a map.
     */
    public final void reportEvent(String eventName, AdEvent.AdEventParams params) {
        params.adFormat = "Native";
        params.adTypeCode = 2;
        SdkFacade.logEvent(eventName, params.build().toMap());
    }

    /**
     * Tags the event as Topon before the shared reporting step.
     */
    public final void reportTopon(String eventName, AdEvent.AdEventParams params) {
        params.platform = "Topon";
        reportEvent(eventName, params);
    }


    /**
     * Binds admobAd into a freshly inflated NativeAdView, swaps it into container and then
     * preloads with load(null); with no ad it only completes the show and skips the preload.
     */
    public final void renderAdMob() {
        if (admobAd == null) {
            if (showListener != null) {
                showListener.onComplete();
            }
            return;
        }
        // Inflated with no parent; the asset views are registered below before any of them is
        // filled.
        NativeAdView adView = (NativeAdView) View.inflate(activity, admobLayout, null);
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each find result is registered even if missing, and the getter casts below assume the
        // layout's view types.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(admobAd.getHeadline());
        adView.getMediaView().setMediaContent(admobAd.getMediaContent());

        // Optional assets are hidden when the ad does not provide them.
        if (admobAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(admobAd.getBody());
        }

        if (admobAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(admobAd.getCallToAction());
        }

        // The icon uses GONE so its space collapses, while the other absent assets use INVISIBLE
        // and keep their layout space.
        if (admobAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    admobAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (admobAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(admobAd.getPrice());
        }

        if (admobAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(admobAd.getStore());
        }

        // The rating arrives as a Double and is narrowed to float for the RatingBar.
        if (admobAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(admobAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (admobAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(admobAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the SDK sees the final views.
        adView.setNativeAd(admobAd);
        // A GONE container would hide the ad, so it is made visible before the swap.
        if (container.getVisibility() == View.GONE) container.setVisibility(View.VISIBLE);
        // Clearing first leaves only the new ad view in the container.
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // 原生广告 admob和topon统一，这里预加载下一个广告
        load(null);
    }


    /**
     * A missing ATNative completes the show and skips the preload. A missing cached ad skips
     * rendering, completes the show and still preloads.
     */
    public final void showTopon(String scenario, FrameLayout container) {
        // A new wrapper is made on every call, before the null check, and after any branch the
        // method ends with load(null), so even a skipped show starts a preload.
        toponAdView = new ATNativeAdView(activity);
        if (toponNative == null) {
            if (showListener != null) {
                showListener.onComplete();
            }
            return;
        }
        // Fetches a cached ad for the given scenario; null means nothing is ready.
        NativeAd nativeAd = toponNative.getNativeAd(scenario);
        if (nativeAd != null) {
            // The previous ad is destroyed only once a replacement exists.
            if (toponAd != null) {
                toponAd.destory();
            }
            toponAd = nativeAd;
            // Impression completes the show, reports adShow and adRevenue, feeds the revenue
            // tracker and records the impression with AdManager; clicks report adClick and record
            // the click.
            toponAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    if (showListener != null) {
                        showListener.onComplete();
                    }
                    Logger.debug("AdToponPreloadNative showToponAd onAdImpressed");
                    AdEvent.AdEventParams params = new AdEvent.AdEventParams();
                    // The network firm id is mapped to a readable name for both events.
                    params.networkName = AdNetworkRegistry.networkName(entity.getNetworkFirmId());
                    params.extra = null;
                    params.scenarioId = entity.getScenarioId();
                    params.status = 0;
                    params.adUnitId = placementId;
                    reportTopon("adShow", params);

                    AdEvent.AdEventParams params2 = new AdEvent.AdEventParams();
                    params2.networkName = AdNetworkRegistry.networkName(entity.getNetworkFirmId());
                    params2.extra = null;
                    params2.scenarioId = entity.getScenarioId();
                    params2.status = 0;
                    params2.adUnitId = placementId;
                    // Publisher revenue and currency come from the SDK's ad info for this
                    // impression.
                    params2.revenue = entity.getPublisherRevenue();
                    params2.currency = entity.getCurrency();
                    reportTopon("adRevenue", params2);

                    RevenueTracker.track(entity.getPublisherRevenue());
                    AdManager.recordImpression(placementId);
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    AdEvent.AdEventParams params = new AdEvent.AdEventParams();
                    params.networkName = AdNetworkRegistry.networkName(entity.getNetworkFirmId());
                    params.extra = null;
                    params.scenarioId = entity.getScenarioId();
                    params.adUnitId = placementId;
                    reportTopon("adClick", params);

                    AdManager.recordClick(placementId);
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {

                }
            });

            // Closing removes the ad view from its parent, leaving the container empty until the
            // next show.
            toponAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView mATNativeAdView, ATAdInfo entity) {
                    if (mATNativeAdView.getParent() != null) {
                        ((ViewGroup) mATNativeAdView.getParent()).removeView(mATNativeAdView);
                    }
                }
            });

            if (toponAdView != null) {
                toponAdView.removeAllViews();
                // A freshly created wrapper has no parent, so this attaches it and replaces
                // whatever the container held.
                if (toponAdView.getParent() == null) {
                    if (container.getVisibility() == View.GONE) container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(toponAdView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                }
            }

            // Express ads render themselves, so no custom layout is passed.
            if (toponAd.isNativeExpress()) {
                toponAd.renderAdContainer(toponAdView, null);
            } else {
                ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();

                // Inflated against the parent of the container field, not the container argument,
                // with attachToRoot false so that parent supplies only layout params.
                View customView = LayoutInflater.from(activity).inflate(toponLayout, (ViewGroup) this.container.getParent(), false);
                // Self-rendered branch: all text, images and media come from this material object.
                IATThirdPartyMaterial material = toponAd.getAdMaterial();

                // 自渲染
                TextView titleView = customView.findViewById(R.id.tv_id_native_ad_title);
                TextView descriptionTextView = customView.findViewById(R.id.tv_id_native_ad_desc);
                TextView ctaView = customView.findViewById(R.id.tv_id_native_ad_cta);
                TextView advertiserView = customView.findViewById(R.id.tv_id_native_ad_from);
                FrameLayout iconView = customView.findViewById(R.id.fl_id_native_ad_icon_image);
                FrameLayout mainImageView = customView.findViewById(R.id.fl_id_native_ad_main_image);
                ATNativeImageView logoView = customView.findViewById(R.id.fl_id_native_ad_logo_image);

                // Resets text, images and visibility so each asset starts from a known state
                // before it is filled.
                titleView.setText("");
                descriptionTextView.setText("");
                ctaView.setText("");
                advertiserView.setText("");
                titleView.setText("");

                //Clear the previous
                mainImageView.removeAllViews();
                iconView.removeAllViews();
                logoView.setImageDrawable(null);


                titleView.setVisibility(View.VISIBLE);
                descriptionTextView.setVisibility(View.VISIBLE);
                ctaView.setVisibility(View.VISIBLE);

                logoView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);

                // Only the call-to-action view is registered as clickable.
                List<View> clickViewList = new ArrayList<>();

                String titleText = material.getTitle();
                String descriptionText = material.getDescriptionText();
                View adIconView = material.getAdIconView();
                String iconImageUrl = material.getIconImageUrl();
                String callToActionText = material.getCallToActionText();
                // Passing mainImageView lets the SDK size its media view; a null result falls
                // through to video or a static image.
                View mainImageViewView = material.getAdMediaView(mainImageView);
                String adChoiceIconUrl = material.getAdChoiceIconUrl();
                String advertiser = material.getAdFrom();
                View adLogoView = material.getAdLogoView();

                titleView.setText(titleText);
                atNativePrepareInfo.setTitleView(titleView);

                descriptionTextView.setText(descriptionText);
                atNativePrepareInfo.setDescView(descriptionTextView);

                // An empty call to action hides the button, but it is still registered with the
                // SDK and as a click target.
                if (!TextUtils.isEmpty(callToActionText)) {
                    ctaView.setText(callToActionText);
                } else {
                    ctaView.setVisibility(View.GONE);
                }

                atNativePrepareInfo.setCtaView(ctaView);
                clickViewList.add(ctaView);

                // The SDK's own icon view wins; otherwise a URL-loaded ATNativeImageView is used.
                ATNativeImageView imageIconView = new ATNativeImageView(activity);
                if (adIconView == null) {
                    iconView.addView(imageIconView);
                    imageIconView.setImage(iconImageUrl);
                    atNativePrepareInfo.setIconView(imageIconView);
                } else {
                    iconView.addView(adIconView);
                    atNativePrepareInfo.setIconView(adIconView);
                }

                // The main slot keeps the layout's declared height, which may also be a
                // MATCH_PARENT or WRAP_CONTENT constant.
                int mainImgHeight = mainImageView.getLayoutParams().height;
                if (mainImageViewView != null) {
                    // A View may have only one parent, and adding one that already has a parent
                    // throws IllegalStateException, so it is detached first.
                    if (mainImageViewView.getParent() != null) {
                        ((ViewGroup) mainImageViewView.getParent()).removeView(mainImageViewView);
                    }

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainImgHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    mainImageViewView.setLayoutParams(layoutParams);
                    mainImageView.addView(mainImageViewView, layoutParams);

                } else if (!TextUtils.isEmpty(material.getVideoUrl())) {
                    String videoUrl = material.getVideoUrl();
                    final VideoView videoView = new VideoView(activity);
                    Uri uri = Uri.parse(videoUrl);
                    videoView.setVideoURI(uri);
                    videoView.setOnPreparedListener(new VideoPreparedListener(NativeAdLoader.this));
                    videoView.start();

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainImgHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    videoView.setLayoutParams(layoutParams);
                    mainImageView.addView(videoView, layoutParams);

                } else {

                    // Static image fallback, the only media branch that registers a main image
                    // view.
                    ATNativeImageView imageMainView = new ATNativeImageView(activity);

                    imageMainView.setImage(material.getMainImageUrl());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainImgHeight);
                    imageMainView.setLayoutParams(layoutParams);
                    mainImageView.addView(imageMainView, layoutParams);

                    atNativePrepareInfo.setMainImageView(imageMainView);
                }

                // An empty advertiser hides its view, though it is still registered as the ad-from
                // view.
                if (!TextUtils.isEmpty(advertiser)) {
                    advertiserView.setText(advertiser);
                } else {
                    advertiserView.setVisibility(View.GONE);
                }

                atNativePrepareInfo.setAdFromView(advertiserView);


                // The choice icon URL takes priority; the SDK logo view is used only if the layout
                // has its parent slot.
                if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                    logoView.setImage(adChoiceIconUrl);
                    atNativePrepareInfo.setAdLogoView(logoView);
                } else if (adLogoView != null) {
                    FrameLayout adLogoLayout = customView.findViewById(R.id.fl_id_native_ad_logo_parent);
                    if (adLogoLayout != null) {
                        adLogoLayout.setVisibility(View.VISIBLE);
                        adLogoLayout.addView(adLogoView);
                        atNativePrepareInfo.setAdLogoView(adLogoView);
                    }
                }

                // Density-rounded 40x10 dp, for example density 2.75 gives (int)110.5 = 110 by
                // (int)28.0 = 28 pixels.
                FrameLayout.LayoutParams choiceLayoutParams = new FrameLayout.LayoutParams((int) (activity.getResources().getDisplayMetrics().density * 40 + 0.5f), (int) (activity.getResources().getDisplayMetrics().density * 10 + 0.5f));
                choiceLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                atNativePrepareInfo.setChoiceViewLayoutParams(choiceLayoutParams);

                atNativePrepareInfo.setClickViewList(clickViewList);
                // The custom view is rendered into the wrapper before prepare binds the registered
                // views.
                toponAd.renderAdContainer(toponAdView, customView);
                toponAd.prepare(toponAdView, atNativePrepareInfo);
            }
        } else if (showListener != null) {
            showListener.onComplete();
        }
        // 原生广告 admob和topon统一，这里预加载下一个广告
        load(null);
    }
}
