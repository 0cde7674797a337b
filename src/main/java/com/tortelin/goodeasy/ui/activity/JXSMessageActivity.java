/*
 * Shows order messages and system notices as two fragment pages in a ViewPager, each with its own
 * tab. initView reads the starting page from the intent extra "flag" and the order-message count
 * from MyConst.contentBean. It then swaps each tab's view for a custom one that carries a count
 * badge. The count must be read before the tab loop, because getTabView reads the index field
 * while building each badge.
 */
package com.tortelin.goodeasy.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.base.BaseActivity;
import com.tortelin.goodeasy.ui.frag.JXSOrderMessageFragment;
import com.tortelin.goodeasy.ui.frag.SystemMessageFragment;
import com.tortelin.goodeasy.utils.MyConst;
import com.tortelin.goodeasy.view.CircleBar;

/**
 * 订单消息与系统公告
 */
public class JXSMessageActivity extends BaseActivity {

	@BindView(R.id.order_tab)
	TabLayout mTabLayout;
	@BindView(R.id.order_vp)
	ViewPager viewPager;
	/**
	 * Badge from the most recent getTabView call; each call overwrites it.
	 */
	CircleBar circle_text;

	Adapter adapter;
	/**
	 * Custom tab views, one slot per page, filled by getTabView.
	 */
	View[] view;

	/**
	 * Starting page index from the intent; 0 when the extra is absent.
	 */
	int flag = 0;
	/**
	 * Order-message count shown on the first tab's badge; 0 when contentBean is null.
	 */
	int index = 0;

	@Override
	protected int contentView() {
		return R.layout.activity_message;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		initToolbar("消息提示");
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", 0);
		view = new View[2];
		adapter = new Adapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		viewPager.setOffscreenPageLimit(1);
		mTabLayout.setupWithViewPager(viewPager);
		// ViewPager clamps out-of-range values, so any flag above 1 opens the last page.
		viewPager.setCurrentItem(flag);

		index = 0;
		if (MyConst.contentBean != null) {
			index = MyConst.contentBean.getOrderMessageCount();
		}

		// Runs after setupWithViewPager, which creates the tabs this loop customizes.
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			mTabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
		}
		initEvent();
	}

	class Adapter extends FragmentPagerAdapter {

		/**
		 * Fixed-size cache indexed by position, so the pages can be built in any order.
		 */
		private final Fragment[] mFragments = new Fragment[2];
		private final String[] mFragmentTitles = { "订单消息", "系统公告" };

		public Adapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = mFragments[position];
			if (position == 0) {
				if (fragment == null) {
					fragment = new JXSOrderMessageFragment();
					mFragments[position] = fragment;
				}
			}
			if (position == 1) {
				if (fragment == null) {
					fragment = new SystemMessageFragment();
					mFragments[position] = fragment;
				}
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles[position];
		}

		/**
		 * Example: with index 3, tab 0 shows a visible badge reading "3" and tab 1's badge is
		 * hidden; with index 0 both badges are hidden.
		 */
		public View getTabView(int position) {
			view[position] = LayoutInflater.from(JXSMessageActivity.this).inflate(R.layout.message_tab_item, null);
			TextView textView = (TextView) view[position].findViewById(R.id.textView);
			textView.setText(mFragmentTitles[position]);
			circle_text = (CircleBar) view[position].findViewById(R.id.circle_text);
			circle_text.setText("" + index);
			// Stores the badge in the tab view's tag so it can be reached from that view later.
			view[position].setTag(circle_text);
			if (index == 0) {

				circle_text.setVisibility(View.GONE);
			} else {
				circle_text.setVisibility(View.VISIBLE);
			}
			if (position == 1) {
				circle_text.setVisibility(View.GONE);
			}

			return view[position];
		}

	}
}
