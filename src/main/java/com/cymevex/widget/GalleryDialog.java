/*
 * Shows a list of image locations as full-screen pages that Glide loads, starting at a given
 * index, with a delete label in the top end corner that stays hidden until enableDeleteMode is
 * called. Deleting reports the current path to the listener, then removes it from the same list
 * object the caller passed in, so the caller sees the shorter list. The adapter reads that list
 * for every count and page. The dialog closes when the last picture goes.
 */
package com.cymevex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A full-screen pager over image URLs or local paths. In delete mode the shown picture can be
 * removed; it is removed from the list the dialog was given.
 */
public class GalleryDialog extends Dialog {

    public interface OnPictureDelListener {
        void onPictureDeleted(String path);
    }

    /**
     * This list is shared with the caller, not copied: the adapter and deleteCurrent both read it,
     * and deleteCurrent changes it.
     */
    private List<String> mItems;
    private ViewPager mPager;
    private TextView mDelete;
    private OnPictureDelListener mDelListener;

    public GalleryDialog(Context context, List<String> items, int startIndex) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mItems = items;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mDelete = new TextView(context);
        mDelete.setText("删除");
        mDelete.setTextColor(Color.WHITE);
        mDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mDelete.setPadding(pad, pad, pad, pad);
        mDelete.setVisibility(View.GONE);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        root.addView(mDelete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        mPager.setAdapter(new ImageAdapter());
        // The adapter has to be set first, because ViewPager ignores setCurrentItem while it has
        // no adapter or no pages.
        mPager.setCurrentItem(startIndex);
    }

    /**
     * Until this runs the delete label stays hidden; its click path calls the listener stored
     * here.
     */
    public void enableDeleteMode(OnPictureDelListener listener) {
        mDelListener = listener;
        mDelete.setVisibility(View.VISIBLE);
    }

    private void deleteCurrent() {
        // The listener is told before the item is removed, so it gets the path at the current
        // position. Example: deleting at position 1 of three items leaves two, and the pager
        // rebuilds its pages.
        int position = mPager.getCurrentItem();
        String path = mItems.get(position);
        mDelListener.onPictureDeleted(path);
        mItems.remove(position);
        // An empty list would leave the pager with nothing to show, so the dialog is dismissed
        // instead of refreshed.
        if (mItems.isEmpty()) {
            dismiss();
        } else {
            mPager.getAdapter().notifyDataSetChanged();
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so the
            // pages after a removed item show their new paths.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide loads the image asynchronously into the new ImageView, which is also the key
            // object the pager matches in isViewFromObject.
            Glide.with(getContext()).load(mItems.get(position)).into(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
