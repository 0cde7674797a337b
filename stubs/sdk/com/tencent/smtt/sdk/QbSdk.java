// Stand-in for the Tencent X5/TBS SDK (com.tencent.smtt.sdk.QbSdk). There is no X5 core: init
// reports the core step done and the view init as false (the system WebView is used).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        if (callback != null) {
            initX5Environment(context, callback);
        }
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
