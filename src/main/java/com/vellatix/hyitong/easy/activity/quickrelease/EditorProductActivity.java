/*
 * Edits an existing product or copies it into a new listing. On start it asks the presenter for
 * the product's specifications, its detail record and a default transport channel, and fills the
 * form from the responses. The user changes pictures, videos, brand, channel, specs and links
 * through child screens whose answers come back through onActivityResult. Each picked picture
 * starts uploading at once under a remote path chosen before the upload, so the list entry already
 * holds the path that submit will send. submit validates the form, joins picture paths and their
 * type numbers into "|||"-separated strings, and sends one JSON model to addUpdProduct. The spec
 * list and the two picture lists are shared state read by paint, submit and the result handlers.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CropPhotoActivity;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.adapter.common.PictureDragAdapter;
import com.vellatix.hyitong.easy.model.HSCodeModel;
import com.vellatix.hyitong.easy.model.ItemProductInfoModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.RecommendInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.SpecificationsInfoModel;
import com.vellatix.hyitong.easy.model.TransportModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.EditorProductPresenterimp;
import com.vellatix.hyitong.easy.mvp.view.recommend.EditorProductView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.CropPicUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DateUtil;
import com.vellatix.hyitong.easy.utils.FileUtils;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.PointLengthFilter;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.vellatix.hyitong.easy.utils.upload.AliyunUploadVideo;
import com.vellatix.hyitong.easy.view.DragSortGridView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view, the click handler for every tappable row, the video-upload
 * success listener and the permission callback target, so all of these results meet in this one
 * activity.
 */
public class EditorProductActivity extends CropPhotoActivity implements AliyunUploadVideo.OnUploadVideoSuccessListener,
        View.OnClickListener, EditorProductView, EasyPermissions.PermissionCallbacks {
    private LinearLayout menu_bar_back,LL_advanced_setting;
    private EditText recommend_release_ETName, recommend_release_ETPay,
            recommend_release_ETWeight, mCankaoPrice;
    private TextView recommend_Originallink;
    private TextView recommend_release_TxtBrand,
            recommend_release_TxtChannel, recommend_release_TxtEndData, title_name;
    private LinearLayout recommend_release_LLBrand, recommend_release_LLChannel, recommend_release_LLEndData
            ,buy_request_Originallink;
    private EditText recommend_release_stock, recommend_release_showcontent,recommend_release_buyNum;
    //高级设置
    private CheckBox check_setflag;
    private DragSortGridView pic_drag_view, deailspic_drag_view;
    private ImageButton btn_code_selection;
    private Button recommend_release_Btn;
    private EditText recommend_release_ETNum;
    private EditText mTxtRefcode;
    private PictureDragAdapter adapter, deails_adapter;
    private Dialog dialog, picdialog;
    private TimePickerView pvTime;
    //权限相关变量
    protected String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Per-order limit and minimum purchase count; 0 stands for "not set", because submit stores 0
     * for an empty field and paint only shows values above 0.
     */
    private Integer LimitNum = 0,MinPurchaseNum=0;
    private LinearLayout btn_calculator_price,buy_request_LLSpecifications;
    private String Weight, weight;
    /**
     * Request code for the freight calculator; its result replaces channel, price and weight
     * together.
     */
    private final int REQ_CODE04 = 10013;
    /**
     * Price text that submit and getProductInfo read; it is refreshed from the price field at each
     * submit, and getProductInfo parses it with Float.valueOf.
     */
    private String price, ProductPrice = "0", OrginalPrice,reslutWeight;
    /**
     * Sent as is in getProductInfo; nothing in this class assigns it after this initialiser.
     */
    private float rebateAmount=0;
    private String productName;
    private String num, EDate;
    private String mChannelCode, mChannelName;
    private String MemberHSCode = "";
    /**
     * REQ_CODE09 equals the literal 10015 that the original-link row passes to
     * startActivityForResult, so the link editor's answer lands in the REQ_CODE09 branch.
     */
    private final int REQ_CODE09 = 10015, START_RESOUCODE = 10010, REQ_CODE6 = 10017, REQ_CODE07 = 10020;
    private final int REQ_CODE05 = 10016;
    /**
     * mBrandCode starts as "0" so that getProductInfo's Integer.parseInt has a number when no
     * brand was loaded or picked.
     */
    private String RefProductID, mBrandName,
            mBrandCode = "0", specTemplateID = "", imagePath, videoPath, videoNetUrl;
    private ImageView domestic_reference_price;
    private PicUrlModel mPicUrlModel;
    private RecommendInfoModel recommendInfoModel;
    /**
     * Specification rows; a single row whose colour and size are both "默认" counts as the default
     * spec, and only in that case may the user edit stock and price directly.
     */
    private List<SpecificationsInfoModel> listSpecs = new ArrayList<>();
    private ViewGroup.LayoutParams para;
    private int screenWidth, stockNum = 0;
    /**
     * Main pictures and detail pictures, each shown in its own drag grid; the add tile disappears
     * at 9 items.
     */
    private List<PicUrlModel> list_img = new ArrayList<>(), deails_img = new ArrayList<>();
    /**
     * Pieces of the stored picture-URL string, read by index together with strtype by addListDate.
     */
    private String[] str;
    private String[] strtype;
    /**
     * 1 while the main grid is being added to, 2 for the detail grid; setDate and updateAdapter
     * use it to choose the target list, and the picture dialog uses it to decide whether to crop.
     */
    private int clickType = 0;
    private String Refcode;
    /**
     * "0" when no link is set (submit forces this for a blank link); updateResult reports "2" as
     * isTaoBaoProduct "true".
     */
    private String linkType="0";//类型
    /**
     * Rebuilt by every submit that passes validation; getProductInfo reads them afterwards, so it
     * must run after that submit.
     */
    private StringBuffer sBufferurl,sBuffertype;
    private EditorProductPresenterimp editorProductPresenter;
    //阿里云视频上传
    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    private RecommendInfoModel mitem;
    /**
     * "1" selects edit mode, any other value copy mode, which affects the title, the product id
     * sent and how success is reported.
     */
    private String  mType; //1：编辑   2：复制
    protected String countryCode = "";
    private String localPath;
    /**
     * Kept as the text "true" or "false" rather than a boolean because it is copied straight from
     * and back into the product model.
     */
    private String ifTouristVisible = "true";
    /**
     * "pro" or "info"; tells the request-201 result which picture list the chosen set belongs to.
     */
    private String initTime = "", addPicType;
    /**
     * Mirrors the last flag given to setEditext.
     */
    private boolean hasFocusable =true ;//默认可以点击
    /**
     * A new capture/crop target is fetched each time the picture dialog is opened.
     */
    private Uri imageUri;
    private SimpleDateFormat formatter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editorproductinfo_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        check_setflag = (CheckBox) findViewById(R.id.check_setflag);
        LL_advanced_setting = (LinearLayout) findViewById(R.id.LL_advanced_setting);
        recommend_release_LLEndData = (LinearLayout) findViewById(R.id.recommend_release_LLEndData);
        recommend_release_TxtEndData = (TextView) findViewById(R.id.recommend_release_TxtEndData);
        btn_calculator_price = (LinearLayout) findViewById(R.id.btn_calculator_price);
        recommend_release_ETName = (EditText) findViewById(R.id.recommend_release_ETName);

        recommend_release_ETPay = (EditText) findViewById(R.id.recommend_release_ETPay);
        recommend_release_ETNum = (EditText) findViewById(R.id.recommend_release_ETNum);
        recommend_release_buyNum = (EditText) findViewById(R.id.recommend_release_buyNum);
        buy_request_Originallink=(LinearLayout) findViewById(R.id.buy_request_Originallink);
        recommend_release_ETWeight = (EditText) findViewById(R.id.recommend_release_ETWeight);
        recommend_Originallink = (TextView) findViewById(R.id.recommend_Originallink);
        recommend_release_LLBrand = (LinearLayout) findViewById(R.id.recommend_release_LLBrand);
        recommend_release_TxtBrand = (TextView) findViewById(R.id.recommend_release_TxtBrand);
        recommend_release_LLChannel = (LinearLayout) findViewById(R.id.recommend_release_LLChannel);
        recommend_release_TxtChannel = (TextView) findViewById(R.id.recommend_release_TxtChannel);
        recommend_release_stock = (EditText) findViewById(R.id.recommend_release_stock);
        recommend_release_showcontent = (EditText) findViewById(R.id.recommend_release_showcontent);
        btn_code_selection = (ImageButton) findViewById(R.id.btn_code_selection);
        recommend_release_Btn = (Button) findViewById(R.id.recommend_release_Btn);
        mCankaoPrice =  (EditText) findViewById(R.id.mCankaoPrice);

        mTxtRefcode = (EditText) findViewById(R.id.recommend_refcode_editedit);

        buy_request_LLSpecifications = (LinearLayout) findViewById(R.id.buy_request_LLSpecifications);//添加动态规格
        pic_drag_view = (DragSortGridView) findViewById(R.id.pic_drag_view);
        // Both grids use three columns and drag model 1; the adapters set in editorAdapater fill
        // them.
        pic_drag_view.setNumColumns(3);
        pic_drag_view.setDragModel(1);
        deailspic_drag_view = (DragSortGridView) findViewById(R.id.deails_pic);
        deailspic_drag_view.setNumColumns(3);
        deailspic_drag_view.setDragModel(1);
        domestic_reference_price = (ImageView) findViewById(R.id.domestic_reference_price);//参考价
        // The same decimal-point filter limits weight, packaged price and reference price input.
        InputFilter[] len2 = new InputFilter[]{new PointLengthFilter("1000000000", 2)};
        recommend_release_ETWeight.setFilters(len2);
        recommend_release_ETPay.setFilters(len2);
        mCankaoPrice.setFilters(len2);
        // Caps the product name field at 70 characters as the user types.
        recommend_release_ETName.addTextChangedListener(new MaxLengthWatcherUtil(recommend_release_ETName, 70));

    }

    @Override
    protected void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, used later to stretch the first option of the picture dialog.
        screenWidth = dm.widthPixels;


        // The advanced-settings box starts checked; its change listener shows or hides the
        // advanced panel.
        check_setflag.setChecked(true);

        // Mode and the stock and price passed in fill the form before the network data arrives;
        // paint overwrites them once the product record loads.
        mType = getIntent().getStringExtra("type");
        if ("1".equals(mType)) {
            title_name.setText("编辑商品");
        } else {
            title_name.setText("复制发布");
        }

        // Defaults to 0 when the caller passes no "num" extra.
        stockNum = getIntent().getIntExtra("num",0);
        RefProductID = getIntent().getStringExtra("RefProductID");
        price = getIntent().getStringExtra("price");

        recommend_release_stock.setText(stockNum+"");
        if (!TextUtils.isEmpty(price)){
            recommend_release_ETPay.setText(price);
        }
    }

    @Override
    protected void initListener() {
        domestic_reference_price.setOnClickListener(this);
        btn_code_selection.setOnClickListener(this);
        recommend_release_LLBrand.setOnClickListener(this);
        recommend_release_LLChannel.setOnClickListener(this);
        menu_bar_back.setOnClickListener(this);
        check_setflag.setOnClickListener(this);
        buy_request_Originallink.setOnClickListener(this);
        recommend_release_LLEndData.setOnClickListener(this);
        recommend_release_Btn.setOnClickListener(this);
        btn_calculator_price.setOnClickListener(this);
        buy_request_LLSpecifications.setOnClickListener(this);
        check_setflag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
                if (flag) {
                    LL_advanced_setting.setVisibility(View.VISIBLE);
                    recommend_release_ETNum.requestFocus();
                } else {
                    LL_advanced_setting.setVisibility(View.GONE);
                }

            }
        });
        AliyunUploadVideo.setOnUploadVideoSuccessListener(this);

    }

    @Override
    protected void initEventAndData() {
        editorProductPresenter = new EditorProductPresenterimp(this);
        // The inventories response fills listSpecs, and paint reads listSpecs to decide whether
        // stock and price are editable when the product info arrives (the inventories response
        // locks them itself when it comes later).
        editorProductPresenter.getInventoriesList(memberId, RefProductID);
        editorProductPresenter.loadProductInfo(RefProductID, memberId);
        editorProductPresenter.getDefaultTransportModeCode(memberId);

        // Loading dialog that getInfoSuccess or getInfoErro dismisses when the product record
        // request finishes.
        dialog = DailogUtil.showLoadingDialog(this);

    }

    @Override
    public void onClick(View view) {
        // One intent is shared by the branches that start child screens; the spec and
        // code-selection branches build their own.
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.btn_calculator_price:
                // Hands current weight, price, HS code and channel to the freight calculator; the
                // REQ_CODE04 result writes channel, price and weight back.
                weight = recommend_release_ETWeight.getText().toString().trim();
                intent.putExtra("Weight", weight);
                intent.putExtra("ProductPrice", recommend_release_ETPay.getText().toString().trim());
                intent.putExtra("MemberHSCode", MemberHSCode);
                intent.putExtra("ChannelCode", mChannelCode);
                intent.setClass(EditorProductActivity.this, CalculatedFreightActivity.class);
                startActivityForResult(intent, REQ_CODE04);
                break;
            case R.id.domestic_reference_price:
                // Flips the visibility flag between "true" and "false" and swaps the icon to
                // match; the flag is only stored, and it is sent with the next submit.
                if ("true".equals(ifTouristVisible)) {
                    domestic_reference_price.setImageResource(R.drawable.close);
                    ifTouristVisible = "false";
                } else {
                    domestic_reference_price.setImageResource(R.drawable.open);
                    ifTouristVisible = "true";
                }
                break;
            case R.id.buy_request_Originallink:
                // Opens the generic text editor with a 400-character limit and the current link
                // and link type; the answer comes back under REQ_CODE09.
                intent.putExtra("title", "商品原链接或淘宝链接");
                intent.putExtra("length", 400);
                intent.putExtra("linkType", linkType);
                intent.putExtra("flag", "links");
                intent.putExtra("hint", "请输入网址链接，最多400个字符。参照格式：http(s)://xxx.xxxx.com");
                intent.putExtra("content", recommend_Originallink.getText());
                intent.setClass(EditorProductActivity.this, EditTextActivity.class);
                startActivityForResult(intent, 10015);
                break;
            case R.id.btn_code_selection://货号、海关编码选择
                // The selected code info returns under START_RESOUCODE, and showCheckDialog asks
                // before overwriting the form.
                Intent intent1 = new Intent(EditorProductActivity.this, CodeSelectionActivity.class);
                intent1.putExtra("MemberHSCode", MemberHSCode);
                startActivityForResult(intent1, START_RESOUCODE);
                break;
            case R.id.recommend_release_LLChannel:
                // Type "2" is passed to the channel list; the chosen name and code return under
                // REQ_CODE05.
                intent.putExtra("type", "2");
                intent.setClass(EditorProductActivity.this, MyChannelDetailsListActivity.class);
                startActivityForResult(intent, REQ_CODE05);
                break;
            case R.id.recommend_release_LLBrand:
            	intent.setClass(EditorProductActivity.this, SelectBrandActivity.class);
                // The current brand text is passed along only when it is not empty, so the brand
                // picker gets no brandName extra otherwise.
                String branName = recommend_release_TxtBrand.getText().toString();
                if (!TextUtils.isEmpty(branName)) {
                    intent.putExtra("brandName", branName);
                }
                intent.putExtra("brandFlag", "1");
                startActivityForResult(intent, REQ_CODE6);
                break;
            case R.id.buy_request_LLSpecifications://添加动态规格
                // With only the default spec row, the typed stock and price are copied into it
                // first, so the spec screen opens with the values the user sees rather than older
                // ones.
                if (listSpecs.size() == 1 && "默认".equals(listSpecs.get(0).getColorName()) && "默认".equals(listSpecs.get(0).getFreeSize())) {
                    listSpecs.get(0).setInventoriesNum(recommend_release_stock.getText().toString().trim());
                    String price = recommend_release_ETPay.getText().toString().trim();
                    listSpecs.get(0).setPrice(price);
                }
                intent = new Intent(EditorProductActivity.this, SpecificationsActivity.class);
                intent.putExtra("productId", RefProductID);
                intent.putExtra("specTemplateId", specTemplateID);
                // Specs travel as a JSON string; the reply under REQ_CODE07 brings them back as a
                // serializable list along with total stock, price and template id.
                intent.putExtra("json", JSON.toJSONString(listSpecs));
                startActivityForResult(intent, REQ_CODE07);
                break;

            case R.id.recommend_release_LLEndData://时间选择器
                // The picker shows year through minute with seconds turned off and starts at the
                // current moment; the chosen time is written as "yyyy-MM-dd HH:mm", and submit
                // later adds ":00".
                Calendar selectedDate = Calendar.getInstance();
                pvTime = new TimePickerView.Builder(EditorProductActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String dateStr = myFmt2.format(date);
                        recommend_release_TxtEndData.setText(dateStr);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(16)
                        .setTitleSize(20)
                        .setTitleText("")
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTitleColor(0xFF000000)
                        .setSubmitColor(0xFFFFFFFF)
                        .setCancelColor(0xFFFFFFFF)
                        .setTitleBgColor(0xFF666666)
                        .setBgColor(0xFFFFFFFF)
                        .setTextColorCenter(0xFF000000)
                        .setTextColorOut(0xFFA4A4A7)
                        .setDate(selectedDate)
                        .setLabel("年", "月", "日", "时", "分", "")
                        .isCenterLabel(false)
                        .isDialog(false).build();
                pvTime.show();

                break;
            case R.id.recommend_release_Btn:
                // Ignores a second tap within the interval passed to isFastDoubleClick, so one
                // press sends a single save request.
                if (!CommonUtil.isFastDoubleClick(1.0F)) {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object tData) {

    }

    @Override
    public void loadDataError(Throwable throwable) {

    }

    @Override
    public void getInfoSuccess(String respones) {
        // The loading dialog is dismissed before parsing, so a bad response still clears it; a
        // parse or paint exception is only printed and leaves the form as it was.
        dialog.dismiss();
        try {
            mitem = JSON.parseObject(respones, RecommendInfoModel.class);
            paint(mitem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInfoErro(String item) {
        dialog.dismiss();
        toast("网络错误");
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccessMessage(Object message) {

    }

    @Override
    public void onSuccessList(Object item) {

    }

    @Override
    public void onSuccessaddBusiness(Object item) {

    }

    @Override
    public void onSuccessdelectBusiness(Object item) {

    }

    @Override
    public void onSuccessgetUserCountry(Object item) {
        try {
            // Reads the CountryCode field of the JSON reply into countryCode; malformed JSON
            // leaves the previous value.
            countryCode = new JSONObject((String) item).getString("CountryCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessgegetInventoriesList(Object item) {
        try {
            // The parsed list replaces listSpecs. The lock here applies only when the product
            // record has already been painted, because paint applies the same rule when it runs
            // later. For example, two rows lock stock and price, while one row of "默认"/"默认" leaves
            // them editable.
            listSpecs = JSON.parseArray((String) item, SpecificationsInfoModel.class);
            if (mitem != null && listSpecs.size() > 0 && !(listSpecs.size() == 1 && "默认".equals(listSpecs.get(0).getColorName()) && "默认".equals(listSpecs.get(0).getFreeSize()))) {
                setEditext(false,0xff717171);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessgetDefaultTransportModeCode(Object item) {
        // Fills the channel only while none is set or the code is "0", so a channel from the
        // product record or picked by the user is never overwritten by this default.
        if (StringUtils.isNotBlank((String) item) && (StringUtils.isEmpty(mChannelCode) || "0".equals(mChannelCode))) {
            TransportModel entity = JSON.parseObject((String) item, TransportModel.class);
            mChannelCode = entity.getTransportModeCode();
            mChannelName = entity.getTransportModeName();
            recommend_release_TxtChannel.setText(mChannelName);
        }


    }

    @Override
    public void onsuccessaddUpdProduct(Object item) {
        // Dismisses the "请稍后..." dialog that submitConditionJudgment stored in the same field.
        dialog.dismiss();
        if (item != null) {
            ResponseModel r = JSON.parseObject((String) item, ResponseModel.class);
            // Result code "0" is success: edit mode returns the changed summary through
            // updateResult, while copy mode just reports RESULT_OK. Code "1" shows a failure
            // toast, and other codes give no feedback.
            if ("0".equals(r.getResultCode())) {
                if ("1".equals(mType)) {
                    ToastUtil.showShort(this, "编辑成功");
                    updateResult();
                } else {
                    ToastUtil.showShort(this, "复制成功");
                    setResult(RESULT_OK);
                    finish();
                }
            } else if ("1".equals(r.getResultCode())) {
                ToastUtil.showShort(this, "操作失败");
            }
        }
    }


    protected void updateResult() {
        try {
            Intent intent = new Intent();
            // The first main picture's remote path serves as the caller's thumbnail; submit
            // rejects an empty main list, so this runs with at least one picture.
            intent.putExtra("img", list_img.get(0).getNetUrl());
            intent.putExtra("packagePrice", recommend_release_ETPay.getText().toString().trim());
            intent.putExtra("productID", RefProductID);
            intent.putExtra("productName", productName);
            intent.putExtra("num", stockNum);
            // Passed as the text "true"/"false", derived from linkType "2".
            String isTaobao = "false" ;
            if ("2".equals(linkType)) {
                isTaobao = "true" ;
            }
            intent.putExtra("isTaoBaoProduct",isTaobao);
            this.setResult(RESULT_OK, intent);
            finish();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    // 编辑和复制数据解析
    private void paint(RecommendInfoModel mitem) {
        // A null record leaves the form untouched.
        if (mitem != null) {
            MemberHSCode = mitem.getMemberHSCode();
            linkType = mitem.getLinkType();
            mBrandName = mitem.getBrandName();
            mBrandCode = mitem.getBrandCode();
            recommend_release_TxtBrand.setText(mitem.getBrandName());
            specTemplateID = mitem.getSpecTemplateID();
            recommend_Originallink.setText(mitem.getOriginalPurchaseLink());
            // The visibility icon is only refreshed when the record has a title.
            ifTouristVisible = mitem.getIfTouristVisible();
            if (!TextUtils.isEmpty(mitem.getShowTitle())) {
                if ("true".equals(ifTouristVisible)) {
                    domestic_reference_price.setImageResource(R.drawable.open);
                } else {
                    domestic_reference_price.setImageResource(R.drawable.close);
                }
            }
            if (!TextUtils.isEmpty(mitem.getShowTitle())) {
                recommend_release_ETName.setText(mitem.getShowTitle());
                recommend_release_ETName.setSelection(recommend_release_ETName.getText().length());
            }
            // Zero or negative prices leave the field empty. Otherwise the value is turned into
            // text with ".00" removed, so "12.00" becomes "12" while "12.50" stays.
            if (0.0f < Float.valueOf(mitem.getPrice())) {
                ProductPrice = ("" + mitem.getPrice()).replace(".00", "");
            } else {
                ProductPrice = "";
            }
            if (0.0f < Float.valueOf(mitem.getOriginalPrice())) {
                OrginalPrice = ("" + mitem.getOriginalPrice()).replace(".00", "");
            } else {
                OrginalPrice = "";
            }
            mCankaoPrice.setText(OrginalPrice);
            // Channel and HS code taken here are what the freight calculator and the submit
            // request use next.
            MemberHSCode = mitem.getMemberHSCode();//用于计算重量关税等所
            mChannelCode = mitem.getTransportModeCode();
            mChannelName = mitem.getTransportModeName();
            Refcode = mitem.getRefCode();
            mTxtRefcode.setText(Refcode == null ? "" : Refcode);
            recommend_release_ETPay.setText(ProductPrice.replace(".00", ""));
            recommend_release_ETPay.setSelection(recommend_release_ETPay.getText().length());
            if (0.0f < Float.valueOf(mitem.getWeight())) {
                Weight = ("" + mitem.getWeight()).replace(".00", "");
            } else {
                Weight = "";
            }
            recommend_release_ETWeight.setText(Weight);
            recommend_release_ETWeight.setSelection(recommend_release_ETWeight.getText().length());
            // Minimum purchase and limit values are shown only when positive, keeping the fields
            // blank for "not set".
            MinPurchaseNum = mitem.getMinPurchaseNum();
            if (MinPurchaseNum > 0) {
                recommend_release_buyNum.setText("" + MinPurchaseNum);
                recommend_release_buyNum.setSelection(recommend_release_buyNum.getText().length());
            }

            LimitNum = mitem.getLimitNum();
            if (LimitNum > 0) {
                recommend_release_ETNum.setText("" + LimitNum);
                recommend_release_ETNum.setSelection(recommend_release_ETNum.getText().length());
            }
            // No channel on the record, so the default channel is requested again; its callback
            // fills the field only while the channel is still unset.
            if ("0".equals(mChannelCode) || StringUtils.isEmpty(mChannelCode)) {

                editorProductPresenter.getDefaultTransportModeCode(memberId);
            }
            // The record's stock replaces the count passed in the intent.
            if (mitem.getNum() != null && StringUtils.isNotBlank("" + mitem.getNum())) {
                stockNum = mitem.getNum();
                recommend_release_stock.setText("" + stockNum);
            }

            if (mitem.getInactiveDate() != null && StringUtils.isNotBlank(mitem.getInactiveDate())) {
                // The end date is stored as an epoch-millisecond string and is converted to
                // display text by DateUtil.ToDate.
                EDate = DateUtil.ToDate(Long.parseLong(mitem.getInactiveDate()));
                recommend_release_TxtEndData.setText(EDate);
            }
            specTemplateID = mitem.getSpecTemplateID();
            if (!TextUtils.isEmpty(mitem.getShowContent())) {
                recommend_release_showcontent.setText(mitem.getShowContent());
            }
            if (!TextUtils.isEmpty(mitem.getTransportModeName())) {
                recommend_release_TxtChannel.setText(mitem.getTransportModeName());
            }
            // Stock and price stay editable when there are no specs or only the single default
            // row; any other spec set locks them with the second color.
            if (listSpecs.size() > 0) {
                if (listSpecs.size() == 1 && "默认".equals(listSpecs.get(0).getColorName()) && "默认".equals(listSpecs.get(0).getFreeSize())) {
                    setEditext(true,0xff3e3e3e);
                } else {
                    setEditext(false,0xff717171);
                }
            } else {
                setEditext(true,0xff3e3e3e);
            }
            // Pictures are loaded last, after the text fields.
            loadImg(mitem);
        }

    }

    public void loadImg(RecommendInfoModel mitem) {

        // Both the URL string and the type string must be present; they are split on "|||" into
        // parallel arrays. For example, "a.png|||b.png|v.mp4" with types "1|||11" puts a.png in
        // the main grid and b.png with video v.mp4 in the detail grid.
        if (!StringUtils.isEmpty(mitem.getPicUrls()) && !StringUtils.isEmpty(mitem.getPicTypes())) {
            str = mitem.getPicUrls().split("\\|\\|\\|");
            strtype = mitem.getPicTypes().split("\\|\\|\\|");
            for (int i = 0; i < str.length; i++) {
                addListDate(i);
            }
            // Adapters are built only here, so a record without pictures leaves both grids without
            // adapters until a later call.
            setImgAdaper();
        }
    }

    private void setImgAdaper() {
        //处理主图和详情图片
        editorAdapater("padater", pic_drag_view, list_img);
        editorAdapater("infoadater", deailspic_drag_view, deails_img);
    }

    /**
     * The img argument picks the main grid ("padater") or the detail grid. Both footer counts are
     * refreshed on every call, and both adapters allow 9 items.
     */
    private void editorAdapater(String img, final DragSortGridView GridView, List<PicUrlModel> list) {
        setFootNoPositionChangeItemCount(list_img, pic_drag_view);
        setFootNoPositionChangeItemCount(deails_img, deailspic_drag_view);
        if (img.equals("padater")) {
            adapter = new PictureDragAdapter("", this, list_img,9);
            GridView.setAdapter(adapter);
            adapter.setOnItemClickListener(new PictureDragAdapter.OnItemClickListener() {
                @Override
                public void deleteImg(int position, String type) {
                    list_img.remove(position);
                    adapter.update(list_img);
                    setFootNoPositionChangeItemCount(list_img, pic_drag_view);

                }

                @Override
                public void addImg(int position, String type) {
                	 clickType = 1;
                     // A tap at index equal to the list size is the add tile shown by the footer,
                     // so it opens the picture dialog; any other index previews the pictures from
                     // that position.
                     if (position == list_img.size()) {
                         addImgPic("pro");
                     }else{
                         browsePicAndVideo(list_img,position);
                     }
                }
            });
        } else {
            deails_adapter = new PictureDragAdapter("", this, deails_img,9);
            GridView.setAdapter(deails_adapter);

            deails_adapter.setOnItemClickListener(new PictureDragAdapter.OnItemClickListener() {
                @Override
                public void deleteImg(int position, String type) {
                    // Removing a picture brings the add tile back once the count drops below 9.
                    deails_img.remove(position);
                    deails_adapter.update(deails_img);
                    setFootNoPositionChangeItemCount(deails_img, deailspic_drag_view);
                }

                @Override
                public void addImg(int position, String type) {
                    clickType = 2;
                    if (position == deails_img.size()) {
                        addImgPic("info");
                    }else{
                        browsePicAndVideo(deails_img,position);
                    }
                }
            });
        }
    }

    //本地图片的路径和网络图片的路径
    private void addListDate(int j) {
        // Each entry is "picture" or "picture|video", split on a single "|".
        String[] strs = str[j].split("\\|");
        String picUrl = strs[0];
        String videoUrl = "";
        if (strs.length >1) {
            videoUrl = strs[1];
        }
        String netPicUrl = picUrl;
        // The displayed URL prefixes the image host from Consts; the remote path keeps the stored
        // relative form, which submit sends back.
        String loaclPicUrl = Consts.getIMG_URL(this) + picUrl;
        String netVideoUrl = videoUrl;
        String loaclVideoUrl = "";
        if (StringUtils.isNotBlank(videoUrl)) {
            loaclVideoUrl = videoUrl;
        }
        mPicUrlModel = new PicUrlModel();
        mPicUrlModel.setLocalUrl(loaclPicUrl);
        mPicUrlModel.setNetUrl(netPicUrl);
        mPicUrlModel.setVideoLocalUrl(loaclVideoUrl);
        mPicUrlModel.setVideoNetUrl(netVideoUrl);
        // Type below 10 goes to the main list and 11 to 19 to the detail list; 10 and values of 20
        // or more are dropped. For example, "3" lands in main, "12" in detail and "10" nowhere. A
        // non-numeric type throws, which getInfoSuccess's catch absorbs, leaving the remaining
        // entries unloaded.
        int picType = Integer.parseInt(strtype[j]);
        if (picType < 10) {
            list_img.add(mPicUrlModel);
        } else if (picType > 10 && picType < 20) {
            deails_img.add(mPicUrlModel);
        }
    }


    /**
     * true makes stock and price editable with a cursor; false makes them unfocusable, so the user
     * can only change them through the spec screen.
     */
    private void setEditext(boolean flag, int color) {
        recommend_release_stock.setFocusable(flag);
        recommend_release_stock.setCursorVisible(flag);//有光标
        recommend_release_stock.setFocusableInTouchMode(flag);
        recommend_release_stock.setTextColor(color);

        recommend_release_ETPay.setTextColor(color);
        recommend_release_ETPay.setFocusable(flag);
        recommend_release_ETPay.setCursorVisible(flag);//有光标
        recommend_release_ETPay.setFocusableInTouchMode(flag);
        hasFocusable = flag;
    }

    /**
     * Asks before overwriting the form with the selected code info; cancelling keeps everything as
     * entered.
     */
    private void showCheckDialog(final String codeInfo) {
        final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(EditorProductActivity.this,
                "是否用已备案商品信息覆盖当前录入内容？");

        Button Cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
        content.setText("温馨提示");
        Cancel.setText("取消");
        Button save = (Button) dialog.findViewById(R.id.del_per_dia_save);
        save.setText("确定");
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
                Gson gson = new Gson();
                // The code info JSON comes from CodeSelectionActivity's result and is parsed with
                // Gson.
                HSCodeModel.CodeInfo info = gson.fromJson(codeInfo, HSCodeModel.CodeInfo.class);
                // The product name and the filed record's HS code are copied from the selected code info.
                recommend_release_ETName.setText(info.getProductName());
                recommend_release_ETName.setSelection(recommend_release_ETName.getText().length());
                MemberHSCode = info.getMemberHSCode();
            }
        });

    }

    /**
     * 图片未满9张时显示添加按钮
     */
    private void setFootNoPositionChangeItemCount(List<PicUrlModel> list, DragSortGridView adapter) {
        // For example, 8 pictures keep one footer cell, the add tile, while 9 remove it, which
        // caps each grid at 9 pictures.
        if (list.size() < 9) {
            adapter.setFootNoPositionChangeItemCount(1);
        } else {
            adapter.setFootNoPositionChangeItemCount(0);
        }
    }
    //预览图片
    private void browsePicAndVideo(List<PicUrlModel> list,int position){
        Intent intent=new Intent();
        // The whole list is passed as JSON with the tapped index, so the viewer can page through
        // all items.
        intent.putExtra("PicUrlInfo", JSON.toJSONString(list));
        intent.putExtra("index",position);
        intent.setClass(EditorProductActivity.this, BrowsePicAndVideoActivity.class);
        startActivity(intent);

    }

    //选择图片和视频
    private void addImgPic(String type) {
        // addPicType and imageUri are set before the dialog opens, so the request-201 result and
        // the camera target refer to this opening.
        addPicType = type;
        imageUri = CropPicUtil.getImageUri();
        // The dialog is built once and reused; its listeners read clickType, imageUri and the list
        // sizes when tapped, so they see the current values.
        if (picdialog == null) {
            View view = View.inflate(this, R.layout.picture_select_dialog, null);
            TextView Txt01 = (TextView) view.findViewById(R.id.select_Gender_man);//拍照
            TextView Txt02 = (TextView) view.findViewById(R.id.select_Gender_women);//相册
            TextView Txt03 = (TextView) view.findViewById(R.id.select_Gender_many);//上传多张图片
            LinearLayout select_mito = (LinearLayout) view.findViewById(R.id.select_mito);//秘淘仓库
            LinearLayout upload_video = (LinearLayout) view.findViewById(R.id.upload_video);//上传视频
            upload_video.setVisibility(View.VISIBLE);
            select_mito.setVisibility(View.VISIBLE);

            View v = view.findViewById(R.id.select_Gender_V);
            para = Txt01.getLayoutParams();
            // Stretches the first option to the full screen width.
            para.width = screenWidth;
            Txt01.setLayoutParams(para);
            Txt03.setVisibility(View.VISIBLE);
            picdialog = new Dialog(this, R.style.DialogStyle);
            picdialog.setContentView(view);

            Txt01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickType == 1) {
                        // Main pictures taken with the camera are cropped with options 800, 800
                        // and "Proportion"; detail pictures are taken uncropped.
                        CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri, CropPicUtil.getCropOptions(800, 800, "Proportion"));
                    } else {
                        CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCapture(imageUri);
                    }
                    picdialog.dismiss();
                }
            });
            Txt02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickType == 1) {
                        CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri, CropPicUtil.getCropOptions(800, 800, "Proportion"));
                    } else {
                        CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGallery();
                    }
                    picdialog.dismiss();

                }
            });

            Txt03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickType == 1) {
                        // Multi-select may only fill the free slots, for example 6 main pictures
                        // leave room for 3.
                        CropPicUtil.intTakePhoto(getTakePhoto()).onPickMultipleWithCrop(9 - list_img.size(), null);
                    } else {
                        CropPicUtil.intTakePhoto(getTakePhoto()).onPickMultipleWithCrop(9 - deails_img.size(), null);
                    }
                    picdialog.dismiss();

                }
            });
            //视频上传
            upload_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video picking first needs both camera and audio permission; godo opens the
                    // picker once they are held.
                    applyPermissions();
                }
            });
            //秘淘仓库
            select_mito.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("keywords", "");
                    intent.putExtra("keywordtype", "0");
                    intent.setClass(EditorProductActivity.this, SearchMyMitoActivity.class);
                    // The picked set returns under request 201 and replaces the grid chosen by
                    // addPicType.
                    startActivityForResult(intent, 201);
                    picdialog.dismiss();
                }
            });
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramView) {
                    picdialog.dismiss();
                }
            });
        }
        picdialog.show();
    }


    //选择图片成功之后返回图片路径

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Every returned image is added and starts uploading; the grid is refreshed once after the
        // loop.
        for (TImage image : result.getImages()) {
            localPath = image.getOriginalPath();
            setDate(localPath, "pic");
        }
        updateAdapter();
    }

    private void setDate(String localPath, String upType) {
        // The remote name is a random UUID under a fixed folder, decided before uploading so the
        // entry can be listed and later submitted at once. If the upload fails, ImageLoadTask
        // removes the entry by this path.
        String netUrl = "SharePic/BuyerPhoto/ProductPic/" + UUID.randomUUID().toString() + ".png";
        new ImageLoadTask().execute(localPath, netUrl);
        PicUrlModel model = new PicUrlModel();
        model.setLocalUrl(localPath);
        model.setNetUrl(netUrl);
        // For a video entry the picture is the cover image, and the video paths come from fields
        // set by the 520 result and getVideoUrlSuccess.
        if ("video".equals(upType)) {
            model.setVideoLocalUrl(videoPath);
            model.setVideoNetUrl(videoNetUrl);
        }
        // clickType of 0 adds the entry to neither list while its upload still runs.
        if (clickType == 1) {
            list_img.add(model);
        } else if (clickType == 2) {
            deails_img.add(model);
        }

    }

    private void updateAdapter() {
        if (clickType == 1) {
            adapter.update(list_img);
            setFootNoPositionChangeItemCount(list_img, pic_drag_view);

        } else if (clickType == 2) {
            deails_adapter.update(deails_img);
            setFootNoPositionChangeItemCount(deails_img, deailspic_drag_view);
        }

    }

    /**
     * 上传图片附件到阿里云服务器
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Remote path of this upload, used to find the entry to remove when the upload fails.
         */
        private String netpath;
        private boolean failed;

        /**
         * Compresses and uploads off the UI thread. It always returns null; on failure the list
         * entry added by setDate is removed in onPostExecute.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                String path = params[0];
                netpath = params[1];
                // The file is compressed and watermarked before upload.
                AliyunUpload.upyload(netpath, ImageUtil.compressAndAddWatermark(path), EditorProductActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The task does not know which grid its entry belongs to, so it removes the path from
            // both lists and refreshes whichever adapters exist.
            if (failed) {
                PicUrlModel.removeByNetUrl(list_img, netpath);
                PicUrlModel.removeByNetUrl(deails_img, netpath);
                if (adapter != null) {
                    adapter.update(list_img);
                    setFootNoPositionChangeItemCount(list_img, pic_drag_view);
                }
                if (deails_adapter != null) {
                    deails_adapter.update(deails_img);
                    setFootNoPositionChangeItemCount(deails_img, deailspic_drag_view);
                }
                ToastUtil.showShort(EditorProductActivity.this, "图片上传失败");
            }
        }
    }


    //视频上传成功返回
    @Override
    public void OnUploadVideoSuccess(String videoId, String imagePath) {
        // Only the video id is used here; the play URL is fetched next, and the cover path comes
        // from the imagePath field set before the upload started, not from this parameter.
        editorProductPresenter.getVideoUrl(videoId);
    }

    @Override
    public void getVideoUrlSuccess(String info) {
        // A blank reply adds nothing. A reply without a readable playUrl still adds the cover
        // picture, with an empty video URL.
        if (StringUtils.isNotBlank(info)) {
            try {
                JSONObject obj = new JSONObject(info);
                videoNetUrl = obj.getString("playUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                videoNetUrl ="";
            }
            // The cover image is uploaded and listed like a picture, carrying the local and remote
            // video paths.
            setDate(imagePath, "video");
            updateAdapter();
        }
    }

    @Override
    public void getVideoUrlError(String message) {
        ToastUtil.showShort(this, "网络错误");
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     *            REQ_CODE04 计算运费 REQ_CODE05 选渠道 REQ_CODE07 规格 REQ_CODE09
     *            原链接
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_RESOUCODE:
                    // Shows the overwrite prompt instead of applying the code info straight away.
                    Bundle b = data.getExtras();
                    String codeInfo = b.getString("CodeInfo");
                    showCheckDialog(codeInfo);
                    break;
                case REQ_CODE04:
                    // The calculator answer replaces channel, price and weight together.
                    mChannelCode = (String) data.getExtras().get("code");
                    mChannelName = (String) data.getExtras().get("name");
                    ProductPrice = (String) data.getExtras().get("price");
                    recommend_release_ETPay.setText(ProductPrice);
                    reslutWeight = (String) data.getExtras().get("weight");
                    recommend_release_ETWeight.setText(reslutWeight);
                    recommend_release_TxtChannel.setText(mChannelName);
                    break;
                case REQ_CODE05:
                    mChannelName = data.getExtras().getString("name");
                    mChannelCode = data.getExtras().getString("code");
                    recommend_release_TxtChannel.setText(mChannelName);
                    break;
                case REQ_CODE09:
                    String content1 = data.getExtras().getString("dataConent");
                    linkType = data.getExtras().getString("linkType");
                    recommend_Originallink.setText(content1);
                    break;
                case REQ_CODE6:
                    mBrandName = data.getExtras().getString("BrandName");
                    mBrandCode = data.getExtras().getString("BrandCode");
                    recommend_release_TxtBrand.setText(mBrandName);
                    break;
                case REQ_CODE07:
                    // The returned list replaces the specs, and the total stock and price it
                    // carries are shown only when the list is non-empty. The same default-row rule
                    // then decides whether stock and price stay editable.
                    listSpecs.clear();
                    listSpecs = (List<SpecificationsInfoModel>) data.getSerializableExtra("specifications");
                    stockNum = data.getIntExtra("num", 0);
                    String price = data.getStringExtra("price");
                    specTemplateID = data.getStringExtra("specTemplateID");
                    if (listSpecs.size() > 0) {

                        recommend_release_stock.setText("" + stockNum);
                        // A price such as "30.00" is shown as "30".
                        price = ("" + price).replace(".00", "");
                        recommend_release_ETPay.setText(price);
                        if (listSpecs.size() == 1 && "默认".equals(listSpecs.get(0).getColorName()) && "默认".equals(listSpecs.get(0).getFreeSize())) {
                            setEditext(true,0xff3e3e3e);
                        } else {
                            setEditext(false,0xff717171);
                        }
                    } else {
                        setEditext(true,0xff3e3e3e);
                    }
                    break;
                case 201:
                    // addPicType, set when the picture dialog opened, decides whether the main or
                    // detail grid receives the selection.
                    if ("pro".equals(addPicType)) {
                        List<PicUrlModel> list_pro = (List<PicUrlModel>) data.getSerializableExtra("list_pro");
                        updateForMito(list_img, list_pro, adapter);
                    } else {
                        List<PicUrlModel> list_info = (List<PicUrlModel>) data.getSerializableExtra("list_info");
                        updateForMito(deails_img, list_info, deails_adapter);
                    }

                    break;
                case 520:
                    // API levels above 19 resolve the picked URI with FileUtils.getPath, older
                    // ones through getRealPathFromURI.
                    if (Build.VERSION.SDK_INT > 19) {
                        videoPath = FileUtils.getPath(EditorProductActivity.this, data.getData());
                    } else {
                        videoPath = FileUtils.getRealPathFromURI(EditorProductActivity.this, data.getData());
                    }
                    if (videoPath == null) {
                        ToastUtil.showShort(EditorProductActivity.this, "文件格式有误");
                        return;
                    }
                    File file = new File(videoPath);
                    // The video must resolve to a path, end in ".mp4", exist and be at most 50 *
                    // 1024 * 1024 = 52,428,800 bytes; each failure shows a toast and stops.
                    if (!videoPath.endsWith(".mp4")) {
                        ToastUtil.showShort(EditorProductActivity.this, "文件格式有误");
                        return;
                    }
                    if (!file.exists()) {
                        ToastUtil.showShort(EditorProductActivity.this, "文件不存在");
                        return;
                    }
                    if (file.length() > 50 * 1024 * 1024) {
                        ToastUtil.showShort(EditorProductActivity.this, "文件大于50M");
                        return;
                    }
                    // The upload client is created and initialised once, then reused and released
                    // in onDestroy.
                    if (vodsVideoUploadClient == null) {
                        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
                        vodsVideoUploadClient.init();
                    }
                    // A cover image is extracted from the video; if none can be made, the video is
                    // rejected.
                    imagePath = ImageUtil.getImagePath(EditorProductActivity.this, videoPath);
                    if (StringUtils.isEmpty(imagePath)) {
                        ToastUtil.showShort(EditorProductActivity.this, "文件格式有误");
                        return;
                    }
                    // Success arrives in OnUploadVideoSuccess through the listener registered in
                    // initListener.
                    AliyunUploadVideo.upLoadVideo(EditorProductActivity.this, vodsVideoUploadClient, imagePath, videoPath);

                    break;
                default:
                    break;
            }
        }
    }

    //秘淘自选图片处理
    private void updateForMito(List<PicUrlModel> list_pic, List<PicUrlModel> addlist, PictureDragAdapter adapter) {
        // A non-empty selection replaces the list with at most its first 9 items, for example 12
        // picked give 9; a null or empty result keeps the list and only refreshes.
        if (addlist != null && addlist.size() > 0) {
            list_pic.clear();
            for (int i = 0; i < addlist.size(); i++) {
                if (i < 9) {
                    list_pic.add(addlist.get(i));
                }
            }
        }

        adapter.update(list_pic);
    }

    private void submit() {
        ProductPrice = recommend_release_ETPay.getText().toString().trim();
        productName = recommend_release_ETName.getText().toString().trim();
        num = recommend_release_stock.getText().toString().trim();
        OrginalPrice = mCankaoPrice.getText().toString().trim();
        // Checks run in order: at least one main picture, then a name, then a price that is
        // present and above 0, then stock. The first failure shows a toast and focuses the field
        // at fault.
        if (list_img.size() < 1) {
            toast("请上传轮播图");
        } else if (TextUtils.isEmpty(productName)) {
            toast("请输入商品名称");
            recommend_release_ETName.requestFocus();
        } else if (TextUtils.isEmpty(ProductPrice)) {
            toast("请输入包邮价");
            recommend_release_ETPay.requestFocus();
        } else if (Float.valueOf(ProductPrice) <= 0) {
            toast("包邮价必须大于0");
            recommend_release_ETPay.requestFocus();
        } else if (TextUtils.isEmpty(num)) {
            toast("请输入库存");
            recommend_release_stock.requestFocus();
        } else {
            // Stock is parsed before the spec sync so the default row gets the same number that is
            // sent as the total.
            stockNum = Integer.parseInt(num);
            if (listSpecs.size() > 0) {
                // The single default spec row gets the typed stock and price, since the form
                // fields are its only editor.
                if (listSpecs.size() == 1 && "默认".equals(listSpecs.get(0).getColorName()) && "默认".equals(listSpecs.get(0).getFreeSize())) {
                    listSpecs.get(0).setInventoriesNum("" + stockNum);
                    listSpecs.get(0).setPrice(ProductPrice);
                }
            }
            //加载新数据
            Weight = recommend_release_ETWeight.getText().toString().trim();

            EDate = recommend_release_TxtEndData.getText().toString().trim();
            String Num = recommend_release_ETNum.getText().toString().trim();
            String buyNum = recommend_release_buyNum.getText().toString().trim();
            Refcode = mTxtRefcode.getText().toString().trim();
            // A blank link resets the link type to "0".
            if (StringUtils.isBlank(recommend_Originallink.getText().toString().trim())) {
                linkType = "0";
            }
            if (StringUtils.isEmpty(Weight)) {
                Weight = "0";
            }
            // An empty end date is sent as null; a picked "yyyy-MM-dd HH:mm" value gains ":00"
            // seconds.
            if (StringUtils.isEmpty(EDate)) {
                EDate = null;
            } else {
                EDate = EDate + ":00";
            }
            if (StringUtils.isEmpty(Num)) {
                LimitNum = 0;
            } else {
                LimitNum = Integer.parseInt(Num);
            }
            if (StringUtils.isEmpty(buyNum)) {
                MinPurchaseNum = 0;
            } else {
                MinPurchaseNum = Integer.parseInt(buyNum);
            }
            // Limit must not exceed stock, for example stock 5 with limit 8 is refused.
            if (LimitNum > stockNum) {
                toast("单笔限购数量不能大于库存！");
                recommend_release_ETNum.requestFocus();

            } else {
                // Minimum purchase is only checked against a set limit, so limit 0 with minimum 20
                // passes.
                if (LimitNum > 0 && MinPurchaseNum > LimitNum) {
                    toast("起购数量不能大于单笔限购数量！");
                    recommend_release_buyNum.requestFocus();
                } else {
                    if (StringUtils.isEmpty(ProductPrice)) {
                        ProductPrice = "0";
                    }
                    if (StringUtils.isBlank(OrginalPrice)) {
                        OrginalPrice = "0";
                    }
                    sBufferurl = new StringBuffer();
                    sBuffertype = new StringBuffer();
                    // Main entries are joined with "|||", each as "path" or "path|video" with the
                    // image host removed, and numbered from 1. For example, a and b with video v
                    // give "a|||b|v" and types "1|||2".
                    for (int i = 0; i < list_img.size(); i++) {
                        String picurl = list_img.get(i).getNetUrl();
                        picurl = picurl.replace(Consts.getIMG_URL(this), "");
                        String videourl = list_img.get(i).getVideoNetUrl();
                        String newPath = "";
                        if (videourl != null && StringUtils.isNotBlank(videourl)) {
                            newPath = picurl + "|" + videourl;
                        } else {
                            newPath = picurl;
                        }
                        if (i < 10) {//主图最多取前10张
                            if (i == 0) {
                                sBufferurl.append(newPath);
                                sBuffertype.append("" + (i + 1));
                            } else {
                                sBufferurl.append("|||" + newPath);
                                sBuffertype.append("|||" + (i + 1));
                            }
                        } else {
                            break;
                        }

                    }

                    // Detail entries always start with "|||" and are numbered from 11. This is
                    // sound because validation guarantees at least one main entry, so a first
                    // detail c gives "...|||c" with type "11".
                    for (int i = 0; i < deails_img.size(); i++) {
                        String picurl = deails_img.get(i).getNetUrl();
                        picurl = picurl.replace(Consts.getIMG_URL(this), "");
                        String videourl = deails_img.get(i).getVideoNetUrl();
                        String newInfoPath = "";
                        if (videourl != null && StringUtils.isNotBlank(videourl)) {
                            newInfoPath = picurl + "|" + videourl;
                        } else {
                            newInfoPath = picurl;
                        }
                        if (i < 10) {//详情图最多取前10张
                            sBufferurl.append("|||" + newInfoPath);
                            sBuffertype.append("|||" + (i + 11));
                        } else {
                            break;
                        }
                    }
                    // When the end time compared with the current minute returns "0", the user
                    // must confirm in showDialog before the request is sent; otherwise it goes
                    // straight out.
                    if (StringUtils.isNotBlank(EDate)) {
                        String time = DateUtil.getgroupTime(getinitTime(), EDate, "yyyy-MM-dd HH:mm");
                        if ("0".equals(time)) {
                            showDialog("商品下架时间早于当前时间，是否继续提交");
                        } else {
                            submitConditionJudgment();
                        }

                    } else {
                        submitConditionJudgment();
                    }

                }

            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void submitConditionJudgment() {
        // The loading dialog replaces the dialog field so that onsuccessaddUpdProduct dismisses
        // this one.
        String productInfo = getProductInfo();
        editorProductPresenter.addUpdProduct(productInfo);
        dialog = DailogUtil.showLoadingDialog(this, "请稍后...");
    }

    private String getinitTime() {
        // Current time at minute precision in the same pattern as the end date text; it is also
        // kept in initTime.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        initTime = formatter.format(curDate);
        return initTime;
    }

    private String getProductInfo() {
        // Copy mode blanks the product id so that the request carries none; this also clears the
        // field for the rest of the screen.
        if ("2".equals(mType)) {
            RefProductID = "";
        }

        ItemProductInfoModel infoModel = new ItemProductInfoModel();
        infoModel.setProductID(RefProductID);
        infoModel.setBuyerID(memberId);
        infoModel.setProductName(productName);
        // Brand code, channel code and link type are parsed to int here, and the prices and weight
        // to float; submit has already defaulted empty weight and reference price to "0".
        infoModel.setBrandCode(Integer.parseInt(mBrandCode));
        infoModel.setBrandName(mBrandName);
        infoModel.setProductPrice(Float.valueOf(ProductPrice));
        infoModel.setWeight(Float.valueOf(Weight));
        infoModel.setTransportModeCode(Integer.parseInt(mChannelCode));
        infoModel.setTransportModeName(mChannelName);
        infoModel.setShowContent(recommend_release_showcontent.getText().toString().trim());
        infoModel.setPicTypes(sBuffertype.toString().trim());
        infoModel.setPicUrls(sBufferurl.toString().trim());
        infoModel.setNum(stockNum);
        infoModel.setSpec(listSpecs);
        infoModel.setRefCode(Refcode);
        infoModel.setLimitNum(LimitNum);
        infoModel.setInactiveDate(EDate);
        infoModel.setSpecTemplateID(specTemplateID);
        infoModel.setOriginalPurchaseLink(recommend_Originallink.getText().toString().trim());
        infoModel.setLinkType(Integer.parseInt(linkType));
        infoModel.setMemberHSCode(MemberHSCode);
        infoModel.setRebateAmount(rebateAmount);
        infoModel.setMinPurchaseNum(MinPurchaseNum);
        infoModel.setOriginalPrice(Float.valueOf(OrginalPrice));
        infoModel.setIfTouristVisible(ifTouristVisible);
        return JSON.toJSONString(infoModel);
    }


    /**
     * "返回修改" closes the dialog and leaves the form as is; "确认提交" sends the request despite the
     * warning.
     */
    private void showDialog(String sysMsg) {
        final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(EditorProductActivity.this, sysMsg);
        Button Cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
        content.setText("温馨提示");
        Cancel.setText("返回修改");
        Button save = (Button) dialog.findViewById(R.id.del_per_dia_save);
        save.setText("确认提交");
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                submitConditionJudgment();

                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video upload client only when a video upload has created it.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }

    }

    private void applyPermissions() {
        // Both camera and audio must be held; otherwise EasyPermissions asks with request code 0
        // and reports through the callbacks below.
        if (EasyPermissions.hasPermissions(EditorProductActivity.this, perms)) {
            godo();
        } else {
            EasyPermissions.requestPermissions(this, "为了您能正常使用视频功能，旅包需要获取您视频录制和录音权限，请允许。", 0, perms);
        }
    }

    /**
     * Opens any openable video through the system content picker; the chosen file returns under
     * request 520. godo is only reached from the picture dialog, so picdialog already exists when
     * it is dismissed here.
     */
    private void godo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 520);
        picdialog.dismiss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPerms) {
        // Some permissions have been granted

        if (EasyPermissions.hasPermissions(EditorProductActivity.this, perms)) {
            godo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AlertDialog mAlertDialog = new AlertDialog.Builder(EditorProductActivity.this).setTitle("为了您能正常使用视频功能，旅包需要获取您视频录制和录音权限，请允许。").setNegativeButton("退出", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            EditorProductActivity.this.finish();
                        }
                    }).
                    setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri localUri = Uri.fromParts("package", getPackageName(), null);
                            localIntent.setData(localUri);
                            startActivityForResult(localIntent, 1);
                        }
                    }).create();
            mAlertDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the platform result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
