/*
 * Lets the signed-in user edit their nickname, signature and avatar. The first value from
 * AppState.userInfoLiveData sets userInfo and fills the form, and most later steps need userInfo.
 * Each value also refreshes the avatar image. Typing a changed nickname or signature reveals the
 * hidden save button, whose click checks the input and calls presenter.updateProfile; the reply
 * arrives in onProfileUpdated. An avatar goes from the picker through onActivityResult to
 * onPicked, which uploads the file, then through the uploader callback to presenter.uploadAvatar,
 * with the reply in onAvatarUploaded.
 */
package com.syvifen.comic.mvvm.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import lib.image.loader.ImageLoader;
import lib.image.loader.ImageRequest;
import lib.utils.core.helper.PrefsUtil;
import lib.tool.core.base.BaseActivity;
import lib.tool.core.event.EventMessage;
import lib.tool.core.util.JsonUtil;
import lib.tool.core.widget.DialogHelper;
import lib.tool.core.widget.ImagePicker;
import lib.app.core.global.AppState;
import app.ads.view.AppHelper;
import lib.app.core.databinding.ActivitySetUpEditBinding;
import lib.app.core.databinding.BottomSheetPhotoBinding;
import lib.app.core.mvvm.contract.SetUpEditPresenter;
import lib.app.core.mvvm.contract.SetUpEditView;
import lib.app.core.mvvm.view.activity.AlbumOptionListener;
import lib.app.core.mvvm.view.activity.CameraOptionListener;
import lib.app.core.mvvm.view.activity.CancelOptionListener;
import lib.app.core.mvvm.view.upload.ImageUploader;
import lib.app.core.mvvm.viewmodel.SetUpEditViewModel;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.UserInfo;

import java.io.File;

public class SetUpEditActivity extends BaseActivity<ActivitySetUpEditBinding> implements SetUpEditView {
    /**
     * Stays null until the first live-data value arrives; the save click, avatar upload and both
     * text watchers do nothing while it is null.
     */
    public UserInfo userInfo;
    public SetUpEditPresenter presenter;
    /**
     * Set by showSaveButton so the button is made visible only the first time an edit is seen;
     * nothing here resets it.
     */
    public boolean edited = false;
    public ImagePicker imagePicker;
    public ImageUploader uploader;

    @Override
    public void initData() {
        PrefsUtil.fitStatusBar(context, binding.titleBar);
        showProgress(true);
        // Hidden until a text watcher sees a real change, so an untouched form cannot be saved.
        binding.saveButton.setVisibility(View.GONE);
        presenter = PrefsUtil.obtainViewModel(this, SetUpEditViewModel.class);
        AppState.userInfoLiveData.observe(this, new Observer<Bean<UserInfo>>() {
            @Override
            public void onChanged(Bean<UserInfo> response) {
                // Only the first value fills the fields, so later values do not overwrite text
                // being typed; the setText calls fire the watchers, but the text equals the stored
                // values so the save button stays hidden.
                if (userInfo==null){
                    userInfo= JsonUtil.toObjectFromJson(response.getData(), UserInfo.class);
                    binding.nicknameEdit.setText(userInfo.getUsername());
                    binding.signEdit.setText(userInfo.getSign());
                    binding.sexText.setText(getSexText(userInfo.getSex()));
                    binding.idNumberText.setText(userInfo.getIdnumber());
                }
                // Runs on every value, not only the first, so the avatar follows any later change
                // to the thumb, circle-cropped with a default placeholder.
                ImageRequest request = ImageLoader.with(context).load(response.getData().getThumb());
                request.circleCrop();
                request.placeholderRes = R.mipmap.default_avatar;
                request.into(binding.avatarImage);
            }
        });

        uploader=new ImageUploader(context);
        uploader.callback=new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(String path) {
                // Hands the uploaded path to the presenter; the result comes back through
                // onAvatarUploaded.
                presenter.uploadAvatar(path);
            }
        };

        imagePicker=new ImagePicker(context);
        imagePicker.cropEnabled = true;
        imagePicker.listener = new ImagePicker.PickListener() {
            @Override
            public void onPicked(File file) {
                if (userInfo!=null){
                    // Example: id "12345" gives 12345 / 1000 = 12 by integer division, so the key
                    // is users/headpic/12/12345/<current millis>.png.
                    try {
                        // users/headpic/{id / 1000}/{id}/{timestamp}.png
                        String key="users/headpic/"
                                +(Long.parseLong(userInfo.getId())/1000)+ "/"
                                +userInfo.getId()+"/"
                                +System.currentTimeMillis()+".png";
                        uploader.upload(key,file.getPath());
                    } catch (NumberFormatException e) {
                        // A non-numeric id makes parseLong throw, the upload is skipped and only
                        // the stack trace is printed.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Maps 1 and 2 to the two sex labels; 0 and any other code give the unset label.
     */
    public final String getSexText(int code){
        String sex="未设置";
        if (code==1){
            sex="男生";
        }else if (code==2){
            sex="女生";
        }
        return sex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the picker gets its own camera, album or crop result;
        // imagePicker is created in initData, before any result can arrive.
        imagePicker.handleResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarLayout:
                imagePicker.chooserDialog.dialog.show();
                break;
            case R.id.saveButton:
                if (userInfo != null) {
                    // Every space is removed both for the length check and in the nickname that is
                    // sent, so " a " counts as one character and is rejected.
                    String nickname=binding.nicknameEdit.getText().toString().replace(" ","");
                    if (nickname.length()<2){
                        AppHelper.showErrorBannerOnCurrent("昵称长度不少于2个字符哟~");
                    }
                    else if (userInfo.getSex() == 0) {
                        AppHelper.showErrorBannerOnCurrent("你还没有设置性别喔～");

                    }
                    else {
                        String sign=binding.signEdit.getText().toString();
                        presenter.updateProfile(nickname,userInfo.getSex(),sign);
                    }
                }
                break;
            case R.id.backButton:
                finish();
                break;
            case R.id.sexText:
                // Builds a fresh bottom sheet on each tap and gives each of its camera, album and
                // cancel options this activity and the dialog.
                BottomSheetPhotoBinding sheetBinding=BottomSheetPhotoBinding.inflate(LayoutInflater.from(context));
                DialogHelper dialog=new DialogHelper(context,sheetBinding.getRoot(), Gravity.BOTTOM);
                dialog.setup(true, false);
                dialog.init();
                sheetBinding.cameraOption.setOnClickListener(new CameraOptionListener(this,dialog));
                sheetBinding.albumOption.setOnClickListener(new AlbumOptionListener(this,dialog));
                sheetBinding.cancelOption.setOnClickListener(new CancelOptionListener(this,dialog));
                dialog.dialog.show();
                break;
        }
    }  @Override
    public void onProfileUpdated(Bean response) {
        // A null response is ignored; code 200 posts event 111 and closes the screen, and any
        // other code shows the server message.
        if (response!=null){
            if (response.getCode()==200){
                PrefsUtil.postEvent(new EventMessage(111,null));
                finish();
            }else {
                AppHelper.showErrorBannerOnCurrent(response.getMsg());
            }
        }
    }

    @Override
    public void onAvatarUploaded(Bean response) {
        if (response!=null){
            // On success the screen stays open and posts the same event 111 as a profile update.
            if (response.getCode()==200){
                AppHelper.showTopToast(context,"头像上传成功");
                PrefsUtil.postEvent(new EventMessage(111,null));
            }else {
                AppHelper.showErrorBannerOnCurrent(response.getMsg());
            }
        }
    }
    @Override
    public void onError(Throwable error) {

    }
    @Override
    public void bindListeners() {
        binding.avatarLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.sexText.setOnClickListener(this);
        binding.nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows save only for non-empty text that differs from the stored username;
                // clearing the field or typing the old name back does not hide a button already
                // shown.
                if (!editable.toString().equals("")&&userInfo!=null&&!userInfo.getUsername().equals(editable.toString())){
                    showSaveButton(SetUpEditActivity.this);
                }
            }
        });
        binding.signEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")&&userInfo!=null&&!userInfo.getSign().equals(editable.toString())){
                    showSaveButton(SetUpEditActivity.this);
                }
            }
        });
    }

    /**
     * Static so both anonymous watchers can call it with the outer instance; the edited flag makes
     * it act once.
     */
    public static void showSaveButton(SetUpEditActivity activity){
        if (!activity.edited){
            activity.binding.saveButton.setVisibility(View.VISIBLE);
            activity.edited=true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up_edit;
    }

}
