/*
 * Hosts the task center: a pager of three TaskListFragment tabs sorted by time, distance and
 * money, under a tab strip titled from R.array.task_sort. On a fresh start it creates the three
 * tabs; after a restore it collects the children already held by the child FragmentManager. It
 * loads no data itself and only forwards detail-screen results that report a taken task to its
 * tabs.
 */
package com.cymevex.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ixletro.base.ui.BaseFragment;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterFragment extends BaseFragment {
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.psts)
    PagerSlidingTabStrip mTabStrip;

    /**
     * Tabs in page order; filled in onActivityCreated and read by the PagerAdapter and by
     * onActivityResult.
     */
    private List<BaseFragment> mFragments;

    public static TaskCenterFragment newInstance() {
        Bundle args = new Bundle();
        TaskCenterFragment fragment = new TaskCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_task_center_pager, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (savedInstanceState != null) {
            mFragments.clear();
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Every restored child is cast to BaseFragment, so any child this fragment's
                // manager holds must be one.
                mFragments.add((BaseFragment) fragment);
            }
        } else {
            // This order must match the titles in R.array.task_sort, which getPageTitle reads by
            // position.
            mFragments.add(TaskListFragment.newInstance(TaskListFragment.SortBy.TIME));
            mFragments.add(TaskListFragment.newInstance(TaskListFragment.SortBy.DISTANCE));
            mFragments.add(TaskListFragment.newInstance(TaskListFragment.SortBy.MONEY));
        }
        mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
        // Three tabs with a limit of 3 keep all of them alive, so each can receive the forwarded
        // result.
        mViewPager.setOffscreenPageLimit(3);
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("task_center", "on activity result");
        // Only a taken task is forwarded, and it goes to every tab, not just the visible
        // one, so all three sort orders see it.
        if (requestCode == Constants.TASK_DETAIL_REQUEST && resultCode == Constants.RESULT_TAKE_JOB) {
            //执行所有子fragment的onActivityResult方法
            for (Fragment fragment : mFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }

        }
        // super is called for every result, forwarded or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {

        private String[] mTitles;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            mTitles = getResources().getStringArray(R.array.task_sort);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public BaseFragment getItem(int position) {
            // Returns the prebuilt instance for this position rather than creating a new one.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
