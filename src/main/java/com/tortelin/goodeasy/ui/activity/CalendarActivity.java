/*
 * Shows a month calendar of the user's sign-in days and lets the user sign in. Whenever the shown
 * month changes, signList asks the server for that month's records, then decodes and parses them.
 * setData turns the record days into marks in the shared SignInDataUtil 6x7 grid and then
 * invalidates monthDateView so it redraws. Network failures and non-"1" results clear the grid.
 * sign posts a sign-in for the stored user id and shows a one-button dialog on success.
 */
package com.tortelin.goodeasy.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.SignListBean;
import com.tortelin.goodeasy.bean.SignListContent;
import com.tortelin.goodeasy.utils.AESUtils;
import com.tortelin.goodeasy.utils.DateUtils;
import com.tortelin.goodeasy.utils.DialogUtil;
import com.tortelin.goodeasy.utils.MonthDateView;
import com.tortelin.goodeasy.utils.SharePrefencesUtil;
import com.tortelin.goodeasy.utils.SignInDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    LinearLayout ivLeft;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.iv_right)
    LinearLayout ivRight;
    @BindView(R.id.date_operator_ll)
    LinearLayout dateOperatorLl;
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.left_text)
    TextView left_text;
    List<SignListContent> contentList;
    @Override
    protected int contentView() {
        return R.layout.activity_date;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        initToolbar("签到记录");
        left_text.setText(getResources().getString(R.string.sign));
        left_text.setVisibility(View.GONE);
        monthDateView.setTextView(dateText);
        initEvent();
        // The month sent is one above getSelMonth's value, and setData takes it back down by one
        // before calling DateUtils.
        signList(monthDateView.getSelYear(),monthDateView.getSelMonth()+1);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        left_text.setOnClickListener(this);
    }

    /**
     * Lists each marked cell of the current month as month.day, separated by commas, using
     * Calendar's zero-based MONTH plus one. For example, at month index 2 with days 4 and 11
     * marked, it returns "3.4,3.11" once the trailing comma is cut.
     */
    public String initData() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        boolean[][] mm = SignInDataUtil.getInstance().getDataSelected();
        int[][] mDays = new int[6][7];
        String returnDate= "";
        int maxMonthDays = DateUtils.getMonthDays(year, month);
        int firstDayWeek = DateUtils.getFirstDayWeek(year, month);
        // Uses the same day-to-cell layout as setData: day j+1 goes to row (j+firstDayWeek-1)/7
        // and column (j+firstDayWeek-1)%7.
        for (int j = 0; j < maxMonthDays; j++) {
            mDays[(j + firstDayWeek - 1)/7][(j + firstDayWeek-1)%7] = j + 1;

        }
        for (int i = 0; i <6; i++){
            for (int j = 0; j <7; j++) {
                if (mm[i][j]) {
                    returnDate = returnDate + (month+1) + "." + mDays[i][j] +",";
                }
            }
        }
        returnDate=returnDate.substring(0,returnDate.length()-1);
        return returnDate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                // The view's month moves first, so the request uses the new year and month.
                monthDateView.onLeftClick();
                signList(monthDateView.getSelYear(),monthDateView.getSelMonth()+1);
                break;
            case R.id.iv_right:
                monthDateView.onRightClick();
                signList(monthDateView.getSelYear(),monthDateView.getSelMonth()+1);
                break;
            case R.id.left_text:
                sign();
                break;
        }
    }

    /**
     * 签到列表
     * @param year
     * @param month
     */
    private void signList(final int year, final int month) {
        this.getTestApi().getSignList(year, month, SharePrefencesUtil.getUser_id(this))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<SignListBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                        // Clearing and redrawing drops the previous month's marks, so they are not
                        // shown against the new month.
                        SignInDataUtil.getInstance().setDataSelectedNull();
                        monthDateView.invalidate();
                    }

                    @Override
                    public void onNext(SignListBean bean) {
                        if (bean.getReturnNo().equals("1")) {
                            Type listType = new TypeToken<LinkedList<SignListContent>>() {
                            }.getType();
                            String context = AESUtils.decode(bean.getContent());
                            Gson gson = new Gson();
                            contentList= gson.fromJson(context,listType);
                            // contentList and the marks are replaced only on a "1" result.
                            // Otherwise the marks are cleared.
                            setData(contentList,year,month);
                        } else {
                            SignInDataUtil.getInstance().setDataSelectedNull();
                            monthDateView.invalidate();
                        }
                        Log.e("error",String.valueOf(contentList));
                    }
                });
    }

    /**
     * Expects month to be one-based, as signList sends it, and each CheckinTime to hold the
     * two-digit day at characters 8 and 9, as in a yyyy-MM-dd prefix.
     */
    public void setData(List<SignListContent> contentList,int year,int month) {
        List<Integer> signDays=new ArrayList<>();
        for (int i=0;i<contentList.size();i++){
            // A duplicate day just appears twice in the list; contains below still produces a
            // single mark for it.
            signDays.add(Integer.parseInt(contentList.get(i).getCheckinTime().substring(8,10)));
        }
        // Clearing first means marks from a previously shown month do not remain.
        SignInDataUtil.getInstance().setDataSelectedNull();
        int maxMonthDays = DateUtils.getMonthDays(year, month-1);
        int firstDayWeek = DateUtils.getFirstDayWeek(year, month-1);
        // firstDayWeek shifts day 1 into its column. With firstDayWeek 3, day 1 (j 0) goes to row
        // 0 column 2, day 5 to row 0 column 6, and day 6 wraps to row 1 column 0.
        for (int j = 0; j < maxMonthDays; j++) {
            int day=j + 1;
            int week=(j + firstDayWeek-1)%7;
            int row=(j + firstDayWeek - 1)/7;
            if (signDays.contains(day)){
                Log.e("error",row+" "+week);
                SignInDataUtil.getInstance().setDataTrue(row,week);
            }

        }
        monthDateView.invalidate();
    }

    /**
     * 签到
     */
    private void sign() {
        this.getTestApi().sign(SharePrefencesUtil.getUser_id(this))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("网络异常");
                    }
                    @Override
                    public void onNext(BaseBean bean) {
                        // A "1" result opens the one-button dialog; any other result shows the
                        // server's ReturnInfo. In neither case is the sign-in list reloaded here.
                        if (bean.getReturnNo().equals("1")) {
                            DialogUtil.dialogForOneButton(CalendarActivity.this);
                        }else {
                            showToast(bean.getReturnInfo());
                        }
                    }
                });
    }
}
