/*
 * Shows the full details of one dispute: merchant, time, address, order number, category, amount,
 * description and a grid of image thumbnails. The dispute comes from the intent extra set by show
 * or, after recreation, from the saved bundle. initView fills the text fields, and initPictures
 * adds one Glide-loaded ImageView per image URL into the FlowLayout. Each thumbnail is tagged with
 * its index so a tap opens GalleryDialog at that picture. Tapping the merchant row opens a map at
 * the merchant's coordinates.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixletro.base.ui.ToolBarActivity;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.ui.activity.MapActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.FlowLayout;
import com.cymevex.widget.GalleryDialog;

import java.util.List;

public class JobContentActivity extends ToolBarActivity {
    private static final String DISPUTE_DATA = "dispute_data";

    @Bind(R.id.tv_dispute_merchant)
    TextView mTvMerchant;
    @Bind(R.id.tv_dispute_time)
    TextView mTvTime;
    @Bind(R.id.tv_dispute_city)
    TextView mTvCity;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.tv_dispute_category)
    TextView mTvCategory;
    @Bind(R.id.tv_dispute_money)
    TextView mTvMoney;
    @Bind(R.id.tv_dispute_description)
    TextView mTvDescription;

    @Bind(R.id.ll_image_layout)
    View mImageLayout;
    @Bind(R.id.fl_current_images)
    FlowLayout mFlCurrent;

    /**
     * The thumbnail width and height in pixels, computed in initPictures from the screen width.
     */
    private int mWidth;

    private int mHeight;

    /**
     * The Glide request manager bound to this activity, created in onCreate.
     */
    private RequestManager glide;

    private DisputeData mDisputeData;

    public static void show(Activity activity, DisputeData data) {
        Intent intent = new Intent(activity, JobContentActivity.class);
        intent.putExtra(DISPUTE_DATA, data);
        activity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        if (savedInstanceState != null) {
            mDisputeData = savedInstanceState.getParcelable(DISPUTE_DATA);
        } else {
            mDisputeData = getIntent().getParcelableExtra(DISPUTE_DATA);
        }
        // glide must exist before initView runs, because initPictures loads every thumbnail
        // through it.
        glide = Glide.with(this);
        initView();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DISPUTE_DATA, mDisputeData);
    }

    private void initView() {
        mTvMerchant.setText(mDisputeData.getMerchant_name());
        mTvTime.setText(getString(R.string.token_time, mDisputeData.getTakenTime()));
        mTvCity.setText(mDisputeData.getMerchant_address());

        // The order number is shown as the bare id, with no format string.
        mTvOrderNo.setText(String.valueOf(mDisputeData.getId()));
        mTvCategory.setText(mDisputeData.getCategory_name());

        mTvMoney.setText(Utils.subZeroAndDot(mDisputeData.getAmount()));
        mTvDescription.setText(mDisputeData.getDetail());
        initPictures();
    }

    private void initPictures() {
        // A null or empty image list hides the whole image section.
        if (mDisputeData.getImages() != null && mDisputeData.getImages().size() != 0) {
            mImageLayout.setVisibility(View.VISIBLE);
            int position = 0;
            List<String> list = mDisputeData.getImages();
            int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            // three thumbnails per row with a 4:3 aspect ratio
            mWidth = (Utils.getScreenWidth(this) - spacing * 4) / 3;
            // For example, a 1080 px screen at density 3 gives a spacing of 30, a width of (1080 −
            // 120) / 3 = 320 and a height of 320 × 3 / 4 = 240. Integer division drops any
            // remainder.
            mHeight = mWidth * 3 / 4;
            for (String url : list) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every thumbnail gets the same fixed mWidth by mHeight size, and override makes
                // Glide decode the image at that size.
                mFlCurrent.addView(imageView, new FlowLayout.LayoutParams(mWidth, mHeight));
                // skipMemoryCache together with DiskCacheStrategy.ALL means images are read back
                // from the disk cache instead of being held in memory.
                glide.load(url).centerCrop().dontAnimate().override(mWidth, mHeight)
                        .placeholder(R.color.place_holder_color)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp)
                        .into(imageView);
                // The tag holds the index as a string, in getImages order; mClickListener parses
                // it back to open the gallery at that picture.
                imageView.setTag(String.valueOf(position++));
                imageView.setOnClickListener(mClickListener);
            }
        } else {
            mImageLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_merchant_msg)
    void showMap() {
        MapActivity.showMap(this, mDisputeData.getMerchant_address_lat(),
                mDisputeData.getMerchant_address_lng(), mDisputeData.getMerchant_address());
    }

    /**
     * This one listener is shared by all thumbnails and reads each view's tag, so it works only on
     * views that initPictures has tagged.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GalleryDialog galleryDialog = new GalleryDialog(JobContentActivity.this,
                    mDisputeData.getImages(),
                    Integer.parseInt(v.getTag().toString()));
            galleryDialog.show();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
