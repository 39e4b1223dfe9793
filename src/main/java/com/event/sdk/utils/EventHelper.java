/*
 * Static entry point of an event SDK. init copies the base URL, secret key and log flag into
 * SdkConfig, registers one activity lifecycle tracker per process, records a one-time install
 * event, then starts the referrer lookup and ParamsHelper.initFI. logEvent wraps a key and Bundle
 * into a category-2 AppEvent and either queues it on the EventManager executor or tracks it at
 * once. flush queues an explicit flush task on the same executor. The static requestParams and
 * action fields are shared by every caller.
 */
package com.event.sdk.utils;

import android.app.Application;
import android.os.Bundle;

import config.SdkConfig;

import com.blankj.utilcode.util.Utils;
import com.event.sdk.model.AppEvent;
import com.event.sdk.model.BaseRequestParams;
import com.event.sdk.model.InitParams;
import com.event.sdk.model.enums.FlushReason;

import java.util.Objects;

import analytics.ActionTask;
import analytics.ActivityTracker;
import analytics.AnalyticsConfig;
import analytics.EventAction;
import analytics.EventManager;
import analytics.EventTask;
import analytics.SessionTracker;

public class EventHelper {
    /**
     * Starts as an empty builder result so readers never see null until setRequestParams replaces
     * it.
     */
    public static BaseRequestParams requestParams = new BaseRequestParams.Builder().build();
    public static EventAction action;

    public static void setRequestParams(BaseRequestParams params) {
        requestParams = params;
    }

    public static void setDid(String did) {
        ParamsHelper.setDid(did);
    }

    public static void init(InitParams params) {
        SdkConfig.baseUrl = params.getBaseUrl();
        SdkConfig.secretKey = params.getSecretKey();
        SdkConfig.showLog = params.isShowLog();
        SessionTracker sessionTracker = SessionTracker.getInstance();
        Application application = Utils.getApp();
        // Lifecycle callbacks are registered only once
        if (sessionTracker.registered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(new ActivityTracker(sessionTracker));
        }
        // Forces the AnalyticsConfig singleton to be created now, and throws NullPointerException
        // if getInstance returns null.
        Objects.requireNonNull(AnalyticsConfig.getInstance());
        // Report the install event on the first launch only
        if (!SpUtils.getInstance().getBoolean("AppInstall", false)) {
            // The flag is written before tracking, so a crash during tracking still prevents a
            // second install event.
            SpUtils.getInstance().put("AppInstall", true);
            Bundle bundle = new Bundle();
            // getInstallerPackageName may return null, for example for sideloaded installs, so
            // installer_vendor can hold null.
            bundle.putString("installer_vendor",
                    Utils.getApp().getPackageManager()
                    .getInstallerPackageName(Utils.getApp().getPackageName()));
            AppEvent event = new AppEvent();
            event.setEvent("AppInstall");
            // Category 1 marks the install event; logEvent uses 2 for caller events.
            event.setCat(1);
            event.setData(bundle);
            EventManager.getInstance().track(event);
        }
        ReferrerHelper.init();
        ParamsHelper.initFI();
    }

    public static void logEvent(String key, Bundle data, Boolean enableBatch) {
        AppEvent event = new AppEvent();
        event.setEvent(key);
        event.setCat(2);
        event.setData(data);
        // enableBatch is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (enableBatch) {
            EventManager eventManager = EventManager.getInstance();
            eventManager.executor.execute(new EventTask(eventManager, event, 1));
        } else {
            EventManager.getInstance().track(event);
        }
    }

    public static void flush() {
        EventManager eventManager = EventManager.getInstance();
        eventManager.executor.execute(new ActionTask(eventManager, FlushReason.EXPLICIT, 0));
    }
}
