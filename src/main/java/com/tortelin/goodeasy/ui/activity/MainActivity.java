/*
 * Hosts the main screen, where a bottom tab bar swaps one of three fragments into a FrameLayout
 * and keeps each tab's icon and label colour in step with the choice. setSelect is the single
 * switch point: in one transaction it greys every tab, hides every fragment created so far, then
 * shows or creates the chosen one. Home and "me" fragments are created once and reused, while the
 * HYB fragment is rebuilt on each selection. onEventMainThread shows or hides the HYB entries and
 * tab bar depending on whether an event's msg is empty, and onResume posts such events. initView
 * also starts QbSdk environment setup on a background thread.
 */
package com.tortelin.goodeasy.ui.activity;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.event.MessageEvent;
import com.tortelin.goodeasy.ui.frag.HYBFragment;
import com.tortelin.goodeasy.ui.frag.HomeFragment;
import com.tortelin.goodeasy.ui.frag.MyDealerFragemnt;
import com.tortelin.goodeasy.ui.frag.MyFXSFragemnt;
import com.tortelin.goodeasy.ui.frag.MyInstallFragemnt;
import com.tortelin.goodeasy.ui.frag.MySaleFragemnt;
import com.tortelin.goodeasy.utils.FinishUtil;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.view.AlertDialog;
import com.tencent.smtt.sdk.QbSdk;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.id_content)
    FrameLayout                idContent;
    @BindView(R.id.ll_home)
    LinearLayout               llHome;
    @BindView(R.id.ll_me)
    LinearLayout               llMe;
    @BindView(R.id.ll_home_hyb)
    LinearLayout               llHYB;
    @BindView(R.id.iv_home)
    ImageView                  ivHome;
    @BindView(R.id.tv_home)
    TextView                   tvHome;
    @BindView(R.id.iv_me)
    ImageView                  ivMe;
    @BindView(R.id.tv_me)
    TextView                   tvMe;
    @BindView(R.id.tv_hyg)
    TextView                   tvHyg;
    @BindView(R.id.ll_home_hyb1)
    LinearLayout               llHomeHyb1;
    @BindView(R.id.linear_tab)
    LinearLayout               linearTab;
    /**
     * Each fragment field stays null until its tab is first selected; hideFragment skips null
     * ones, so tabs can be opened in any order.
     */
    private Fragment           mFragHome;
    private Fragment           mFragMe;
    private Fragment           mFragHYB;


    @Override
    protected void onResume() {
        super.onResume();
        // When getCUserType gives 5, every resume jumps to the "me" tab and posts an empty msg,
        // which onEventMainThread turns into hiding the HYB entries and the tab bar; any other
        // type posts "222", so they are shown.
        if (SharePrefencesUtil.getCUserType(MainActivity.this)==5){
            setSelect(2);
            EventBus.getDefault().post(new MessageEvent("",""));
        }else {
            EventBus.getDefault().post(new MessageEvent("222",""));
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // QbSdk setup runs in X5InitTask's doInBackground, off the main thread, and reports
        // through cb.
        new X5InitTask().execute();
        // The launching Intent's "index" extra picks the first tab (0 home, 1 HYB, 2 me),
        // defaulting to 0; any other value matches no case, so an empty transaction is committed
        // and no fragment is shown.
        setSelect((getIntent().getIntExtra("index",0)));
        Log.e("registrationID", JPushInterface.getRegistrationID(this));
        initEvent();


    }


    @Override
    protected int contentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEvent() {
        llHome.setOnClickListener(this);
        llMe.setOnClickListener(this);
        llHYB.setOnClickListener(this);
    }

    /**
     * i of 0, 1 or 2 selects home, HYB or me. All changes go into one transaction committed at the
     * end with commitAllowingStateLoss, so it works from onResume or a click even after state is
     * saved, though the change can be lost if the activity is later restored.
     */
    public void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        switch (i) {
            case 0:
                // resetImg greys all tabs first, so only the tab handled below ends up red.
                resetImg();
                hideFragment(transaction);

                // Home is added only on its first selection; later selections just show the hidden
                // instance, so its state survives tab switches.
                if (mFragHome == null) {
                    mFragHome = new HomeFragment();
                    transaction.add(R.id.id_content, mFragHome);
                } else
                    transaction.show(mFragHome);

                tvHome.setTextColor(getResources().getColor(R.color.textred));
                ivHome.setImageResource(R.mipmap.home_true);

                break;
            case 1:
                resetImg();
                // This must run before mFragHYB is reassigned below, so the previous HYB instance
                // is hidden. That instance is then removed from the container.
                hideFragment(transaction);
                if (mFragHYB != null)
                    transaction.remove(mFragHYB);
                // 每次切换都新建一个HYBFragment
                mFragHYB = new HYBFragment();
                // The old instance is removed and the new one added in the same transaction, so
                // the container never holds two HYB fragments at once.
                transaction.add(R.id.id_content, mFragHYB);
                // The HYB tab has only a label, so no icon is swapped here.
                tvHyg.setTextColor(getResources().getColor(R.color.textred));

                break;
            case 2:
                resetImg();
                hideFragment(transaction);
                if (mFragMe == null) {
                        // The "me" fragment type is chosen once from getUserType: MySaleFragemnt
                        // for 1 or 5, MyFXSFragemnt for 2, MyDealerFragemnt for 3,
                        // MyInstallFragemnt for 4; it is then cached, so a later user type change
                        // does not replace it while this activity lives.
                        if (SharePrefencesUtil.getUserType(this)==1||SharePrefencesUtil.getUserType(this)==5) {
                            mFragMe = new MySaleFragemnt();
                        } else if (SharePrefencesUtil.getUserType(this) == 2) {
                            mFragMe = new MyFXSFragemnt();
                        } else if (SharePrefencesUtil.getUserType(this) == 3) {
                            mFragMe = new MyDealerFragemnt();
                        } else if (SharePrefencesUtil.getUserType(this) == 4) {
                            mFragMe = new MyInstallFragemnt();
                        }

                    transaction.add(R.id.id_content, mFragMe);
                } else
                    transaction.show(mFragMe);
                tvMe.setTextColor(getResources().getColor(R.color.textred));
                ivMe.setImageResource(R.mipmap.me_true);
                break;
        }
        // 事务提交
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts all three tabs in the unselected grey look; setSelect then colours the chosen one.
     */
    private void resetImg() {
        tvHome.setTextColor(getResources().getColor(R.color.textcolor8b8b8b));
        ivHome.setImageResource(R.mipmap.home_home);

        tvMe.setTextColor(getResources().getColor(R.color.textcolor8b8b8b));
        ivMe.setImageResource(R.mipmap.home_me);

        tvHyg.setTextColor(getResources().getColor(R.color.textcolor8b8b8b));
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction fm) {
        // Only queues hide operations on the given transaction; nothing changes on screen until
        // the caller commits it.
        if (mFragHome != null)
            fm.hide(mFragHome);
        if (mFragMe != null)
            fm.hide(mFragMe);
        if(mFragHYB != null)
            fm.hide(mFragHYB);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab layout to its setSelect index: home 0, HYB 1, me 2.
        switch (v.getId()) {
            case R.id.ll_home://首页
                setSelect(0);
                break;
            case R.id.ll_home_hyb:
                setSelect(1);
                break;
            case R.id.ll_me://我的
                setSelect(2);
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; it asks for confirmation, and only the
        // positive button calls FinishUtil.finishActivity, while the negative handler does nothing
        // more.
        new AlertDialog(this).builder().setTitle("退出当前的应用")
                .setMsg("退出当前的应用，确定退出？")
                .setPositiveButton("确认退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FinishUtil.finishActivity();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }
    /**
     * An empty msg hides llHYB, llHomeHyb1 and the whole tab bar linearTab; any other msg shows
     * all three. The name follows the EventBus convention for delivery on the main thread.
     */
    public void onEventMainThread(MessageEvent event){
        if (event.msg.equals("")){
            llHYB.setVisibility(View.GONE);
            llHomeHyb1.setVisibility(View.GONE);
            linearTab.setVisibility(View.GONE);
        }else {
            llHYB.setVisibility(View.VISIBLE);
            llHomeHyb1.setVisibility(View.VISIBLE);
            linearTab.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Calls QbSdk.preInit only when isTbsCoreInited reports that the core is not yet initialised.
     */
    private void preinitX5WebCore() {
        if (!QbSdk.isTbsCoreInited()) {
            // 在调用TBS初始化、创建WebView之前进行如下配置
            QbSdk.preInit(this, null);
        }
    }
    /**
     * Passed to initX5Environment: onViewInitFinished only logs the success flag, and
     * onCoreInitFinished does nothing.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            Log.e("0912"," onViewInitFinished is " + arg0 );
        }

        @Override
        public void onCoreInitFinished() {
        }
    };
    //异步，初始化x5内核
    public class X5InitTask extends AsyncTask<String,String,String> {
        protected void onPreExecute() {

        }
        /**
         * Calls initX5Environment with the application context rather than the activity, and
         * always returns null; onPreExecute and onPostExecute add nothing beyond the superclass.
         */
        protected String doInBackground(String... Url) {

           QbSdk.initX5Environment(getApplicationContext(), cb);

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }
}
