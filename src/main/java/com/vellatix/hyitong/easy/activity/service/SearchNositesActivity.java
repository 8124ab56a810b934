/*
 * Runs a search page that keeps past queries in a preference under "search_nosites_history" as one
 * comma-joined string, newest first. initData reads that string, drops blank and "null" pieces and
 * passes the rest to paintSearch, which binds them to the history list. A typed query and a tapped
 * history row both go through saveSearch. saveSearch moves the query to the front, rewrites the
 * preference, returns the query with RESULT_OK and closes the page. initViews must bind the view
 * fields before initData or any click handler uses them.
 */
package com.vellatix.hyitong.easy.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.search.SearchAutoAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 服务新增搜索页面
 */
public class SearchNositesActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListHisDate; // 历史listview
    private EditText mSearchInfo; //搜索框
    private RelativeLayout mSearchBtn;//搜索按钮
    private String searchWords;
    private LinearLayout mLLHisDate;
    private RelativeLayout mBackBtn;// 返回按钮

    private ImageView mClearHisDate;//清除历史纪录
    private SearchAutoAdapter mSearchAutoAdapter;

    private ImageView mClear;
    private ArrayList<String> lists;

    private TextView mSearch_txt_history_info;

    private List<String> hislist = new ArrayList<String>();
    private StringBuffer hisBuffer = new StringBuffer();
    private String history;//偏好设置中保存的历史记录
    /**
     * Starts as an empty array so that the length check in initData sees zero, not null, when the
     * stored string is blank and is never split.
     */
    private String[] tmphistory = new String[]{};//历史记录


    @Override
    public int getLayoutId() {
        return R.layout.search_nosites_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mListHisDate = (ListView) findViewById(R.id.findwork_LV_Sea);
        mSearchInfo = (EditText) findViewById(R.id.input_search);
        mSearchBtn = (RelativeLayout) findViewById(R.id.search_btn_menu);
        mLLHisDate = (LinearLayout) findViewById(R.id.lin_content);
        mClearHisDate = (ImageView) findViewById(R.id.Img_search_del);
        mSearch_txt_history_info = (TextView) findViewById(R.id.search_txt_history_info);//无历史记录提示
        mBackBtn = (RelativeLayout) findViewById(R.id.search_back_menu);
        mClear = (ImageView) findViewById(R.id.clear);
    }

    @Override
    protected void initData() {

        try {
            // A null default makes a never-written preference skip the whole block. The empty
            // string written by delSearchHistory still enters the block but yields no rows and
            // paints nothing.
            history = Pref.getString(this, "search_nosites_history", null);
            if (history != null) {
                hisBuffer.append(history);
                if (StringUtils.isNotBlank(history)) {
                    tmphistory = history.split(",");
                }
                if (tmphistory.length > 0) {
                    for (int i = 0; i < tmphistory.length; i++) {
                        // Pieces may be blank, as in "a,,b", or the literal text "null", and
                        // neither is shown.
                        if (StringUtils.isNotBlank(tmphistory[i]) && !"null".equals(tmphistory[i])) {
                            hislist.add(tmphistory[i]);
                        }
                    }
                    paintSearch(hislist);// 绘制历史列表
                }
            }
        } catch (Exception e) {
            // A failure while reading or painting is only printed, and the page stays open.
            e.printStackTrace();
        }

    }

    /**
     * Shows the history block and hides the no-history hint, then creates the adapter on first use
     * or hands the new list to the existing one. The row listener is set again on every call.
     * Tapping a row saves that entry, which moves it to the front and closes the page with it as
     * the result.
     */
    private void paintSearch(List<String> hislist) {
        mLLHisDate.setVisibility(View.VISIBLE);
        mClearHisDate.setVisibility(View.VISIBLE);
        mSearch_txt_history_info.setVisibility(View.GONE);
        if (mSearchAutoAdapter == null) {
            mSearchAutoAdapter = new SearchAutoAdapter(SearchNositesActivity.this, hislist);
            mListHisDate.setAdapter(mSearchAutoAdapter);
        } else {
            mSearchAutoAdapter.updateAdapter(hislist);
        }

        mListHisDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchWords = (String) parent.getAdapter().getItem(position);
                saveSearch(searchWords);
            }
        });

    }

    private void getSearchHistory() {
        String history = Pref.getString(this, "search_nosites_history", "");
        String[] tmphistory = new String[]{};
        if (StringUtils.isNotBlank(history)) {
            tmphistory = history.split(",");
        }
        lists = new ArrayList<String>();
        if (tmphistory.length > 0) {
            int j;
            // Caps the rows at the first ten stored entries, which are the newest because
            // saveSearch writes newest first. With 15 stored, only indices 0 to 9 are scanned, and
            // blank ones among them are skipped, so fewer than ten may show.
            if (tmphistory.length > 10) {
                j = 10;
            } else {
                j = tmphistory.length;
            }

            for (int i = 0; i < j; i++) {
                if (StringUtils.isNotBlank(tmphistory[i])) {
                    lists.add(tmphistory[i]);
                }
            }
            paintSearch(lists);
        } else {
            mLLHisDate.setVisibility(View.GONE);
            mClearHisDate.setVisibility(View.GONE);
            mSearch_txt_history_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mSearchBtn.setOnClickListener(this);
        mClearHisDate.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mClear.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                mSearchInfo.setText("");
                break;

            case R.id.search_back_menu:
                finish();
                break;

            case R.id.search_btn_menu:
                CommonUtil.hideKeyBoard(this);
                // Input is trimmed, so whitespace alone counts as empty: a prompt is shown instead
                // of saving, and the page stays open.
                searchWords = mSearchInfo.getText().toString().trim();
                if (TextUtils.isEmpty(searchWords)) {
                    ToastUtil.showShort(this, "请输入搜索内容");
                } else {
                    saveSearch(searchWords);
                }
                break;
            case R.id.Img_search_del:
                delSearchHistory();
                break;
        }
    }

    /**
     * Worked case: stored "a,b,c," splits to [a, b, c] because split drops the trailing empty
     * piece. Saving "b" removes it at index 1 and inserts it at 0, which gives "b,a,c,". Only the
     * first equal entry is removed.
     */
    private void saveSearch(String searchHistory) {
        String[] tmpHistory = Pref.getString(this, "search_nosites_history", "").split(",");
        // The pieces are copied into an ArrayList because Arrays.asList gives a fixed-size list
        // that cannot remove or add. An empty stored string splits to one empty piece, so this
        // list is not empty.
        ArrayList<String> history = new ArrayList<>(Arrays.asList(tmpHistory));
        int i = 0;
        if (history.size() > 0) { // 相同的数据，删除并在首位添加
            for (i = 0; i < history.size(); i++) {
                if (searchHistory.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            history.add(0, searchHistory);
        }
        if (history.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (i = 0; i < history.size(); i++) {
                // Blank pieces, such as the one from an empty stored string, are dropped, and each
                // kept entry gets a trailing comma.
                if (StringUtils.isNotBlank(history.get(i))) {
                    sb.append(history.get(i) + ",");
                }
            }
            Pref.putString(this, "search_nosites_history", sb.toString());
        } else {
            Pref.putString(this, "search_nosites_history", searchHistory + ",");
        }

        Intent intent = new Intent();
        intent.putExtra("SearchWords", searchHistory);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Writes an empty string instead of removing the key, so a later initData still finds a
     * non-null value but paints no rows. The adapter keeps its rows; only the container is hidden.
     */
    private void delSearchHistory() {
        Pref.putString(this, "search_nosites_history", "");
        mLLHisDate.setVisibility(View.GONE);
        mClearHisDate.setVisibility(View.GONE);
        mSearch_txt_history_info.setVisibility(View.VISIBLE);

    }
}
