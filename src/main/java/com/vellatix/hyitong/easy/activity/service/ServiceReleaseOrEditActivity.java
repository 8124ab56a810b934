/*
 * Screen for creating or editing a priced post of type 5 with up to 20 pictures or videos, a
 * description, keywords, a currency with exchange rate, a price and a ticket count. The intent's
 * "type" extra selects the mode: "2" loads an existing record by its "ID" through
 * ServicePresenterImp, and any other value starts with an empty form. Pictures from the camera,
 * the gallery, a search screen or an uploaded video all end up in list_img, which backs the drag
 * grid; each new picture starts its own upload as it is added. saveService validates the fields,
 * joins list_img into one picUrls string and sends everything as JSON. The presenter answers
 * through the SaveServiceView callbacks, which reset the double-submit guard and, after a success,
 * remember the chosen currency for the member.
 */
package com.vellatix.hyitong.easy.activity.service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CropPhotoActivity;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.SearchMyMitoActivity;
import com.vellatix.hyitong.easy.adapter.common.PictureDragAdapter;
import com.vellatix.hyitong.easy.model.CurrencyJsonModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.ServiceModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.service.ServicePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.SaveServiceView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.CropPicUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.FileUtils;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.PointLengthFilter;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.vellatix.hyitong.easy.utils.upload.AliyunUploadVideo;
import com.vellatix.hyitong.easy.view.DragSortGridView;
import com.vellatix.hyitong.easy.view.RankingPopupWindow;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The superclass supplies the hooks overridden here (layout id, view, data and listener setup,
 * takeSuccess) and getTakePhoto; this class is its own listener for clicks, video uploads, grid
 * items and permission results.
 */
public class ServiceReleaseOrEditActivity extends CropPhotoActivity   implements View.OnClickListener,
        AliyunUploadVideo.OnUploadVideoSuccessListener,
SaveServiceView,
        PictureDragAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Display width in pixels, read in initData and used to stretch the first option of the
     * picture dialog to full width.
     */
    private int screenWidth;
    private TextView mBarName;
    private LinearLayout mBarBack;
    private EditText mServiceInfo, mKeyWord, mTitle;
    private LinearLayout mLLPro;
    private EditText mPrice;
    private EditText mBuyNum;
    private Button mSubmit;
    private DragSortGridView mDragView;
    /**
     * Mode from the intent: "2" edits, "3" creates and returns a result to the caller, and any
     * other value creates and then opens ManageServiceActivity (see onSaveSuccess).
     */
    private String mType;
    private EditText mEexchangeRate;
    /**
     * Record id from the "ID" extra, or a random UUID when that is blank; it is sent as postID.
     */
    private String serviceID;
    private Uri imageUri;
    private String localPath;
    private ViewGroup.LayoutParams para;

    private ServicePresenterImp servicePresenter;
    private PicUrlModel urlModel;
    /**
     * Pictures in grid order, passed to the adapter and pushed again via update after each change;
     * the pickers and the footer logic keep it at 20 or fewer.
     */
    private List<PicUrlModel> list_img = new ArrayList<>();
    private PictureDragAdapter adapter;
    /**
     * One slot shared by the edit-mode load and the save request; each callback dismisses
     * whichever dialog was shown last.
     */
    private Dialog loaddlg;
    /**
     * Source chooser, built once in addImg and reused on later opens.
     */
    private Dialog picdialog;
    /**
     * Both permissions are checked before the video picker opens.
     */
    protected String[] perms = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /**
     * Local path of the last picked video; setDate copies it into the video entry once its play
     * URL arrives.
     */
    private String videoPath = "";
    private String videoNetUrl;
    /**
     * Submit guard: false from the moment a save request is sent until onSaveSuccess, onSaveError
     * or loadDataError runs, so repeated taps send only one request.
     */
    private boolean clickFlag = true;
    private TextView text_exchange_rate;
    private TextView mEexchangeRateName;
    private LinearLayout ll_exchange_rate_name;
    private RankingPopupWindow mRankingPopupWindow;
    /**
     * Currency list from the server; currencyNameList is built from it in the same order, so a
     * popup position indexes both.
     */
    private List<CurrencyJsonModel> currencyList;
    private List<String> currencyNameList = new ArrayList<>();
    /**
     * currencyCode, currencyName and exchangeRate hold the chosen currency; they go into the save
     * request and into the remembered preference.
     */
    private int currencyCode;
    private String currencyName;
    private String exchangeRate;
    private InputFilter[] len2;
    private String price;
    private int num;
    private InputFilter[] len5;
    /**
     * Thumbnail path made from the picked video; once the video's play URL comes back it becomes
     * the grid entry's local picture.
     */
    private String imagePath;
    /**
     * Sent as-is in the request: 2 for new posts, set to 0 in edit mode by initEventAndData.
     */
    private int republishType =2;
    /**
     * Created and initialised on the first video pick, reused afterwards and released in
     * onDestroy.
     */
    private VODSVideoUploadClientImpl vodsVideoUploadClient= null;

    @Override
    public int getLayoutId() {
        return R.layout.service_releaseoredit_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBarBack = (LinearLayout) findViewById(R.id.menu_bar_back);

        mBarName = (TextView) findViewById(R.id.title_name);

        mTitle = (EditText) findViewById(R.id.et_title);

        mServiceInfo = (EditText) findViewById(R.id.et_service_info);
        mDragView = (DragSortGridView) findViewById(R.id.pic_drag_view);
        /**
         * 设置每行数
         */
        mDragView.setNumColumns(5);
        mDragView.setDragModel(1);

        mKeyWord = (EditText) findViewById(R.id.et_keyword);

        mLLPro = (LinearLayout) findViewById(R.id.ll_pro);

        mSubmit = (Button) findViewById(R.id.btn_submit);

        mPrice = (EditText) findViewById(R.id.et_price);

        mEexchangeRate = (EditText) findViewById(R.id.exchange_rate);

        text_exchange_rate = (TextView) findViewById(R.id.text_exchange_rate);

        mEexchangeRateName = (TextView) findViewById(R.id.exchange_rate_name);

        ll_exchange_rate_name = (LinearLayout) findViewById(R.id.ll_exchange_rate_name);

        mBuyNum = (EditText) findViewById(R.id.et_buynum);
        // Each field gets exactly one filter, so these arrays replace any input limits the layout
        // declared.
        len2 = new InputFilter[1];
        len2[0] = new PointLengthFilter("1000000000", 2);
        mPrice.setFilters(len2);

        len5 = new InputFilter[1];
        len5[0] = new PointLengthFilter("1000", 5);
        mEexchangeRate.setFilters(len5);
    }

    @Override
    protected void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        mType = getIntent().getStringExtra("type");

        serviceID = getIntent().getStringExtra("ID");

        // A blank or missing ID means a new record; the generated UUID then serves as postID and
        // as the ID handed to ManageGoodsActivity.
        if (StringUtils.isBlank(serviceID)) { // 服务ID

            serviceID = UUID.randomUUID().toString();
        }

        mTitle.addTextChangedListener(new MaxLengthWatcherUtil(mTitle, 70));

        // Edit mode only sets the title here, and its adapter is created in paint once the record
        // loads. New mode creates the adapter now on the empty list, so the add tile shows at
        // once.
        if ("2".equals(mType)) {

            mBarName.setText("编辑景点");
        } else {

            mBarName.setText("发布景点");
            adapter = new PictureDragAdapter("nosites", this, list_img,20);
            mDragView.setAdapter(adapter);

            adapter.setOnItemClickListener(this);

            setFootNoPositionChangeItemCount(list_img.size());
        }
    }

    /**
     * 将+号放在图片之后
     *
     * @param size
     */
    private void setFootNoPositionChangeItemCount(int size) {
        // Reads list_img's size rather than the argument. One fixed footer item, the add tile, is
        // kept while there are fewer than 20 pictures: 19 pictures give 1 footer item and 20 give
        // 0, which hides the tile at the cap.
        if (list_img.size() < 20) {
            mDragView.setFootNoPositionChangeItemCount(1);
        } else {
            mDragView.setFootNoPositionChangeItemCount(0);
        }
    }

    private void setListener() {
        mBarBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mLLPro.setOnClickListener(this);

        // Registers this screen as the upload-success listener, so OnUploadVideoSuccess fires for
        // uploads started in onActivityResult.
        AliyunUploadVideo.setOnUploadVideoSuccessListener(this);
        ll_exchange_rate_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupWindow(new RankingPopupWindow.Listener() {
                    @Override
                    public void onPopupWindowDismissListener() {
                    }

                    @Override
                    public void onItemClickListener(int pos) {
                        // pos indexes currencyList directly, which works because
                        // getCurrencySuccess built currencyNameList from it in the same order.
                        currencyCode = currencyList.get(pos).getCurrencyCode();
                        currencyName = currencyList.get(pos).getCurrencyName();
                        exchangeRate = currencyList.get(pos).getExchangeRate();
                        mEexchangeRateName.setText("" + currencyName);
                        // Choosing a currency overwrites the rate field with that currency's rate
                        // and puts the cursor at its end.
                        mEexchangeRate.setText("" + exchangeRate);
                        mEexchangeRate.setTextColor(0xFFC8C8C8);
                        mEexchangeRate.setFocusable(true);
                        mEexchangeRate.requestFocus();
                        mEexchangeRate.setSelection(mEexchangeRate.getText().length());
                    }
                }, mEexchangeRateName);

            }
        });
        mEexchangeRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the rate field clears it on the first down event and changes its text
                // colour.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEexchangeRate.setText("");
                    mEexchangeRate.setTextColor(0xFF2F2F2F);

                }

                // Returning false lets the EditText still handle the touch, so focus and the
                // cursor work as usual.
                return false;
            }
        });
        text_exchange_rate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the label clears the rate field the same way, then moves focus to it and
                // toggles the soft keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEexchangeRate.setText("");
                    mEexchangeRate.setTextColor(0xFF2F2F2F);
                    mEexchangeRate.setFocusable(true);
                    mEexchangeRate.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // The currency list is fetched in both modes, and its answer in getCurrencySuccess can
        // arrive before or after the edit-mode record. This method relies on mType having been set
        // by initData.
        servicePresenter = new ServicePresenterImp(this);
        servicePresenter.getCurrencyList();

        // 判断编辑景点还是添加景点
        if ("2".equals(mType)) { // 编辑
            // Edit mode sends republishType 0 and loads the record; onGetSuccess or onGetError
            // dismisses the loading dialog.
            republishType = 0;
            loaddlg = DailogUtil.showLoadingDialog(ServiceReleaseOrEditActivity.this, "加载中...");
            servicePresenter.getService(serviceID, memberId);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {

            /**
             * 后退
             */
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.btn_submit:
                // Taps are ignored while a save is in flight.
                if (clickFlag) {
                    saveService();
                }
                break;

            case R.id.ll_pro:
                intent = new Intent();
                intent.setClass(this, ManageGoodsActivity.class);
                intent.putExtra("title", "添加关联景点");
                intent.putExtra("ID", serviceID);
                intent.putExtra("type", "2");
                // Opens the related-items screen for this record's id with request code 201.
                startActivityForResult(intent, 201);
                break;

            default:
                break;
        }
    }

    private void showPopupWindow(RankingPopupWindow.Listener listener, View parent) {

        // The popup is built only on the first open, with the name list and its first name as the
        // initial selection; later opens reuse it, including the listener given that first time.
        // It needs at least one name, so it depends on getCurrencySuccess having filled the list.
        if (mRankingPopupWindow == null) {

            mRankingPopupWindow = new RankingPopupWindow(this,
                    currencyNameList, currencyNameList.get(0), listener, null);
            // 控制手机物理返回按键,使对话框消失
            mRankingPopupWindow.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(this, R.color.transparency_bg)));
        }
        // 点击窗口外部不消失
        mRankingPopupWindow.setOutsideTouchable(false);
        // 弹出窗口不获取焦点
        mRankingPopupWindow.setFocusable(false);
        // 在控件下方显示
        mRankingPopupWindow.showAsDropDown(parent);
    }

    /**
     * 处理新增或编辑景点
     */
    private void saveService() {

        // Checks run in the order title, pictures, rate, price, count; the first failure shows a
        // toast and nothing is sent.
        if (StringUtils.isBlank(mTitle.getText().toString())) {
            ToastUtil.showShort(this, "请输入标题");
            return;
        }
        // With no picture only the toast is shown, since all the remaining steps sit in the else
        // branch.
        if (list_img.size() == 0) {
            ToastUtil.showShort(this, "请上传图片");

        } else {

            // The currency name is read back from the label, so it matches what is shown even if
            // no popup choice was made.
            currencyName = mEexchangeRateName.getText().toString();
            String cReate = mEexchangeRate.getText().toString();// 汇率
            if (StringUtils.isEmpty(cReate)) {
                ToastUtil.showShort(this, "请填写汇率");
                return;
            } else if (Float.valueOf(cReate) <= 0f) {
                ToastUtil.showShort(this, "汇率必须大于0");
                return;
            } else {
                exchangeRate = cReate;
            }

            String cPrice = mPrice.getText().toString();
            if (StringUtils.isEmpty(cPrice)) {
                ToastUtil.showShort(this, "请填写金额");
                return;
            } else if (Float.valueOf(cPrice) <= 0f) {
                ToastUtil.showShort(this, "金额必须大于0");
                return;
            } else {
                price = cPrice;
            }
            String cNum = mBuyNum.getText().toString();
            if (StringUtils.isEmpty(cNum)) {
                ToastUtil.showShort(this, "请填写可购票数");
                return;
            } else if (Integer.valueOf(cNum) <= 0) {
                ToastUtil.showShort(this, "可购票数必须大于0");
                return;
            } else {
                num = Integer.valueOf(cNum);
                // Each picture's netUrl goes through StringUtil.subStringUrl, and an entry with a
                // video appends "|" and the video URL. Entries are joined with "|||": a.png with
                // video v.mp4 followed by b.png gives "a.png|v.mp4|||b.png", which addListDate
                // splits back apart.
                StringBuffer picUrls = new StringBuffer();
                if (list_img.size() != 0) {
                    for (int i = 0; i < list_img.size(); i++) {
                        String picurl = StringUtil.subStringUrl(list_img.get(i).getNetUrl());
                        String videourl = list_img.get(i).getVideoNetUrl();
                        String url;
                        if (videourl != null && StringUtils.isNotBlank(videourl)) {
                            url = picurl + "|" + videourl;
                        } else {
                            url = picurl;
                        }
                        if (i == 0) {
                            picUrls.append(url);
                        } else {
                            picUrls.append("|||" + url);
                        }
                    }
                }

                // The guard is cleared before the request is sent and set back by the save
                // callbacks.
                clickFlag = false;
                loaddlg = DailogUtil.showLoadingDialog(ServiceReleaseOrEditActivity.this);
                servicePresenter.saveService(getCondition(picUrls.toString()));
            }
        }
    }

    /**
     * Builds the request JSON from the values validated in saveService and the chosen currency,
     * with postType fixed at 5. If a put fails, the exception is printed and the partly built
     * object is still returned.
     */
    private String getCondition(String picUrls) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("postID", serviceID);
            obj.put("postType", 5);
            obj.put("memberID", memberId);
            obj.put("picUrls", picUrls);
            obj.put("title", mTitle.getText().toString());
            obj.put("contents", mServiceInfo.getText().toString().trim());
            obj.put("keyWords", mKeyWord.getText().toString().trim());
            obj.put("republishType", republishType);
            obj.put("currencyCode", currencyCode);
            obj.put("currencyName", currencyName);
            obj.put("exchangeRate", exchangeRate);
            obj.put("price", price);
            obj.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void onSaveSuccess(String info) {
        loaddlg.dismiss();

        // The reply is parsed as a ResponseModel, and only resultCode "0" is treated as success.
        ResponseModel res = JSON.parseObject(info, ResponseModel.class);

        Intent intent = new Intent();

        if ("0".equals(res.getResultCode())) {

            // Edit mode hands the id, the title and the first picture's netUrl back to the caller.
            if ("2".equals(mType)) {

                intent.putExtra("nositesID", serviceID);
                intent.putExtra("nositesName", mTitle.getText().toString());
                if (null != list_img && list_img.size() > 0)
                    intent.putExtra("picUrls", list_img.get(0).getNetUrl());
                setResult(RESULT_OK, intent);

            } else if ("3".equals(mType)) {
                // Mode "3" returns only RESULT_OK, with no extras.
                setResult(RESULT_OK, intent);

            } else {

                // Other modes open the management list instead of returning a result.
                intent.setClass(this, ManageServiceActivity.class);
                startActivity(intent);
            }
            // The currency is remembered only after a successful save, just before the screen
            // closes.
            saveLastCurrency();
            finish();
        } else {
            ToastUtil.showShort(this, "提交失败");
        }

        clickFlag = true;
    }

    private void saveLastCurrency() {
        // Stored per member as code--name--rate; for example code 3, name Name and rate 6.5 give
        // "3--Name--6.5", which getLastCurrency splits on "--".
        Pref.putString(this, memberId, currencyCode + "--" + currencyName + "--" + exchangeRate, "lvbao.currency");

    }

    @Override
    public void onSaveError(String message) {
        // Re-enables submit so the user can retry after a failed save.
        loaddlg.dismiss();
        clickFlag = true;
        ToastUtil.showShort(this, message);
    }

    @Override
    public void loadDataSuccess(Object tData) {

    }

    @Override
    public void getCurrencySuccess(String info) {
        // Rebuilds the names in currencyList order. An empty or null reply leaves the names empty
        // and the chosen currency unchanged.
        currencyList = JSON.parseArray(info, CurrencyJsonModel.class);
        currencyNameList.clear();
        if (currencyList != null && currencyList.size() > 0) {
            for (CurrencyJsonModel model :
                    currencyList) {
                currencyNameList.add(model.getCurrencyName());
            }
            // Applied here in every mode: in edit mode the service may have loaded first, when
            // paint()'s setCurrency() had no list yet. Either way the values come from the
            // remembered choice or the code-5 entry, not from the loaded service.
            setCurrency();
        }
    }

    private void setCurrency() {
        // Prefers the member's remembered currency. Without one, the first entry with code 5 is
        // used, and if no entry has code 5 nothing changes.
        CurrencyJsonModel cModel = getLastCurrency();
        if (cModel == null) {
            for (CurrencyJsonModel model :
                    currencyList) {
                if (model.getCurrencyCode() == 5) {
                    getCurrencyDate(model);
                    break;
                }
            }
        } else {
            getCurrencyDate(cModel);
        }
    }

    private void getCurrencyDate(CurrencyJsonModel model) {
        exchangeRate = model.getExchangeRate();
        // The rate text is set only for values of 0 or more. The code and name are always taken,
        // but the name label is updated only when the name is not blank.
        if (0f <= Float.valueOf(exchangeRate)) {
            mEexchangeRate.setText("" + exchangeRate);
        }
        currencyCode = model.getCurrencyCode();
        currencyName = model.getCurrencyName();
        if (currencyName != null && StringUtils.isNotBlank(currencyName))
            mEexchangeRateName.setText(currencyName);
    }

    @Override
    public void getCurrencyError(String message) {
        ToastUtil.showShort(this, "获取货币信息错误");
    }


    @Override
    public void loadDataError(Throwable throwable) {
        // Also re-enables submit, since this path can end a save attempt.
        clickFlag = true;
        ToastUtil.showShort(this, throwable.getMessage());
    }

    @Override
    public void onGetSuccess(String info) {
        loaddlg.dismiss();

        try {
            // Parse or display errors are only printed, and the form stays as it is.
            ServiceModel model = JSON.parseObject(info, ServiceModel.class);

            paint(model);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void paint(ServiceModel info) {
        // Rebuilds list_img from the stored picUrls, then creates or refreshes the adapter. A
        // blank picUrls leaves list_img as it was.
        if (StringUtils.isNotBlank(info.getPicUrls())) {
            String[] str = info.getPicUrls().split("\\|\\|\\|");
            addListDate(str);
        }
        if (adapter == null) {
            adapter = new PictureDragAdapter("nosites", this, list_img,20);
            mDragView.setAdapter(adapter);
        } else {
            adapter.update(list_img);
        }

        adapter.setOnItemClickListener(this);
        /**
         * add a item ,if image size < 20
         */
        setFootNoPositionChangeItemCount(list_img.size());

        mServiceInfo.setText(info.getContents());
        mKeyWord.setText(info.getKeyWords());
        mTitle.setText(info.getTitle());
        mTitle.setSelection(mTitle.getText().length());
        price = info.getPrice();
        // Price and count are shown only when not negative, but both are still kept in the fields
        // used for saving.
        if (Float.valueOf(price) >= 0) {
            mPrice.setText(""+price);
        }
        num = info.getNum();
        if (num >= 0) {
            mBuyNum.setText(""+num);
        }
        setCurrency();
    }

    private CurrencyJsonModel getLastCurrency() {
        // Reads the entry written by saveLastCurrency; any value without "--" yields null, which
        // makes setCurrency fall back to the code-5 entry.
        String globalCurrency = Pref.getString(this, memberId, "", "lvbao.currency");
        CurrencyJsonModel mCurrencyJsonModel = new CurrencyJsonModel();
        if (globalCurrency.contains("--")) {
            String[] globalCurrencya = globalCurrency.split("--");
                mCurrencyJsonModel.setCurrencyCode(Integer.valueOf(globalCurrencya[0]));
                mCurrencyJsonModel.setCurrencyName(globalCurrencya[1]);
                mCurrencyJsonModel.setExchangeRate(globalCurrencya[2]);
        } else {
            mCurrencyJsonModel = null;
        }
        return mCurrencyJsonModel;
    }

    private void addListDate(String[] str) {

        // Replaces the list. Each "|||" part is a picture with an optional "|video": "a.png|v.mp4"
        // gives netUrl a.png, a local URL of Consts.getIMG_URL plus a.png, and v.mp4 for both
        // video URLs, while "b.png" gives empty video URLs.
        list_img.clear();
        for (String s : str) {
            String[] strs = s.split("\\|");
            String picUrl, videoUrl;
            picUrl = strs[0];
            videoUrl = "";
            if (strs.length > 1) {
                videoUrl = strs[1];
            }
            String netPicUrl = picUrl;
            String loaclPicUrl = Consts.getIMG_URL(this) + picUrl;
            String netVideoUrl = videoUrl;
            String loaclVideoUrl = "";
            if (StringUtils.isNotBlank(videoUrl)) {
                loaclVideoUrl = videoUrl;
            }
            urlModel = new PicUrlModel();
            urlModel.setLocalUrl(loaclPicUrl);
            urlModel.setNetUrl(netPicUrl);
            urlModel.setVideoLocalUrl(loaclVideoUrl);
            urlModel.setVideoNetUrl(netVideoUrl);
            list_img.add(urlModel);
        }
    }

    @Override
    public void onGetError(String message) {
        loaddlg.dismiss();
        ToastUtil.showShort(this, message);
    }

    @Override
    public void deleteImg(int position, String type) {

        // Asks for confirmation in a custom dialog; only OK removes the entry and refreshes the
        // grid and footer.
        View view = View.inflate(this, R.layout.del_personal_lable_dialog, null);

        TextView Txt = (TextView) view.findViewById(R.id.dialog_content);
        Txt.setText("确定删除？");
        Button OK = (Button) view.findViewById(R.id.del_per_dia_sure);
        Button Cancel = (Button) view.findViewById(R.id.del_per_dia_cancel);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the one captured when the dialog opened.
                list_img.remove(list_img.get(position));
                adapter.update(list_img);

                setFootNoPositionChangeItemCount(list_img.size());

                dialog.cancel();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

    }

    @Override
    public void addImg(int position, String type) {

        // The add tile sits right after the pictures, so a position equal to the size means the
        // tile was tapped; for example, with 3 pictures at 0–2 the tile is at 3. Any other
        // position opens the viewer at that picture.
        if (position == list_img.size()) {
            addImg();
        } else {
            browsePicAndVideo(list_img, position);
        }
    }

    /**
     * 浏览大图
     *
     * @param img_list
     * @param position
     */
    private void browsePicAndVideo(List<PicUrlModel> img_list, int position) {
        Intent intent = new Intent();
        // The whole list is sent as JSON together with the start index.
        intent.putExtra("PicUrlInfo", JSON.toJSONString(img_list));
        intent.putExtra("index", position);
        intent.setClass(ServiceReleaseOrEditActivity.this, BrowsePicAndVideoActivity.class);
        startActivity(intent);
    }

    /**
     * 选择图片或视频
     */
    private void addImg() {

        // A fresh capture URI is taken on each open, and the listeners below read this field when
        // clicked, so they always use the latest one.
        imageUri = CropPicUtil.getImageUri();

        // The dialog and its listeners are built once; later opens only show it.
        if (picdialog == null) {
            View view = View.inflate(this, R.layout.picture_select_dialog, null);

            TextView Txt01 = (TextView) view.findViewById(R.id.select_Gender_man);
            TextView Txt02 = (TextView) view.findViewById(R.id.select_Gender_women);
            TextView Txt03 = (TextView) view.findViewById(R.id.select_Gender_many);
            LinearLayout select_mito=(LinearLayout) view.findViewById(R.id.select_mito);
            LinearLayout upload_video=(LinearLayout) view.findViewById(R.id.upload_video);
            View v = view.findViewById(R.id.select_Gender_V);
            para = Txt01.getLayoutParams();
            para.width=screenWidth;
            Txt01.setLayoutParams(para);
            Txt03.setVisibility(View.VISIBLE);

            select_mito.setVisibility(View.VISIBLE);
            upload_video.setVisibility(View.VISIBLE);

            picdialog = new Dialog(this, R.style.DialogStyle);
            picdialog.setContentView(view);

            Txt01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri,
                            CropPicUtil.getCropOptions(800, 800, "Proportion"));

                    picdialog.dismiss();
                }
            });

            Txt02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri,
                            CropPicUtil.getCropOptions(800, 800, "Proportion"));

                    picdialog.dismiss();
                }
            });

            Txt03.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Multi-pick is limited to the free slots: with 17 pictures, at most 3 more.
                    CropPicUtil.intTakePhoto(getTakePhoto())
                            .onPickMultipleWithCrop(20 - list_img.size(), null);

                    picdialog.dismiss();
                }
            });
            upload_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    applyPermissions();
                }
            });

            select_mito.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("keywords", "");
                    intent.putExtra("keywordtype", "0");
                    intent.setClass(ServiceReleaseOrEditActivity.this,SearchMyMitoActivity.class);
                    // The search screen returns a full list under request 202, which replaces
                    // list_img.
                    startActivityForResult(intent, 202);
                    picdialog.dismiss();
                }
            });

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    picdialog.dismiss();

                }
            });
        }

        picdialog.show();

    }


    @Override
    protected void initListener() {
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick leaves everything as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 202: // 选择图片后返回
                    try {
                        // Replaces rather than appends, keeping at most the first 20 returned
                        // entries.
                        list_img.clear();
                        List<PicUrlModel> list = (List<PicUrlModel>) data.getSerializableExtra("list");
                        for (int i = 0; i < list.size() && i < 20; i++) {
                            list_img.add(list.get(i));
                        }
                        adapter.update(list_img);
                        setFootNoPositionChangeItemCount(list_img.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 520://选择视频后返回路径
                    // Above API 19 FileUtils.getPath resolves the URI; older versions use
                    // getRealPathFromURI.
                    if (Build.VERSION.SDK_INT > 19) {
                        videoPath = FileUtils.getPath(this, data.getData());
                    } else {
                        videoPath = FileUtils.getRealPathFromURI(this, data.getData());
                    }

                    // Rejects, in order, an unresolved path, a name not ending in .mp4, a missing
                    // file and a file over 50 MB (50 * 1024 * 1024 = 52,428,800 bytes).
                    if (videoPath == null) {
                        ToastUtil.showShort(this, "文件格式有误");
                        break;
                    }
                    File file = new File(videoPath);

                    if (!videoPath.endsWith(".mp4")) {
                        ToastUtil.showShort(this, "文件格式有误");
                        break;
                    }
                    if (!file.exists()) {
                        ToastUtil.showShort(this, "文件不存在");
                        break;
                    }
                    if (file.length() > 50 * 1024 * 1024) {
                        ToastUtil.showShort(this, "文件大于50M");
                        break;
                    }

                    if (vodsVideoUploadClient == null) {
                        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
                        vodsVideoUploadClient.init();
                    }
                    // A thumbnail made from the video is required; it is passed to the upload with
                    // the video and later becomes the entry's picture.
                    imagePath = ImageUtil.getImagePath(this,videoPath);
                    if (StringUtils.isEmpty(imagePath)){
                        ToastUtil.showShort(this,"文件格式有误");
                        break;
                    }
                    // The result arrives through OnUploadVideoSuccess and then getVideoUrlSuccess,
                    // and only then is a grid entry added.
                    AliyunUploadVideo.upLoadVideo(this, vodsVideoUploadClient, imagePath,videoPath);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void OnUploadVideoSuccess(String videoId ,String imagePath) {
        // Second step of the video chain: asks the server for the play URL of the uploaded video
        // id.
        servicePresenter.getVideoUrl(videoId);
    }

    @Override
    public void getVideoUrlSuccess(String info) {
        // A blank reply adds nothing. A reply without playUrl still adds the entry, with an empty
        // video URL.
        if (StringUtils.isNotBlank(info)) {
            try {
                videoNetUrl = (new JSONObject(info)).getString("playUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                videoNetUrl = "";
            }
            // The thumbnail in the imagePath field becomes the picture and is uploaded like any
            // photo.
            setDate(imagePath, "video");
            adapter.update(list_img);
            setFootNoPositionChangeItemCount(list_img.size());
        }

    }

    @Override
    public void getVideoUrlError(String message) {
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each returned image gets its own entry and upload, and the grid is refreshed once after
        // the loop.
        for (TImage image : result.getImages()) {
            localPath = image.getOriginalPath();
            setDate(localPath, "pic");
        }
        adapter.update(list_img);
        setFootNoPositionChangeItemCount(list_img.size());
    }

    private void setDate(String localPath, String upType) {
        // The remote path is fixed before the upload starts, and the entry is added to the list at
        // once. The entry does not wait for ImageLoadTask, which removes it if the upload fails.
        String netUrl = "SharePic/BuyerPhoto/ProductPic/" + UUID.randomUUID().toString() + ".png";

        new ImageLoadTask().execute(localPath, netUrl);

        PicUrlModel model = new PicUrlModel();
        model.setLocalUrl(localPath);
        model.setNetUrl(netUrl);
        // Video entries take the current videoPath and videoNetUrl fields, so both must be set
        // before this call, as getVideoUrlSuccess does.
        if ("video".equals(upType)) {
            model.setVideoLocalUrl(videoPath);
            model.setVideoNetUrl(videoNetUrl);
        }
        this.list_img.add(model);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if a video was picked during this screen's life.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
    }
    /**
     * 权限申请
     */
    private void applyPermissions() {
        // With both permissions granted the picker opens at once. Otherwise the request, with code
        // 0, shows the rationale, and the answer comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            godo();
        } else {
            EasyPermissions.requestPermissions(this, "为了您能正常使用视频功能，旅包需要获取您视频录制和录音权限，请允许。",
                    0, perms);
        }
    }

    //权限申请成功后进行的操作
    private void godo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request 520 is handled in onActivityResult, and the chooser dialog is closed here.
        startActivityForResult(intent, 520);
        picdialog.dismiss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permss) {
        //权限同意回调
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Rechecks the full set because this callback can report only some permissions, for
            // example camera granted but audio denied.
            godo();
        }

    }

    /**
     * A dialog appears only on a permanent denial: exit closes this screen, and the other button
     * opens this app's system settings page with request 1.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限拒绝回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳到程序设置界面去授权
            AlertDialog mAlertDialog = new AlertDialog.Builder(this).
                    setTitle("为了您能正常使用视频功能，旅包需要获取您视频录制和录音权限，请允许。")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(localIntent, 1);
                        }
                    }).create();
            mAlertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //必须加
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ServiceReleaseOrEditActivity.this);
    }

    /**
     * The task uploads one picture, compressed and watermarked, to the given remote path. It
     * always returns null. On failure the list_img entry with that path is removed in
     * onPostExecute.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Remote path this task uploads to; onPostExecute uses it to find the entry to remove.
         */
        private String netpath;
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes background
         * writes visible there.
         */
        private boolean failed;

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                String path = params[0];
                netpath = params[1];
                // Any exception from compressing or uploading marks the task as failed.
                AliyunUpload.upyload(netpath, ImageUtil.compressAndAddWatermark(path), ServiceReleaseOrEditActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A successful upload needs nothing here, because the entry was added before the
            // upload started.
            if (failed) {
                PicUrlModel.removeByNetUrl(list_img, netpath);
                adapter.update(list_img);
                setFootNoPositionChangeItemCount(list_img.size());
                ToastUtil.showShort(ServiceReleaseOrEditActivity.this, "图片上传失败");
            }
        }
    }

}
