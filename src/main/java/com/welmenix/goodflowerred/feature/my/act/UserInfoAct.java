/*
 * Profile edits follow one pattern. A tap sends a presenter request with the stored user id and a
 * new value kept in a field, and the matching callback (uploadFile, modifyGender, modifyBirth)
 * saves or shows that value only after success. The avatar path runs through a permission request,
 * a single-photo picker with request code 233, onActivityResult, compression and then upload.
 * onResume rereads every shown profile value from UserSP, so edits saved elsewhere appear on
 * return.
 */
package com.welmenix.goodflowerred.feature.my.act;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseActivity;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.feature.MainActivity;
import com.welmenix.goodflowerred.feature.my.contract.EditUserInfoContract;
import com.welmenix.goodflowerred.feature.my.model.EditUserInfoModel;
import com.welmenix.goodflowerred.feature.my.presenter.EditUserInfoPresenter;
import com.welmenix.goodflowerred.util.UserSP;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Profile screen: avatar (compressed, then uploaded), gender and birthday are changed here; nickname, phone and password open
 * their own screens. Logout clears the stored user and returns to the home tab.
 */
public class UserInfoAct extends BaseActivity<EditUserInfoPresenter, EditUserInfoModel> implements EditUserInfoContract.view {

    /** Gender codes sent to the server, by dialog position. */
    private static final String[] GENDER_CODES = {"1", "2"};
    /**
     * Parallel to GENDER_CODES: index i of one names index i of the other, so both arrays must
     * keep the same length and order.
     */
    private static final String[] GENDER_NAMES = {"男", "女"};

    private ImageView mIvHead;
    private TextView mTvNickname;
    private TextView mTvGender;
    private TextView mTvBirthday;
    private TextView mTvPhone;

    /**
     * Starts as the picked photo's path and is replaced by the compressed file's path when
     * compression succeeds; uploadFile later draws the avatar from it.
     */
    private String mHeadPath;
    /**
     * Holds the chosen code between the request and its success callback; the stored value changes
     * only once modifyGender runs.
     */
    private String mGender;
    /**
     * The chosen date as year-month-day, held like mGender until modifyBirth confirms it.
     */
    private String mBirthday;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setup("个人资料", R.mipmap.ic_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mIvHead = findViewById(R.id.iv_head);
        mTvNickname = findViewById(R.id.tv_nickname);
        mTvGender = findViewById(R.id.tv_gender);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mTvPhone = findViewById(R.id.tv_phone);
        // With no stored avatar URL the image view keeps its layout default; otherwise Picasso
        // shows the placeholder until the image arrives.
        String head = UserSP.getPic_head(this);
        if (!TextUtils.isEmpty(head)) {
            Picasso.with(this).load(head).placeholder(R.mipmap.ic_default_circle).into(mIvHead);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Name and phone are edited in other screens, so they are reread on every return.
        mTvNickname.setText(UserSP.getNickname(this));
        mTvPhone.setText(UserSP.getPhone(this));
        // Gender and birthday are reread as well; the stored gender code is shown as its name, and
        // an unknown or missing code shows empty text.
        mTvGender.setText(genderName(UserSP.getGender(this)));
        mTvBirthday.setText(UserSP.getBirthday(this));
    }

    /**
     * Linear lookup of code in GENDER_CODES: "2" matches index 1 and returns the second name,
     * while null or any other code returns "" because equals on a non-null array entry is false
     * for them.
     */
    private static String genderName(String code) {
        for (int i = 0; i < GENDER_CODES.length; i++) {
            if (GENDER_CODES[i].equals(code)) {
                return GENDER_NAMES[i];
            }
        }
        return "";
    }

    @Override
    public void initEvent() {
        findViewById(R.id.ll_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions are requested together; RxPermissions' request emits true only
                // if every one is granted, so a single refusal shows the toast.
                new RxPermissions(UserInfoAct.this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    // Allows one photo, with the camera and without a preview; 233
                                    // is the request code that onActivityResult checks.
                                    PhotoPicker.builder()
                                            .setPhotoCount(1)
                                            .setShowCamera(true)
                                            .setPreviewEnabled(false)
                                            .start(UserInfoAct.this, 233);
                                } else {
                                    showShortToast("您没有授权该权限，请在设置中打开授权");
                                }
                            }
                        });
            }
        });
        findViewById(R.id.ll_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ModifyNameAct.class);
            }
        });
        findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ModifyPhoneAct.class);
            }
        });
        findViewById(R.id.ll_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ModifyPwdAct.class);
            }
        });
        findViewById(R.id.ll_gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(UserInfoAct.this)
                        .setTitle("选择性别")
                        .setItems(GENDER_NAMES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped item's position in GENDER_NAMES, so it picks
                                // the code at the same index.
                                mGender = GENDER_CODES[which];
                                mPresenter.modifyGender(UserSP.getId(UserInfoAct.this), mGender);
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.ll_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(UserInfoAct.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1: month 0 is written as
                        // 01 and month 11 as 12, with days zero-padded to two digits; Locale.US
                        // keeps the digits ASCII.
                        mBirthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                        mPresenter.modifyBirth(UserSP.getId(UserInfoAct.this), mBirthday);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSP.clear(UserInfoAct.this);
                // MainActivity goes back to the home tab and opens the login screen for "user".
                startActivity(new Intent(UserInfoAct.this, MainActivity.class).putExtra("user", true));
                // Finishing removes this profile screen, so Back from MainActivity does not return
                // to it.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a null result.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // An empty selection does nothing; only the first path is used, since the picker
            // allows one photo.
            if (photos != null && !photos.isEmpty()) {
                mHeadPath = photos.get(0);
                // The picked photo is compressed first; if that fails the original is uploaded.
                Luban.with(this).load(new File(mHeadPath)).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // From here on the compressed file is both the one uploaded and the one
                        // later shown.
                        mHeadPath = file.getPath();
                        mPresenter.uploadFile(mHeadPath, UserSP.getId(UserInfoAct.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.uploadFile(mHeadPath, UserSP.getId(UserInfoAct.this));
                    }
                }).launch();
            }
        }
    }

    @Override
    public void uploadFile(BaseResponse<String> it) {
        showShortToast("头像修改成功");
        // The avatar is redrawn from the local file that was uploaded, not reloaded from the
        // server.
        Picasso.with(this).load(new File(mHeadPath)).placeholder(R.mipmap.ic_default_circle).into(mIvHead);
    }

    /**
     * Left empty: the nickname is changed in ModifyNameAct and shown again by onResume.
     */
    @Override
    public void modifyName(BaseResponse<String> it) {
    }

    @Override
    public void modifyGender(BaseResponse<String> it) {
        showShortToast("修改成功");
        // Saved only after the server accepts the change, so a failed request leaves both the
        // stored and the shown gender unchanged.
        UserSP.setGender(this, mGender);
        mTvGender.setText(genderName(mGender));
    }

    @Override
    public void modifyBirth(BaseResponse<String> it) {
        showShortToast("修改成功");
        // As with gender, the birthday is stored only on success, and the formatted string is
        // shown as sent.
        UserSP.setBirthday(this, mBirthday);
        mTvBirthday.setText(mBirthday);
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
