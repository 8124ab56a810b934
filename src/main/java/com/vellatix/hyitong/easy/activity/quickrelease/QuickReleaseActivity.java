/*
 * Drives a quick product-publish screen where the user enters a name, a price and a description
 * and builds a sortable grid of up to nine images or videos, then submits them as one JSON body
 * through the presenter. Each picked image is added to list_img at once and uploaded in the
 * background under a random remote path, and the tile is removed if that upload fails. A video is
 * picked through the system chooser after camera and audio permissions are granted, checked, and
 * uploaded through the VOD client. The presenter then returns its play URL, and only then is a
 * tile with the video's cover image added. The activity, the adapter, the grid footer and the
 * upload tasks all share list_img.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.google.gson.Gson;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CropPhotoActivity;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.adapter.common.PictureDragAdapter;
import com.vellatix.hyitong.easy.model.HSCodeModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.QuickReleasePresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.QuickReleasePresenter;
import com.vellatix.hyitong.easy.mvp.view.quickrelease.QuickReleaseView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.CropPicUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.FileUtils;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.PointLengthFilter;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.vellatix.hyitong.easy.utils.upload.AliyunUploadVideo;
import com.vellatix.hyitong.easy.view.DragSortGridView;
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
 * Description	:快速发布
 */
public class QuickReleaseActivity extends CropPhotoActivity implements View.OnClickListener,
        AliyunUploadVideo.OnUploadVideoSuccessListener, PictureDragAdapter.OnItemClickListener, QuickReleaseView, EasyPermissions.PermissionCallbacks {


    /**
     * Both permissions must be held before the video chooser opens; onPermissionsGranted checks
     * this full array again, not just the list it receives.
     */
    protected String[] perms = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO};

    /**
     * 控件区
     */
    private LinearLayout menu_bar_back;//返回
    private TextView title_name;//标题名

    private TextView submit_btn;//完成
    private ImageButton btn_code_selection;
    private EditText recommend_release_ETName;
    private EditText recommend_release_ETContent;//内容

    private DragSortGridView pic_drag_view;
    /**
     * Request code for CodeSelectionActivity; its result leads to the overwrite prompt in
     * showCheckDialog.
     */
    private final int START_RESOUCODE = 10010;
    /**
     * 参数区
     */
    private ViewGroup.LayoutParams para;
    /**
     * dialog holds the loading dialog shown after submit and closed by loadDataSuccess or
     * loadDataError; picdialog is the picker sheet, built once in addImg and reused.
     */
    private Dialog dialog, picdialog;

    private int screenWidth;
    /**
     * Replaced on every addImg call; the capture and gallery listeners read this field when
     * clicked, so they use the latest URI, not the one from when the dialog was built.
     */
    private Uri imageUri;
    private String localPath;
    private PictureDragAdapter adapter;
    /**
     * Grid contents in display order; the activity changes it directly and pushes it to the
     * adapter with update after each change.
     */
    private List<PicUrlModel> list_img = new ArrayList<>();
    private List<String> previewlist = new ArrayList<>();

    /**
     * The three video fields are set at different stages: videoPath and imagePath in
     * onActivityResult, and videoNetUrl in getVideoUrlSuccess. setDate then copies them into the
     * new tile.
     */
    private String videoPath;//视频路径
    private String imagePath;//视频图片路径
    private String videoNetUrl;//视频网络路径
    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    private EditText et_Price;
    private InputFilter[] len2;
    private String mType;
    protected String productName;
    protected String PackagePrice;
    private String showContent;
    /**
     * Built in QucikPublishProduct and read by getInfo, so getInfo must run after it is filled.
     */
    protected StringBuffer sBufferurl;
    /**
     * Empty until the user confirms the overwrite prompt; it is passed back to
     * CodeSelectionActivity and sent in the publish body.
     */
    private String MemberHSCode = "";

    /**
     * p层
     */
    private QuickReleasePresenter quickReleasePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickrelease_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Used only to stretch the first option of the picker dialog to full width.
        screenWidth = dm.widthPixels;

        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);

        btn_code_selection = (ImageButton) findViewById(R.id.btn_code_selection);

        recommend_release_ETName = (EditText) findViewById(R.id.recommend_release_ETName);//商品名称
        pic_drag_view = (DragSortGridView) findViewById(R.id.pic_drag_view); //轮播图
        pic_drag_view.setNumColumns(3);
        pic_drag_view.setDragModel(1);
        submit_btn = (TextView) findViewById(R.id.submit_btn);
        et_Price = (EditText) findViewById(R.id.et_Price);
        recommend_release_ETContent = (EditText) findViewById(R.id.recommend_release_ETContent);//内容

        len2 = new InputFilter[]{new PointLengthFilter("1000000000", 2)};//设置 edittext 只能输入小数点后两位数
        et_Price.setFilters(len2);
        CommonUtil.checkMoneyToDouble(et_Price);
        // The product name is capped at 70 characters as the user types.
        recommend_release_ETName.addTextChangedListener(new MaxLengthWatcherUtil(recommend_release_ETName, 70));//EdiText输入长度设置
    }

    @Override
    protected void initData() {
        title_name.setText("快速发布");
        mType = getIntent().getStringExtra("type");
        adapter = new PictureDragAdapter("", QuickReleaseActivity.this, list_img, 9);
        pic_drag_view.setAdapter(adapter);
        // Called with an empty list, so the grid starts with one pinned footer (add) tile.
        setFootNoPositionChangeItemCount(list_img.size());
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        btn_code_selection.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        submit_btn.setOnClickListener(this);
        // Registered on the AliyunUploadVideo class itself; OnUploadVideoSuccess below is the
        // continuation of a video upload.
        AliyunUploadVideo.setOnUploadVideoSuccessListener(QuickReleaseActivity.this);
    }

    @Override
    protected void initEventAndData() {

        // The presenter is used both for publishing and for looking up a video's play URL.
        quickReleasePresenter = new QuickReleasePresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {

            case R.id.btn_code_selection:
                Intent intent = new Intent(this, CodeSelectionActivity.class);
                // The current code goes along so the selection screen can start from it.
                intent.putExtra("MemberHSCode", MemberHSCode);
                startActivityForResult(intent, START_RESOUCODE);
                break;

            case R.id.menu_bar_back:
                finish();
                break;

            case R.id.submit_btn://发布

                QucikPublishProduct();

                break;
            default:
                break;
        }

    }

    /**
     * 快速发布
     */
    public void QucikPublishProduct() {

        // The submit runs only when CommonUtil.isFastDoubleClick returns false, so repeated taps
        // do not send twice.
        if (!CommonUtil.isFastDoubleClick(2)) {
            PackagePrice = et_Price.getText().toString().trim();
            productName = recommend_release_ETName.getText().toString().trim();
            showContent = recommend_release_ETContent.getText().toString().trim();
            // Checks run in order: name, at least one tile, non-empty price, price above zero. The
            // first one that fails shows a toast and stops the submit; for example, "0.00" parses
            // to 0 and is rejected.
            if (TextUtils.isEmpty(productName)) {
                toast("请输入商品名称");
                recommend_release_ETName.requestFocus();
            } else if(list_img.size() < 1){
                toast("请上传轮播图");
            }else if (TextUtils.isEmpty(PackagePrice)) {
                toast("请输入包邮价");
                et_Price.requestFocus();
            } else if (Float.valueOf(PackagePrice) <= 0) {
                toast("包邮价必须大于0");
                et_Price.requestFocus();
            } else {
                // Builds picUrl by stripping the image host prefix from each netUrl and appending
                // "|" plus the video URL when one is present. Tiles are then joined with "|||".
                // For example, tile a.png with video v.mp4 followed by tile b.png gives
                // "a.png|v.mp4|||b.png".
                sBufferurl = new StringBuffer();
                for(int i = 0; i < list_img.size(); i++){
                    String picurl = list_img.get(i).getNetUrl().replace(Consts.getIMG_URL(QuickReleaseActivity.this),"");
                    String videourl = list_img.get(i).getVideoNetUrl();
                    String newPath;
                    if(videourl != null && StringUtils.isNotBlank(videourl)) {
                        newPath = picurl + "|" + videourl;
                    }else{
                        newPath = picurl;
                    }
                    if(i == 0){
                        sBufferurl.append(newPath);
                    }else{
                        sBufferurl.append("|||"+ newPath);
                    }
                }
                String productInfo = getInfo();
                quickReleasePresenter.QucikPublishProduct(productInfo);
                // Shown after the request is sent and kept in the field so either presenter
                // callback can dismiss it.
                dialog = DailogUtil.showLoadingDialog(this, "请稍后...");
            }
        }
    }

    /**
     * memberId comes from the superclass and buyerName from the USER_NAME preference, and
     * publishType is always 1. On a JSONException the object built so far is still returned.
     */
    private String getInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("buyerID", memberId);
            obj.put("buyerName", Pref.getString(this, "USER_NAME", null));
            obj.put("productName", productName);
            obj.put("price", PackagePrice);
            obj.put("picUrl", sBufferurl.toString().trim());
            obj.put("publishType", 1);
            obj.put("memberHSCode", MemberHSCode);
            obj.put("showContent", showContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
    //判断是否覆盖弹出框
    private void showCheckDialog(final String codeInfo) {
        final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(this, "是否用已备案商品信息覆盖当前录入内容？");
        Button Cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        TextView dialog_content = (TextView) dialog.findViewById(R.id.dialog_content);
        dialog_content.setText("温馨提示");
        Cancel.setText("取消");
        Button save = (Button) dialog.findViewById(R.id.del_per_dia_save);
        save.setText("确定");
        dialog.setCanceledOnTouchOutside(true);
        //判断该dialog是否已经显示
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();
                Gson gson = new Gson();
                HSCodeModel.CodeInfo info = gson.fromJson(codeInfo, HSCodeModel.CodeInfo.class);
                recommend_release_ETName.setText(info.getProductName());
                recommend_release_ETName.setSelection(recommend_release_ETName.getText().length());
                MemberHSCode = info.getMemberHSCode();
            }
        });
    }
    /**
     * 动态设置底部图标不移动
     */
    private void setFootNoPositionChangeItemCount(int size) {
        if (list_img.size() < 9) {
            pic_drag_view.setFootNoPositionChangeItemCount(1);
        } else {
            pic_drag_view.setFootNoPositionChangeItemCount(0);
        }
    }

    @Override
    public void deleteImg(int position, String string) {
        // Removes by grid position, which matches list_img order because the footer tile comes
        // after every image tile.
        list_img.remove(position);
        adapter.update(list_img);
        setFootNoPositionChangeItemCount(list_img.size());
    }

    @Override
    public void addImg(int position, String string) {
        // The footer tile sits at index size, so with three tiles position 3 opens the picker and
        // positions 0 to 2 open the browser.
        if (position == list_img.size()) {
            addImg();
        }else{
            browsePicAndVideo(list_img,position);
        }
    }

    /**
     * 查看图片
     */
    private void browsePicAndVideo(List<PicUrlModel> list, int position) {
        Intent intent = new Intent();
        // The whole list goes over as a fastjson string together with the tapped index, so the
        // browser can page through every tile.
        intent.putExtra("PicUrlInfo", JSON.toJSONString(list));
        intent.putExtra("index", position);
        intent.setClass(this, BrowsePicAndVideoActivity.class);
        startActivity(intent);
    }
    /**
     * 选择图片或视频
     */
    private void addImg() {
        imageUri = CropPicUtil.getImageUri();

        // The sheet is inflated and wired only on the first call; later calls just show it.
        if (picdialog == null) {
            View view = View.inflate(this, R.layout.picture_select_dialog, null);

            TextView Txt01 = (TextView) view.findViewById(R.id.select_Gender_man);

            TextView Txt02 = (TextView) view.findViewById(R.id.select_Gender_women);
            TextView Txt03 = (TextView) view.findViewById(R.id.select_Gender_many);


            LinearLayout select_mito = (LinearLayout) view.findViewById(R.id.select_mito);
            LinearLayout upload_video = (LinearLayout) view.findViewById(R.id.upload_video);


            View v = view.findViewById(R.id.select_Gender_V);
            para = Txt01.getLayoutParams();
            para.width = screenWidth;
            Txt01.setLayoutParams(para);

            Txt03.setVisibility(View.VISIBLE);
            upload_video.setVisibility(View.VISIBLE);
            select_mito.setVisibility(View.VISIBLE);

            picdialog = new Dialog(this, R.style.DialogStyle);
            picdialog.setContentView(view);
            Txt01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri, CropPicUtil.getCropOptions(800, 800, "Proportion"));
                    picdialog.dismiss();
                }
            });
            Txt02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri, CropPicUtil.getCropOptions(800, 800, "Proportion"));
                    picdialog.dismiss();
                }
            });
            Txt03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-pick is limited to the free slots, read at click time: with four
                    // tiles, up to five more can be picked.
                    CropPicUtil.intTakePhoto(getTakePhoto()).onPickMultipleWithCrop(9 - list_img.size(), null);
                    picdialog.dismiss();
                }
            });
            upload_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The sheet is dismissed inside godo, so it stays open while permission is
                    // being requested.
                    applyPermissions();

                }
            });
            select_mito.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("keywords", "");
                    intent.putExtra("keywordtype", "0");
                    intent.setClass(QuickReleaseActivity.this, SearchMyMitoActivity.class);
                    // A result with code 201 replaces the whole grid rather than adding to it.
                    startActivityForResult(intent, 201);
                    picdialog.dismiss();

                }
            });

            // Tapping this view only closes the sheet.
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
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each returned image goes through setDate, which starts its upload and appends its tile;
        // the adapter and footer are refreshed once after the loop.
        for (TImage image : result.getImages()) {
            localPath = image.getOriginalPath();
            setDate(localPath,"pic");

        }
        adapter.update(list_img);
        setFootNoPositionChangeItemCount(list_img.size());
    }

    /**
     * 设置数据
     *  @param localPath 本地图片路径
     *
     */
    private void setDate(String localPath,String upType) {

        // The remote path gets a random UUID name so uploads never collide. The tile is added
        // before the upload finishes, and ImageLoadTask finds it again by this netUrl if the
        // upload fails. For a video tile, the file uploaded here is the cover image.
        String netUrl = "SharePic/BuyerPhoto/ProductPic/" + UUID.randomUUID().toString() + ".png";
        new ImageLoadTask().execute(localPath, netUrl);
        PicUrlModel model = new PicUrlModel();
        model.setLocalUrl(localPath);
        model.setNetUrl(netUrl);
        // The video fields are copied from the activity fields at this moment, so they must
        // already hold the current video.
        if("video".equals(upType)) {
            model.setVideoLocalUrl(videoPath);
            model.setVideoNetUrl(videoNetUrl);
        }
        list_img.add(model);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    try {
                        list_img.clear();
                        List<PicUrlModel> list = (List<PicUrlModel>) data.getSerializableExtra("list");
                        // Copies at most nine entries, whatever the source returned.
                        for (int i = 0; i < list.size() && i < 9; i++) {
                            list_img.add(list.get(i));
                        }

                        adapter.update(list_img);
                        setFootNoPositionChangeItemCount(list_img.size());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 520:
                    // Above API 19 the path is resolved through FileUtils.getPath; otherwise it
                    // goes through the older content-URI lookup.
                    if (Build.VERSION.SDK_INT > 19) {
                        videoPath = FileUtils.getPath(this, data.getData());
                    } else {
                        videoPath = FileUtils.getRealPathFromURI(this, data.getData());
                    }
                    // The chosen video must resolve to a path, end in .mp4, exist, and be no
                    // larger than 50 MiB (52,428,800 bytes); each failure shows a toast and stops
                    // the upload.
                    if (videoPath == null) {
                        ToastUtil.showShort(this, "文件格式有误");
                        return;
                    }
                        File file = new File(videoPath);
                    if (!videoPath.endsWith(".mp4")) {
                        ToastUtil.showShort(this, "文件格式有误");
                        return;
                    }
                    if (!file.exists()) {
                        ToastUtil.showShort(this, "文件不存在");
                        return;
                    }
                        if (file.length() > 50 * 1024 * 1024) {
                        ToastUtil.showShort(this, "文件大于50M");
                        return;
                    }
                    // Created and initialized only once, then reused for later videos and released
                    // in onDestroy.
                    if (vodsVideoUploadClient == null) {
                        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
                        vodsVideoUploadClient.init();
                    }

                    // A cover image is taken from the video; if none can be made, the video is
                    // rejected before any upload starts.
                    imagePath = ImageUtil.getImagePath(QuickReleaseActivity.this, videoPath);
                    if (StringUtils.isEmpty(imagePath)) {
                        ToastUtil.showShort(this, "文件格式有误");
                        return;
                    }

                    // When the upload finishes, OnUploadVideoSuccess receives the callback through
                    // the listener registered in initListener.
                    AliyunUploadVideo.upLoadVideo(QuickReleaseActivity.this, vodsVideoUploadClient, imagePath, videoPath);
                    break;
                case START_RESOUCODE:
                    String codeInfo = data.getExtras().getString("CodeInfo");
                    showCheckDialog(codeInfo);
                    break;
            }
        }
    }


    @Override
    public void OnUploadVideoSuccess(String videoId, String imagePath) {

        // Only the videoId is used here; the tile is later built from the imagePath field set in
        // onActivityResult.
        quickReleasePresenter.getVideoUrl(videoId);
    }
    @Override
    public void getVideoUrlSuccess(String info) {
        // A blank reply adds no tile. If the reply cannot be parsed, videoNetUrl becomes empty, so
        // the tile is still added but carries no video part in picUrl.
        if (StringUtils.isNotBlank(info)) {
            try {
                videoNetUrl = new JSONObject(info).getString("playUrl");

            } catch (JSONException e) {
                e.printStackTrace();
                videoNetUrl = "";
            }
            // setDate also starts the cover image upload for this tile.
            setDate(imagePath,"video");
            adapter.update(list_img);
            setFootNoPositionChangeItemCount(list_img.size());
        }
    }

    @Override
    public void getVideoUrlError(String message) {
        ToastUtil.showShort(this, "网络错误");
    }
    @Override
    public void loadDataSuccess(Object tData) {
        dialog.dismiss();
        // resultCode "0" means success and "1" shows a failure toast; any other code only closes
        // the loading dialog.
        ResponseModel r = JSON.parseObject((String) tData, ResponseModel.class);
        if ("0".equals(r.getResultCode())) {
            toast("发布成功");
            // When the "type" extra is "1", the app goes on to RecommendActivity with show=4;
            // otherwise the caller gets RESULT_OK. Either way this screen closes.
            if ("1".equals(mType)) {
                Intent intent = new Intent();
                intent.putExtra("show", "4");
                intent.setClass(this, RecommendActivity.class);
                startActivity(intent);
            } else {
                setResult(RESULT_OK);

            }
            finish();
        } else if ("1".equals(r.getResultCode())) {
            toast("发布失败");
        }
    }

    @Override
    public void loadDataError(Throwable t) {
        dialog.dismiss();
        toast("发布失败");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
    }




    private void applyPermissions() {
        // If both permissions are already held, the chooser opens at once; otherwise
        // EasyPermissions asks with request code 0 and the callbacks below continue.
        if (EasyPermissions.hasPermissions(QuickReleaseActivity.this, perms)) {
            godo();

        } else {
            EasyPermissions.requestPermissions(QuickReleaseActivity.this,
                    "为了您能正常使用视频功能，旅包需要获取您视频录制和录音权限，请允许。", 0, perms);
        }

    }
    //进入相册选择
    private void godo(){
            // Opens the system content chooser filtered to openable video files; its result comes
            // back under request code 520.
            Intent intent = new Intent();
            intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 520);
        picdialog.dismiss();
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //请求权限成功
        if (EasyPermissions.hasPermissions(QuickReleaseActivity.this, QuickReleaseActivity.this.perms)) {
            // This callback can report only part of the request, so the picker opens only once the
            // full perms array is held.
            godo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows this prompt; a plain denial leaves the screen as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AlertDialog mAlertDialog = new AlertDialog.Builder(QuickReleaseActivity.this).setTitle("为了您能正常使用视频功能，旅包需要获取您视频录制和录音权限，请允许。")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing to exit closes the whole publish screen, not just the
                            // prompt.
                            finish();
                        }
                    }).setPositiveButton("去允许", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // Opens this app's system settings page; request code 1 has no branch
                            // in onActivityResult, so returning from settings does nothing by
                            // itself.
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(localIntent, 1);
                        }
                    }).create();
            mAlertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, QuickReleaseActivity.this);
    }


    /**
     * 异步上传图片
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        private String netpath;
        /**
         * Set on the worker thread and read in onPostExecute; AsyncTask makes the background write
         * visible on the main thread.
         */
        private boolean failed;

        @Override
        protected Bitmap doInBackground(String... options) {
            try {
                String path = options[0];
                netpath = options[1];
                // The local file is compressed and watermarked before upload. The task always
                // returns null; on failure the tile added by setDate is removed in onPostExecute.
                AliyunUpload.upyload(netpath, ImageUtil.compressAndAddWatermark(path), QuickReleaseActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (failed) {
                // The failed tile is found by netpath rather than by position, since deletes or
                // other adds may have moved it while the upload ran.
                PicUrlModel.removeByNetUrl(list_img, netpath);
                adapter.update(list_img);
                setFootNoPositionChangeItemCount(list_img.size());
                ToastUtil.showShort(QuickReleaseActivity.this, "图片上传失败");
            }
        }
    }
}
