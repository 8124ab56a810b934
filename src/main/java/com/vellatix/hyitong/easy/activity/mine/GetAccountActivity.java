/*
 * Lists the member's saved bank-card accounts and lets the user pick one or delete one.
 * initEventAndData asks the presenter for type "1" accounts behind a loading dialog;
 * onGetInfoSuccess replaces list and paint refreshes the adapter and the empty label. A row tap
 * returns the account to the caller as JSON; a row's delete button asks for confirmation, and
 * onSuccess removes that same model from list once the server returns result code "0".
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.AccountModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.GetAccountPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.GetAccountView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择已有账户: the bank accounts the member withdrew to before. A tap returns the account as
 * RESULT_OK with "info" (AccountModel JSON); "删除" removes it after a confirmation.
 */
public class GetAccountActivity extends BaseActivity implements View.OnClickListener, GetAccountView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private ListView mListView;
    private TextView mEmpty;
    /**
     * The adapter reads this field on every call, so replacing the list in onGetInfoSuccess takes
     * effect after notifyDataSetChanged without making a new adapter.
     */
    private List<AccountModel> list = new ArrayList<>();
    private AccountAdapter adapter;
    private GetAccountPresenterImp presenterImp;
    private Dialog dailog;

    @Override
    public int getLayoutId() {
        return R.layout.get_account_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mListView = (ListView) findViewById(R.id.account_LV);
        mEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void initData() {
        mTitle.setText("选择已有账户");
        adapter = new AccountAdapter();
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The whole AccountModel is serialized, so the caller rebuilds it with
                // JSON.parseObject.
                intent.putExtra("info", JSON.toJSONString(list.get(position)));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new GetAccountPresenterImp(this);
        // Dismissed by whichever of onGetInfoSuccess or onGetInfoError answers the load.
        dailog = DailogUtil.showLoadingDialog(this);
        // 1: bank card accounts, the type the withdrawal sends
        presenterImp.loadBankInfo(memberId, "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void deleteDialog(final AccountModel model) {
        final Dialog dialog = DailogUtil.CommonDialog(this, "确定删除？");
        Button sure = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The model goes with the id so that onSuccess can remove exactly this row's
                // object from list.
                presenterImp.delete(model.getMaid(), model);
            }
        });
    }

    private void paint() {
        // The empty label is shown only when the list has no rows, including after the last row is
        // deleted.
        mEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetInfoSuccess(String data) {
        dailog.dismiss();
        try {
            list = JSON.parseArray(data, AccountModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that cannot be parsed is treated as no accounts, so the empty label shows
            // instead of stale rows.
            list = new ArrayList<>();
        }
        paint();
    }

    @Override
    public void onGetInfoError(String error) {
        dailog.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void onSuccess(String msg, AccountModel model) {
        try {
            ResponseModel res = JSON.parseObject(msg, ResponseModel.class);
            if ("0".equals(res.getResultCode())) {
                // Removes the same instance that the row's delete button handed to deleteDialog,
                // then redraws.
                list.remove(model);
                paint();
                ToastUtil.showShort(this, "删除成功");
            } else {
                ToastUtil.showShort(this, "删除失败");
            }
        } catch (Exception e) {
            ToastUtil.showShort(this, "删除失败");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showShort(this, "删除失败");
    }

    private class AccountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position stands in for the id; the rows have no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Recycled rows are reused, so every text and the delete listener are set again on
            // each call; otherwise a reused row would still delete its old item.
            if (v == null) {
                v = LayoutInflater.from(GetAccountActivity.this).inflate(R.layout.get_account_item, null);
            }
            final AccountModel item = list.get(position);
            ((TextView) v.findViewById(R.id.item_holder)).setText(item.getCardHolder());
            ((TextView) v.findViewById(R.id.item_card)).setText(item.getCardNumber());
            ((TextView) v.findViewById(R.id.item_bank)).setText(item.getBankName());
            v.findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog(item);
                }
            });
            return v;
        }
    }
}
