/*
 * Shows and edits a member's mall home page settings: the search hint, the chosen display template
 * and the ordered list of home classifications. initEventAndData asks the presenter whether the
 * member has products and for the current home data, and the MallHomeView callbacks then fill the
 * shared fields (isHasProduct, templateID, template_list, list_class) and draw them through paint.
 * Both save buttons go through saveDate, submit and getCondition to the presenter's settingHome,
 * and setSuccess then either shows a toast or opens the share dialog, depending on submitType.
 * Returning from the add or delete classification screens sets resumeFlag, so onResume reloads
 * only the classification list.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.adapter.common.CommenShareAdapter;
import com.vellatix.hyitong.easy.adapter.mall.MallClassAdapter;
import com.vellatix.hyitong.easy.adapter.mall.TemplateAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.model.HomeInfoModel;
import com.vellatix.hyitong.easy.model.HomeTemplateModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.ShareTitleModel;
import com.vellatix.hyitong.easy.model.SubmitMallInfoModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mall.MallHomePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mall.MallHomeView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.DipUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ShareButtonUtil;
import com.vellatix.hyitong.easy.utils.ShareDialogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城主页
 */

public class MallHomeActivity extends BaseActivity implements View.OnClickListener, TemplateAdapter.OnItemClickListener, MallHomeView {
    private LinearLayout menu_bar_back, menu_bar_btn;
    private TextView title_name;
    //是否有商品
    protected boolean isHasProduct = false;
    //模板选择的gridview
    private GridView gv_select_template;
    //搜索框显示的内容
    private TextView text_info;
    private EditText mContent;
    private LinearLayout mLLShowClass;

    /**
     * Filled in initData; setTagTemplate reads its density to size the template grid, so it must
     * be filled before paint runs.
     */
    private DisplayMetrics dm;
    //分类设置
    private DragSortGridView mGV_Setting;
    //保存
    private Button mSaveBtn;
    //提交时的状态
    private int submitType;

    private final int REQ_CODE02 = 10017;

    //首页设置id
    private String homeSettingID = "";
    /**
     * -1 means no template is selected, and submit refuses to send until setTagTemplate or
     * checkTemplate sets a real ID.
     */
    private Integer templateID = -1;
    /**
     * Picture URL of the selected template, used as the share image in shareJump.
     */
    private String templateImg = "";
    //分享Dialog
    private Dialog mShareDialog;
    //模板list
    private TemplateAdapter templateAdapter;
    private List<HomeTemplateModel> template_list = new ArrayList<>();
    //是否显示分类
    protected boolean ifAPPClassificationShow = false;
    /**
     * Holds the same list object throughout and is only cleared and refilled, so the
     * classification adapter, the sequence numbering in submit, the add and delete positions in
     * initDate and getCondition all see one list.
     */
    private List<HomeClassificationModel> list_class = new ArrayList<>();
    /**
     * Replaced on each request, so a callback dismisses only the most recently shown loading
     * dialog.
     */
    private Dialog loaddlg;
    private MallClassAdapter cpadapter;
    private MallHomePresenterImp mallHomePresenter;
    /**
     * Set when an add or delete classification screen returns OK, and cleared by onResume once the
     * refresh is requested.
     */
    private boolean resumeFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mallhome_layout;
    }

    @Override
    protected void initViews(Bundle bundle) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        menu_bar_btn = (LinearLayout) findViewById(R.id.menu_bar_btn);
        ImageView menu_bar_common_btn = (ImageView) findViewById(R.id.menu_bar_common_btn);
        menu_bar_common_btn.setVisibility(View.VISIBLE);
        menu_bar_common_btn.setImageResource(R.drawable.shared_grg_img);

        gv_select_template = (GridView) findViewById(R.id.gv_select_template);
        text_info = (TextView) findViewById(R.id.text_info);
        mContent = (EditText) findViewById(R.id.et_content);
        mLLShowClass = (LinearLayout) findViewById(R.id.ll_show_class);
        mContent.requestFocus();
        mGV_Setting = (DragSortGridView) findViewById(R.id.gv_homepage_setting);
        // The two cells after the classifications are the add and delete entries that initDate
        // handles at positions list_class.size() and list_class.size() + 1, which matches the
        // footer count of 2.
        mGV_Setting.setNumColumns(5);
        mGV_Setting.setDragModel(1);
        mGV_Setting.setFootNoPositionChangeItemCount(2);

        mSaveBtn = (Button) findViewById(R.id.recommend_release_Btn);
    }

    @Override
    protected void initData() {
        title_name.setText("商城主页");
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        menu_bar_btn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenter must exist before the two requests below; both replies dismiss the loading
        // dialog shown afterwards.
        mallHomePresenter = new MallHomePresenterImp(this);
        mallHomePresenter.checkIsHasProduct(memberId);
        mallHomePresenter.getHome(memberId, "2");

        loaddlg = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.menu_bar_btn:
                // The title bar button saves with type 2, so a successful save opens the share
                // dialog.
                saveDate(2);
                break;
            case R.id.recommend_release_Btn:
                // The bottom button saves with type 1, which only shows a success toast.
                saveDate(1);
                break;
        }
    }

    /**
     * Repeated taps within the 2.0 interval checked by CommonUtil are ignored. Without products
     * the prompt to add some is shown instead of sending anything.
     */
    private void saveDate(int type) {
        if (!CommonUtil.isFastDoubleClick(2.0f)) {
            if (!isHasProduct) {
                showDialog();
            } else {
                submit(type);
            }
        }
    }

    private void submit(int type) {
        submitType = type;
        if (templateID != -1 && templateID != null) {
            // Classifications are renumbered only when the selected template shows them, giving
            // each its index in the current list order; for example three items get sequences 0, 1
            // and 2.
            if (ifAPPClassificationShow && list_class != null && list_class.size() > 0) {
                int i = 0;
                for (HomeClassificationModel item : list_class) {
                    item.setSequence(i);
                    i++;
                }
            }
            mallHomePresenter.settingHome(getCondition());
            loaddlg = DailogUtil.showLoadingDialog(this);
        } else {
            toast("请选择模板");
        }
    }

    /**
     * Builds the request body as fastjson text. The search hint is trimmed, and list_class is sent
     * even when the template hides classifications, in that case without renumbering.
     */
    private String getCondition() {
        /**
         * 思路：
         * 首先获取现在需要提交的model
         * 设置商城内容
         * 设置模板和分享
         */
        SubmitMallInfoModel info = new SubmitMallInfoModel();
        info.setHomeSettingID(homeSettingID);
        info.setMemberID(memberId);
        info.setSearchHints(mContent.getText().toString().trim());
        info.setTemplateStyleID(templateID);
        info.setListHomeClassificationSettings(list_class);
        return JSON.toJSONString(info);
    }

    @Override
    public void setSuccess(String result) {
        // The loading dialog is dismissed first, so it closes even when the reply cannot be
        // parsed; a parse failure is only printed and shows no toast.
        loaddlg.dismiss();
        try {
            ResponseModel responseModel = JSON.parseObject(result, ResponseModel.class);
            // A resultCode of "0" counts as success; any other code shows the failure toast.
            if ("0".equals(responseModel.getResultCode())) {
                if (2 == submitType) {
                    shareOrderDialog();
                } else {
                    ToastUtil.showShort(this, "保存成功");
                }
            } else {
                ToastUtil.showShort(this, "保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share dialog from the "comm" share buttons. Tapping a button passes its title
     * type to shareJump, and the cancel text only closes the dialog.
     */
    private void shareOrderDialog() {
        mShareDialog = DailogUtil.CommonShareDialog(MallHomeActivity.this, R.layout.commen_share_layout);
        TextView share_cancel = (TextView) mShareDialog.findViewById(R.id.share_cancel);
        GridView mGv = (GridView) mShareDialog.findViewById(R.id.gridview);
        final CommenShareAdapter commenShareAdapter = new CommenShareAdapter(MallHomeActivity.this, ShareButtonUtil.getShareButton("comm"));
        mGv.setAdapter(commenShareAdapter);
        mShareDialog.show();
        share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                ShareTitleModel date = (ShareTitleModel) commenShareAdapter.getItem(i);
                shareJump(date.getTitleType());
            }

        });
    }

    /**
     * The share link carries the member ID, the title is the stored USER_NAME preference (null
     * when none is stored) and the image is the selected template's picture. The dialog is
     * dismissed once the share is handed to ShareDialogUtil.
     */
    private void shareJump(String TitleType) {
        String DESCRIPTION = "";
        String shareUrl = "https://mall.example/mall/mallIndex?memberID=" + memberId;
        String TITLE = Pref.getString(MallHomeActivity.this, "USER_NAME", null);
        String IMGURL = templateImg;
        ShareDialogUtil.shareDialogDate(MallHomeActivity.this, "HotKeyShare", "", TITLE, IMGURL, shareUrl, DESCRIPTION, TitleType);
        mShareDialog.dismiss();
    }


    @Override
    public void setkError(String result) {
        loaddlg.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }


    /**
     * Asks the user to add products. The wording depends on whether userType is "2". Choosing yes
     * opens QuickReleaseActivity with type "2" under request code 203, and no only closes the
     * dialog.
     */
    private void showDialog() {
        String msg;
        if ("2".equals(userType)) {
            msg = "您尚未有可分销的商品哦！立即发布吧？";
        } else {
            msg = "您尚未有可分销的商品哦！立即添加您的专属供货方吧？";
        }
        final Dialog dialog = DailogUtil.CommonDialog_SystemMsg(MallHomeActivity.this, msg);
        Button Cancel = (Button) dialog.findViewById(R.id.del_per_dia_cancel);
        TextView Title = (TextView) dialog.findViewById(R.id.dialog_content);
        Title.setText("温馨提示");
        Cancel.setText("否");

        Button save = (Button) dialog.findViewById(R.id.del_per_dia_save);
        save.setText("是");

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
            public void onClick(View paramAnonymousView) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                intent.setClass(MallHomeActivity.this, QuickReleaseActivity.class);
                startActivityForResult(intent, 203);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only when the child screen returns OK. 203 comes from the product prompt
        // and rechecks products at once, while 205 comes from the add or delete classification
        // screens and defers the reload to onResume.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 203:
                    mallHomePresenter.checkIsHasProduct(memberId);
                    break;
                case 205:
                    resumeFlag = true;
                    break;
            }
        }
    }

    /**
     * Unlike setSuccess, this reads the status field. "0" marks that products exist; any other
     * value clears the flag and shows the prompt right away. A null reply leaves the flag
     * unchanged.
     */
    @Override
    public void checkSuccess(String result) {
        loaddlg.dismiss();
        ResponseModel responseModel = JSON.parseObject(result, ResponseModel.class);
        if (responseModel != null) {
            if ("0".equals(responseModel.getStatus())) {
                isHasProduct = true;
            } else {
                isHasProduct = false;
                showDialog();
            }
        }
    }

    @Override
    public void checkError(String result) {
        loaddlg.dismiss();
    }

    /**
     * A null model or a parse failure leaves the page as it was; only a parsed model is drawn.
     */
    @Override
    public void getSuccess(String result) {
        loaddlg.dismiss();
        try {
            HomeInfoModel homeInfoModel = JSON.parseObject(result, HomeInfoModel.class);
            if (homeInfoModel != null) {
                paint(homeInfoModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getkError(String result) {
        ToastUtil.showShort(this, "网络错误");
    }

    //绘制到页面上
    protected void paint(HomeInfoModel obj) {
        try {
            homeSettingID = obj.getHomeSettingID();
            mContent.setText(obj.getSearchHints());

//将光标移至文字末尾
            mContent.setSelection(mContent.getText().length());
            mContent.setSelection(mContent.length());
            MaxLengthWatcherUtil MaxLengthWatcherUtil = new MaxLengthWatcherUtil(mContent, 60);
            MaxLengthWatcherUtil.setCountTV(text_info);
            mContent.addTextChangedListener(MaxLengthWatcherUtil);
            //初始化模板
            template_list.addAll(obj.getListTemplateStyles());
            setTagTemplate(template_list);
            //初始化分类
            list_class.clear();
            list_class.addAll(obj.getListHomeClassificationSettings());
            cpadapter = new MallClassAdapter(MallHomeActivity.this, list_class);
            mGV_Setting.setAdapter(cpadapter);
            initDate();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the two trailing cells react. With three classifications, positions 0 to 2 do nothing,
     * 3 opens the add screen with homeSettingID and 4 opens the delete screen with the list as
     * JSON. Both use request code 205, so onActivityResult schedules a reload.
     */
    private void initDate() {
        mGV_Setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // 末尾两项分别为添加分类和删除分类
                if (position == list_class.size()) {
                    intent.setClass(MallHomeActivity.this, AddHomePageClassActivity.class);
                    intent.putExtra("id", homeSettingID);
                    startActivityForResult(intent, 205);
                } else if (position == (list_class.size() + 1)) {
                    intent.setClass(MallHomeActivity.this, DeleteHomePageClassActivity.class);
                    intent.putExtra("list", JSON.toJSONString(list_class));
                    startActivityForResult(intent, 205);
                }
            }
        });


    }

    //设置模板选中
    private void setTagTemplate(List<HomeTemplateModel> list) {
        if (list.size() > 0) {
            for (HomeTemplateModel dto : list) {
                if ("true".equals(dto.getIfSelect())) {
                    templateID = dto.getTemplateStyleID();
                    templateImg = dto.getTemplatePicUrl();
                    if ("true".equals(dto.getIfAPPClassificationShow())) {
                        mLLShowClass.setVisibility(View.VISIBLE);
                        ifAPPClassificationShow = true;
                    } else {
                        mLLShowClass.setVisibility(View.GONE);
                        ifAPPClassificationShow = false;
                    }
                }
            }
            templateAdapter = new TemplateAdapter(this, list);
            gv_select_template.setAdapter(templateAdapter);
            templateAdapter.setOnItemClickListener(this);
            // Lays all templates out as one row of columns. For example, 3 templates at density
            // 2.0 give a width of 3 × 104 × 2 = 624 pixels plus 10dp converted by DipUtil, with
            // columns of 100 × 2 = 200 pixels.
            int size = list.size();
            int length = 100;

            float density = dm.density;
            int gridviewWidth = (int) (size * (length + 4) * density);
            int itemWidth = (int) (length * density);
            int sp = 10;
            gridviewWidth = gridviewWidth + DipUtil.dip2px(MallHomeActivity.this, sp);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            gv_select_template.setLayoutParams(params);
            gv_select_template.setColumnWidth(itemWidth);
            gv_select_template.setHorizontalSpacing(DipUtil.dip2px(MallHomeActivity.this, 13));
            gv_select_template.setStretchMode(GridView.NO_STRETCH);
            gv_select_template.setNumColumns(size);
        }
    }

    /**
     * Picking the template already selected does nothing. Otherwise every flag in template_list is
     * cleared and only the picked entry is marked, so the adapter highlights one template, and the
     * classification section is shown or hidden by that template's setting.
     */
    @Override
    public void checkTemplate(HomeTemplateModel dto) {
        if (templateID.intValue() != dto.getTemplateStyleID()) {
            for (HomeTemplateModel item : template_list) {
                item.setIfSelect("false");
            }
            templateID = dto.getTemplateStyleID();
            templateImg = dto.getTemplatePicUrl();
            dto.setIfSelect("true");
            if ("true".equals(dto.getIfAPPClassificationShow())) {
                mLLShowClass.setVisibility(View.VISIBLE);
                ifAPPClassificationShow = true;
            } else {
                mLLShowClass.setVisibility(View.GONE);
                ifAPPClassificationShow = false;
            }
            templateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the reload only once per return from the add or delete screens, because the flag is
        // cleared right after.
        if (resumeFlag) {
            getRefreshClass();
            resumeFlag = false;
        }
    }

    private void getRefreshClass() {
        mallHomePresenter.refreshClass(memberId);
        loaddlg = DailogUtil.showLoadingDialog(this);
    }

    /**
     * The loading dialog is dismissed after the parse attempt, so it also closes when paintclass
     * throws.
     */
    @Override
    public void refreshSuccess(String result) {
        try {
            HomeInfoModel modle = JSON.parseObject(result, HomeInfoModel.class);
            paintclass(modle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loaddlg.dismiss();
    }

    /**
     * Refills the shared list in place. If paint never built the adapter, a new one is created
     * here; otherwise the existing adapter is updated with the same list.
     */
    private void paintclass(HomeInfoModel obj) {
        list_class.clear();
        list_class.addAll(obj.getListHomeClassificationSettings());
        if (cpadapter != null) {
            cpadapter.update(list_class);
        } else {
            cpadapter = new MallClassAdapter(MallHomeActivity.this, list_class);
            mGV_Setting.setAdapter(cpadapter);
        }
    }

    @Override
    public void refreshkError(String result) {
        loaddlg.dismiss();
    }
}
