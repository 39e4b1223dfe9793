/*
 * Turns a cached ad-unit configuration into a loader object for one ad type and reports the result
 * through the callback. It looks up the unit's JSON by type, parses it, and hands chosen fields
 * plus extra1 and extra2 to the factory that matches the type. A missing configuration, an
 * unmatched type or any exception while building ends with null passed to the callback when one is
 * set.
 */
package app.util.net;

import android.text.TextUtils;

import app.coroutine.AdLoadListener;
import app.net.AdConfigCache;
import app.net.AdUnitConfig;
import app.net.BannerLoader;
import app.net.BaseAdLoader;
import app.net.ExpressLoader;
import app.net.InterstitialLoader;
import app.net.NativeLoader;
import app.net.OpenLoader;
import app.net.RewardLoader;
import app.net.SplashLoader;
import app.net.UrlBuilder;
import app.net.VideoLoader;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdLoadTask implements Runnable {
    public final AdConfigCache config;
    public final AdCallback callback;
    /**
     * Type key used both for the config-map lookup and for the switch; "33" reads the "2" entry
     * but is still matched as its own case.
     */
    public final String adType;
    public final String extra1;
    public final String extra2;

    public AdLoadTask(AdConfigCache config, AdCallback callback, String adType, String extra1, String extra2) {
        this.config = config;
        this.callback = callback;
        this.adType = adType;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void run() {
        // Stays null unless a factory call returns, so a caught exception or an unmatched type
        // reports null.
        BaseAdLoader loader = null;
        try {

            ConcurrentHashMap<String, AdUnitConfig> adConfigMap = config.configs;
            // A cache whose map is not set yet reports null at once.
            if (adConfigMap == null) {
                if (callback != null) {
                    ((AdLoadListener) callback).onLoaded(null);
                }
                return;
            }

            // Type "33" shares the configuration of type "2"
            String adKey = TextUtils.equals(adType, "33") ? "2" : adType;
            AdUnitConfig adConfig = adConfigMap.get(adKey);
            // A missing entry becomes an empty string, so the emptiness check below covers both a
            // missing unit and empty or null JSON.
            String adValues = adConfig != null ? adConfig.json : "";
            if (TextUtils.isEmpty(adValues)) {
                if (callback != null) {
                    ((AdLoadListener) callback).onLoaded(null);
                }
                return;
            }

            // Malformed JSON throws here and is caught below, which leaves loader null.
            JSONObject object = new JSONObject(adValues);
            switch (adType) {
                case "2":
                case "33":
                    loader = BannerLoader.create(object, adConfig, extra1, extra2);
                    break;
                case "5":
                    // The URL-based types build the URL from the "in_na" field plus extra1 and
                    // pass an empty string as the second factory argument.
                    String url = UrlBuilder.build(object.optString("in_na"), extra1);
                    // optLong returns the fallback when the key is absent or not numeric, so a
                    // config without "bwt" or "bswt" gets 10000 or 2000.
                    loader = InterstitialLoader.create(url, "", object.optString("tobj_k"), object.optLong("bwt", 10000L),
                            object.optLong("bswt", 2000L), object, object.optString("bu_k"), adConfig.extra, extra2);
                    break;
                case "6":
                    loader = SplashLoader.create(object, adConfig, extra1, extra2);
                    break;
                // Types "8", "15", "28" and "50" use extra1 only for the URL and never read
                // extra2.
                case "8":
                    String nativeUrl = UrlBuilder.build(object.optString("in_na"), extra1);
                    String nativePre = object.optString("pre");
                    loader = NativeLoader.create(nativeUrl, "", nativePre, object, adConfig.extra);
                    break;
                case "15":
                    String videoVipUrl = UrlBuilder.build(object.optString("in_na"), extra1);
                    String videoVipPre = object.optString("pre");
                    String videoVipMena = object.optString("mena");
                    String videoVipAgu = object.optString("agu");
                    loader = VideoLoader.create(videoVipUrl, "", videoVipPre, videoVipMena, videoVipAgu, object, adConfig.extra);
                    break;
                case "28":
                    String rewardVipUrl = UrlBuilder.build(object.optString("in_na"), extra1);
                    String rewardVipPre = object.optString("pre");
                    String rewardVipMena = object.optString("mena");
                    loader = RewardLoader.create(rewardVipUrl, "", rewardVipPre, rewardVipMena, object, adConfig.extra);
                    break;
                case "29":
                    // Type "29" passes only extra1; extra2 is not used.
                    loader = OpenLoader.create(object, adConfig, extra1);
                    break;
                case "50":
                    String inflowUrl = UrlBuilder.build(object.optString("in_na"), extra1);
                    String inflowPre = object.optString("pre");
                    String inflowMena = object.optString("mena");
                    String inflowAgu = object.optString("agu");
                    loader = ExpressLoader.create(inflowUrl, "", inflowPre, inflowMena, inflowAgu, object, adConfig.extra);
                    break;
                default:
                    break;
            }

        } catch (Throwable t) {
        }
        if (callback != null) {
            ((AdLoadListener) callback).onLoaded(loader);
        }
    }
}
