/*
 * Drives the member's account screens under Robolectric. Each test logs a member in through the
 * shared base class, then edits that member's JSON record or the test store to set the scene.
 * Screens are opened with intents and driven by typing and tapping. A screen started for a result
 * passes its answer back to its caller through deliver. Assertions check the toast or dialog
 * shown, the member record returned by loginAs (which the screens' requests update) and values
 * kept in Pref. Replies arrive asynchronously, so most steps poll with waitFor before asserting.
 */
package com.vellatix.hyitong.easy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.activity.mine.APPDownloadCodeActivity;
import com.vellatix.hyitong.easy.activity.mine.AboutHYiTongActivity;
import com.vellatix.hyitong.easy.activity.mine.ComplaintProposalActivity;
import com.vellatix.hyitong.easy.activity.mine.EditSloganActivity;
import com.vellatix.hyitong.easy.activity.mine.InvitePartnersActivity;
import com.vellatix.hyitong.easy.activity.mine.PersonalInfoActivity;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.view.PickAddressView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Profile, avatar and pictures, slogan, invite, about, feedback, web pages. */
public class ProfileTest extends AppTest {

    /**
     * Opens the profile screen and returns only once the name field shows the given name, so
     * callers can assume the profile request has answered and the fields are filled.
     */
    private static PersonalInfoActivity profile(String name) {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
        waitFor(() -> name.equals(text(info, R.id.reg_buyer_ETName)));
        return info;
    }

    /** The camera app: saves a picture where the screen asked and answers OK. */
    private static void takePicture(Activity a) throws Exception {
        // Takes the intent the screen started for a result; the assertion fails the test if it is
        // anything but an image capture.
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The screen picks the output file through EXTRA_OUTPUT, and its parent directory may not
        // exist yet, so it is created before writing.
        File f = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the screen has to read the picture from the path
        // it handed out.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void editTheProfileAndTheSlogan() {
        // Fields put on the member record before the profile opens are what the screen loads,
        // which is why the old email and slogan appear in it.
        JSONObject me = loginAs("p-info");
        me.put("Email", "old@mail.com");
        me.put("Sex", "1");
        me.put("Slogan", "旧广告语");
        PersonalInfoActivity info = profile("p-info");
        assertEquals("old@mail.com", text(info, R.id.reg_buyer_ET_Email));

        tap(info, R.id.reg_buyer_LL_Slogan);
        Intent started = next(info, EditSloganActivity.class);
        EditSloganActivity slogan = open(EditSloganActivity.class, started);
        assertEquals("旧广告语", text(slogan, R.id.edit_info));
        // A slogan of only spaces counts as empty and is refused with a toast; the editor stays
        // open.
        type(slogan, R.id.edit_info, "  ");
        tap(slogan, R.id.recommend_release_Save);
        assertEquals("请输入转发广告语", toast());
        type(slogan, R.id.edit_info, "海外直邮，正品保障");
        tap(slogan, R.id.recommend_release_Save);
        waitFor(slogan::isFinishing);
        // Hands the editor's result back to the profile under the intent that started it, which is
        // how the new slogan reaches the summary row without reopening the profile.
        deliver(info, started, slogan);
        assertEquals("海外直邮，正品保障", text(info, R.id.reg_buyer_Txt_Slogan));
        assertEquals("海外直邮，正品保障", me.getString("Slogan"));

        // The row is tapped again until the address picker dialog appears, since it may not show
        // on the first tap.
        waitFor(() -> {
            tap(info, R.id.reg_buyer_LL_Country);
            return dialog().findViewById(R.id.fourPicker) != null;
        });
        ((PickAddressView) dialog().findViewById(R.id.fourPicker)).ok.performClick();
        assertEquals("中国广东省深圳市", text(info, R.id.reg_buyer_Txt_Country));

        // On submit an empty name is refused first, then a malformed email, and only then does the
        // request go out.
        type(info, R.id.reg_buyer_ETName, "");
        tap(info, R.id.LL_submit);
        assertEquals("请输入淘手昵称", toast());
        type(info, R.id.reg_buyer_ETName, "新昵称");
        type(info, R.id.reg_buyer_ET_Email, "new-mail");
        tap(info, R.id.LL_submit);
        assertEquals("邮箱格式不正确", toast());
        type(info, R.id.reg_buyer_ET_Email, "new@mail.com");
        tap(info, R.id.LL_submit);
        waitFor(info::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("新昵称", me.getString("MemberName"));
        assertEquals("new@mail.com", me.getString("Email"));
        assertEquals("深圳市", me.getString("CityName"));
        // Besides the server record, the new name is written to Pref under USER_NAME.
        assertEquals("新昵称", Pref.getString(info, "USER_NAME", ""));
    }

    @Test
    public void unsavedChangesAndOverseasMembersAreAsked() {
        JSONObject me = loginAs("p-overseas");
        // The calling code 81 is set both on the member record and in Pref before the screen
        // opens.
        me.put("MobileCountryCode", "81");
        Pref.putString(RuntimeEnvironment.getApplication(), "MOBILECTRYCODE", "81");
        PersonalInfoActivity info = profile("p-overseas");
        // nothing changed, no QQ / WeChat: asked to fill one in, the screen stays
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("为了更好为您提供服务，请填写您的QQ号或微信号", ((TextView) dialog().findViewById(R.id.dialog_msg)).getText().toString());
        assertFalse(info.isFinishing());
        dialog().findViewById(R.id.del_per_dia_cancel).performClick();

        // a change not saved: "确认退出" leaves
        type(info, R.id.reg_buyer_ETName, "改了名字");
        tap(info, R.id.menu_bar_back);
        assertFalse(info.isFinishing());
        // With an unsaved edit the back button opens a confirm dialog; its save button is the one
        // that leaves, and the record keeps the old name, so leaving this way drops the edit.
        dialog().findViewById(R.id.del_per_dia_save).performClick();
        assertTrue(info.isFinishing());
        assertEquals("p-overseas", me.getString("MemberName"));
    }

    @Test
    public void changeTheAvatarAndAddAPicture() throws Exception {
        JSONObject me = loginAs("p-avatar");
        // Object storage is made ready before the avatar upload, which the test later checks by
        // finding the file under the /lvbao-img/ prefix in the store.
        ossReady();
        PersonalInfoActivity info = profile("p-avatar");
        tap(info, R.id.Img_Head);
        // The first button of the chooser dialog leads to the camera, as takePicture asserts.
        dialog().findViewById(R.id.select_Gender_man).performClick();
        takePicture(info);
        // The upload ends with the new avatar key in Pref under MemberImgURL; the member record
        // holds the same key under SharePic/BuyerPhoto/Avatar/.
        waitFor(() -> !Pref.getString(info, "MemberImgURL", "").isEmpty());
        assertTrue(me.getString("AvatarPic").startsWith("SharePic/BuyerPhoto/Avatar/"));
        assertEquals(me.getString("AvatarPic"), Pref.getString(info, "MemberImgURL", ""));
        waitFor(() -> store().file("/lvbao-img/" + me.getString("AvatarPic")) != null);

        // the agreement picture: uploaded, then deleted
        tap(info, R.id.pic_drag_view_Agreement);
        dialog().findViewById(R.id.select_Gender_man).performClick();
        takePicture(info);
        waitFor(() -> info.findViewById(R.id.delet_Agreement).getVisibility() == View.VISIBLE);
        // The agreement picture is stored as a member picture of PicType 3, looked up by member
        // ID.
        JSONObject pic = store().where("memberPics", "MemberID", me.getString("MemberID")).stream()
                .filter(p -> "3".equals(p.getString("PicType"))).findFirst().get();
        waitFor(() -> store().file("/lvbao-img/" + pic.getString("PicUrl")) != null);
        tap(info, R.id.delet_Agreement);
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // After the confirm dialog and the success toast, no PicType 3 row is left for the member.
        assertTrue(store().where("memberPics", "MemberID", me.getString("MemberID")).stream()
                .noneMatch(p -> "3".equals(p.getString("PicType"))));
    }

    @Test
    public void inviteByShare() {
        loginAs("p-invite");
        InvitePartnersActivity invite = open(InvitePartnersActivity.class, new Intent());
        tap(invite, R.id.btn_share);
        GridView grid = dialog().findViewById(R.id.gridview);
        // The share dialog lists five targets; tapping the first shows the not-installed toast, as
        // no such app is installed under Robolectric.
        assertEquals(5, count(grid));
        tapRow(grid, 0);
        assertEquals("请您先安装微信", toast());
    }

    @Test
    public void aboutDownloadCodeAgreementAndFeedback() {
        JSONObject me = loginAs("p-about");
        AboutHYiTongActivity about = open(AboutHYiTongActivity.class, new Intent());
        // The version label begins with the app name and a space; the rest is not checked.
        assertTrue(text(about, R.id.tv_VersionNumber).startsWith("旅包 "));
        tap(about, R.id.ll_Download);
        APPDownloadCodeActivity code = open(APPDownloadCodeActivity.class, next(about, APPDownloadCodeActivity.class));
        assertTrue(((android.widget.ImageView) code.findViewById(R.id.app_QR_Img)).getDrawable() != null);

        tap(about, R.id.btn_Agreement);
        Intent page = next(about, CommonHtmlActivity.class);
        CommonHtmlActivity html = open(CommonHtmlActivity.class, page);
        assertEquals("旅包-海易通领队版协议", text(html, R.id.title_name));
        // The agreement opens in the shared HTML screen, and the assertion reads the URL its
        // WebView last loaded from the shadow.
        assertEquals("https://mobile.shop.example/doc/agreement",
                shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadedUrl());

        tap(about, R.id.ll_ComplaintProposal);
        ComplaintProposalActivity feedback = open(ComplaintProposalActivity.class, next(about, ComplaintProposalActivity.class));
        tap(feedback, R.id.user_feeback_button);
        assertEquals("请输入反馈意见！", toast());
        type(feedback, R.id.user_feeback_tx, "希望增加日语界面");
        // The counter shows typed characters over a limit of 200: the eight-character text gives
        // 8/200.
        assertEquals("8/200", text(feedback, R.id.user_feeback_text));
        tap(feedback, R.id.user_feeback_button);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功！", toast());
        // The submitted text lands in the feedbacks table under the member's ID.
        assertEquals("希望增加日语界面", store().find("feedbacks", "MemberID", me.getString("MemberID")).getString("Comments"));
    }
}
