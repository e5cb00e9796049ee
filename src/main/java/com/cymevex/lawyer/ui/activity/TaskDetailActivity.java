/*
 * Shows one dispute task received as a parcelable extra and lets the user take it. onCreate
 * recovers the DisputeData from the saved state or the launching intent. It then fills the
 * customer header and the task details, including a grid of tappable images loaded with Glide that
 * opens a gallery at the tapped position. The take-task button asks the presenter to take the
 * dispute; its callbacks show either a toast or a dialog whose dismissal returns RESULT_TAKE_JOB
 * and closes the screen. Other taps open the customer's profile or a map of the merchant address.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.LawyerState;
import com.cymevex.lawyer.bean.UserBean;
import com.cymevex.lawyer.mvp.TaskDetailContact;
import com.cymevex.lawyer.presenter.TaskDetailPresenter;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.ui.activity.MapActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.FlowLayout;
import com.cymevex.widget.GalleryDialog;
import com.cymevex.widget.RoundedDialog;

import java.util.List;

public class TaskDetailActivity extends MvpToolBarActivity<TaskDetailPresenter> implements TaskDetailContact.View {
    /**
     * Key for the DisputeData both in the launch intent and in the saved instance state.
     */
    private static final String TASK_DETAIL = "task_detail";

    @Bind(R.id.tv_consumer_name)
    TextView mTvConsumerName;
    @Bind(R.id.tv_consumer_city)
    TextView mTvComsumerCity;
    @Bind(R.id.sdv_consumer_avatar)
    SimpleDraweeView mSdvConsumerAvatar;
    @Bind(R.id.tv_task_merchant)
    TextView mTvTaskMerchant;
    @Bind(R.id.tv_task_time)
    TextView mTvTaskTime;
    @Bind(R.id.tv_task_city)
    TextView mTvTaskCity;
    @Bind(R.id.tv_task_category)
    TextView mTvTaskCategory;
    @Bind(R.id.tv_task_money)
    TextView mTvTaskMoney;
    @Bind(R.id.tv_task_description)
    TextView mTvTaskDescription;
    @Bind(R.id.ll_image_layout)
    View mImageLayout;
    @Bind(R.id.fl_current_images)
    FlowLayout mFlCurrent;

    @Bind(R.id.tv_access_task)
    View mVTakeTask;

    /**
     * Set in onCreate and then dereferenced by the init methods and every click handler.
     */
    private DisputeData mDisputeData;

    /**
     * Use this launcher when the caller needs the RESULT_TAKE_JOB result set after a successful
     * take. show starts the same screen without waiting for a result.
     */
    public static void request(Activity activity, DisputeData data, int requestCode) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra(TASK_DETAIL, data);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void show(Activity activity, DisputeData data) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra(TASK_DETAIL, data);
        activity.startActivity(intent);
    }

    private int mWidth;
    private int mHeight;

    private RequestManager glide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // A recreated activity reads the copy stored by onSaveInstanceState instead of the intent
        // extra.
        if (savedInstanceState == null) {
            mDisputeData = getIntent().getParcelableExtra(TASK_DETAIL);
        } else {
            mDisputeData = savedInstanceState.getParcelable(TASK_DETAIL);
        }
        // glide must be created before initDisputeMsg, which uses it to load the task images.
        glide = Glide.with(this);
        initUserView();
        initDisputeMsg();
    }

    @Override
    public void initPresenter() {
        mPresenter = new TaskDetailPresenter();
    }

    private void initUserView() {
        UserBean user = mDisputeData.getUser_object();
        mSdvConsumerAvatar.setImageURI(Utils.toUri(user.getAvatar()));
        // Only the value "m" adds the male icon; any other value, or null, leaves the name without
        // an icon. The bounds are set because setCompoundDrawables draws a drawable at its current
        // bounds.
        if ("m".equals(user.getSex())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_gender_male);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvConsumerName.setCompoundDrawables(null, null, drawable, null);
        }
        mTvConsumerName.setText(user.getNick_name());
        String city = "";
        // With no city the line is blank even if a province is set. Otherwise it reads the
        // province, a space, then the city.
        if (TextUtils.isEmpty(user.getCity())) {
            mTvComsumerCity.setText(city);
        } else {
            city = user.getProvince() + " " + user.getCity();
            mTvComsumerCity.setText(city);
        }
    }

    private void initDisputeMsg() {
        mTvTaskMerchant.setText(mDisputeData.getMerchant_name());
        mTvTaskTime.setText(mDisputeData.getCreatedTime());
        mTvTaskCity.setText(mDisputeData.getMerchant_address());
        mTvTaskCategory.setText(mDisputeData.getCategory_name());
        mTvTaskMoney.setText(getString(R.string.money_value,
                Utils.subZeroAndDot(mDisputeData.getAmount())));
        mTvTaskDescription.setText(mDisputeData.getDetail());
        // The take-task button is hidden once the dispute has any lawyer state other than NONE.
        if (mDisputeData.getLawyerState() != LawyerState.NONE) {
            mVTakeTask.setVisibility(View.GONE);
        }
        if (mDisputeData.getImages() == null || mDisputeData.getImages().size() == 0) {
            mImageLayout.setVisibility(View.GONE);
        } else {
            mImageLayout.setVisibility(View.VISIBLE);
            final List<String> urls = mDisputeData.getImages();
            // Tiles are sized for three per row with four 10dp gaps. On a 1080px wide screen at
            // density 3, space is 30, width is (1080 - 120) / 3 = 320 and height is 320 * 3 / 4 =
            // 240.
            int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            mWidth = (Utils.getScreenWidth(this) - 4 * space) / 3;
            mHeight = mWidth * 3 / 4;
            int index = 0;
            for (String url : urls) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mFlCurrent.addView(iv, new FlowLayout.LayoutParams(mWidth, mHeight));
                // Each image is cropped to the tile size and cached on disk but not in memory. It
                // shows a placeholder color while loading and a broken-image icon on error.
                glide.load(url)
                        .centerCrop()
                        .dontAnimate()
                        .override(mWidth, mHeight)
                        .placeholder(R.color.place_holder_color)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp)
                        .into(iv);
                // The tag stores the image's position as a string so that mClickListener can open
                // the gallery there. For three URLs the tags are "0", "1" and "2".
                iv.setTag(String.valueOf(index));
                iv.setOnClickListener(mClickListener);
                index++;
            }
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Passes the full image list and the parsed tag, so the gallery starts at the tapped
            // image.
            GalleryDialog dialog = new GalleryDialog(TaskDetailActivity.this,
                    mDisputeData.getImages(), Integer.parseInt(v.getTag().toString()));
            dialog.show();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the dispute so that onCreate can restore it after recreation.
        outState.putParcelable(TASK_DETAIL, mDisputeData);
    }

    @OnClick(R.id.tv_access_task)
    void accessTask() {
        // Only sends the request; the outcome arrives through takeDisputeSuccess or
        // takeDisputeFailed.
        mPresenter.takeDispute(mDisputeData.getId());
    }

    @OnClick(R.id.rl_user)
    void showUserInfo() {
        ConsumerInfoActivity.show(this, mDisputeData.getUser_object());
    }

    @OnClick(R.id.ll_merchant_msg)
    void showMap() {
        MapActivity.showMap(this, mDisputeData.getMerchant_address_lat(),
                mDisputeData.getMerchant_address_lng(),
                mDisputeData.getMerchant_address());
    }

    private void showSuccess() {
        RoundedDialog roundedDialog = new RoundedDialog(this);
        roundedDialog.setMessaage(R.string.get_task_success);
        roundedDialog.setPositiveButton(R.string.i_know, null);
        roundedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The result is set when the dialog is dismissed, then the screen closes, so a
                // caller that used request receives RESULT_TAKE_JOB.
                setResult(Constants.RESULT_TAKE_JOB);
                finish();
            }
        });
        roundedDialog.show();
    }

    @Override
    public void takeDisputeSuccess(String successMsg) {
        // The message passed in is ignored and a fixed success text is shown instead.
        showSuccess();
    }

    @Override
    public void takeDisputeFailed(String failedMsg) {
        Utils.showToast(getApplicationContext(), failedMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
