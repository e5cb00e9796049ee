/*
 * Runs the main screen: four fragments (home, task center, my jobs, user center) sit in a pager
 * under a bottom menu built in code. onCreate must call initMenu before initPager, because
 * restoring fragments and selecting a menu item both read the arrays and views that initMenu
 * builds. Menu taps, new intents and pager page changes all move mCurrentPage and the selected
 * menu item together. Local broadcasts and the OnMsgListener calls show unread badges and refresh
 * the job tab, while activity results are passed on to chosen fragments. When a user is logged in,
 * the push registration ID is sent to the server during creation.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.ixletro.base.ui.BaseActivity;
import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.App;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.api.ApiManager;
import com.cymevex.lawyer.api.UserApi;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.in.OnMsgListener;
import com.cymevex.lawyer.ui.fragment.HomeFragment;
import com.cymevex.lawyer.ui.fragment.MyJobPagerFragment;
import com.cymevex.lawyer.ui.fragment.TaskCenterFragment;
import com.cymevex.lawyer.ui.fragment.UserCenterFragment;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.utils.LogUtil;
import com.cymevex.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MainActivity extends BaseActivity implements OnMsgListener {

    /**
     * No Constants.TAB_POSTION extra is added, so onCreate starts on tab 0.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Filled by MainActivity$$ViewBinder from R.id.tab_pager.
     */
    @Bind(R.id.tab_pager)
    NoScrollViewPager mViewPager;

    /**
     * Tab fragments in menu order, so indexes 0 to 3 match the menu positions; after a restore it
     * may hold fewer than four if a tagged fragment is missing.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Index of the shown tab, kept in step by menu clicks and onPageSelected.
     */
    private int mCurrentPage = 0;

    /**
     * Inflated menu items, each tagged with its Integer index for mTabClickListener.
     */
    private List<RelativeLayout> mTabMenuItems;

    /**
     * String resources for the tab titles; their length fixes the tab count of four that every
     * loop here uses.
     */
    private int[] mTabTitleIDs;

    private int[] mTabIconIDs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initMenu();
        // Constants.TAB_POSTION picks the starting tab and defaults to 0.
        mCurrentPage = getIntent().getIntExtra(Constants.TAB_POSTION, 0);
        initPager(savedInstanceState);
        // initPager calls setCurrentItem before it attaches the page listener, so the starting
        // tab's menu item is marked here rather than by onPageSelected.
        setSelectedMenu(mCurrentPage);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_NEW_JOB_STATUS);
        filter.addAction(Constants.ACTION_NEW_TASK);
        filter.addAction(Constants.ACTION_TAKE_NEW_JOB);
        // The receiver stays registered until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        setRegId();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The -1 default means an intent without the extra leaves the tab unchanged.
        int page = intent.getIntExtra(Constants.TAB_POSTION, -1);
        if (page >= 0 && page != mCurrentPage) {
            // setCurrentItem fires onPageSelected, which updates mCurrentPage and the menu.
            mViewPager.setCurrentItem(page);
        }
    }

    private void initPager(Bundle saveInstance) {
        mFragments = new ArrayList<Fragment>();
        // A null bundle means a fresh start, so new fragments are created.
        if (saveInstance == null) {
            initFragment();
        } else {
            // reuse the fragments restored by the FragmentPagerAdapter
            initFragmentByTag();
        }
        // A limit of 4 covers the at most three neighbours of any page among four, so every tab
        // fragment stays attached once it has been created.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // mCurrentPage is still 0 here unless the TAB_POSTION extra set it.
        mViewPager.setCurrentItem(mCurrentPage);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls from anywhere in the activity land here, keeping
                // mCurrentPage and the menu in sync.
                mCurrentPage = position;
                setSelectedMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The order must match mTabTitleIDs; refreshJob and onActivityResult rely on index 2 being the
     * MyJobPagerFragment and on 0 and 1 being home and task center.
     */
    private void initFragment() {
        mFragments.clear();
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(TaskCenterFragment.newInstance());
        mFragments.add(MyJobPagerFragment.newInstance());
        mFragments.add(UserCenterFragment.newInstance());
    }

    private void initFragmentByTag() {
        mFragments.clear();
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < mTabTitleIDs.length; i++) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
            // this finds the fragment that position i had before the restore.
            Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + i);
            if (fragment == null) {
                // Stops at the first gap, so later tabs are not added; the size checks in
                // refreshJob and onActivityResult then skip their work.
                break;
            }
            mFragments.add(fragment);
        }
    }

    private void initMenu() {
        mTabTitleIDs = new int[]{
                R.string.tab_home,
                R.string.tab_task_center,
                R.string.tab_my_task,
                R.string.tab_mine
        };

        mTabIconIDs = new int[]{
                R.drawable.ic_home,
                R.drawable.ic_task_center,
                R.drawable.ic_my_task,
                R.drawable.ic_mine
        };

        LinearLayout menuLayout = (LinearLayout) findViewById(R.id.menu_item_container);
        mTabMenuItems = new ArrayList<RelativeLayout>();
        for (int i = 0; i < mTabTitleIDs.length; i++) {
            RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.item_menu, null);
            // Weight 1 on each item splits the container equally among the four items.
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1F));
            TextView text = (TextView) layout.findViewById(R.id.menu_title);
            text.setText(mTabTitleIDs[i]);
            ImageView imageView = (ImageView) layout.findViewById(R.id.menu_icon);
            imageView.setImageResource(mTabIconIDs[i]);
            layout.setOnClickListener(mTabClickListener);
            // The boxed Integer tag is read back by mTabClickListener.
            layout.setTag(i);
            menuLayout.addView(layout);
            mTabMenuItems.add(layout);
        }
        // Clamps an out-of-range page to the last tab, for example 7 becomes 3.
        if (mCurrentPage >= mTabTitleIDs.length || mCurrentPage < 0) {
            mCurrentPage = mTabTitleIDs.length - 1;
        }
    }

    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            // mCurrentPage is set before paging, so a second tap on the tab already shown does
            // nothing.
            if (mCurrentPage != pos) {
                mCurrentPage = pos;
                mViewPager.setCurrentItem(pos);
                setSelectedMenu(pos);
            }
        }
    };

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose tagged fragment is not
            // already held by the FragmentManager.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Selects exactly the item at pos and clears the rest; a pos outside 0 to 3 leaves none
     * selected.
     */
    private void setSelectedMenu(int pos) {
        for (int i = 0; i < mTabTitleIDs.length; i++) {
            if (i == pos) {
                mTabMenuItems.get(i).setSelected(true);
            } else {
                mTabMenuItems.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void showNewMsg(int position) {
        // The size check waits until all four menu items exist; position picks the item whose
        // iv_msg_status badge is shown.
        if (mTabMenuItems != null && mTabMenuItems.size() == 4) {
            mTabMenuItems.get(position).findViewById(R.id.iv_msg_status).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("main", "on activity result");
        // Skipped unless all four fragments are present, because the forwarding below addresses
        // them by index.
        if (mFragments == null || mFragments.size() != 4) {
            return;
        }
        // A taken task goes to tabs 0 and 1 and then jumps to tab 0. A fund from the job detail
        // goes to tab 2 only.
        if (requestCode == Constants.TASK_DETAIL_REQUEST && resultCode == Constants.RESULT_TAKE_JOB) {
            // 首页和任务中心更新数据
            mFragments.get(0).onActivityResult(requestCode, resultCode, data);
            mFragments.get(1).onActivityResult(requestCode, resultCode, data);
            mViewPager.setCurrentItem(0);
        } else if (requestCode == Constants.JOB_DETAIL_REQUEST && resultCode == Constants.RESULT_FUND_SUCCESS) {
            mFragments.get(2).onActivityResult(requestCode, resultCode, data);
        }
        // The super call runs for every result, whether or not it was forwarded.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Job status news badges tab 2 and refreshes it, a new task badges tab 1, and a taken
            // job only refreshes.
            if (Constants.ACTION_NEW_JOB_STATUS.equals(action)) {
                showNewMsg(2);
                refreshJob();
            } else if (Constants.ACTION_NEW_TASK.equals(action)) {
                showNewMsg(1);
            } else if (Constants.ACTION_TAKE_NEW_JOB.equals(intent.getAction())) {
                refreshJob();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the receiver is not kept past the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void resetMsgStatus(int tab) {
        if (mTabMenuItems != null && mTabMenuItems.size() == 4) {
            // Hides the badge that showNewMsg shows, under the same four-item check.
            mTabMenuItems.get(tab).findViewById(R.id.iv_msg_status).setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshJob() {
        if (mFragments == null || mFragments.size() != 4) {
            return;
        }
        // The cast holds because initFragment puts MyJobPagerFragment at index 2, and restored
        // fragments keep their tag positions.
        MyJobPagerFragment jobPagerFragment = (MyJobPagerFragment) mFragments.get(2);
        jobPagerFragment.refreshData();
    }

    private void setRegId() {
        // Without a login nothing is sent.
        if (!SessionManager.getInstance(this).isLogin()) {
            return;
        }
        // Success and failure are only logged under the jpush tag; the screen does not react to
        // either.
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("jpush", "set reg id result:" + ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(HttpResult httpResult) {
                LogUtil.d("jpush", "set reg id result:" + httpResult.getMessage());
            }
        };
        // Sends the JPush registration ID together with App.getLocationCity() through
        // UserApi.setRegId.
        Observable observable = ApiManager.getInstance().createService(UserApi.class)
                .setRegId(JPushInterface.getRegistrationID(this), App.getLocationCity());
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }
}
