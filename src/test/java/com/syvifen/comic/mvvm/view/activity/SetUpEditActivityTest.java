/*
 * Drives the profile edit screen under Robolectric against the back end that AppTestBase starts.
 * Each test signs in a user id, builds the activity through resume, then acts on its binding
 * views, presenter or image picker, waiting on the main looper for answers that arrive
 * asynchronously. The tests read and replace shared AppState (userInfo, userInfoLiveData), so the
 * sign-in must happen before the activity is built. The avatar test runs the camera-then-crop
 * intent chain by hand, passing each started request code back through onActivityResult in order.
 */
package com.syvifen.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;

import app.ads.view.AppHelper;
import com.shulin.tool.bean.Bean;
import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.UserInfo;
import lib.app.core.global.AppState;
import lib.app.core.mvvm.view.upload.ImageUploader;
import lib.tool.core.util.JsonUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import testsupport.AppTestBase;

public class SetUpEditActivityTest extends AppTestBase {
    /**
     * Signs in first so AppState.userInfo is set before onCreate; setup() takes the activity
     * through create, start and resume, so the profile is already on screen when this returns.
     */
    private static SetUpEditActivity open(String uid) {
        signIn(uid);
        return Robolectric.buildActivity(SetUpEditActivity.class).setup().get();
    }

    @Test
    public void showsProfileFromFirstDelivery() {
        var a = open("10002");
        assertEquals("阿月", text(a.binding.nicknameEdit));
        assertEquals("会员畅读", text(a.binding.signEdit));
        assertEquals("女生", text(a.binding.sexText));
        // The id line is the signed-in uid with NO. in front, as 10002 gives NO.10002.
        assertEquals("NO.10002", text(a.binding.idNumberText));
        // getSexText maps a code to a label: 1 gives 男生, and a code it does not know, such as 7,
        // falls back to 未设置.
        assertEquals("男生", a.getSexText(1));
        assertEquals("未设置", a.getSexText(7));
        String thumb = AppState.userInfo.getThumb();
        // The tag holds the thumb URL the view was last asked to show, so the request can be
        // checked before any bitmap has loaded.
        assertEquals(thumb, a.binding.avatarImage.getTag());
        // The bitmap loads asynchronously, so the loop waits on its width; the height check then
        // expects a square of that same width.
        idleUntil(() -> ((BitmapDrawable) a.binding.avatarImage.getDrawable()).getBitmap().getWidth() == 360);
        assertEquals(360, ((BitmapDrawable) a.binding.avatarImage.getDrawable()).getBitmap().getHeight()); // 360x480 cropped

        Bean<UserInfo> later = new Bean<>();
        later.setData(JsonUtil.gson.fromJson("{username:'别人',thumb:'" + thumb + "x'}", UserInfo.class));
        // A second delivery on the LiveData carries another name and a changed thumb: the nickname
        // field is expected to keep 阿月, while the avatar switches to the new URL.
        AppState.userInfoLiveData.setValue(later);
        assertEquals("阿月", text(a.binding.nicknameEdit));
        assertEquals(thumb + "x", a.binding.avatarImage.getTag());
        // Right after the switch, the drawable is expected to be the default avatar resource
        // rather than the earlier bitmap.
        assertEquals(R.mipmap.default_avatar, shadowOf(a.binding.avatarImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void editsAndSaves() {
        var a = open("10003");
        a.binding.nicknameEdit.setText(" a ");
        a.binding.saveButton.performClick();
        // " a " fails even though its raw length is 3, so whitespace is not counted: the one
        // remaining character is below the two-character minimum.
        assertTrue(shows(a, "昵称长度不少于2个字符哟~"));
        a.binding.nicknameEdit.setText("路人甲");
        a.binding.saveButton.performClick();
        // A valid nickname now passes, but user 10003 has no sex set, so saving stops at the next
        // check and the screen stays open.
        assertTrue(shows(a, "你还没有设置性别喔～"));
        assertFalse(a.isFinishing());

        var b = open("10001");
        b.binding.nicknameEdit.setText("小林");
        b.binding.signEdit.setText("每天看一话");
        // With these two values the save button is expected to be hidden; it becomes visible once
        // the sign changes to 新签名.
        assertEquals(View.GONE, b.binding.saveButton.getVisibility());
        b.binding.signEdit.setText("新签名");
        assertEquals(View.VISIBLE, b.binding.saveButton.getVisibility());
        // Calling the presenter directly skips the screen's own nickname check. The message is
        // waited for rather than asserted at once, because it comes back asynchronously after the
        // request.
        b.presenter.updateProfile("x", 1, "");
        idleUntil(() -> shows(b, "昵称长度不少于2个字符哟~"));
        // The expected name "小林2" shows that inner spaces are dropped as well as the outer ones. A
        // successful save finishes the screen and updates AppState.userInfo.
        b.binding.nicknameEdit.setText(" 小 林 2 ");
        b.binding.saveButton.performClick();
        idleUntil(() -> b.isFinishing() && "小林2".equals(AppState.userInfo.getUsername()));
        assertEquals("新签名", AppState.userInfo.getSign());
    }

    @Test
    public void uploadsPickedAvatar() throws Exception {
        var a = open("10001");
        // Tapping the avatar row opens the picker's chooser dialog; choosing the camera closes it
        // and starts a capture for result.
        a.binding.avatarLayout.performClick();
        assertTrue(a.imagePicker.chooserDialog.isShowing());
        a.imagePicker.chooserDialog.dialog.findViewById(R.id.cameraOption).performClick();
        assertFalse(a.imagePicker.chooserDialog.isShowing());
        var camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result is a small bitmap in the "data" extra, and the picker answers it with
        // a crop request.
        var photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        a.onActivityResult(camera.requestCode, Activity.RESULT_OK, photo);
        var crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // A one-element array lets the lambda keep the file it receives, and wrapping the original
        // listener keeps the activity's own handling of the pick.
        File[] picked = new File[1];
        var pick = a.imagePicker.listener;
        a.imagePicker.listener = f -> pick.onPicked(picked[0] = f);
        a.onActivityResult(crop.requestCode, Activity.RESULT_OK, photo);
        // The crop result hands a file to the listener, which starts the upload; the thumb then
        // takes a path ending in the uid and a numeric .png name.
        idleUntil(() -> AppState.userInfo.getThumb().matches(".*/files/users/headpic/10/10001/\\d+\\.png"));
        String thumb = AppState.userInfo.getThumb();
        assertEquals("头像上传成功", text(AppHelper.toastBinding.messageText));
        assertEquals(thumb, a.binding.avatarImage.getTag());
        // Reading the thumb URL back and comparing its bytes with the picked file checks that the
        // back end stored the file unchanged.
        try (var in = new URL(thumb).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked[0].toPath()), in.readAllBytes());
        }

        // With this user info the pick must start no upload; the overriding uploader fails the
        // test if it is called.
        a.userInfo = JsonUtil.gson.fromJson("{id:'u1'}", UserInfo.class);
        a.uploader = new ImageUploader(a) {
            @Override
            public void upload(String key, String filePath) {
                fail("uploaded " + key);
            }
        };
        a.imagePicker.listener.onPicked(picked[0]);
    }

    @Test
    public void sexLabelOpensPhotoSheetAndBackCloses() {
        var a = open("10001");
        // Each pass reopens the sheet from the sex label and picks one option.
        // getNextStartedActivity consumes the intent it returns, so each check sees only that
        // option's launch, and cancel launches nothing.
        for (int option : new int[] {R.id.cameraOption, R.id.albumOption, R.id.cancelOption}) {
            a.binding.sexText.performClick();
            var sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(option).performClick();
            assertFalse(sheet.isShowing());
            var started = shadowOf(a).getNextStartedActivity();
            String action = started == null ? null : started.getAction();
            assertEquals(option == R.id.cameraOption ? MediaStore.ACTION_IMAGE_CAPTURE
                    : option == R.id.albumOption ? Intent.ACTION_PICK : null, action);
        }
        a.binding.backButton.performClick();
        assertTrue(a.isFinishing());
    }
}
