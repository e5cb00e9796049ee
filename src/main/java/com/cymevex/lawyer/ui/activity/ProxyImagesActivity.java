/*
 * Shows the proxy images of one dispute and, when its lawyer state is AUDIT_FAILED, lets the user
 * pick up to six new images and resubmit them. onCreate takes the DisputeData from the intent or
 * from saved state, and finishes at once without it. New images go into mFlNew ahead of an add
 * button, and their file paths are kept both in mAddedPaths and in each view's tag; the picker
 * result and the gallery delete dialog update these. resubmit hands the paths to
 * UploadProxyPresenter, whose success and failed callbacks close the progress dialog; success also
 * broadcasts ACTION_JOB_PROXY_UPDATED and finishes.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.cymevex.lawyer.bean.LawyerState;
import com.cymevex.lawyer.mvp.UploadProxyContact;
import com.cymevex.lawyer.presenter.UploadProxyPresenter;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.FlowLayout;
import com.cymevex.widget.GalleryDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProxyImagesActivity extends MvpToolBarActivity<UploadProxyPresenter>
        implements UploadProxyContact.View {
    private static final String DISPUTE = "dispute";
    /**
     * Cap on new images; the add button hides once mFlNew holds this many images plus the button
     * itself.
     */
    private static final int MAX_IMAGE_COUNT = 6;

    public static void show(Activity activity, DisputeData disputeData) {
        Intent intent = new Intent(activity, ProxyImagesActivity.class);
        intent.putExtra(DISPUTE, disputeData);
        activity.startActivity(intent);
    }

    @Bind(R.id.fl_current_images)
    FlowLayout mFlCurrent;

    @Bind(R.id.fl_new_images)
    FlowLayout mFlNew;

    @Bind(R.id.ll_edit)
    View mVEdit;

    private ProgressDialog mProgressDialog;

    private static final int REQUEST_PICK_IMAGE = 0x68;
    private DisputeData mDisputeData;
    private RequestManager glide;
    private int mSpace;
    private int mWidth;
    private int mHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_image);
        // Saved state takes precedence so the dispute survives recreation; onSaveInstanceState
        // writes it under the same key.
        if (savedInstanceState == null) {
            mDisputeData = getIntent().getParcelableExtra(DISPUTE);
        } else {
            mDisputeData = savedInstanceState.getParcelable(DISPUTE);
        }
        if (mDisputeData == null) {
            // Nothing is initialised on this path, so fields such as glide stay null.
            finish();
        } else {
            // Only a failed audit shows the edit area, and init builds the add button only in that
            // case.
            if (mDisputeData.getLawyerState() == LawyerState.AUDIT_FAILED) {
                mVEdit.setVisibility(View.VISIBLE);
            } else {
                mVEdit.setVisibility(View.GONE);
            }
            glide = Glide.with(this);
            init();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new UploadProxyPresenter();
    }

    private void init() {
        // Worked example: at density 2, mSpace is 20 px; on a 1080 px screen, mWidth is (1080 -
        // 80) / 3 = 333 and mHeight is 333 * 3 / 4 = 249, so three tiles and four gaps fill a row.
        mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mWidth = (Utils.getScreenWidth(this) - mSpace * 4) / 3;
        mHeight = mWidth * 3 / 4;
        initCurrentImages();
        if (mVEdit.getVisibility() == View.VISIBLE) {
            initAddView();
        }
    }

    private void initCurrentImages() {
        int position = 0;
        List<String> urls = mDisputeData.getProxImages();
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFlCurrent.addView(imageView, new FlowLayout.LayoutParams(mWidth, mHeight));
            glide.load(url)
                    .centerCrop()
                    .dontAnimate()
                    .override(mWidth, mHeight)
                    .placeholder(R.color.place_holder_color)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(imageView);
            // The tag is the image's index as a string, which mCurrentImageClickListener parses
            // back to open the gallery at that image.
            imageView.setTag(String.valueOf(position));
            imageView.setOnClickListener(mCurrentImageClickListener);
            position++;
        }
    }

    private View.OnClickListener mCurrentImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens a view-only gallery over all current images, starting at the tapped one.
            GalleryDialog dialog = new GalleryDialog(ProxyImagesActivity.this, mDisputeData.getProxImages(), Integer.parseInt(v.getTag().toString()));
            dialog.show();
        }
    };

    private View.OnClickListener mNewImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String path = v.getTag().toString();
            // i ends at the first index whose path equals the tapped view's tag, so a duplicate
            // path opens at its first copy.
            int i = 0;
            for (String p : mAddedPaths) {
                if (p.equals(path)) {
                    break;
                }
                i++;
            }
            GalleryDialog dialog = new GalleryDialog(ProxyImagesActivity.this, mAddedPaths, i);
            dialog.enableDeleteMode(mNewDelListener);
            dialog.show();
        }
    };

    private GalleryDialog.OnPictureDelListener mNewDelListener = new GalleryDialog.OnPictureDelListener() {
        @Override
        public void onPictureDeleted(String path) {
            // Looks through the first mAddedPaths.size() children, which are the new images in
            // insertion order ahead of the add button, and removes the first child whose tag
            // matches.
            for (int i = 0; i < mAddedPaths.size(); i++) {
                View view = mFlNew.getChildAt(i);
                String p = view.getTag().toString();
                if (path.equals(p)) {
                    mFlNew.removeView(view);
                    break;
                }
            }
            // A deletion brings the count back to the cap or below, so the add button is shown
            // again.
            if (mFlNew.getChildCount() <= MAX_IMAGE_COUNT && mAddView != null) {
                mAddView.setVisibility(View.VISIBLE);
            }
        }
    };

    private ImageView mAddView;

    private void initAddView() {
        mAddView = new ImageView(this);
        mAddView.setBackgroundResource(R.drawable.bg_add_image);
        mAddView.setScaleType(ImageView.ScaleType.CENTER);
        mAddView.setImageResource(R.mipmap.ic_add);
        mAddView.setOnClickListener(mAddClickListener);
        // The add button is a square whose side is the tile height.
        mFlNew.addView(mAddView, new FlowLayout.LayoutParams(mHeight, mHeight));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this screen's picker request, with data attached, is
        // handled.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the chosen paths under KEY_SELECTED_PHOTOS.
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
            for (String path : photos) {
                addPicture(path);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<String> mAddedPaths;

    private void addPicture(String path) {
        // An empty path gets a toast and no tile.
        if (TextUtils.isEmpty(path)) {
            Utils.showToast(getApplicationContext(), R.string.unsupport_image_picker);
            return;
        }

        ImageView imageView = new ImageView(this);
        imageView.setOnClickListener(mNewImageClickListener);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(mWidth, mHeight);
        imageView.setLayoutParams(params);
        // keep the add button as the last child
        mFlNew.addView(imageView, mFlNew.getChildCount() - 1);
        glide.load(new File(path))
                .centerCrop()
                .dontAnimate()
                .override(mWidth, mHeight)
                .placeholder(R.color.place_holder_color)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(imageView);
        // The path in the tag lets the click and delete listeners find this tile.
        imageView.setTag(path);
        if (mAddedPaths == null) {
            mAddedPaths = new ArrayList<>();
        }
        mAddedPaths.add(path);
        // The child count includes the add button: for example, the sixth image makes seven
        // children, so the button hides.
        if (mFlNew.getChildCount() > MAX_IMAGE_COUNT) {
            mAddView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener mAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(ProxyImagesActivity.this, PhotoPickerActivity.class);
            // The picker limit is what remains under the cap; for example, two added images leave
            // four.
            int count = MAX_IMAGE_COUNT - (mAddedPaths == null ? 0 : mAddedPaths.size());
            PhotoPickerIntent.setPhotoCount(i, count);
            PhotoPickerIntent.setShowCamera(i, true);
            PhotoPickerIntent.setShowGif(i, false);
            startActivityForResult(i, REQUEST_PICK_IMAGE);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the dispute for the recreation path in onCreate.
        outState.putParcelable(DISPUTE, mDisputeData);
    }

    @Override
    public void showProgress() {
        // Each call builds a new dialog that the user cannot cancel; only hideProgress closes it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void success(String msg) {
        hideProgress();
        Utils.showToast(getApplicationContext(), msg);
        // Tells other screens that the dispute's proxy images changed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constants.ACTION_JOB_PROXY_UPDATED));
        finish();
    }

    @Override
    public void failed(String reason) {
        hideProgress();
        // The screen stays open with the picked images, so the user can try again.
        Utils.showToast(getApplicationContext(), reason);
    }

    @OnClick(R.id.tv_re_submit)
    void resubmit() {
        // At least one new image is needed before uploading.
        if (mAddedPaths == null || mAddedPaths.size() == 0) {
            Utils.showToast(getApplicationContext(), R.string.no_proxy_image);
            return;
        }
        showProgress();
        // Passes the dispute id, -1 and the new image paths to the presenter, which reports back
        // through success or failed.
        mPresenter.uploadProxy(mDisputeData.getId(), -1, mAddedPaths);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
