/*
 * Lets a signed-in buyer view and edit their profile: nickname, email, sex, region, ID number, QQ,
 * WeChat, slogan, a grid of ID-card images, one agreement image, one bill image and an avatar.
 * initEventAndData asks the presenter for the profile, the three image groups and the region tree,
 * and the PersonalInfoView callbacks fill the form and the lists. Image picks flow through
 * addImage, which records the pending type and position, then takeSuccess and setDate, which
 * upload the file in an ImageLoadTask and register it with the presenter. submit validates the
 * form and sends the JSON from getContent. Leaving runs showData, which compares the on-screen
 * text with the snapshot taken in paint.
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CropPhotoActivity;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.adapter.mine.DragViewIDAdapter;
import com.vellatix.hyitong.easy.model.AddressModel;
import com.vellatix.hyitong.easy.model.BuyerInfoModel;
import com.vellatix.hyitong.easy.model.ImgReturnModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.PersonalInfoPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.PersonalInfoView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.CropPicUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.vellatix.hyitong.easy.view.DragSortGridView;
import com.vellatix.hyitong.easy.view.PickAddressView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the camera and gallery helper (getTakePhoto, takeSuccess) from CropPhotoActivity, and
 * implements PersonalInfoView so the presenter can report each request back here on its own
 * callback.
 */
public class PersonalInfoActivity extends CropPhotoActivity implements View.OnClickListener,PersonalInfoView {
    private LinearLayout mLinGoBack,mSubmit;
    private TextView mTitle;
    private ImageView mImg_Head;
    private EditText mETName,mET_Email,mET_IDCard,mET_QQ,mET_WeChat;
    private LinearLayout mLL_Man, mLL_Women,mLL_Country;
    private TextView mTxt_Country;
    private ImageView mMan_img,mWomen_img;
    private DragSortGridView mDrag_View_ID;
    private ImageView mDrag_View_Bill,mDrag_View_Agreement;
    private ImageView delet_Agreement,delet_Bill;
    private DisplayMetrics dm;
    /**
     * Set once in initData from the display metrics; addImage uses it to stretch the first option
     * of the picture dialog to the full screen width.
     */
    private int screenWidth;
    private ViewGroup.LayoutParams para;
    private Dialog mDailog;
    /**
     * A fresh target URI comes from CropPicUtil on each addImage call, and the camera and crop
     * pickers write into it.
     */
    private Uri imageUri;
    private DragViewIDAdapter  adapterIDCard;
    /**
     * Pending pick state, written by addImage and read later by takeSuccess and setDate. addType
     * is "Img_Head" for the avatar, or "2", "3" or "4" for the ID, agreement and bill images. Only
     * one pair exists, so only the most recent pick's type and position apply.
     */
    private String addType;
    private int addPosition;
    /**
     * Snapshot of the last loaded values. showData compares these against the
     * on-screen text to decide whether to warn about unsaved changes.
     */
    private String Name="",Email="",IDCard="",QQ="",Wechat="",CountryInfo="",Slogan="";
    private TextView reg_buyer_Txt_Slogan;
    private boolean HeadImgFlag=false;
    private PicUrlModel picUrlModel;
    /**
     * Image entries for the three groups, each carrying a local URL, an upload key, a picID and a
     * display type. The agreement and bill lists are read only at index 0.
     */
    private List<PicUrlModel> IDCard_list = new ArrayList<PicUrlModel>();
    private List<PicUrlModel> Agreement_list = new ArrayList<PicUrlModel>();
    private List<PicUrlModel> Bill_list = new ArrayList<PicUrlModel>();
    /**
     * Path of the most recently picked file. setDate's upload task and the avatar branch of
     * upLoadImgSuccess both read it.
     */
    private String localPath;
    /**
     * Becomes true only after the avatar has been registered. When it is true, leaving through
     * updateInfoSuccess or the exit dialog returns RESULT_OK to the caller.
     */
    private boolean updateHeadImg=false;
    private PersonalInfoPresenterImp presenterImp;
    private LinearLayout reg_buyer_LL_Slogan;
    /**
     * Stays null until loadCountrySuccess parses the region tree, and tapping the region row does
     * nothing until then.
     */
    private List<AddressModel> addressList;
    /**
     * Region codes that getContent sends. They come from paint or from the picker, where a level
     * with no selection becomes "0". Gerden holds "0" or "1" from the sex rows or the profile, and
     * submit refuses to send while it is empty.
     */
    private String CountryCode,ProvinceCode,CityCode,Gerden;
    /**
     * Object key of the avatar upload in progress, built in takeSuccess. upLoadImgSuccess stores
     * it in Pref once the avatar is registered.
     */
    private String avatarPic;

    @Override
    public int getLayoutId() {
        return R.layout.personal_info_layout;
    }

    @Override
    protected void initViews( Bundle savedInstanceState) {
        mLinGoBack=(LinearLayout)findViewById(R.id.menu_bar_back);
        mTitle=(TextView)findViewById(R.id.title_name);
        mImg_Head = (ImageView) findViewById(R.id.Img_Head);
        mETName = (EditText) findViewById(R.id.reg_buyer_ETName);
        mET_Email = (EditText) findViewById(R.id.reg_buyer_ET_Email);
        mET_QQ = (EditText) findViewById(R.id.reg_buyer_ET_QQ);
        mET_WeChat = (EditText) findViewById(R.id.reg_buyer_ET_WeChat);
        mLL_Man = (LinearLayout) findViewById(R.id.reg_buyer_LL_Man);
        mMan_img = (ImageView) findViewById(R.id.reg_buyer_LL_Man_img);
        mLL_Women = (LinearLayout) findViewById(R.id.reg_buyer_LL_Women);
        mWomen_img = (ImageView) findViewById(R.id.reg_buyer_LL_Women_img);
        mLL_Country = (LinearLayout) findViewById(R.id.reg_buyer_LL_Country);
        mTxt_Country = (TextView) findViewById(R.id.reg_buyer_Txt_Country);
        mET_IDCard = (EditText) findViewById(R.id.reg_buyer_ET_IDCard);
        mDrag_View_ID = (DragSortGridView) findViewById(R.id.pic_drag_view_cardID);
        mDrag_View_ID.setNumColumns(2);
        mDrag_View_ID.setDragModel(1);
        mDrag_View_Bill = (ImageView) findViewById(R.id.pic_drag_view_Bill);
        mDrag_View_Agreement = (ImageView) findViewById(R.id.pic_drag_view_Agreement);
        delet_Agreement = (ImageView) findViewById(R.id.delet_Agreement);
        delet_Bill = (ImageView) findViewById(R.id.delet_Bill);
        reg_buyer_Txt_Slogan=(TextView)findViewById(R.id.reg_buyer_Txt_Slogan);
        reg_buyer_LL_Slogan=(LinearLayout)findViewById(R.id.reg_buyer_LL_Slogan);
        mSubmit = (LinearLayout) findViewById(R.id.LL_submit);

        // Limits the nickname field to 30 through the project's MaxLengthWatcherUtil.
        mETName.addTextChangedListener(new MaxLengthWatcherUtil(mETName,30));
    }

    @Override
    protected void initData() {
        mTitle.setText("个人信息完善");
        dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 窗口的宽度
        screenWidth = dm.widthPixels;
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLL_Man.setOnClickListener(this);
        mLL_Women.setOnClickListener(this);
        mLL_Country.setOnClickListener(this);
        mImg_Head.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mDrag_View_Bill.setOnClickListener(this);
        mDrag_View_Agreement.setOnClickListener(this);
        delet_Agreement.setOnClickListener(this);
        delet_Bill.setOnClickListener(this);
        reg_buyer_LL_Slogan.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenter must exist before any request, because every callback below goes through
        // it. mDailog is dismissed only by getInfoSuccess and getInfoError, so the loading dialog
        // covers the profile request and not the image or region requests.
        presenterImp=new PersonalInfoPresenterImp(this);
        presenterImp.loadInfo(memberId);
        mDailog=DailogUtil.showLoadingDialog(this);
        // Requests the three image groups by the same codes used everywhere else here: "2" for the
        // ID grid, "3" for the agreement image, "4" for the bill image.
        presenterImp.loadImg(memberId,"2");
        presenterImp.loadImg(memberId,"3");
        presenterImp.loadImg(memberId,"4");
        presenterImp.loadCountry();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                showData();
                break;
            case R.id.reg_buyer_LL_Man:
                // The male row stores "0" and swaps the two markers. The female row below stores
                // "1" the same way.
                Gerden="0";
                mMan_img.setImageResource(R.drawable.yellow_track);
                mWomen_img.setImageResource(R.drawable.gray_track);
                break;
            case R.id.reg_buyer_LL_Women:
                Gerden="1";
                mMan_img.setImageResource(R.drawable.gray_track);
                mWomen_img.setImageResource(R.drawable.yellow_track);
                break;
            case R.id.reg_buyer_LL_Country:
                // The picker opens only after a non-empty region list has loaded.
                // isFastDoubleClick(1.0F) drops repeat taps so two pickers cannot stack up.
                if (addressList!=null&&addressList.size()>0){
                    if (!CommonUtil.isFastDoubleClick(1.0F)) {
                        DialogAddress(addressList);
                    }
                }
                break;
            case R.id.Img_Head:
                // The "Img_Head" tag makes addImage use the 800x800 crop pickers and makes
                // takeSuccess take the avatar upload path instead of setDate.
                addImage(0,"Img_Head");
                break;
            case R.id.LL_submit:
                submit();
                break;
            case R.id.pic_drag_view_Bill:
                // A visible delete icon stands in for "an image is present". In that case a tap
                // previews the bill image, otherwise it starts a new pick. The agreement case
                // below works the same way.
                if(delet_Bill.getVisibility()== View.VISIBLE){
                    browsePicAndVideo(Bill_list,0);
                }else{
                    addImage(0,"4");
                }
                break;
            case R.id.pic_drag_view_Agreement:
                if(delet_Agreement.getVisibility()== View.VISIBLE){
                    browsePicAndVideo(Agreement_list,0);
                }else{
                    addImage(0,"3");
                }
                break;
            case R.id.delet_Agreement:
                deleteImage(0,"3");
                break;
            case R.id.delet_Bill:
                deleteImage(0, "4");
                break;
            case R.id.reg_buyer_LL_Slogan:
                Intent intent=new Intent();
                intent.setClass(PersonalInfoActivity.this, EditSloganActivity.class);
                intent.putExtra("text",reg_buyer_Txt_Slogan.getText().toString().trim());
                // Request code 201 is the one onActivityResult checks when it copies the edited
                // slogan back.
                startActivityForResult(intent,201);
                break;
        }
    }

    /**
     * Serialises the whole list to JSON under "PicUrlInfo" and passes the start index. The browser
     * screen works from that copy, not from this activity's list objects.
     */
    private void browsePicAndVideo(List<PicUrlModel>previewlist,int position){
        Intent intent=new Intent();
        intent.putExtra("PicUrlInfo",JSON.toJSONString(previewlist));
        intent.putExtra("index",position);
        intent.setClass(this, BrowsePicAndVideoActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a bottom sheet holding a PickAddressView filled with addressList. Its first picker
     * holds countries, the second holds the next level down (stored as the province/state code)
     * and the third holds cities. OK copies the chosen names and codes into the fields and the
     * region text; Cancel only closes the sheet.
     */
    private void DialogAddress(final List<AddressModel> addressList) {
        final Dialog dialogAddress = new Dialog(this, R.style.DialogStyle);
        dialogAddress.setContentView(R.layout.activity_four_picker);
        dialogAddress.setCanceledOnTouchOutside(true);
        dialogAddress.show();
        Window window = dialogAddress.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with content height, pinned to the bottom of the screen, so the picker
        // behaves like a sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        final PickAddressView fourPicker = (PickAddressView) dialogAddress.findViewById(R.id.fourPicker);
        fourPicker.setData(addressList);
        try {
            fourPicker.ok.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(final View view){
                    try {
                        final String CountryName=fourPicker.mProvinceDatas.get(fourPicker.mProvincePicker.getSelected()).getName();
                        CountryCode = fourPicker.mProvinceDatas.get(fourPicker.mProvincePicker.getSelected()).getCode() + "";
                        String ProvinceName = "";
                        String CityName = "";
                        // A blank second level means nothing is selected there. For example, a
                        // country with no sub-levels gives CountryCode = that country's code,
                        // ProvinceCode "0", CityCode "0", and region text equal to the country
                        // name alone.
                        if (StringUtils.isNotBlank(fourPicker.mCityPicker.getSelectedText())) {
                            ProvinceName=fourPicker.mCityData.get(fourPicker.mCityPicker.getSelected()).getName();
                            ProvinceCode = fourPicker.mCityData.get(fourPicker.mCityPicker.getSelected()).getCode() + "";
                        }else{
                            ProvinceCode ="0";
                        }
                        if (StringUtils.isNotBlank(fourPicker.mCountyPicker.getSelectedText())) {
                            CityName=fourPicker.mDistrictData.get(fourPicker.mCountyPicker.getSelected()).getName();
                            CityCode = fourPicker.mDistrictData.get(fourPicker.mCountyPicker.getSelected()).getCode() + "";
                        }else {
                            CityCode = "0";
                        }
                        // Names are joined with no separator. paint builds CountryInfo the same
                        // way, so showData compares text of the same form.
                        mTxt_Country.setText(CountryName + ProvinceName + CityName);
                        dialogAddress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fourPicker.cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (dialogAddress != null){
                        dialogAddress.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //提交
    private void submit() {
        // Checks run in order and the first failure shows its toast and stops: nickname, email
        // present, email format, sex chosen, region text present. The ID number, slogan and images
        // are not required.
        String name = mETName.getText().toString().trim();
        String email = mET_Email.getText().toString().trim();
        String qq=mET_QQ.getText().toString().trim();
        String wechat=mET_WeChat.getText().toString().trim();
        String countryInfo=mTxt_Country.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入淘手昵称");
        } else if (TextUtils.isEmpty(email)) {
            toast("请输入邮箱");
        } else if (!isEmail(email)) {
            toast("邮箱格式不正确");
        }else if (TextUtils.isEmpty(Gerden)) {
            toast("请选择性别");
        }else if(TextUtils.isEmpty(countryInfo)){
            toast("请选择国家/地区");
        }else{
            //判断是否是国内还是国外
            String scode = Pref.getString(this, "MOBILECTRYCODE", null);
            // MOBILECTRYCODE "86" sends at once. Any other value, including a missing one, first
            // checks for a QQ or WeChat contact.
            if ("86".equals(scode)) {//国内
                presenterImp.updateBuyerInfo(getContent());
            }else{//国外
                // With both contacts blank, a type-1 dialog appears, and its confirm button still
                // calls updateBuyerInfo, so the contact is a prompt and not a requirement.
                if (StringUtils.isBlank(qq) && StringUtils.isBlank(wechat)) {
                    showDialog("为了更好为您提供服务，请填写您的QQ号或微信号",1);
                }else {
                    presenterImp.updateBuyerInfo(getContent());
                }
            }
        }
    }

    /**
     * Builds the update payload from the current field text and the region and sex fields. The
     * region codes come from the fields, not from the region text. Several properties are fixed
     * constants or empty strings, and the result is the model serialised to a JSON string.
     */
    private String getContent(){
        BuyerInfoModel Info = new BuyerInfoModel();
        Info.setMemberID(memberId);
        Info.setNickName(mETName.getText().toString().trim());
        Info.setEmail(mET_Email.getText().toString().trim());
        Info.setSex(Gerden);
        Info.setCountryCode(CountryCode);
        Info.setStateCode(ProvinceCode);
        Info.setCityCode(CityCode);
        Info.setEducationGrade("1");
        Info.setGraduateInstitutions("");
        Info.setIDNumber(mET_IDCard.getText().toString().trim());
        Info.setAccountTypes("2|||3");
        Info.setBuyerDesc("");
        Info.setPersonalSignature("");
        Info.setDNA("");
        Info.setQQ(mET_QQ.getText().toString().trim());
        Info.setWeChat(mET_WeChat.getText().toString().trim());
        Info.setSlogan(reg_buyer_Txt_Slogan.getText().toString().trim());
        String buyerInfo = JSON.toJSONString(Info);
        return buyerInfo;
    }

    @Override
    public void updateInfoSuccess(String json) {
        // Only status "0" counts as success and only "1" shows the failure toast; any other status
        // gives no feedback and keeps the screen open.
        ResponseModel r = JSON.parseObject(json, ResponseModel.class);
        if ("0".equals(r.getStatus())) {
            ToastUtil.showShort(this, "修改成功");
            // Saves nickname, email and slogan in Pref. paint later reads the nickname from
            // "USER_NAME" and not from the server, so this value is what the next load shows.
            Pref.putString(this,"USER_NAME", mETName.getText().toString().trim());//用户名称
            Pref.putString(this,"EMAIL", mET_Email.getText().toString().trim());
            Pref.putString(this,"USER_SLOGAN", reg_buyer_Txt_Slogan.getText().toString().trim());
            if(updateHeadImg){
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else if ("1".equals(r.getStatus())) {
            ToastUtil.showShort(this, "修改失败");
        }
    }

    @Override
    public void updateInfoError(String message) {
        ToastUtil.showShort(this, "网络错误");
    }

    /**
     * Builds the shared confirm dialog. Type 2 is the leave prompt, whose confirm button finishes
     * the screen (returning RESULT_OK if the avatar changed). Any other type is the submit prompt,
     * whose confirm button sends the update. The cancel button only closes the dialog and keeps
     * the screen.
     */
    private void showDialog(String sysMsg,final int type) {
        final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(this,sysMsg);
        Button Cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        TextView content=(TextView)dialog.findViewById(R.id.dialog_content);
        content.setText("温馨提示");
        Cancel.setText("返回修改");
        Button save = (Button) dialog.findViewById(R.id.del_per_dia_save);
        if(2==type) {
            save.setText("确认退出");
        }else{
            save.setText("继续提交");
        }
        dialog.setCanceledOnTouchOutside(true);
        // The dialog comes back new from DailogUtil, and it is shown only if it is not already
        // showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(2==type) {
                    if (updateHeadImg) {
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                }else{
                    presenterImp.updateBuyerInfo(getContent());
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getInfoSuccess(String json) {
        mDailog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(json);
            String str = jsonObj.getString("BuyerInfo");
            final BuyerInfoModel model = JSON.parseObject(str, BuyerInfoModel.class);
            paint(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //邮箱正则表达式
    public boolean isEmail(String email){
        String str="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Fills the form from the loaded profile and also records the snapshot fields that showData
     * later compares against the screen.
     */
    private void paint(BuyerInfoModel model){
        Email = model.getEmail();
        mET_Email.setText(Email == null ? "" : Email);
        // The nickname comes from Pref "USER_NAME", falling back to a default, not from the model.
        // Snapshot and field get the same value, so a freshly loaded screen counts as unchanged.
        Name=Pref.getString(this, "USER_NAME", "用户名");
        mETName.setText(Name);
        // Only "0" and "1" move the markers. Any other value leaves them as the layout set them,
        // and Gerden keeps that value for submit.
        Gerden=model.getSex();
        if("0".equals(Gerden)){
            mMan_img.setImageResource(R.drawable.yellow_track);
            mWomen_img.setImageResource(R.drawable.gray_track);
        }else if("1".equals(Gerden)){
            mMan_img.setImageResource(R.drawable.gray_track);
            mWomen_img.setImageResource(R.drawable.yellow_track);
        }
        QQ = model.getQQ();
        if (StringUtils.isNotEmpty(QQ) && QQ != null) {
            mET_QQ.setText(QQ);
        }
        Wechat = model.getWeChat();
        if (StringUtils.isNotEmpty(Wechat) && Wechat != null) {
            mET_WeChat.setText(Wechat);
        }

        Slogan=model.getSlogan();
        reg_buyer_Txt_Slogan.setText(Slogan);

        CountryCode=model.getCountryCode();
        ProvinceCode=model.getStateCode();
        CityCode=model.getCityCode();
        String countryName = "";
        // Null name parts become "", so a missing level adds nothing to the joined region text.
        if(model.getCountryName()!=null){
            countryName = model.getCountryName();
        }
        String stateName = "";
        if(model.getStateName()!=null){
            stateName = model.getStateName();
        }
        String cityName = "";
        if(model.getCityName()!=null){
            cityName = model.getCityName();
        }
        CountryInfo=countryName+stateName+cityName;
        mTxt_Country.setText(CountryInfo);
        IDCard = model.getIDNumber();
        if (StringUtils.isNotEmpty(IDCard) && IDCard != null) {
            mET_IDCard.setText(IDCard + "");
        }
        // The avatar URL is the image base URL plus the stored avatar path, passed through
        // subStringUrl, and loaded at 300x300 with the default drawable as placeholder.
        ImageUtil.showPhotoToImageView(this, 300, 300, mImg_Head, R.drawable.moren, StringUtil.subStringUrl(Consts.getIMG_URL(this)+model.getAvatarPic()));
    }

    @Override
    public void getInfoError(String message) {
        mDailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void loadImgSuccessIDs(String json) {
        try {
            IDCard_list = JSON.parseArray(json,PicUrlModel.class);
            for(PicUrlModel item:IDCard_list){
                item.setLocalUrl(Consts.getIMG_URL(this) + item.getPicUrl());
                item.setType("show");
            }
            setIDCardDate();
        } catch (Exception e) {
            e.printStackTrace();
            IDCard_list = new ArrayList<>();
            setIDCardDate();
        }
    }

    private void setIDCardDate(){
        // Each call builds a new adapter with a limit of 5 and re-binds the grid's delete and add
        // callbacks to type "2".
        adapterIDCard = new DragViewIDAdapter(this,IDCard_list,5);
        mDrag_View_ID.setAdapter(adapterIDCard);
        setFootNoPositionChangeItemCount();
        adapterIDCard.setOnItemClickListener(new DragViewIDAdapter.OnItemClickListener() {
            @Override
            public void deleteImg(int position) {
                deleteImage(position, "2");
            }
            @Override
            public void addImg(int position) {
                addImage(position,"2");
            }
        });
    }

    //根据图片的个数来决定FootNoPositionChanged的位置
    private void setFootNoPositionChangeItemCount(){
        // Below five images, one trailing grid item is kept out of drag reordering; at five or
        // more, none is. For example, 4 images gives 1 and 5 gives 0.
        if(IDCard_list.size()<5){
            mDrag_View_ID.setFootNoPositionChangeItemCount(1);
        }else {//只显示5张图片
            mDrag_View_ID.setFootNoPositionChangeItemCount(0);
        }
    }


    @Override
    public void loadImgSuccessAgreement(String json) {
        try {
            Agreement_list = JSON.parseArray(json, PicUrlModel.class);
            for(PicUrlModel item: Agreement_list){
                item.setLocalUrl(Consts.getIMG_URL(this) + item.getPicUrl());
            }
            if(Agreement_list.size()>0){
                delet_Agreement.setVisibility(View.VISIBLE);
                setImage(Agreement_list.get(0).getLocalUrl(),mDrag_View_Agreement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImgSuccessBill(String json) {
        try {
            Bill_list = JSON.parseArray(json, PicUrlModel.class);
            for(PicUrlModel item: Bill_list){
                item.setLocalUrl(Consts.getIMG_URL(this) + item.getPicUrl());
            }
            if(Bill_list.size()>0){
                delet_Bill.setVisibility(View.VISIBLE);
                setImage(Bill_list.get(0).getLocalUrl(),mDrag_View_Bill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the loader by path. A path containing the image base URL, such as a server item's
     * localUrl, loads as a URL. Anything else, such as a freshly picked file path, loads as a
     * local File.
     */
    private void setImage(String path,ImageView view){
        if(path.indexOf(Consts.getIMG_URL(this))!=-1){
            ImageUtil.showPhotoToImageView(this, 400, 400, view, R.drawable.moren, path);
        }else{
            ImageUtil.showPhotoToImageView(this, 400, 400, view, R.drawable.moren, new File(path));
        }
    }

    @Override
    public void loadImgError(String message) {

    }

    @Override
    public void loadCountrySuccess(String json) {
        try {
            // If parsing fails, addressList stays null, and the region row keeps ignoring taps.
            addressList = JSON.parseArray(json, AddressModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCountryError(String message) {

    }

    @Override
    public void upLoadImgSuccess(String json, String picType, int addPosition) {
        ImgReturnModel model = JSON.parseObject(json, ImgReturnModel.class);
        if ("5".equals(picType)) {
            ImageUtil.setPic(mImg_Head,localPath);
            updateHeadImg=true;
            Pref.putString(PersonalInfoActivity.this, "MemberImgURL", avatarPic);
            Pref.putString(PersonalInfoActivity.this, "localHeadImgPath", localPath);
        }
        if (!StringUtils.isEmpty(model.getPicID())) {
            if ("2".equals(picType)) {
                IDCard_list.get(addPosition).setPicID(model.getPicID());
                IDCard_list.get(addPosition).setType("show");
                adapterIDCard.update(IDCard_list);
                setFootNoPositionChangeItemCount();
            } else if ("3".equals(picType)) {
                Agreement_list.get(0).setPicID(model.getPicID());
                delet_Agreement.setVisibility(View.VISIBLE);
            } else if ("4".equals(picType)) {
                Bill_list.get(0).setPicID(model.getPicID());
                delet_Bill.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void upLoadImgError(String message) {

    }

    /**
     * The arguments are (local file path, remote object key[, avatar file name]). The file is
     * compressed and watermarked before upload, and the result is always null. Only the avatar
     * passes its file name; it is registered (type "5") in onPostExecute once its upload succeeded.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Set only when the upload call returns without throwing, and read by onPostExecute on the
         * main thread.
         */
        private boolean uploaded;
        private String fileName;

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                String path = strings[0];
                String netpath = strings[1];
                // Only the avatar caller passes a third argument, so fileName is non-null only for
                // the avatar.
                fileName = strings.length > 2 ? strings[2] : null;
                AliyunUpload.upyload(netpath, ImageUtil.compressAndAddWatermark(path), PersonalInfoActivity.this);
                uploaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The avatar is registered with type "5" and position 0 only after its file upload
            // succeeded; otherwise a toast reports the failure. Non-avatar tasks have no file
            // name, so nothing happens here for them.
            if (fileName != null && uploaded) {
                presenterImp.upLoadImg(memberId, "5", fileName, 0);
            } else if (fileName != null) {
                ToastUtil.showShort(PersonalInfoActivity.this, "头像上传失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same unsaved-changes check as the title-bar back
        // button, which decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            showData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null snapshot values become "" so equals cannot throw, then seven text values are compared,
     * trimmed, against the snapshot. Sex, region codes and images are not part of the comparison.
     * Any difference shows the type-2 leave dialog, with the contact hint added outside "86" when
     * QQ and WeChat are both blank. With no difference, that same contact case still shows the
     * dialog, and otherwise the screen finishes at once. For example, a stored name "Tom" against
     * a field "Tom " compares equal after trimming.
     */
    private void showData(){
        boolean chageFalg=false;
        if(Name==null){
            Name="";
        }
        if(Email==null){
            Email="";
        }
        if(IDCard==null){
            IDCard="";
        }
        if(QQ==null){
            QQ="";
        }
        if(Wechat==null){
            Wechat="";
        }
        if(CountryInfo==null){
            CountryInfo="";
        }
        if(Slogan==null){
            Slogan="";
        }
        if(!Name.equals(mETName.getText().toString().trim())){
            chageFalg=true;
        }
        if(!Email.equals(mET_Email.getText().toString().trim())){
            chageFalg=true;
        }
        if(!IDCard.equals(mET_IDCard.getText().toString().trim())){
            chageFalg=true;
        }
        if(!QQ.equals(mET_QQ.getText().toString().trim())){
            chageFalg=true;
        }
        if(!Wechat.equals(mET_WeChat.getText().toString().trim())){
            chageFalg=true;
        }
        if(!CountryInfo.equals(mTxt_Country.getText().toString().trim())){
            chageFalg=true;
        }
        if(!Slogan.equals(reg_buyer_Txt_Slogan.getText().toString().trim())){
            chageFalg=true;
        }
        String scode = Pref.getString(this, "MOBILECTRYCODE", null);
        String msg="";
        if(chageFalg){
            msg="您尚未保存个人信息，";
            if (!"86".equals(scode) && StringUtils.isBlank(mET_QQ.getText().toString().trim()) && StringUtils.isBlank(mET_WeChat.getText().toString().trim())) {//国外
                msg+="为了更好为您提供服务，请填写您的QQ号或微信号";
            }
            showDialog(msg,2);
        }else{ //判断是否是国内还是国外
            if (!"86".equals(scode) && StringUtils.isBlank(mET_QQ.getText().toString().trim()) && StringUtils.isBlank(mET_WeChat.getText().toString().trim())) {//国外
                msg="为了更好为您提供服务，请填写您的QQ号或微信号";
                showDialog(msg,2);
            } else {
                finish();
            }
        }
    }

    /**
     * 删除图片 弹框
     */
    public void deleteImage(final int position,final String type) {
        // Confirming removes the entry from the list and resets the views first, then asks the
        // presenter to delete it by picID. Neither delete callback touches the lists, so the local
        // removal stands whatever the server replies. Any type other than "2" or "3" is treated as
        // the bill image.
        View  view = View.inflate(this, R.layout.del_personal_lable_dialog, null);
        TextView content=(TextView)view.findViewById(R.id.dialog_content);
        content.setText("确定删除？");
        Button OK = (Button) view.findViewById(R.id.del_per_dia_sure);
        Button Cancel = (Button) view.findViewById(R.id.del_per_dia_cancel);
        final Dialog dialog = new Dialog(PersonalInfoActivity.this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String picID="";
                if ("2".equals(type)) {
                    picID = IDCard_list.get(position).getPicID();
                    IDCard_list.remove(IDCard_list.get(position));
                    adapterIDCard.update(IDCard_list);
                    setFootNoPositionChangeItemCount();
                } else if("3".equals(type)){
                    picID = Agreement_list.get(0).getPicID();
                    Agreement_list.remove(Agreement_list.get(0));
                    mDrag_View_Agreement.setImageResource(R.drawable.long_add_img);
                    delet_Agreement.setVisibility(View.GONE);
                } else{
                    picID = Bill_list.get(0).getPicID();
                    Bill_list.remove(Bill_list.get(0));
                    mDrag_View_Bill.setImageResource(R.drawable.long_add_img);
                    delet_Bill.setVisibility(View.GONE);
                }
                presenterImp.deletePic(memberId,picID+"");
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }
    @Override
    public void deletePicSuccess(String json, String picID) {
        ToastUtil.showShort(this, "删除成功");
    }

    @Override
    public void deletePicError(String message) {
        ToastUtil.showShort(this, "删除失败");
    }

    /**
     * 添加图片
     */
    public void addImage(int position, final String type) {
        // Records the type and position that takeSuccess and setDate will use, and makes a fresh
        // capture URI. The avatar uses capture or gallery with an 800x800 crop; the other types
        // use capture to imageUri or the gallery with no crop. The third view only closes the
        // dialog.
        imageUri = CropPicUtil.getImageUri();
        addType=type;
        addPosition=position;
        View view = View.inflate(this, R.layout.picture_select_dialog, null);
        TextView Txt01 = (TextView) view.findViewById(R.id.select_Gender_man);
        TextView Txt02 = (TextView) view.findViewById(R.id.select_Gender_women);
        Txt02.setText("图库");
        para = Txt01.getLayoutParams();
        para.width = screenWidth;
        Txt01.setLayoutParams(para);
        View v = view.findViewById(R.id.select_Gender_V);
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.show();
        Txt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("Img_Head".equals(type)){//头像
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri, CropPicUtil.getCropOptions(800,800,"Proportion"));
                }else {//其他
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCapture(imageUri);
                }
                dialog.dismiss();
            }
        });
        Txt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("Img_Head".equals(type)){//头像
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri,CropPicUtil.getCropOptions(800,800,"Proportion"));
                }else{
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGallery();
                }
                dialog.dismiss();
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        for (TImage image : result.getImages()) {
            // Each returned image is handled with the single pending addType, and localPath is
            // overwritten on each pass.
            localPath=image.getOriginalPath();
            if("Img_Head".equals(addType)){//头像
                updateHeadImg=false;
                String uUID=UUID.randomUUID().toString()+".png";
                avatarPic="SharePic/BuyerPhoto/Avatar/"+uUID;
                // The file goes to object storage under avatarPic in the background; only after
                // that upload succeeds does the task register the file name uUID with type "5".
                new ImageLoadTask().execute(localPath, avatarPic, uUID);
            }else{ //其他
                setDate(localPath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode) {
                case 201:
                    String text=data.getStringExtra("text");
                    reg_buyer_Txt_Slogan.setText(text);
                    break;
            }
        }
    }

    /**
     * Builds a random ".png" object key in the ID folder for type "2" and in the account folder
     * for any other type. It then adds an entry marked "close" holding both the local path and
     * that key, and starts the upload.
     */
    private void setDate(String loaclUrl){
        String uUID=UUID.randomUUID().toString()+".png";
        String netUrl;
        if("2".equals(addType)){
            netUrl="SharePic/BuyerPhoto/IDCard/"+uUID;
        }else{
            netUrl="SharePic/BuyerPhoto/Account/"+uUID;
        }
        picUrlModel=new PicUrlModel();
        picUrlModel.setLocalUrl(loaclUrl);
        picUrlModel.setType("close");
        picUrlModel.setNetUrl(netUrl);
        if("2".equals(addType)){
            IDCard_list.add(picUrlModel);
            adapterIDCard.update(IDCard_list);
            setFootNoPositionChangeItemCount();
        }else if("3".equals(addType)){
            Agreement_list.add(picUrlModel);
            // The agreement and bill slots display index 0 of their lists, and setImage takes the
            // local-file branch for this new path.
            setImage(Agreement_list.get(0).getLocalUrl(),mDrag_View_Agreement);
        }else{ //4
            Bill_list.add(picUrlModel);
            setImage(Bill_list.get(0).getLocalUrl(),mDrag_View_Bill);
        }
        // The background upload gets no file name, so its onPostExecute registers nothing.
        // Registration is sent at once on the next line, without waiting for the upload task to
        // finish, and its reply arrives in upLoadImgSuccess with the same addPosition.
        new ImageLoadTask().execute(localPath,netUrl);
        presenterImp.upLoadImg(memberId, addType,uUID,addPosition);
    }
}
