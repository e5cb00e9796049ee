/*
 * Hosts the job tabs: a pager of six MyJobListFragment instances, one per JobType, under a tab
 * strip. It asks its presenter for all jobs once the activity is created and again when a detail
 * screen returns RESULT_FUND_SUCCESS. It then hands each type's list to the tab whose getType
 * matches, and any failure to every tab. After a restore it rebuilds its tab list from the child
 * FragmentManager instead of creating new tabs.
 */
package com.cymevex.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ixletro.base.ui.BaseFragment;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.JobType;
import com.cymevex.lawyer.mvp.JobPagerContact;
import com.cymevex.lawyer.presenter.JobPagerPresenter;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpFragment;
import com.cymevex.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务单——其中包含若干个fragment
 */
public class MyJobPagerFragment extends MvpFragment<JobPagerPresenter> implements JobPagerContact.View {
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.psts)
    PagerSlidingTabStrip mTabStrip;
    /**
     * Tabs in page order; the PagerAdapter serves these instances, and showJob and failed iterate
     * them, so the list is filled before the adapter is set.
     */
    private List<MyJobListFragment> mFragments;

    public static MyJobPagerFragment newInstance() {
        return new MyJobPagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_my_task_pager, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (savedInstanceState != null) {
            //在fragment被挂起时，由android自动恢复了几个fragment,此时我们需要找出这些fragment,用来条用后台更新数据
            mFragments.clear();
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // Each child fragment is cast to MyJobListFragment, so this fragment's child manager
            // must hold only list tabs.
            for (Fragment fragment : fragments) {
                mFragments.add((MyJobListFragment) fragment);
            }

        } else {
            // Tab order here is page order, and page titles come from R.array.task_status by
            // position, so the two orders must agree.
            mFragments.add(MyJobListFragment.newInstance(JobType.ALL));
            mFragments.add(MyJobListFragment.newInstance(JobType.ACCEPTED));
            mFragments.add(MyJobListFragment.newInstance(JobType.TO_BE_CAL));
            mFragments.add(MyJobListFragment.newInstance(JobType.TO_BE_PAY));
            mFragments.add(MyJobListFragment.newInstance(JobType.COMPLETED));
            mFragments.add(MyJobListFragment.newInstance(JobType.CANCELED));
        }
        mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
        // A limit of 6 with six tabs keeps every tab alive, so each keeps its broadcast receiver
        // and can take showJob results while off screen.
        mViewPager.setOffscreenPageLimit(6);
        mTabStrip.setViewPager(mViewPager);

        //请求网络数据
        refreshData();

    }

    public void refreshData() {
        // Results come back through showJob and failed.
        mPresenter.getAllJob();
    }

    @Override
    public void initPresenter() {
        mPresenter = new JobPagerPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFragments != null) {
            // This pair matches the JobDetailActivity.request call in
            // MyJobListFragment.
            if (requestCode == Constants.JOB_DETAIL_REQUEST && resultCode == Constants.RESULT_FUND_SUCCESS) {
                refreshData();
            }

            // When mFragments is still null, super is not called either.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showJob(JobType disputeType, List<DisputeData> disputeDatas) {
        // Only the first tab with a matching type receives the list; a type without a tab is
        // dropped.
        if (mFragments != null) {
            for (MyJobListFragment jobListFragment : mFragments) {
                if (jobListFragment.getType() == disputeType) {
                    jobListFragment.showJobs(disputeDatas);
                    break;
                }
            }
        }
    }

    @Override
    public void failed(String reason) {
        if (mFragments != null) {
            // Every tab gets the failure, so each stops its refresh spinner and shows an error if
            // it is empty.
            for (MyJobListFragment jobListFragment : mFragments) {
                jobListFragment.failed(reason);
            }
        }
    }


    private class PagerAdapter extends FragmentStatePagerAdapter {

        private String[] mTitles;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            mTitles = getResources().getStringArray(R.array.task_status);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public BaseFragment getItem(int position) {
            // Returns the existing instance rather than creating one, so the tabs shown are the
            // same objects held in mFragments.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
