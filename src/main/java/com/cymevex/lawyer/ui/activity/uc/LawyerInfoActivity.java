/*
 * Shows and edits the signed-in lawyer's profile. onCreate restores any pending crop target,
 * attaches the avatar presenter and starts GetInfoTask, which reads the stored LawyerBean off the
 * main thread and fills the rows. Each row's click handler opens a picker or a RoundedDialog; a
 * changed value is written to the row and sent through ProfilePresenter.updateProfile under a
 * Constants key. A new avatar goes from the photo picker to the crop screen to addPicture and then
 * AvatarPresenter.updateAvatar. mCropUri carries the crop file between the two activity results.
 * The success and failed callbacks close the progress dialog, and success also sets RESULT_OK.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;
import com.soundcloud.android.crop.Crop;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.LawyerBean;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.presenter.AvatarPresenter;
import com.cymevex.lawyer.presenter.ProfilePresenter;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.mvp.AvatarContact;
import com.cymevex.mvp.ProfileContact;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.SDCardUtil;
import com.cymevex.utils.Utils;
import com.cymevex.widget.CityPicker;
import com.cymevex.widget.EditView;
import com.cymevex.widget.GenderPicker;
import com.cymevex.widget.LeftTextEdit;
import com.cymevex.widget.RoundedDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Desc :律师信息页面
 */
public class LawyerInfoActivity extends MvpToolBarActivity<ProfilePresenter> implements ProfileContact.View, AvatarContact.View {

    /**
     * A second presenter used only for the avatar upload. It is attached in onCreate and detached
     * in onDestroy, while the profile updates go through the inherited mPresenter made in
     * initPresenter.
     */
    private AvatarPresenter mAvatarPresenter;
    /**
     * Destination of the current crop. cropImage sets it, and the Crop.REQUEST_CROP result reads
     * it, also in a recreated screen, which gets it back from the saved state. If no new file
     * could be created, it is null and no crop starts.
     */
    private Uri mCropUri;
    /**
     * showProgress replaces this with a new dialog each time, so hideProgress can only close the
     * latest one.
     */
    private ProgressDialog mProgressDialog;

    @Bind(R.id.sdv_avatar) SimpleDraweeView mSdvAvatar;
    @Bind(R.id.lte_account) LeftTextEdit mLteAccount;
    @Bind(R.id.lte_gender) LeftTextEdit mLteGender;
    @Bind(R.id.lte_city) LeftTextEdit mLteCity;
    @Bind(R.id.lte_nick_name) LeftTextEdit mLteNickName;
    @Bind(R.id.lte_real_name) LeftTextEdit mLteRealName;
    @Bind(R.id.lte_career) LeftTextEdit mLteCareer;

    /**
     * Request code for the photo picker, kept apart from Crop.REQUEST_CROP so onActivityResult can
     * tell the two results apart.
     */
    private static final int REQUEST_PICK_IMAGE = 104;
    /**
     * Bundle key under which mCropUri survives recreation between starting a crop and receiving
     * its result.
     */
    private static final String CROP_URI = "crop_uri";


    /**
     * Starts the screen for a result from a fragment. The fragment's onActivityResult then gets
     * requestCode, and gets RESULT_OK once success has run.
     */
    public static void request(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LawyerInfoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_info);
        // Restored before anything else, so a crop result that arrives in a recreated activity
        // still knows its output file.
        if (savedInstanceState != null) {
            mCropUri = savedInstanceState.getParcelable(CROP_URI);
        }

        mAvatarPresenter = new AvatarPresenter();
        mAvatarPresenter.attachView(this);
        // The rows stay as laid out until GetInfoTask posts its result.
        new GetInfoTask().execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CROP_URI, mCropUri);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ProfilePresenter();
    }

    /**
     * Asks the picker for one photo, with the camera offered and GIFs hidden. The result returns
     * to onActivityResult under REQUEST_PICK_IMAGE.
     */
    @OnClick(R.id.rl_avatar)
    void pickAvatar() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        PhotoPickerIntent.setPhotoCount(intent, 1);
        PhotoPickerIntent.setShowCamera(intent, true);
        PhotoPickerIntent.setShowGif(intent, false);
        PhotoPickerIntent.setPickAvatarMode(intent);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @OnClick(R.id.lte_gender)
    void pickGener() {
        new GenderPicker(LawyerInfoActivity.this, new GenderPicker.OnGenderSelectedListener() {
            @Override
            public void onGenderSelected(String gender) {
                // Choosing the gender already shown sends nothing. Only the localized male string
                // maps to "m"; every other choice is sent as "f".
                if (!gender.equals(mLteGender.getText().toString())) {
                    mLteGender.setText(gender);

                    String sex = "";
                    if (gender.equals(getString(R.string.male))) {
                        sex = "m";
                    } else {
                        sex = "f";
                    }
                    mPresenter.updateProfile(Constants.SEX, sex);
                }
            }
        }).show();
    }

    @OnClick(R.id.lte_city)
    void pickCity() {
        new CityPicker(LawyerInfoActivity.this, new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(String province, String city) {
                if (!mLteCity.getText().equals(province + " " + city)) {
                    mLteCity.setText(province + " " + city);

                    // Province and city go out together as parallel key and value arrays in one
                    // update. The row shows them joined by a space, e.g. province P and city C
                    // show as "P C".
                    String[] keys = {Constants.PROVINCE, Constants.CITY};
                    String[] values = {province, city};
                    mPresenter.updateProfile(keys, values);
                }
            }
        }).show();
    }

    @OnClick(R.id.lte_nick_name)
    void editNickName() {
        final EditView editView = new EditView(this);
        editView.setText(mLteNickName.getText().toString());
        // setTextWithMaxLength also cuts the text to a weighted length of 12 after every change.
        editView.setMaxLength(12);
        editView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextWithMaxLength(editView, s);
            }
        });

        final RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(R.string.edit_nick_name);
        dialog.setMyContentView(editView);
        dialog.setNegativeButton(R.string.cancel, null);
        // The handler dismisses the dialog itself only when the trimmed text is non-empty, so
        // blank input keeps the dialog open with an error.
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editView.getText().trim())) {
                    editView.setError(R.string.nickname_can_not_null);
                } else {
                    // The trimmed input is compared with the row text, so an unchanged name sends
                    // no update. The row is set first, and the request reads the value back from
                    // the row.
                    if (!editView.getText().trim().equals(mLteNickName.getText().toString())) {
                        mLteNickName.setText(editView.getText().trim());
                        mPresenter.updateProfile(Constants.NICK_NAME, mLteNickName.getText().toString().trim());
                    }
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.show();
    }

    /**
     * Cuts the text so that its Chinese-weighted length stays within 12.
     */
    public void setTextWithMaxLength(EditView editView, Editable s) {
        // Walks the text one character at a time, adding each character's weighted length.
        // Characters are kept until the sum would pass 12; e.g. if every character weighs 2, six
        // characters make 12 and the seventh is dropped.
        if (Utils.getChineseLength(s.toString()) > 12) {
            int length = 0;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < s.length(); ++i) {
                length += Utils.getChineseLength(String.valueOf(s.charAt(i)));
                if (length > 12) {
                    break;
                }
                builder.append(s.charAt(i));
            }
            editView.setText(builder.toString());
            // Puts the cursor at the end of the kept text.
            editView.getEditText().setSelection(builder.length());
        }
    }

    @OnClick(R.id.lte_real_name)
    void editRealName() {
        final EditView editView = new EditView(this);
        editView.setText(mLteRealName.getText().toString());
        final RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(R.string.edit_account_name);
        dialog.setMyContentView(editView);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editView.getText().trim())) {
                    editView.setError(R.string.name_can_not_null);
                } else {
                    // Same rules as the nick name dialog: blank input shows an error, and
                    // unchanged input sends nothing.
                    if (!editView.getText().trim().equals(mLteRealName.getText().toString())) {
                        mLteRealName.setText(editView.getText().trim());
                        mPresenter.updateProfile(Constants.REAL_NAME, mLteRealName.getText().toString().trim());
                    }
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.show();
    }

    @OnClick(R.id.lte_career)
    void editCareer() {
        final EditView editView = new EditView(this);
        // The tag holds the bare company name, while the row text carries the "律师，" prefix. A
        // missing tag starts the editor empty.
        editView.setText((mLteCareer.getTag() == null) ? "" : mLteCareer.getTag().toString());
        final RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(R.string.edit_company);
        dialog.setMyContentView(editView);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editView.getText().trim())) {
                    editView.setError(R.string.company_can_not_null);
                } else {
                    // Compared with the tag, not the row text, because the row text has the
                    // prefix. The update is sent first; then text and tag are refreshed, so the
                    // next edit compares against the new name.
                    if (!editView.getText().trim().equals(mLteCareer.getTag())) {
                        mPresenter.updateProfile(Constants.COMPANY, editView.getText().trim());
                        mLteCareer.setText("律师，" + editView.getText().trim());
                        mLteCareer.setTag(editView.getText().trim());
                    }
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picked path is passed to cropImage. The picker was asked for one photo.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
                for (String photoPath : photos) {
                    cropImage(photoPath);
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped image is read from mCropUri rather than from data, since the crop was
            // told to write into that file. Utils.getPath turns the Uri into the path that
            // addPicture uploads.
            addPicture(Utils.getPath(this, mCropUri));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates an empty .jpg under the crop folder on the SD card as the crop target and stores its
     * Uri in mCropUri. It then starts a square crop of the picked photo, capped at 720 by 720 (960
     * * 3 / 4). If the file can't be created, mCropUri is cleared, a toast is shown and no crop
     * starts. A picked path that does not exist also starts nothing.
     */
    private void cropImage(String photoPath) {
        File photoDir = new File(SDCardUtil.getSDCardPath() + "/com.android.cymevex/Crop");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        // The file is named from the current time in milliseconds, so each crop normally gets a
        // new file.
        File photoFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();

                mCropUri = Uri.fromFile(photoFile);
            } catch (IOException e) {
                e.printStackTrace();
                mCropUri = null;
                Utils.showToast(getApplicationContext(), R.string.unsupport_image_picker);
            }
        }
        if (mCropUri != null && photoPath != null) {
            if (mCropUri != null) {
                File file = new File(photoPath);
                if (file.exists()) {
                    Crop.of(Uri.fromFile(file), mCropUri).asSquare().withMaxSize(960 * 3 / 4, 960 * 3 / 4).start(this);
                }
            }
        }
    }

    /**
     * Shows the local file right away, then opens the progress dialog and uploads. The presenter's
     * success or failed callback closes the dialog.
     */
    private void addPicture(String path) {

        mSdvAvatar.setImageURI(Uri.parse("file://" + path));
        showProgress();
        mAvatarPresenter.updateAvatar(path);
    }

    @Override
    public void showProgress() {
        mProgressDialog = new ProgressDialog(this);
        // Tapping outside cannot close the dialog while the upload runs.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void failed(String des) {
        hideProgress();
        Utils.showToast(getApplicationContext(), des);
    }

    @Override
    public void success() {
        hideProgress();
        setResult(RESULT_OK);
        Utils.showToast(getApplicationContext(), R.string.update_success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mAvatarPresenter.detachView();
    }

    /**
     * Reads the cached session user on a background thread, then fills each row on the main
     * thread. A null bean leaves every row as laid out.
     */
    private class GetInfoTask extends AsyncTask<Void, Void, LawyerBean> {

        @Override
        protected LawyerBean doInBackground(Void... params) {

            return SessionManager.getInstance(getApplicationContext()).getUserBean();
        }

        @Override
        protected void onPostExecute(LawyerBean userBean) {
            if (userBean != null) {

                mSdvAvatar.setImageURI(Utils.toUri(userBean.getAvatar()));
                mLteAccount.setText(userBean.getMobile_no());
                // The stored codes "f" and "m" map to localized labels. Any other value, null
                // included, shows an empty row.
                if ("f".equals(userBean.getSex())) {
                    mLteGender.setText(R.string.female);
                } else if ("m".equals(userBean.getSex())) {
                    mLteGender.setText(R.string.male);
                } else {
                    mLteGender.setText("");
                }
                mLteNickName.setText(userBean.getNick_name());
                // Only the city is checked; a non-empty city is shown after the province and a
                // space.
                if (TextUtils.isEmpty(userBean.getCity())) {
                    mLteCity.setText("");
                } else {
                    mLteCity.setText(userBean.getProvince() + " " + userBean.getCity());
                }
                mLteRealName.setText(userBean.getReal_name());
                // Only the title "律师" makes the career row editable. In that case the row shows
                // "律师，" plus the company, and the tag keeps the bare company name for editCareer.
                // Any other title is shown as it is, and the row is disabled.
                if ("律师".equals(userBean.getTitle())) {
                    if (!TextUtils.isEmpty(userBean.getCompany_name())) {
                        mLteCareer.setText("律师，" + userBean.getCompany_name());
                        mLteCareer.setTag(userBean.getCompany_name());
                    } else {
                        mLteCareer.setText("");
                        mLteCareer.setTag("");
                    }
                } else {
                    mLteCareer.setText(userBean.getTitle());
                    mLteCareer.setEnabled(false);
                }
            }
        }
    }
}
