/*
 * Each init and show call runs its listener at once, before the call returns, on the caller's
 * thread; the attach, banner and resume calls do nothing.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stands in for the ad SDK's manager: shows no ad and goes straight on.
 */
public class CoreManager {

    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void initSplash(Activity activity, String channel, OnReadyListener listener) {
        listener.onReady();
    }

    public void showSplash(Activity activity, ViewGroup container, OnCompleteListener listener) {
        listener.onComplete();
    }

    public void showInterstitial(Activity activity, OnCompleteListener listener) {
        listener.onComplete();
    }

    public boolean isSplashShowing() {
        return false;
    }

    public void attachMainActivity(Activity activity) {
    }

    public void attachActivity(Activity activity) {
    }

    public void attachContainer(Activity activity, ViewGroup container) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void onPageResume(Activity activity, PageFlag flag) {
    }

    public interface OnReadyListener {
        void onReady();
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
