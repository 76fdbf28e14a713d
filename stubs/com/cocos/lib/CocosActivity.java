/*
 * Stand-in for the Cocos Creator engine's activity (com.cocos.lib), a whole engine that is not
 * rebuilt here. It keeps the engine's start order: the activity becomes GlobalObject's activity,
 * the engine's native library is loaded (named by the activity's "android.app.lib_name"
 * meta-data, "cocos" when absent), the global configs are handed over, then the view is built.
 * The game's surface is a plain frame: no scene is rendered.
 */
package com.cocos.lib;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class CocosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
        onLoadNativeLibraries();
        initGlobalConfigs();
        initView();
    }

    protected void onLoadNativeLibraries() {
        String libName = "cocos";
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("android.app.lib_name") != null) {
                libName = info.metaData.getString("android.app.lib_name");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: the default name
        }
        System.loadLibrary(libName);
    }

    /**
     * Hands the game's global configs to the engine before it starts.
     */
    protected void initGlobalConfigs() {
    }

    /**
     * Builds the content view: the engine's surface in a frame.
     */
    protected void initView() {
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (GlobalObject.getActivity() == this) {
            GlobalObject.setActivity(null);
        }
    }
}
