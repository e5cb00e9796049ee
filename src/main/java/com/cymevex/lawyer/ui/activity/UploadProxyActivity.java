/*
 * Lets the user attach up to six images and enter an amount, then submits them for the dispute
 * passed in the launch intent. A trailing add tile opens the photo picker. Each picked path
 * becomes a thumbnail inserted before that tile and is recorded in mAddedPaths, and tapping a
 * thumbnail opens a gallery dialog that can delete it. submit checks the amount and the image
 * list, shows a blocking progress dialog and hands the upload to the presenter. The presenter's
 * success or failed callback closes the progress dialog and then either finishes with RESULT_OK or
 * shows a toast.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.mvp.UploadProxyContact;
import com.cymevex.lawyer.presenter.UploadProxyPresenter;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.FlowLayout;
import com.cymevex.widget.GalleryDialog;
import com.cymevex.widget.LeftTextEdit;
import com.cymevex.widget.RoundedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadProxyActivity extends MvpToolBarActivity<UploadProxyPresenter> implements UploadProxyContact.View {

    @Bind(R.id.fl_new_images)
    FlowLayout mFlNew;
    @Bind(R.id.let_money_amount)
    LeftTextEdit mEdtMoney;

    private ImageView mAddView;

    private static final String DISPUTE_DATA = "data";
    /**
     * The flow layout holds the thumbnails plus the add tile, and addPicture and the delete
     * listener compare that child count against this limit.
     */
    private static final int MAX_IMAGE_COUNT = 6;

    /**
     * Stays null until the first picture is added, which is why the readers check for null.
     */
    private List<String> mAddedPaths;

    private int mWidth;
    private int mHeight;
    private int mSpace;

    private RequestManager glide;
    private DisputeData mDisputeData;
    /**
     * Request code that ties the picker result back to onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 104;

    public static void request(Fragment fragment, DisputeData data, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UploadProxyActivity.class);
        intent.putExtra(DISPUTE_DATA, data);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_entrustment);
        mDisputeData = getIntent().getParcelableExtra(DISPUTE_DATA);
        glide = Glide.with(this);
        initAddView();
    }

    private void initAddView() {
        mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // With a 10dp gap of 30px on a 1080px screen, thumbnails are (1080 - 120) / 3 = 320 by
        // 240. The add tile uses the height for both sides, so it is 240 square.
        mWidth = (Utils.getScreenWidth(this) - 4 * mSpace) / 3;
        mHeight = 3 * mWidth / 4;
        mAddView = new ImageView(this);
        mAddView.setBackgroundResource(R.drawable.bg_add_image);
        mAddView.setScaleType(ImageView.ScaleType.CENTER);
        mAddView.setImageResource(R.mipmap.ic_add);
        mAddView.setOnClickListener(mAddClickListener);
        mFlNew.addView(mAddView, new FlowLayout.LayoutParams(mHeight, mHeight));
    }

    @Override
    public void initPresenter() {
        mPresenter = new UploadProxyPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful pick with this request code adds images, and each selected path goes
        // through addPicture.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
                for (String path : paths) {
                    addPicture(path);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void addPicture(String path) {
        // An empty path cannot be shown, so the user gets a toast and nothing is added.
        if (TextUtils.isEmpty(path)) {
            Utils.showToast(getApplicationContext(), R.string.unsupport_image_picker);
            return;
        }
        ImageView iv = new ImageView(this);
        iv.setOnClickListener(mPictureClickListener);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(mWidth, mHeight);
        iv.setLayoutParams(params);
        // Inserting at childCount - 1 keeps the add tile in the last position.
        mFlNew.addView(iv, mFlNew.getChildCount() - 1);
        glide.load(new File(path))
                .centerCrop()
                .dontAnimate()
                .override(mWidth, mHeight)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.place_holder_color)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(iv);
        // The path is kept as the tag so the click and delete listeners can match this view to its
        // entry in mAddedPaths.
        iv.setTag(path);
        if (mAddedPaths == null) {
            mAddedPaths = new ArrayList<>();
        }
        mAddedPaths.add(path);
        // The count includes the add tile. The sixth picture makes it 7 > 6, so the tile is
        // hidden.
        if (mFlNew.getChildCount() > MAX_IMAGE_COUNT) {
            mAddView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener mPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String path = v.getTag().toString();
            // A linear search for the first entry equal to the tapped view's path gives the
            // gallery's starting position.
            int index = 0;
            for (String p : mAddedPaths) {
                if (p.equals(path)) {
                    break;
                }
                index++;
            }
            GalleryDialog dialog = new GalleryDialog(UploadProxyActivity.this, mAddedPaths, index);
            dialog.enableDeleteMode(mDelListener);
            dialog.show();
        }
    };

    private GalleryDialog.OnPictureDelListener mDelListener = new GalleryDialog.OnPictureDelListener() {
        @Override
        public void onPictureDeleted(String path) {
            // Scans the first mAddedPaths.size() children for the view tagged with the deleted
            // path and removes only that view.
            for (int index = 0; index < mAddedPaths.size(); index++) {
                View view = mFlNew.getChildAt(index);
                String p = view.getTag().toString();
                if (path.equals(p)) {
                    mFlNew.removeView(view);
                    break;
                }
            }
            // When six or fewer children are left, the add tile is shown again.
            if (mFlNew.getChildCount() <= MAX_IMAGE_COUNT) {
                if (mAddView != null) {
                    mAddView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private View.OnClickListener mAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UploadProxyActivity.this, PhotoPickerActivity.class);
            // The picker is limited to the free slots; with two pictures added it allows 6 - 2 =
            // 4.
            int count = MAX_IMAGE_COUNT - (mAddedPaths == null ? 0 : mAddedPaths.size());
            PhotoPickerIntent.setPhotoCount(intent, count);
            PhotoPickerIntent.setShowCamera(intent, true);
            PhotoPickerIntent.setShowGif(intent, false);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    };

    @OnClick(R.id.tv_submit)
    void submit() {
        // The checks run in order: empty amount, amount below 300, then no images. The upload
        // starts only when all three pass.
        if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
            Utils.showToast(getApplicationContext(), R.string.no_proxy_money);
        } else {
            int money = Integer.parseInt(mEdtMoney.getValue());
            // An amount of 299 is rejected with an error on the field and a toast, while 300 is
            // accepted.
            if (money < 300) {
                mEdtMoney.setError(getString(R.string.money_not_enough));
                Utils.showToast(getApplicationContext(), R.string.money_not_enough);
            } else if (mAddedPaths == null || mAddedPaths.size() == 0) {
                Utils.showToast(getApplicationContext(), R.string.no_proxy_image);
            } else {
                showProgress();
                mPresenter.uploadProxy(mDisputeData.getId(), money, mAddedPaths);
            }
        }
    }

    private ProgressDialog mProgressDialog;

    @Override
    public void showProgress() {
        // Each call creates a new dialog. It cannot be cancelled by back or by an outside touch,
        // so it stays until hideProgress runs.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog was created or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void success(String msg) {
        hideProgress();
        RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(R.string.upload_proxy_success_msg);
        dialog.setPositiveButton(R.string.i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set only from the positive button, and then the screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void failed(String reason) {
        hideProgress();
        Utils.showToast(getApplicationContext(), reason);
    }

}
