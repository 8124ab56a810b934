/*
 * Shows a grid of system class icons that the presenter's getInfo request returns, so the user can
 * pick one. getSuccess parses the reply and paint binds it to the grid. Tapping a cell sends that
 * item's name and picture URL back as "cname" and "cpicUrl" with RESULT_OK and closes the screen.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.mall.SystemIconAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mall.SystemIconPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mall.SystemIconView;
import com.vellatix.hyitong.easy.utils.DailogUtil;

import java.util.List;

public class SystemIconActivity extends BaseActivity implements View.OnClickListener,SystemIconView
{
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private GridView mGV;
    /**
     * Parsed icon list; it stays null until getSuccess runs.
     */
    private List<HomeClassificationModel> list;
    private SystemIconAdapter adapter;
    private SystemIconPresenterImp presenterImp;
    /**
     * Shown in initEventAndData; getSuccess and getError both dismiss it.
     */
    private Dialog loaddlg;

    @Override
    public int getLayoutId()
    {
        return R.layout.system_icon_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        mLinGoBack=(LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle=(TextView) findViewById(R.id.title_name);
        mGV=(GridView) findViewById(R.id.GV);
    }

    @Override
    protected void initData()
    {
        mTitle.setText("选择系统图片");
    }

    @Override
    protected void initListener()
    {
        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData()
    {
        presenterImp=new SystemIconPresenterImp(this);
        // The reply comes back through getSuccess or getError on this activity.
        presenterImp.getInfo();
        loaddlg=DailogUtil.showLoadingDialog(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu_bar_back:
                finish();
                break;

        }
    }

    @Override
    public void loadSuccess(String result)
    {

    }

    @Override
    public void loadError(String message)
    {

    }

    @Override
    public void getSuccess(String result)
    {
        // Dismissed before parsing so the dialog closes whatever the parse outcome.
        loaddlg.dismiss();
        try
        {
            // A result that fails to parse is logged and reported to the user, and the grid is
            // left without an adapter.
            list= JSON.parseArray(result,HomeClassificationModel.class);
            paint(list);
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
        
        
    }
    /**
     * The parsed list goes to the adapter as it is; each cell's click returns the selected item to
     * the caller.
     */
    private void paint(List<HomeClassificationModel> list)
    {
        adapter=new SystemIconAdapter(this,list);
        mGV.setAdapter(adapter);
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                HomeClassificationModel item= (HomeClassificationModel) parent.getAdapter().getItem(position);
                Intent intent=new Intent();
                // The calling activity reads these two extras from the result intent.
                intent.putExtra("cname",item.getClassificationName());
                intent.putExtra("cpicUrl",item.getClassificationPicURL());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void getError(String message)
    {
        // On failure the dialog closes and the grid is left empty, with no message shown.
        loaddlg.dismiss();
    }
}
