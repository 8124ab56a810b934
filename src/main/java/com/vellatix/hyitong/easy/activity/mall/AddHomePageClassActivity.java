/*
 * Lets the user pick which classifications appear on the home page, set their icon and name, and
 * save the result. On start the presenter loads the member's classification list. getSuccess
 * parses it, paint fills each item's display URL and home-setting ID, and the ListView adapter is
 * built. Adding a classification opens AddClassifyActivity (request 202) and reloads the list on
 * success. An item's image action opens SystemIconActivity (request 201) and replaces that item
 * with a copy that carries the chosen icon and name. Saving numbers the shown items, checks their
 * names and posts the whole list as JSON; addSuccess finishes with RESULT_OK on a result code of
 * "0".
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CropPhotoActivity;
import com.vellatix.hyitong.easy.adapter.mall.AddClassAdapter;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mall.AddHomePageClassPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mall.AddHomePageClassView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class AddHomePageClassActivity extends CropPhotoActivity implements
        View.OnClickListener, AddClassAdapter.OnItemClickListener, AddHomePageClassView {
    private TextView mTitle, mSaveBtn, mAddClassBtn;
    private LinearLayout mLinGoBack;
    private ListView mXLV;
    private AddClassAdapter adapter;
    /**
     * Set by getSuccess and null until the first load parses; submit checks this before doing
     * anything.
     */
    private List<HomeClassificationModel> list;
    /**
     * Rebuilt on each submit with only the items marked for home display, in list order, and used
     * for the name checks.
     */
    protected List<HomeClassificationModel> addlist = new ArrayList<>();
    private LinearLayout mLLnodata;
    private TextView mNodata_tv;
    private ImageView mNodata_iv;
    private AddHomePageClassPresenterImp presenterImp;
    private Dialog loaddlg;
    private HomeClassificationModel addimg_item;
    private String homeSettingID;
    private int screenWidth;
    private ViewGroup.LayoutParams para;
    /**
     * Index into list of the item whose icon is being picked; addImg sets it and setDate uses it
     * when request 201 returns.
     */
    private int mPositon;
    private String localPath;
    private Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.add_homepage_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);
        mXLV = (ListView) findViewById(R.id.XLV);
        mSaveBtn = (TextView) findViewById(R.id.save_Btn);
        mAddClassBtn = (TextView) findViewById(R.id.add_class);
    }

    @Override
    protected void initData() {
        mTitle.setText("添加主页分类");
        homeSettingID = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mAddClassBtn.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {
        presenterImp = new AddHomePageClassPresenterImp(this);
        presenterImp.loadInfo(memberId);
        loaddlg = DailogUtil.showLoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so data is read only when the started activity returned
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    final String cName = data.getStringExtra("cname");
                    final String cPicUrl = data.getStringExtra("cpicUrl");
                    // The item keeps the relative picture path for the server and the
                    // host-prefixed URL for display.
                    setDate(cPicUrl, Consts.getIMG_URL(AddHomePageClassActivity.this) + cPicUrl, cName);
                    break;
                case 202:
                    // A classification was added on the server, so the whole list is fetched
                    // again, with the dialog shown until getSuccess or getError.
                    presenterImp.loadInfo(memberId);
                    loaddlg = DailogUtil.showLoadingDialog(this);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_class:
                Intent intent = new Intent(AddHomePageClassActivity.this, AddClassifyActivity.class);
                intent.putExtra("type", "1");
                // A fresh random UUID becomes the new classification's ID, which
                // AddClassifyActivity sends as activityID.
                intent.putExtra("classID", UUID.randomUUID().toString());
                intent.putExtra("title", "添加分类");
                startActivityForResult(intent, 202);
                break;
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.save_Btn:
                submit();
                break;
        }
    }

    private void submit() {
        // Nothing is sent before a list has been loaded.
        if (list == null) {
            return;
        }
        addlist.clear();
        // Example: items A shown, B hidden and C shown give A sequence 0, B null and C 1, and
        // addlist becomes [A, C]. Hidden items are cleared so they keep no old number.
        int sequence = 0;
        for (HomeClassificationModel item : list) {
            item.setSequence(null);
            if ("true".equals(item.getIfHomeShow())) {
                item.setSequence(sequence);
                addlist.add(item);
                sequence++;
            }
        }
        //检查空名称
        for (HomeClassificationModel item : addlist) {
            // Blank names are checked only among shown items, and the first one found stops the
            // save.
            if (StringUtils.isBlank(item.getClassificationName())) {
                toast("请完善分类名称！");
                return;
            }
        }
        //检查重复
        boolean submitfalg = true;
        // Compares each pair of shown items once, with j running from the end down to i+1; for
        // three items the pairs are (0,2), (0,1) and (1,2). Names must match exactly, counting
        // case and spaces.
        for (int i = 0; i < addlist.size() - 1; i++) {
            for (int j = addlist.size() - 1; j > i; j--) {
                if (addlist.get(j).getClassificationName().equals(addlist.get(i).getClassificationName())) {
                    toast("分类名称不能重复！");
                    submitfalg = false;
                    break;
                }
            }
        }

        if (submitfalg) {
            //提交服务器
            presenterImp.addInfo(JSON.toJSONString(list));
            loaddlg = DailogUtil.showLoadingDialog(this);
        }
    }


    @Override
    public void getSuccess(String result) {//请求主页分类管理成功

        loaddlg.dismiss();
        try {
            // A parse error is printed and leaves the screen as it was; the dialog is already
            // dismissed.
            list = JSON.parseArray(result, HomeClassificationModel.class);
            paint(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void paint(List<HomeClassificationModel> list) {
        // An empty list shows the no-data view, but an adapter is still built for it below.
        if (list.size() == 0) {

            mLLnodata.setVisibility(View.VISIBLE);
            mXLV.setVisibility(View.GONE);
            mNodata_tv.setText("您还没发布分类哦");
            mNodata_iv.setImageResource(R.drawable.noorder);
        } else {
            mXLV.setVisibility(View.VISIBLE);
            mLLnodata.setVisibility(View.GONE);
            for (HomeClassificationModel item :
                    list) {
                String url = item.getClassificationPicURL();
                // Only relative paths get the image host prefix. A URL that already contains the
                // host is kept, and a null or blank one is stored as it is.
                if (url != null && StringUtils.isNotBlank(url) && url.indexOf(Consts.getIMG_URL(this)) == -1) {
                    url = Consts.getIMG_URL(this) + url;
                }
                item.setLocalUrl(url);
                // Every item gets the home-setting ID from the "id" extra, so it goes with the
                // list when posted.
                item.setHomeSettingID(homeSettingID);
            }

        }

        adapter = new AddClassAdapter(AddHomePageClassActivity.this, list);
        mXLV.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void getError(String result) {
        loaddlg.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void addSuccess(String result) {
        loaddlg.dismiss();
        try {
            ResponseModel resultBean = JSON.parseObject(result, ResponseModel.class);
            // This reply is judged by resultCode, while AddClassifyActivity checks status; "0"
            // means success.
            if ("0".equals(resultBean.getResultCode())) {
                ToastUtil.showShort(this, "添加成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShort(this, "添加失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addError(String result) {
        loaddlg.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void addImg(HomeClassificationModel item, int position) {
        // A copy is made first, so the list entry is replaced only once an icon is chosen; a
        // cancelled pick leaves it untouched.
        setChageItem(item);
        mPositon = position;
        startActivityForResult(new Intent(this, SystemIconActivity.class), 201);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
    }

    /**
     * Takes the local image path and the remote path as its two parameters, compresses the image
     * and adds a watermark, then uploads it. Failures are only printed, and the result is always
     * null.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {

            try {
                String path = strings[0];
                String netpath = strings[1];
                String mPicPath = ImageUtil.compressAndAddWatermark(path);
                AliyunUpload.upyload(netpath, mPicPath, AddHomePageClassActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    private void setDate(String netPath, String localPath, String cName) {
        // Overrides the copied item's picture path, display URL and name with the values from
        // SystemIconActivity.
        addimg_item.setClassificationPicURL(netPath);
        addimg_item.setLocalUrl(localPath);
        addimg_item.setClassificationName(cName);
        // Needs addImg to have run first, because addimg_item and mPositon come from it; the copy
        // then replaces the original at that position.
        list.set(mPositon, addimg_item);
        adapter.update(list);
    }

    private void setChageItem(HomeClassificationModel item) {
        addimg_item = new HomeClassificationModel();
        // Copies only these fields, so sequence and the picture URL are not carried; setDate
        // supplies the picture URL afterwards.
        addimg_item.setActivityID(item.getActivityID());
        addimg_item.setActivityPic(item.getActivityPic());
        addimg_item.setActivityName(item.getActivityName());
        addimg_item.setClassificationName(item.getClassificationName());
        addimg_item.setHomeSettingID(homeSettingID);
        addimg_item.setLocalUrl(item.getLocalUrl());
        addimg_item.setIfHomeShow(item.getIfHomeShow());

    }

}
