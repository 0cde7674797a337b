package com.tortelin.goodeasy.utils;

import android.app.Activity;

import com.tortelin.goodeasy.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareManager {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static ShareManager mShareManager = new ShareManager();

	public static ShareManager getInstance() {
		return mShareManager;
	}

    private ShareManager() {
	}

	/**
	 * 分享网页链接，无图片地址时使用应用图标作为缩略图
	 *
	 * @param activity
	 * @param shareEntity
	 * @param listener
	 *
	 *            社会化分享可设置的图片类型支持： 1.图片资源 UMImage image = new UMImage(getActivity(),
	 *            R.drawable.xxx); 2.网络图片 UMImage image = new
	 *            UMImage(getActivity(), "http://xxx/xxx.jpg"); 3.byte数组
	 *            UMImage image = new UMImage(getActivity(), byte[]); 4.bitmap
	 *            UMImage image = new UMImage(getActivity(), bitmap);
	 */
	public void share(final Activity activity, final ShareEntity shareEntity, final UMShareListener listener) {
		UMImage umImage;

		// With no image address the launcher icon becomes the thumbnail.
		if (StringUtil.isEmpty(shareEntity.imageurl)){
			umImage = new UMImage(activity, R.mipmap.ic_launcher);
		}else {
			umImage = new UMImage(activity, shareEntity.imageurl);
		}


		UMWeb web = new UMWeb(shareEntity.shareUrl);
		web.setTitle(shareEntity.title);// 标题
		web.setDescription(shareEntity.content);
		web.setThumb(umImage); // 缩略图

		// content serves as both the share text and the web description; share_media has no
		// default, so callers have to set the platform before sharing.
		new ShareAction(activity).withText(shareEntity.content).withMedia(web)
				.setPlatform(shareEntity.share_media).setCallback(listener).share();
	}

	public static class ShareEntity{
		public SHARE_MEDIA share_media;
		public String content = "";
		public String shareUrl = "";
		public String title = "";
		public String imageurl = null;
	}

}
