// Stand-in for the Tencent X5/TBS SDK (com.tencent.smtt.sdk.TbsDownloader): there is never an X5
// core to download.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    public static boolean needDownload(Context context, boolean isOversea) {
        return false;
    }
}
