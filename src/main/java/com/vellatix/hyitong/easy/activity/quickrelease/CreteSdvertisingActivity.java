/*
 * Builds an advertising picture for one product in one of five styles and saves the visible
 * picture to the photo gallery. initData reads the product image URL, a bitmap passed as
 * "TwodimensionalImg", the name and the price from the launching intent. It then restores the last
 * saved style from Pref, and setBackground fills the layout for that style. Tapping a style
 * thumbnail refills and shows the matching layout. Saving copies the visible layout's drawing
 * cache into a bitmap and, on success, stores the style for next time. Styles 1 and 2 share
 * mLayout1 and differ only in background drawable and text colours; styles 3 to 5 each have their
 * own layout.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.DealwithPhoto;
import com.vellatix.hyitong.easy.utils.Pref;

import org.apache.commons.lang3.StringUtils;

public class CreteSdvertisingActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Current style, 1 to 5; it decides which layout is filled, shown and captured.
	 */
	private int mBackgroundFalg = 1;
	private String productImg, productName, productPrice, productID;
	private RelativeLayout mLayout1, mLayout3, mLayout4;
	private LinearLayout mBarBack, mLayout5;
	private ImageView mBackground1, mBackground2, mBackground3, mBackground4,
			mBackground5;
	private ImageView pImg1, pImg3, sdvertisingImg1, sdvertisingImg3, pImg4, sdvertisingImg4, pImg5, sdvertisingImg5;
	private TextView pName1, pPrice1, mTitle, pName3, pPrice3, pName4, pPrice4,pName5, pPrice5, Long_down;
	private Bitmap TwodimensionalImg, savebitmap;
	private Button mSave;

	@Override
	public int getLayoutId() {
		return R.layout.crete_sdvertising_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mLayout1 = (RelativeLayout) findViewById(R.id.img_layout);
		sdvertisingImg1 = (ImageView) findViewById(R.id.img_sdvertising1);
		pImg1 = (ImageView) findViewById(R.id.product_img);
		pName1 = (TextView) findViewById(R.id.Txt_Name);
		pPrice1 = (TextView) findViewById(R.id.Txt_Price);
		Long_down = (TextView) findViewById(R.id.long_down);
		mLayout3 = (RelativeLayout) findViewById(R.id.img_layout3);
		sdvertisingImg3 = (ImageView) findViewById(R.id.img_sdvertising3);
		pImg3 = (ImageView) findViewById(R.id.product_img3);
		pName3 = (TextView) findViewById(R.id.Txt_Name3);
		pPrice3 = (TextView) findViewById(R.id.Txt_Price3);
		mLayout4 = (RelativeLayout) findViewById(R.id.img_layout4);
		sdvertisingImg4 = (ImageView) findViewById(R.id.img_sdvertising4);
		pImg4 = (ImageView) findViewById(R.id.product_img4);
		pName4 = (TextView) findViewById(R.id.Txt_Name4);
		pPrice4 = (TextView) findViewById(R.id.Txt_Price4);
		mLayout5 = (LinearLayout) findViewById(R.id.img_layout5);
		sdvertisingImg5 = (ImageView) findViewById(R.id.img_sdvertising5);
		pImg5 = (ImageView) findViewById(R.id.product_img5);
		pName5 = (TextView) findViewById(R.id.Txt_Name5);
		pPrice5 = (TextView) findViewById(R.id.Txt_Price5);
		mBackground1 = (ImageView) findViewById(R.id.o2o_background1);
		mBackground2 = (ImageView) findViewById(R.id.o2o_background2);
		mBackground3 = (ImageView) findViewById(R.id.o2o_background3);
		mBackground4 = (ImageView) findViewById(R.id.o2o_background4);
		mBackground5 = (ImageView) findViewById(R.id.o2o_background5);
		mBarBack = (LinearLayout) findViewById(R.id.menu_bar_back);
		mTitle = (TextView) findViewById(R.id.title_name);
		mSave = (Button) findViewById(R.id.menu_bar_common);
		mSave.setVisibility(View.VISIBLE);
		mSave.setText("保存");
	}

	@Override
	protected void initListener() {
		mBarBack.setOnClickListener(this);
		mSave.setOnClickListener(this);
		mBackground1.setOnClickListener(this);
		mBackground2.setOnClickListener(this);
		mBackground3.setOnClickListener(this);
		mBackground4.setOnClickListener(this);
		mBackground5.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mTitle.setText("广告图");
		try {
			// Pref gives 0 when nothing was stored, which is mapped to style 1. A style is stored
			// only after a successful save.
			mBackgroundFalg = Pref.getInt(CreteSdvertisingActivity.this,
					"O2OBackgroundFalg", 0);
			if (mBackgroundFalg == 0) {
				mBackgroundFalg = 1;
			}
			productImg = getIntent().getStringExtra("productImg");
			TwodimensionalImg = (Bitmap) getIntent().getParcelableExtra(
					"TwodimensionalImg");
			productName = getIntent().getStringExtra("productName");
			productID = getIntent().getStringExtra("productID");
			productPrice = getIntent().getStringExtra("productPrice");
			// The full-width yen sign is stripped here because creteSdvertisingImg adds its own.
			// For example, "￥12.00" becomes "12.00" and is later shown as "￥  12".
			if (productPrice.indexOf("￥") != -1) {
				productPrice = productPrice.replace("￥", "");
			}
		} catch (Exception e) {
			// Any exception in this block is logged, and setBackground still runs with whatever
			// fields were read before it.
			e.printStackTrace();
		}
		setBackground();
	}

	private void setBackground() {
		// 判断背景显示
		try {
			// A stored value outside 1 to 5 matches no case, so no layout is filled or shown.
			switch (mBackgroundFalg) {
			case 1:
				// ARGB colours: dark grey name and red price on the first background; style 2 uses
				// white and yellow.
				pName1.setTextColor(0xFF3E3E3E);
				pPrice1.setTextColor(0xFFDB3434);
				mLayout1.setBackgroundResource(R.drawable.o2o_background1);
				creteSdvertisingImg(pImg1, pName1, pPrice1, sdvertisingImg1);
				setDate(mBackground1, mLayout1);
				break;
			case 2:
				pName1.setTextColor(0xFFFFFFFF);
				pPrice1.setTextColor(0xFFEEF11A);
				mLayout1.setBackgroundResource(R.drawable.o2o_background2);
				creteSdvertisingImg(pImg1, pName1, pPrice1, sdvertisingImg1);
				setDate(mBackground2, mLayout1);
				break;
			case 3:
				creteSdvertisingImg(pImg3, pName3, pPrice3, sdvertisingImg3);
				setDate(mBackground3, mLayout3);
				break;
			case 4:
				creteSdvertisingImg(pImg4, pName4, pPrice4, sdvertisingImg4);
				setDate(mBackground4, mLayout4);
				break;
			case 5:
				creteSdvertisingImg(pImg5, pName5, pPrice5, sdvertisingImg5);
				setDate(mBackground5, mLayout5);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initEventAndData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_bar_back:
			finish();
			break;
		case R.id.menu_bar_common:
			try {
				// Caching is switched on just long enough to copy the layout's drawing cache.
				// createBitmap must copy it first because turning caching off destroys the cache.
				if (1 == mBackgroundFalg || 2 == mBackgroundFalg) {
					mLayout1.setDrawingCacheEnabled(true);
					savebitmap = Bitmap.createBitmap(mLayout1
							.getDrawingCache());
					mLayout1.setDrawingCacheEnabled(false);
				} else if (3 == mBackgroundFalg) {
					mLayout3.setDrawingCacheEnabled(true);
					savebitmap = Bitmap.createBitmap(mLayout3.getDrawingCache());
					mLayout3.setDrawingCacheEnabled(false);
				} else if (4 == mBackgroundFalg) {
					mLayout4.setDrawingCacheEnabled(true);
					savebitmap = Bitmap.createBitmap(mLayout4.getDrawingCache());
					mLayout4.setDrawingCacheEnabled(false);
				} else {
					mLayout5.setDrawingCacheEnabled(true);
					savebitmap = Bitmap.createBitmap(mLayout5.getDrawingCache());
					mLayout5.setDrawingCacheEnabled(false);
				}
				boolean flag = DealwithPhoto.saveImageToGallery(
						CreteSdvertisingActivity.this, savebitmap);
				if (flag) {
					toast("保存成功，请在相册中查看");
					// The style is persisted only after the image was written, so the next visit
					// opens on the saved style.
					Pref.putInt(CreteSdvertisingActivity.this,
							"O2OBackgroundFalg", mBackgroundFalg);
				} else {
					toast("保存失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				toast("保存失败");
			}
			break;

		case R.id.o2o_background1:
			// Tapping the style already chosen does nothing; each branch refills its layout,
			// updates the style, and only then calls setDate, which reads the new style.
			if (1 != mBackgroundFalg) {
				creteSdvertisingImg(pImg1, pName1, pPrice1, sdvertisingImg1);
				mBackgroundFalg = 1;
				mLayout1.setBackgroundResource(R.drawable.o2o_background1);
				pName1.setTextColor(0xFF3E3E3E);
				pPrice1.setTextColor(0xFFDB3434);
				setDate(mBackground1, mLayout1);
			}
			break;
		case R.id.o2o_background2:
			if (2 != mBackgroundFalg) {
				creteSdvertisingImg(pImg1, pName1, pPrice1, sdvertisingImg1);
				mBackgroundFalg = 2;
				mLayout1.setBackgroundResource(R.drawable.o2o_background2);
				pName1.setTextColor(0xFFFFFFFF);
				pPrice1.setTextColor(0xFFEEF11A);
				setDate(mBackground2, mLayout1);
			}
			break;
		case R.id.o2o_background3:
			if (3 != mBackgroundFalg) {
				creteSdvertisingImg(pImg3, pName3, pPrice3, sdvertisingImg3);
				mBackgroundFalg = 3;
				setDate(mBackground3, mLayout3);
			}
			break;
		case R.id.o2o_background4:
			if (4 != mBackgroundFalg) {
				creteSdvertisingImg(pImg4, pName4, pPrice4, sdvertisingImg4);
				mBackgroundFalg = 4;
				setDate(mBackground4, mLayout4);
			}
			break;
		case R.id.o2o_background5:
			if (5 != mBackgroundFalg) {
				creteSdvertisingImg(pImg5, pName5, pPrice5, sdvertisingImg5);
				mBackgroundFalg = 5;
				setDate(mBackground5, mLayout5);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 广告图
	 */
	private void creteSdvertisingImg(ImageView pImg, TextView pName,
			TextView pPrice, ImageView sdvertisingImg) {
		try {
			// A blank URL shows the default drawable; otherwise Glide loads the image at 500×500,
			// centre-cropped, with the same default as placeholder.
			if (StringUtils.isNotBlank(productImg)) {
				Glide.with(this).load(productImg)  
				 .override(500, 500)

				 .placeholder(R.drawable.moren).centerCrop().into(pImg);
			} else {
				pImg.setImageResource(R.drawable.moren);
			}
			pName.setText(productName);
			// Every ".00" is removed. For example, "12.00" shows as "￥  12", while "12.50" stays
			// as it is.
			pPrice.setText("￥  " + productPrice.replace(".00", ""));
			try {
				sdvertisingImg.setImageBitmap(TwodimensionalImg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * setDate resets all five thumbnails to white and hides every layout, then highlights the
	 * chosen thumbnail and shows its layout. The long_down text is visible only in style 1, so
	 * mBackgroundFalg must already hold the new style.
	 */
	private void setDate(ImageView mBackground, View mLayout) {
		if (1 == mBackgroundFalg) {
			Long_down.setVisibility(View.VISIBLE);
		} else {
			Long_down.setVisibility(View.GONE);
		}
		mBackground1.setBackgroundColor(0xFFFFFFFF);
		mBackground2.setBackgroundColor(0xFFFFFFFF);
		mBackground3.setBackgroundColor(0xFFFFFFFF);
		mBackground4.setBackgroundColor(0xFFFFFFFF);
		mBackground5.setBackgroundColor(0xFFFFFFFF);
		// All layouts are hidden first so that exactly one is visible; mLayout1 serves both style
		// 1 and style 2.
		mLayout1.setVisibility(View.GONE);
		mLayout3.setVisibility(View.GONE);
		mLayout4.setVisibility(View.GONE);
		mLayout5.setVisibility(View.GONE);
		mBackground.setBackgroundColor(0xFF41A0F1);
		mLayout.setVisibility(View.VISIBLE);
	}
}
