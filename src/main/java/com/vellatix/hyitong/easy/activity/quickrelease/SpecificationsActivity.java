/*
 * Edits a product's specification rows: each row pairs one value from a template's first dimension
 * (kept in colorName) with one from its second (kept in freeSize), and carries a stock count, a
 * price and a picture. The presenter first loads the member's template list (loadDataSuccess) and
 * then the chosen template's two dimensions (onSuccessDetailsInfo). Those dimensions build the
 * grids whose check toggles add or remove rows in the shared field list through clickColor and
 * clickSize. Every change to list is pushed to the stock list view through piant, whose adapter
 * callbacks write typed stock, price and picture actions back into list by position. save_submit
 * validates the rows and returns the filled ones, their total stock and their lowest price to the
 * caller.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CropPhotoActivity;
import com.vellatix.hyitong.easy.adapter.release.ChiMaAdapter;
import com.vellatix.hyitong.easy.adapter.release.ColorAdapter;
import com.vellatix.hyitong.easy.adapter.release.GuiGeAdapter;
import com.vellatix.hyitong.easy.adapter.release.PLAdapter;
import com.vellatix.hyitong.easy.model.SpecListItemModel;
import com.vellatix.hyitong.easy.model.SpecTemplateChildModel;
import com.vellatix.hyitong.easy.model.SpecTemplateModel;
import com.vellatix.hyitong.easy.model.SpecificationsInfoModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.SpecificationsPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.SpecificationsPresenter;
import com.vellatix.hyitong.easy.mvp.view.quickrelease.SpecificationsView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.CropPicUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.PointLengthFilter;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.upload.AliyunUpload;
import com.vellatix.hyitong.easy.view.mGridView;
import com.vellatix.hyitong.easy.view.mListView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * 规格编辑
 */
public class SpecificationsActivity extends CropPhotoActivity implements
		OnClickListener,SpecificationsView {
	
	public static final String TMP_PATH = "clip_temp.jpg";

	private LinearLayout menu_bar_back;
	private TextView title_name;
	private Button menu_bar_common;
	
	private TextView mTxtSpecNameOne, mTxtSpecNameTwo;//显示规格名称
	private LinearLayout mLin0, mLin1, mLin2, mLinConfirm;
	private Button mBtnAddSpec;//新增规格，颜色尺码
	private Button btn_setting;
	private mGridView mGV_GuiGe, mGV_Color, mGV_ChiMa;
	private mListView mLV_KuCun;// 编辑库存
	private CheckBox btn_GuiGe, btn_Color, btn_ChiMa;
	private ColorAdapter cladapter;
	private ChiMaAdapter cmadapter;
	private GuiGeAdapter ggadapter;
	private PLAdapter pladapter;


	/**
	 * Templates returned by the presenter's list request; also handed to the template-management
	 * screen.
	 */
	private List<SpecListItemModel> categoryList = new ArrayList<SpecListItemModel>();
	/**
	 * Values of the selected template's first dimension, one model per value with only colorName
	 * set; rebuilt on every details load.
	 */
	private List<SpecificationsInfoModel> temaplateLists_one = new ArrayList<SpecificationsInfoModel>();
	/**
	 * Values of the second dimension, one model per value with only freeSize set.
	 */
	private List<SpecificationsInfoModel> temaplateLists_two = new ArrayList<SpecificationsInfoModel>();
	/**
	 * Working rows shown in the stock list. They start from the caller's json extra and grow or
	 * shrink as dimension values are checked; adapter positions index this list.
	 */
	private List<SpecificationsInfoModel> list = new ArrayList<SpecificationsInfoModel>();
	/**
	 * Rows that pass save_submit's checks and are returned; cleared at the start of each save.
	 */
	private List<SpecificationsInfoModel> subList = new ArrayList<SpecificationsInfoModel>();
	/**
	 * True when the caller passed existing rows, or after returning from template management; it
	 * decides how the three grids open.
	 */
	private boolean editFlag = false;
	/**
	 * Shared by both dimension branches of onSuccessDetailsInfo; each branch assigns it before
	 * creating its adapter.
	 */
	private boolean flag;

	/**
	 * Checked second-dimension values, in check order; each newly checked first value is crossed
	 * with this list.
	 */
	private List<String> Size = new ArrayList<String>();// 点击尺码
	/**
	 * Checked first-dimension values; passed to ColorAdapter and crossed with each newly checked
	 * size.
	 */
	private List<String> Color = new ArrayList<String>();// 点击颜色

	/**
	 * Per-row values from the caller's rows, duplicates included, before getNewList reduces them.
	 */
	private List<String> editSize = new ArrayList<String>();
	private List<String> editColor = new ArrayList<String>();
	/**
	 * Index of the chosen template handed to GuiGeAdapter: 0 for a fresh edit, -1 when existing
	 * rows were passed, then the clicked position.
	 */
	private int flagGV = -1;
	private String stock = "";
	private String JsonStr;//从其他页面跳转传入的数据
	/**
	 * Replaced by the intent extra in initData; a blank or null value makes loadDataSuccess take
	 * the first template.
	 */
	private String specTemplateID="0";//规格模板id
	private String memberId;
	/**
	 * Set on return from template management, so the next details load prunes rows and selections
	 * to the values the template still has.
	 */
	private boolean updateFlag = false;
	private int screenWidth;
	
	private SpecificationsPresenter specificationsPresenter;
	private Dialog dialog;
	/**
	 * Request code for the add-template screen; its result clears everything and reloads.
	 */
	private final int REQ_CODE02 = 10018;
	/**
	 * Request code for the template-management screen.
	 */
	private final int REQ_CODE = 10019;
	
	private SpecTemplateModel bean;
	private ViewGroup.LayoutParams para;
	private SpecTemplateChildModel bean1, bean2;
	private Uri imageUri;
	private int addOrdelImgSpecPosition = -1;//记录添加图片或长按删除图片的当前的位置
	private String localPath;
	/**
	 * "1" applies a batch picture to rows sharing the first-dimension value, "2" to rows sharing
	 * the second; set in the batch dialog.
	 */
	private String isSpec1OrSpec2="";
	//记录颜色或者是尺码列表中的选中项
	private String seleltBatchSpecName;
	/**
	 * True when the picture was requested through the batch dialog; setDate reads it to choose
	 * between one row and many.
	 */
	private boolean isBatchSettSpec = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_specifications_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
	
		menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
		title_name = (TextView) findViewById(R.id.title_name);
		menu_bar_common = (Button) findViewById(R.id.menu_bar_common);

		mTxtSpecNameOne = (TextView) findViewById(R.id.txt_spec_name_one);
		mTxtSpecNameTwo = (TextView) findViewById(R.id.txt_spec_name_two);
		mLin0 = (LinearLayout) findViewById(R.id.lin_0);
		mLin1 = (LinearLayout) findViewById(R.id.lin_1);
		mLin2 = (LinearLayout) findViewById(R.id.lin_2);
		mLinConfirm = (LinearLayout) findViewById(R.id.LL_submit);
		mBtnAddSpec = (Button) findViewById(R.id.addspec_btn);
		mGV_GuiGe = (mGridView) findViewById(R.id.GV_GuiGe);
		mGV_Color = (mGridView) findViewById(R.id.GV_Color);
		mGV_ChiMa = (mGridView) findViewById(R.id.GV_ChiMa);
		mLV_KuCun = (mListView) findViewById(R.id.LV_KuCun);
		btn_GuiGe = (CheckBox) findViewById(R.id.btn_GuiGe);
		btn_Color = (CheckBox) findViewById(R.id.btn_Color);
		btn_ChiMa = (CheckBox) findViewById(R.id.btn_ChiMa);
		btn_setting = (Button) findViewById(R.id.PL_setting);

	}

	@Override
	protected void initData() {
		title_name.setText("规格编辑");
		menu_bar_common.setText("模板管理");
		menu_bar_common.setVisibility(View.VISIBLE);
		
		//获取窗口对象
		DisplayMetrics dm = new DisplayMetrics();
		// The screen width is used later to stretch the first option of the picture dialog.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//窗口宽像素
		screenWidth = dm.widthPixels;
		
		//得到当前用户
		memberId = Pref.getString(SpecificationsActivity.this, "MEMBERID", "");
		//获取value值中的json字符串
        JsonStr = this.getIntent().getStringExtra("json");
        //获取当前规格模板id
        specTemplateID = this.getIntent().getStringExtra("specTemplateId");
        	
		// Existing rows from the caller, parsed from JSON; an empty array leaves a new, empty spec
		// set.
		list = JSON.parseArray(JsonStr, SpecificationsInfoModel.class);

		// With existing rows, the three check boxes are checked here, before their listeners are
		// attached below, so no adapter update fires yet.
		if (list.size() > 0) {
			editFlag = true;
			btn_GuiGe.setChecked(true);
			btn_Color.setChecked(true);
			btn_ChiMa.setChecked(true);
			btn_GuiGe.setButtonDrawable(R.drawable.pull_img);
			btn_Color.setButtonDrawable(R.drawable.pull_img);
			btn_ChiMa.setButtonDrawable(R.drawable.pull_img);

			// Collect each row's values so the checked selections reproduce the rows passed in.
			for (SpecificationsInfoModel s : list) {
				editSize.add(s.getFreeSize());
				editColor.add(s.getColorName());
			}

			// Deduplicated in first-seen order, e.g. colors Red, Blue, Red give Color = [Red,
			// Blue].
			Size = getNewList(editSize);
			Color = getNewList(editColor);
			piant(list);
		}

		if (!editFlag) {
			flagGV = 0;
		}
		mLinConfirm.setOnClickListener(this);
		btn_setting.setOnClickListener(this);
		mBtnAddSpec.setOnClickListener(this);

		// 设置CheckBox选中时的图标
		btn_GuiGe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//检查点击规格
			public void onCheckedChanged(CompoundButton button, boolean check) {
				boolean flag;
				if (check) {
					btn_GuiGe.setButtonDrawable(R.drawable.pull_img);
					flag = true;
				} else {
					btn_GuiGe.setButtonDrawable(R.drawable.dropdown_img);
					flag = false;
				}

				// Re-sends the template list to the grid adapter together with the new check
				// state.
				ggadapter.update(categoryList, flag);
			}
		});

		// 设置CheckBox选中时的图标
		btn_Color.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean check) {
				boolean flag;
				if (check) {
					btn_Color.setButtonDrawable(R.drawable.pull_img);
					flag = true;
				} else {
					flag = false;
					btn_Color.setButtonDrawable(R.drawable.dropdown_img);
				}
				cladapter.update(temaplateLists_one, flag);
			}
		});

		// 设置CheckBox选中时的图标
		btn_ChiMa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean check) {
				boolean flag;
				if (check) {
					flag = true;
					btn_ChiMa.setButtonDrawable(R.drawable.pull_img);
				} else {
					flag = false;
					btn_ChiMa.setButtonDrawable(R.drawable.dropdown_img);
				}
				cmadapter.update(temaplateLists_two, flag);
			}
		});

	}

	@Override
	protected void initListener() {

		menu_bar_back.setOnClickListener(this);
		menu_bar_common.setOnClickListener(this);

	}

	@Override
	protected void initEventAndData() {
	
		// Loading starts here; the presenter replies through loadDataSuccess or loadDataError, and
		// both dismiss the loading dialog shown next.
		specificationsPresenter = new SpecificationsPresenterImp(this);
		
		specificationsPresenter.getSpecTemplateList(memberId);
		dialog = DailogUtil.showLoadingDialog(SpecificationsActivity.this);

	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		// Leaves without setResult, so the caller receives RESULT_CANCELED.
		case R.id.menu_bar_back:
			finish();
			break;
		// Template management returns through onActivityResult with REQ_CODE.
		case R.id.menu_bar_common://点击模板管理
			intent.putExtra("specTemplateID", specTemplateID);
			intent.putExtra("categoryList", (Serializable) categoryList);
			intent.setClass(SpecificationsActivity.this,
					TemaplateManageActivity.class);
			this.startActivityForResult(intent, REQ_CODE);
			break;
		case R.id.LL_submit:
			save_submit();
			break;
		// Only acts when rows exist; the dialog's confirm writes the same stock and/or price into
		// every row.
		case R.id.PL_setting://点击全部批量设置库存单价
			if (list.size() > 0) {
				final Dialog mDialog = new Dialog(SpecificationsActivity.this, R.style.common_dialog);
				mDialog.setContentView(R.layout.product_dialog);
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();

				final EditText mViewNum = (EditText) mDialog.findViewById(R.id.input_num);
				final EditText mViewPrice = (EditText) mDialog.findViewById(R.id.input_price);
				mViewPrice.setVisibility(View.VISIBLE);
				
				//限制两位小数
				InputFilter[] len2 = {new PointLengthFilter("1000000000",2)};
				mViewPrice.setFilters(len2);

				mDialog.findViewById(R.id.input_sure).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// A filled value is written to every row; a field left blank keeps each
						// row's own value.
						stock = mViewNum.getText().toString().trim();
						String price = mViewPrice.getText().toString().trim();

						// Both fields blank is rejected, and a filled field must parse above zero;
						// e.g. stock "0" is refused, while "5" with a blank price sets only stock.
						if (StringUtils.isBlank(stock) && StringUtils.isBlank(price)) {
							toast("请输入库存或包邮价");
						} else if(StringUtils.isNotBlank(stock) && Float.valueOf(stock) <= 0){
							toast("库存必须大0");
						} else if(StringUtils.isNotBlank(price) && Float.valueOf(price) <= 0){
							toast("包邮价必须大0");
						}else{
							
							for (SpecificationsInfoModel info : list) {
								if (StringUtils.isNotBlank(stock)) info.setInventoriesNum(stock);
								if (StringUtils.isNotBlank(price)) info.setPrice(price);
							}
							// Repaint so the stock list shows the new values.
							piant(list);
							mDialog.dismiss();
						}

					}
				});

				mDialog.findViewById(R.id.input_cancel).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mDialog.dismiss();

					}
				});
			}
			break;
		}
	
	}

	/**
	 *  点击保存提交按钮
	 */
	public void save_submit() {

		// Ignores a second tap that comes too soon, as CommonUtil decides.
		if (!CommonUtil.isFastDoubleClick(1)) {
			subList.clear();

			if (list.size() != 0) {
				int num = 0;
				// Starts high so the first valid price replaces it; kept as the string of the
				// lowest price.
				String minPrice = "999999999";
				for (SpecificationsInfoModel item : list) {
					String inventoriesNum = item.getInventoriesNum();
					String inventoriesPrice = item.getPrice();
					// Picture values are stored as "remoteName,localPath"; only the remote part is
					// returned to the caller.
					if(StringUtils.isNotBlank(item.getPicUrl()) && item.getPicUrl().indexOf(",") != -1){
						String tempurl = item.getPicUrl().split(",")[0];
						item.setPicUrl(tempurl);
					}
					
					// A row must have both stock and price or neither; a half-filled row stops the
					// save with a hint.
					if (StringUtils.isBlank(inventoriesNum) && StringUtils.isNotBlank(inventoriesPrice)) {
						toast("请完善库存");
						return;
					}else if(StringUtils.isBlank(inventoriesPrice) && StringUtils.isNotBlank(inventoriesNum)){
						toast("请完善包邮价");
						return;
					}else if (StringUtils.isNotBlank(inventoriesPrice) && StringUtils.isNotBlank(inventoriesNum)) {

						// 如果库存或者是包邮价是小于等于0给出提示信息
						try {
							// Float parsing accepts decimals, so a stock of "2.5" passes this
							// check.
							if (Float.valueOf(inventoriesNum) <= 0) {
								toast("库存必须大于0");
								return;
							} else if (Float.valueOf(inventoriesPrice) <= 0) {
								toast("包邮价必须大于0");
								return;
							} else if (Float.valueOf(inventoriesPrice) < Float.valueOf(minPrice)) {
								minPrice = inventoriesPrice;
							}
						} catch (NumberFormatException e) {
							toast("请输入正确的库存或包邮价");
							return;
						}
						
						// Stock that is not a whole number, such as "2.5", stays in the row but
						// adds nothing to num; stocks "3" and "5" give 8.
						try {
							num += Integer.valueOf(inventoriesNum);
						} catch (NumberFormatException e) {
						}
						// Only fully filled rows are returned; rows left entirely blank are
						// skipped without a hint.
						subList.add(item);
					}

				}
				// If no row is filled, no result is sent and the screen stays open.
				if (subList.size() > 0) {
					Intent intent = new Intent();
					// Returned extras: the filled rows, the template id, the total stock and the
					// lowest price.
					intent.putExtra("specifications", (Serializable) subList);
					intent.putExtra("specTemplateID", specTemplateID);
					intent.putExtra("num", num);
					intent.putExtra("price", minPrice);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					toast("请填写库存");
				}
			} else {
				toast("您还未添加商品规格");
			}

		}

	}

	/**
	 * Removes duplicates while keeping first-seen order, using a linear contains check for each
	 * element; a null entry is kept once like any other value.
	 */
	public List<String> getNewList(List<String> li) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < li.size(); i++) {
			String str = li.get(i);
			if (!list.contains(str)) {
				list.add(str);
			}
		}
		return list;
	}

	/**
	 * Handles the template-list reply: shows the template grid, then requests the details of the
	 * current template.
	 */
	@Override
	public void loadDataSuccess(Object tData) {
		//规格模板列表加载成功
		dialog.dismiss();
		try {
			
			// The reply is a JSON array string; any parse or later error is caught below and only
			// printed.
			categoryList = JSON.parseArray((String) tData,SpecListItemModel.class);
			
			if (categoryList.size() != 0) {
				boolean flag = false;
				// More than six templates shows the toggle row mLin0. The flag handed to the
				// adapter is false only when not editing with more than six, the same value the
				// check-box listener sends while unchecked.
				if (editFlag == true && categoryList.size() > 6) {
					mLin0.setVisibility(View.VISIBLE);
					flag = true;
					btn_GuiGe.setChecked(true);
					btn_GuiGe.setButtonDrawable(R.drawable.pull_img);
				} else if (editFlag == true && categoryList.size() <= 6) {
					mLin0.setVisibility(View.GONE);
					flag = true;
				} else if (editFlag == false && categoryList.size() <= 6) {
					mLin0.setVisibility(View.GONE);
					flag = true;
				} else if (editFlag == false && categoryList.size() > 6) {
					mLin0.setVisibility(View.VISIBLE);
					flag = false;
				}

				// specTemplateID may be null from the intent, and isBlank covers that case too.
				if(StringUtils.isBlank(specTemplateID)){//第一次打开页面需要提取首条数据
					specTemplateID = categoryList.get(0).getSpecTemplateID();				   
				}
				
				//请求下载规格模板一二级信息
				specificationsPresenter.getSpecTemplateDetailsInfo(specTemplateID);
				// The grid gets a new adapter and click listener on every list reply.
				mGV_GuiGe.setVisibility(View.VISIBLE);
				mGV_GuiGe.setFocusable(false);
				ggadapter = new GuiGeAdapter(SpecificationsActivity.this,
						categoryList, flag, flagGV, specTemplateID, editFlag);
				mGV_GuiGe.setAdapter(ggadapter);
				ggadapter.setOnItemClickListener(new GuiGeAdapter.OnItemClickListener() {
					@Override
					public void onClick(int pos) {
						Intent intent;
						// A position equal to the template count is the extra cell after the last
						// template; it opens the add-template screen, whose result comes back with
						// REQ_CODE02.
						if (pos != categoryList.size()) {
							// Switching templates drops all rows and both selections, because
							// their values belong to the old template, then loads the new
							// template's details.
							flagGV = pos;
							specTemplateID = categoryList.get(pos).getSpecTemplateID();
							ggadapter.setflagGV(flagGV, specTemplateID);
																					
							if(list.size() != 0){
								list.clear();
								pladapter.update(list);
							}
																			
							Color.clear();
							Size.clear();
						
							ggadapter.notifyDataSetChanged();									
							specificationsPresenter.getSpecTemplateDetailsInfo(specTemplateID);// 点击item加载相应的规格模板详情

						} else {
							intent = new Intent();
							// 1=新增
							intent.putExtra("editOrAddFlag", "1");
							intent.setClass(SpecificationsActivity.this,
									AddOrEditTemaplate1Activity.class);
							startActivityForResult(intent, REQ_CODE02);
						}
					}
				});
			} else {
				// An empty template list hides the grid and requests no details.
				mGV_GuiGe.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Only closes the loading dialog; the grids stay as they were.
	 */
	@Override
	public void loadDataError(Throwable throwable) {
		//规格模板列表加载失败
		dialog.dismiss();

	}

	/**
	 * Builds the two dimension grids from the template details and, after template management,
	 * prunes the rows to that template.
	 */
	@Override
	public void onSuccessDetailsInfo(Object result) {
		
		try {
			// Each first-dimension spec becomes a model with only colorName set, and each
			// second-dimension spec one with only freeSize set; both lists are fields reused
			// across loads, so they are cleared first.
			bean = com.alibaba.fastjson.JSON.parseObject((String) result, SpecTemplateModel.class);
			bean1 = bean.getFirstDimension();
			bean2 = bean.getSecondDimension();

			temaplateLists_one.clear();
			for (int i = 0; i < bean1.getLstSpecs().size(); i++) {
				SpecificationsInfoModel bean = new SpecificationsInfoModel();
				bean.setColorName(bean1.getLstSpecs().get(i).getSpecName());
				temaplateLists_one.add(bean);
			}

			temaplateLists_two.clear();
			for (int i = 0; i < bean2.getLstSpecs().size(); i++) {
				SpecificationsInfoModel bean = new SpecificationsInfoModel();
				bean.setFreeSize(bean2.getLstSpecs().get(i).getSpecName());
				temaplateLists_two.add(bean);
			}
			
			//真的编辑了
			if(updateFlag){
				// Keeps rows whose first value is still in the template, then of those only rows
				// whose second value is still there; e.g. rows (Red,M), (Green,M) with first
				// values [Red] leave (Red,M). Row pruning is skipped if any of the three lists is
				// empty.
				if(list.size() > 0 && temaplateLists_one.size() > 0 && temaplateLists_two.size() > 0){
					List<SpecificationsInfoModel> liststemp = new ArrayList<SpecificationsInfoModel>();
					for(int i = 0; i < list.size(); i++){
						for (int j = 0 ; j < temaplateLists_one.size(); j++) {
							if(list.get(i).getColorName().equals(temaplateLists_one.get(j).getColorName())){
								liststemp.add(list.get(i));
							}
						}
					}
					list.clear();
					for(int i = 0; i < liststemp.size(); i++){
						for (int j = 0 ; j < temaplateLists_two.size(); j++) {
							if(liststemp.get(i).getFreeSize().equals(temaplateLists_two.get(j).getFreeSize())){
								list.add(liststemp.get(i));
							}
						}
					}
					liststemp.clear();
				}
				// Selections are pruned the same way, so later checks never cross with removed
				// values.
				List<String> names = new ArrayList<String>();
				for (SpecificationsInfoModel t : temaplateLists_one) names.add(t.getColorName());
				Color.retainAll(names);
				names.clear();
				for (SpecificationsInfoModel t : temaplateLists_two) names.add(t.getFreeSize());
				Size.retainAll(names);
				piant(list);
				// Pruning runs once per return from template management.
				updateFlag=false;
			}
			
			// Same six-item rule as the template grid, applied to mLin1 and the first-dimension
			// check box.
			if (temaplateLists_one.size() > 0) {
				if (editFlag && temaplateLists_one.size() > 6) {
					mLin1.setVisibility(View.VISIBLE);
					btn_Color.setChecked(true);
					btn_Color.setButtonDrawable(R.drawable.pull_img);
					flag = true;
				} else if (editFlag && temaplateLists_one.size() <= 6) {
					mLin1.setVisibility(View.GONE);
					flag = true;
				} else if (!editFlag && temaplateLists_one.size() <= 6) {
					mLin1.setVisibility(View.GONE);
					flag = true;
				} else if (!editFlag && temaplateLists_one.size() > 6) {
					mLin1.setVisibility(View.VISIBLE);
					flag = false;
				}

				mTxtSpecNameOne.setText(bean1.getDimensionName());
				// Color is handed to the adapter as the current selection.
				cladapter = new ColorAdapter(SpecificationsActivity.this,
						temaplateLists_one, flag, editFlag, Color);
				mGV_Color.setAdapter(cladapter);

				cladapter.setOnCheckClickListener(new ColorAdapter.OnItemCheckClickListener() {
							@Override
							public void onClick(CompoundButton compoundButton,SpecificationsInfoModel specificationsInfoModel,boolean b) {
								
								List<SpecificationsInfoModel> list1 = null;
								// Checking a value crosses it with every checked second value;
								// e.g. Red with Size [S, M] adds (Red,S) and (Red,M) with empty
								// stock. With no size checked it adds nothing yet.
								if (b) {
									//颜色背景色
									compoundButton.setBackgroundColor(getResources().getColor(R.color.fad145));
									//文字颜色
									compoundButton.setTextColor(0xffffffff);
									Color.add(specificationsInfoModel.getColorName());
									list1 = clickColor(specificationsInfoModel.getColorName(), Size);
									for (SpecificationsInfoModel s : list1) {
										list.add(s);
									}

								} else {
									// Unchecking removes every row with that value, scanning
									// backwards so removals do not shift indices still to be
									// visited.
									compoundButton.setBackgroundColor(0xfffafafa);
									compoundButton.setTextColor(0xff717171);
									Color.remove(specificationsInfoModel.getColorName());

									for (int i = list.size() - 1; i > -1; i--) {
										if (specificationsInfoModel.getColorName().equals(list.get(i).getColorName())) {
											list.remove(i);
										}
									}
								}
								piant(list);
							}
						});
				// Paint once after building, so existing or pruned rows show even if no toggle
				// fires.
				piant(list);
			} else {
				// No first-dimension values: hide the toggle row and show a fixed heading.
				mLin1.setVisibility(View.GONE);
				mTxtSpecNameOne.setText("规格模板(一)");
			}

			// The second dimension mirrors the first, using Size, mLin2 and the size check box.
			if (temaplateLists_two.size() > 0) {
				if (editFlag && temaplateLists_two.size() > 6) {
					mLin2.setVisibility(View.VISIBLE);
					flag = true;
					btn_ChiMa.setChecked(true);
					btn_ChiMa.setButtonDrawable(R.drawable.pull_img);
				} else if (editFlag && temaplateLists_two.size() <= 6) {
					mLin2.setVisibility(View.GONE);
					flag = true;
				} else if (!editFlag && temaplateLists_two.size() <= 6) {
					mLin2.setVisibility(View.GONE);
					flag = true;
				} else if (!editFlag && temaplateLists_two.size() > 6) {
					mLin2.setVisibility(View.VISIBLE);
					flag = false;
				}

				mTxtSpecNameTwo.setText(bean2.getDimensionName());
				cmadapter = new ChiMaAdapter(SpecificationsActivity.this,
						temaplateLists_two, flag, editFlag, Size);
				mGV_ChiMa.setAdapter(cmadapter);

				cmadapter.setOnCheckClickListener(new ChiMaAdapter.OnItemCheckClickListener() {
							@Override
							public void onClick(CompoundButton compoundButton,SpecificationsInfoModel specificationsInfoModel,boolean check) {
								List<SpecificationsInfoModel> list1 = null;
								if (check) {
									compoundButton.setBackgroundColor(getResources().getColor(R.color.fad145));
									compoundButton.setTextColor(0xffffffff);
									Size.add(specificationsInfoModel.getFreeSize());
									// Crosses the new size with every checked first value; e.g.
									// Color [Red, Blue] and M give (Red,M) and (Blue,M).
									list1 = clickSize(Color, specificationsInfoModel.getFreeSize());
									for (SpecificationsInfoModel s : list1) {
										list.add(s);
									}

								} else {
									compoundButton.setBackgroundColor(0xfffafafa);
									compoundButton.setTextColor(0xff717171);
									Size.remove(specificationsInfoModel.getFreeSize());
									for (int i = list.size() - 1; i > -1; i--) {
										if (specificationsInfoModel.getFreeSize().equals(list.get(i).getFreeSize())) {
											list.remove(i);
										}
									}
								}
								piant(list);
							}
						});
			} else {
				mLin2.setVisibility(View.GONE);
				mTxtSpecNameTwo.setText("规格模板(二)");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a malformed reply or a null dimension, ends here with a hint.
			toast("规格模板数据加载失败");
		}

	}
	@Override
	public void onDelectSuccess(Object result) {	
	}
	// 点击颜色，尺码出库存
	private List<SpecificationsInfoModel> clickSize(List<String> color,String size) {
		// One new row per checked first value, each with this size and empty stock; the list is
		// new, so callers append it to list themselves.
		List<SpecificationsInfoModel> lists = new ArrayList<SpecificationsInfoModel>();
		for (int i = 0; i < color.size(); i++) {
			SpecificationsInfoModel info = new SpecificationsInfoModel();
			info.setColorName(color.get(i));
			info.setFreeSize(size);
			info.setInventoriesNum("");
			lists.add(info);
		}
		return lists;
	}

	/**
	 * Counterpart of clickSize: one new row per checked size for this first value.
	 */
	private List<SpecificationsInfoModel> clickColor(String color,List<String> size) {
		List<SpecificationsInfoModel> lists = new ArrayList<SpecificationsInfoModel>();
		for (int j = 0; j < size.size(); j++) {
			SpecificationsInfoModel info = new SpecificationsInfoModel();
			info.setColorName(color);
			info.setFreeSize(size.get(j));
			info.setInventoriesNum("");
			lists.add(info);
		}
		return lists;
	}

	/**
	 * Shows list_item in the stock list, creating the adapter on first use and updating it
	 * afterwards.
	 */
	private void piant(List<SpecificationsInfoModel> list_item) {
		if (pladapter != null) {
			pladapter.update(list_item);
		} else {
			pladapter = new PLAdapter(SpecificationsActivity.this, list_item);
			mLV_KuCun.setAdapter(pladapter);
		}
		
		// The listener is set again on every call; every call in this class passes the field list,
		// so the positions it reports index list.
		pladapter.setOnCheckClickListener(new PLAdapter.OnCheckClickListener() {

			@Override
			public void onClick(Editable s, int type, Object postion, Object price) {
				int position;
				// Type 1 is a stock edit with its row in postion; any other type is a price edit
				// whose row comes in the price argument. Empty text stores an empty string.
				if(1 == type){
					position = (int) postion;
					if (StringUtils.isEmpty(s.toString())) {
						list.get(position).setInventoriesNum("");
					} else {
						list.get(position).setInventoriesNum(s.toString());
					}
				}else{
					position = (int) price;
					if (StringUtils.isEmpty(s.toString())) {
						list.get(position).setPrice("");
					} else {
						list.get(position).setPrice(s.toString());
					}				
				}
			}

			@Override
			public void addImgSpec(Object postion) {
				// Remember the row so the picture dialogs and setDate know where the image goes.
				addOrdelImgSpecPosition = (int)postion;
				addImg();
			}

			@Override
			public void delImg(Object postion) {
				// Deletion asks for confirmation before clearing the picture.
				addOrdelImgSpecPosition = (int)postion;
				delImgItem(addOrdelImgSpecPosition);
			}		
		});
	}

	/**
	 * Shows the picture-source dialog. The two text options take a picture for the tapped row
	 * only; the two layout options first open the batch dialog for camera ("1") or gallery ("2").
	 */
	public void addImg() {
		// A fresh target URI for each dialog, shared by all four options.
		imageUri = CropPicUtil.getImageUri();
		View view = View.inflate(this, R.layout.picture_select_dialog, null);
		TextView Txt01 = (TextView) view.findViewById(R.id.select_Gender_man);
		TextView Txt02 = (TextView) view.findViewById(R.id.select_Gender_women);
		final LinearLayout lin_camera = (LinearLayout) view.findViewById(R.id.lin_camera);
		final LinearLayout lin_gallery = (LinearLayout) view.findViewById(R.id.lin_gallery);
		lin_camera.setVisibility(View.VISIBLE);
		lin_gallery.setVisibility(View.VISIBLE);
		// Stretch the first option to the screen width measured in initData.
		para = Txt01.getLayoutParams();
		para.width = screenWidth;
		Txt01.setLayoutParams(para);
		
		
		Txt01.setText("拍照");
		Txt02.setText("相册");
		View v = view.findViewById(R.id.select_Gender_V);
		final Dialog dialog = new Dialog(SpecificationsActivity.this,R.style.DialogStyle);
		dialog.setContentView(view);
		dialog.show();
		Txt01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isBatchSettSpec = false;
				// Crops to 800 by 800; the picture comes back through takeSuccess.
				CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri,CropPicUtil.getCropOptions(800, 800, "Proportion"));
				dialog.dismiss();
			}
		});
		Txt02.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isBatchSettSpec = false;
				CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri,CropPicUtil.getCropOptions(800, 800, "Proportion"));
				dialog.dismiss();
			}
		});
		
		//选择是刷到颜色所有还是尺码所有
		lin_camera.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The batch flag is read only in setDate, after a picture returns, so its order
				// relative to this call does not matter.
				dialogGalleryOrCameraBatchSetting("1");
				isBatchSettSpec = true;
				dialog.cancel();
				
			}
		});
		lin_gallery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isBatchSettSpec = true;
				dialogGalleryOrCameraBatchSetting("2");
				dialog.cancel();
			}
		});
		
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
	}
	/**
	 * Asks whether the coming picture goes to every row sharing the tapped row's first value or
	 * its second value, then opens the camera or gallery according to type.
	 */
	private void dialogGalleryOrCameraBatchSetting(final String type){
		// Cleared each time, so confirm needs a fresh choice in this dialog.
		seleltBatchSpecName="";
		final Dialog mDialog = DailogUtil.CommonDialog(SpecificationsActivity.this, R.layout.gallery_camera_batchsetting);
		mDialog.show();

		TextView mtxt01 = (TextView)mDialog.findViewById(R.id.text_specification01);
		TextView mtxt02 = (TextView)mDialog.findViewById(R.id.text_specification02);
		// Labels show the tapped row's two values; addOrdelImgSpecPosition must point at a valid
		// row here.
		mtxt01.setText("图片应用到所有“"+list.get(addOrdelImgSpecPosition).getColorName()+"”规格");
		mtxt02.setText("图片应用到所有“"+list.get(addOrdelImgSpecPosition).getFreeSize()+"”规格");
		
		final RelativeLayout mRelContiner01 = (RelativeLayout)mDialog.findViewById(R.id.rel_continer01);
		final RelativeLayout mRelContiner02 = (RelativeLayout)mDialog.findViewById(R.id.rel_continer02);
		final CheckBox mCheckBox1= (CheckBox)mDialog.findViewById(R.id.checkBox_distributo01);
		final CheckBox mCheckBox2= (CheckBox)mDialog.findViewById(R.id.checkBox_distributo02);
		// The two choices are exclusive: picking one highlights and checks it and unchecks the
		// other.
		mRelContiner01.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isSpec1OrSpec2 = "1";
				seleltBatchSpecName=list.get(addOrdelImgSpecPosition).getColorName();
				mRelContiner01.setBackgroundResource(R.drawable.select_search_up);
				mCheckBox1.setChecked(true);
				mRelContiner02.setBackgroundResource(R.drawable.search_up);
				mCheckBox2.setChecked(false);
			}
		});
		mRelContiner02.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isSpec1OrSpec2 = "2";
				seleltBatchSpecName=list.get(addOrdelImgSpecPosition).getFreeSize();
				mRelContiner02.setBackgroundResource(R.drawable.select_search_up);
				mCheckBox2.setChecked(true);
				mRelContiner01.setBackgroundResource(R.drawable.search_up);
				mCheckBox1.setChecked(false);
			}
		});
		
		//确定按钮
		mDialog.findViewById(R.id.del_per_dia_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm only shows a hint until one option has been picked.
				if(StringUtils.isBlank(seleltBatchSpecName)){
					toast("请选择批量设置的规格");
				}else{
					mDialog.dismiss();
					if("1".equals(type)) {//点击相机
						CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromCaptureWithCrop(imageUri,CropPicUtil.getCropOptions(800, 800, "Proportion"));
					}else {//点击相册
						CropPicUtil.intTakePhoto(getTakePhoto()).onPickFromGalleryWithCrop(imageUri,CropPicUtil.getCropOptions(800, 800, "Proportion"));
					}
				}
				
			}
		});
	}
	/**
	 * For each returned image: name it under a random UUID, start the upload, and show it at once
	 * through setDate instead of waiting for the upload.
	 */
	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		for (TImage image : result.getImages()) {
			localPath=image.getOriginalPath();
	
			//获取文件名字
			String netUrl = "SharePic/BuyerPhoto/ProductPic/" + UUID.randomUUID().toString() + ".png";
			// The task keeps this remote name so it can clear the picture again if the upload
			// fails.
			new ImageLoadTask().execute(localPath,netUrl);
			setDate(netUrl, localPath);
		}
	}

	/**
	 * Both handled results reload the template list, which leads to a new details load.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A new template was added: all rows and selections are dropped before reloading.
		if(resultCode==RESULT_OK&&requestCode == REQ_CODE02){ //新增规格模板返回
			list.clear();
			Color.clear();
			Size.clear();
			piant(list);
			specificationsPresenter.getSpecTemplateList(memberId);
		}else if(resultCode == RESULT_OK && requestCode == REQ_CODE){ //模板管理返回
			// The returned id becomes current; a blank id means none was chosen, so selection
			// resets to index 0 and the rows are cleared.
			specTemplateID = data.getStringExtra("specTemplateID");
			if (StringUtils.isBlank(specTemplateID)) {//如果没有选择规格
				flagGV = 0;
				list.clear();
				Color.clear();
				Size.clear();
				piant(list);
			} 
			// Marks the coming details load to prune rows against the possibly changed template.
			updateFlag=true;
			editFlag = true;
			specificationsPresenter.getSpecTemplateList(memberId);
		}
	}
	
	//上传到阿里云里面
	public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
		/**
		 * Remote name of this upload, set in doInBackground and matched in onPostExecute.
		 */
		private String netpath;
		/**
		 * Set when compressing or uploading throws.
		 */
		private boolean failed;

		/**
		 * Compresses and watermarks the local file, then uploads it under netpath. Nothing is
		 * returned; on failure onPostExecute clears the picture that setDate gave the rows.
		 */
		@Override
		protected Bitmap doInBackground(String... strings) {
			try {
				String path = strings[0];
				netpath = strings[1];
				//上传
				AliyunUpload.upyload(netpath,ImageUtil.compressAndAddWatermark(path), SpecificationsActivity.this);	
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Rows are matched by the remote part of their picture value, so every row a batch
			// picture went to is cleared, while rows given a newer picture in the meantime keep
			// it.
			if (failed) {
				for (SpecificationsInfoModel s : list) {
					if (netpath.equals(StringUtils.substringBefore(s.getPicUrl(), ","))) {
						s.setPicUrl("");
					}
				}
				piant(list);
				toast("图片上传失败");
			}
		}
	}
	
	//上传图片成功后显示上传的图片
	private void setDate(String netUrl,String localurl) {
		// Stored as "remoteName,localPath": save_submit keeps the part before the comma, and
		// ImageLoadTask matches on it.
		String url = netUrl+","+localurl;
		if(isBatchSettSpec){//批量设置某个颜色或者是尺码的图片
			// Batch mode writes to every row whose first ("1") or second ("2") value equals the
			// chosen name.
			for (SpecificationsInfoModel s : list) {
				if("1".equals(isSpec1OrSpec2)){
					if(s.getColorName().equals(seleltBatchSpecName)){
						s.setPicUrl(url);
					}
				}else if("2".equals(isSpec1OrSpec2)){
					if(s.getFreeSize().equals(seleltBatchSpecName)){
						s.setPicUrl(url);
					}
				}	
			}
		}else{//给指定的图片上添加图片
			if (StringUtils.isNotBlank(url)) {
				list.get(addOrdelImgSpecPosition).setPicUrl(url);
			}
		}
		piant(list);
	}
	
	//删除对应的按钮
	private void delImgItem(final int position){
		// A repeat tap that comes too soon is ignored; otherwise confirm clears the row's picture
		// and repaints.
		if (!CommonUtil.isFastDoubleClick(2)) {	
			
			View view = View.inflate(SpecificationsActivity.this,R.layout.del_personal_lable_dialog, null);
			TextView mTitle = (TextView) view.findViewById(R.id.dialog_content);
			mTitle.setText("确定删除？");
			Button OK = (Button) view.findViewById(R.id.del_per_dia_sure);
			Button Cancel = (Button) view.findViewById(R.id.del_per_dia_cancel);
			final Dialog dialog = new Dialog(SpecificationsActivity.this,R.style.common_dialog);
			dialog.setContentView(view);
			dialog.show();
			
			OK.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View paramView) {
					list.get(position).setPicUrl("");
					piant(list);
					dialog.cancel();
				}
			});
			
			Cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.cancel();
				}
			});
		}
	
	}
}
