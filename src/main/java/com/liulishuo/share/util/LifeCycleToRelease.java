/*
 * Headless fragment that ties share listeners to an activity's lifetime. attachToActivity finds
 * the FragmentActivity behind a Context, adds this fragment and stores the listener. When the
 * fragment is destroyed with the activity, onDestroy calls release on any listener still alive.
 * The remaining overrides only forward fragment lifecycle events to the Sensors Data analytics
 * helper.
 */
package com.liulishuo.share.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.liulishuo.share.wechat.WechatListener;
import com.liulishuo.share.weibo.WeiboCallbackRelay;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

public class LifeCycleToRelease extends Fragment {

    /**
     * Weak references keep the fragment from holding the listeners reachable; a listener that has
     * already been collected is skipped on destroy.
     */
    private WeakReference<WechatListener> wechatListener;
    private WeakReference<WeiboCallbackRelay> weiboListener;

    /**
     * Does nothing when no FragmentActivity can be found, so this path then never releases the
     * listener.
     */
    public static void attachToActivity(Context context, WechatListener listener) {
        FragmentActivity activity = findFragmentActivity(context);
        if (activity == null) {
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final LifeCycleToRelease fragment = new LifeCycleToRelease();
        // Adds the fragment synchronously without a container, so it has no view; state loss is
        // allowed, so no exception is thrown after the activity state is saved.
        fragmentManager.beginTransaction().add(fragment, "WechatShare").commitNowAllowingStateLoss();
        // Each call adds a separate fragment under the same tag, so each attached listener gets
        // its own release.
        fragment.setWechatListener(listener);
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity appears. It returns null at the first
     * context that is neither, as with an application context whose base context is not a wrapper.
     */
    public static FragmentActivity findFragmentActivity(Context context) {
        while (!(context instanceof FragmentActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return (FragmentActivity) context;
    }

    private void setWechatListener(WechatListener listener) {
        wechatListener = new WeakReference<>(listener);
    }

    /**
     * For each listener still reachable, release is called once per destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (wechatListener != null) {
            WechatListener listener = wechatListener.get();
            if (listener != null) {
                listener.release();
            }
        }
        if (weiboListener != null) {
            WeiboCallbackRelay listener = weiboListener.get();
            if (listener != null) {
                listener.release();
            }
        }
        super.onDestroy();
    }

    /**
     * Each instrumented override calls super first and then reports the event to the analytics
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
