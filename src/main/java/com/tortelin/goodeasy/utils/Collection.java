/*
 * Sends add-favourite and remove-favourite requests for the current user, then updates a star icon
 * and a count label to match. Both methods follow the same flow. They read the user id from shared
 * preferences, run the call on an IO thread and handle results on the main thread. The request is
 * bound to the activity's lifecycle. The activity's loading indicator is shown when the subscriber
 * starts and hidden on completion or error.
 */
package com.tortelin.goodeasy.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.netutil.MyRetrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Collection {

    public static void addCollection(String id, String type, final Context context, final BaseActivity activity, final ImageView star, final TextView starNum, final int count){
        MyRetrofit retrofit = new MyRetrofit();
        // The user id comes from SharePrefencesUtil, so it is an empty string when none is stored.
        retrofit.getApi().addCollection(id,SharePrefencesUtil.getUser_id(context),type)
                .compose(activity.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        activity.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; the star icon and count keep their
                        // current state.
                        activity.hideLoading();
                        activity.showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only a return number of "1" counts as success; any other value shows the
                        // server's returnInfo text and leaves the icon and count unchanged.
                        if (baseBean.getReturnNo().equals("1")){
                            activity.showToast("收藏成功");
                            star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_stared));
                            // The label is computed from the count the caller passed, not from a
                            // server value; count 4 shows "5", and two calls with the same count
                            // both show "5".
                            starNum.setText(count + 1 +"");
                        }else {
                            activity.showToast(baseBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart runs when subscribe is called, before the request goes out, so
                        // the indicator appears on the calling thread.
                        activity.showLoading();
                    }
                });
    }

    public static void deleteCollection(String id, String type, final Context context, final BaseActivity activity, final ImageView star, final TextView starNum, final int count){
        MyRetrofit retrofit = new MyRetrofit();
        retrofit.getApi().deleteCollection(id,SharePrefencesUtil.getUser_id(context),type)
                .compose(activity.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        activity.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoading();
                        activity.showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getReturnNo().equals("1")){
                            activity.showToast("取消收藏");
                            star.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_star));
                            // Mirrors the add case with one subtracted, so count 4 shows "3".
                            starNum.setText(count - 1 +"");
                        }else {
                            activity.showToast(baseBean.getReturnInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        activity.showLoading();
                    }
                });
    }
}
