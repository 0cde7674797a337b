/*
 * Sets up app-wide services once per process: crash reporting, push messaging, a web-core check,
 * the Universal Image Loader singleton and the keys for three share platforms. attachBaseContext
 * runs before onCreate and installs MultiDex, so onCreate and the SDK classes it loads can resolve
 * outside the primary dex. onCreate then runs the SDK setups in a fixed order and ends by calling
 * setInitShare.
 */
package com.tortelin.goodeasy.Application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.goodeasy.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.TbsDownloader;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //设置bug收集
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //极光推送
        JPushInterface.setDebugMode(true); 	// 设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush

        // The returned boolean is ignored here.
        TbsDownloader.needDownload(getApplicationContext(), false);

        //图片缓存选项设置
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                // 图片在下载前显示的图片
                .showImageOnLoading(R.mipmap.ic_launcher)
                // 设置图片Uri或是图片路径为空的时候显示的图片
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                //图片加载失败的时候显示的图片
                .showImageOnFail(R.mipmap.ic_launcher)
                //图片解码配置
                .bitmapConfig(Bitmap.Config.RGB_565)
                //显示图片设置
                .showImageOnLoading(R.mipmap.ic_launcher)
                .build();
        Config.DEBUG = true;
        //图片加载器参数设置
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                //设置图片在缓存中的最大宽度和高度
                .memoryCacheExtraOptions(480,800)
                //设置内存缓冲，弱引用缓存
                .memoryCache(new WeakMemoryCache())
                //设置内存缓存大小
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(1000)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // Must finish before any ImageLoader.getInstance() display call elsewhere, since the
        // singleton has no configuration until this runs.
        ImageLoader.getInstance().init(configuration);
        //初始化友盟分享
        setInitShare();
    }


    //启用分包
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed here because attachBaseContext runs before onCreate, so classes in secondary dex
        // files resolve by the time onCreate needs them.
        MultiDex.install(this);
    }
    //初始化分享
    public void setInitShare(){
        {
            //微信 appid appsecret
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            //QQ分享
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            //新浪微博(第三个参数为回调地址)
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY","YOUR_SINA_APP_SECRET",
                    "https://sns.whalecloud.com/sina2/callback");

        }
    }
}
