/*
 * Search screen that takes a word, records it in comma-separated histories kept in Pref, and hands
 * it on according to the "search_type" extra. For "code" and "pro" it returns the word to the
 * caller through setResult and finishes; for "home" it opens RecommendActivity. The "code" search
 * also returns a member id picked by two scope tabs and keeps its own oldest-first history under
 * "hisSearchCodeSelection". Typed searches go through saveSearchHistroyInfo into a newest-first
 * list under SEARCHRECOMMENTHISTORY, of which getSearchHistory shows up to ten. Both lists are
 * drawn by paintSearch, whose item clicks pass the tapped word straight to load, and
 * delSearchHistory empties them.
 */
package com.vellatix.hyitong.easy.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pref key for the typed-search history, stored as words each followed by a comma, newest
     * first.
     */
    public static final String SEARCHRECOMMENTHISTORY = "search_recommend_history";


    /**
     * Word being searched; set by the search button or a history tap and read by load.
     */
    private String SearchWords = "";

    private String type;

    private ImageView mImgDe, mClear;

    private ListView mList_history_View;

    private EditText input_search;

    private SearchAutoAdapter mSearchAutoAdapter;

    private RelativeLayout search_btn_menu, search_back_menu;

    private LinearLayout lin_content;

    private ImageView Img_search_del;

    private TextView search_txt_history_info;

    private LinearLayout revenue_menu;

    // 代码搜索
    private String history;
    /**
     * Entries of the code history that are shown in the list.
     */
    private List<String> hislist = new ArrayList<>();

    /**
     * Mirrors the stored code history string; load appends to it, so saving keeps the earlier
     * entries.
     */
    private StringBuffer hisBuffer = new StringBuffer();
    private String tmphistory[] = new String[0];


    private TextView search_bank, search_personage;

    private List<String> lists;

    /**
     * Empty string means whole-library scope, otherwise the "MEMBERID" pref value; only the "code"
     * result carries it.
     */
    private String memberId = "";

    /**
     * Becomes true once either scope tab is tapped, after which the search button accepts an empty
     * input.
     */
    private boolean searchflag = false;

    /**
     * Request code matched in onActivityResult.
     */
    private final int START_SEARCH_TYPECODE = 10011;

    public SearchActivity() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mList_history_View = (ListView) this.findViewById(R.id.findwork_LV_Sea);
        revenue_menu = (LinearLayout) findViewById(R.id.revenue_menu);
        input_search = (EditText) this.findViewById(R.id.input_search);
        search_btn_menu = (RelativeLayout) this.findViewById(R.id.search_btn_menu);
        lin_content = (LinearLayout) this.findViewById(R.id.lin_content);
        Img_search_del = (ImageView) this.findViewById(R.id.Img_search_del);
        search_txt_history_info = (TextView) this.findViewById(R.id.search_txt_history_info);
        search_back_menu = (RelativeLayout) this.findViewById(R.id.search_back_menu);
        search_bank = (TextView) findViewById(R.id.search_bank);
        search_personage = (TextView) findViewById(R.id.search_personage);
        mClear = (ImageView) findViewById(R.id.clear);
    }

    @Override
    protected void initData() {
        // Selects both the branch in load and which history is shown; a missing extra gives null,
        // which matches no branch in load, so a search then does nothing.
        type = getIntent().getStringExtra("search_type");
        if ("code".equals(type)) {
            revenue_menu.setVisibility(View.VISIBLE);
        } else {
            revenue_menu.setVisibility(View.GONE);
        }
        try {
            history = Pref.getString(SearchActivity.this, "hisSearchCodeSelection", null);
            // Null means nothing was ever saved; a blank string, as written by delSearchHistory,
            // leaves tmphistory empty so nothing is painted.
            if (history != null) {
                hisBuffer.append(history);
                if (StringUtils.isNotBlank(history)) {
                    // Example: "a,b," splits into [a, b], because split drops trailing empty
                    // strings.
                    tmphistory = history.split(",");
                }
                if (tmphistory.length > 0) {
                    for (int i = 0; i < tmphistory.length; i++) {
                        // Blank pieces and the literal text "null" are skipped.
                        if (StringUtils.isNotBlank(tmphistory[i]) && !"null".equals(tmphistory[i])) {
                            hislist.add(tmphistory[i]);
                        }
                    }
                    paintSearch(hislist);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The code search shows its own history; the others show SEARCHRECOMMENTHISTORY, or
        // hide the list when that is empty.
        if (!"code".equals(type)) {
            // Runs after the code history was painted, so its list replaces that one through
            // updateAdapter, or its empty branch hides the list section.
            getSearchHistory();
        }
    }

    @Override
    protected void initListener() {
        mClear.setOnClickListener(this);
        search_bank.setOnClickListener(this);
        search_personage.setOnClickListener(this);
        search_btn_menu.setOnClickListener(this);
        Img_search_del.setOnClickListener(this);
        search_back_menu.setOnClickListener(this);
        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the trimmed input is non-blank.
                String date = input_search.getText().toString().trim();
                if (StringUtils.isNotBlank(date)) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.search_back_menu:// 返回
                finish();
                break;
            case R.id.Img_search_del:
                delSearchHistory();// 清除搜索记录
                break;
            case R.id.search_bank:
                search_personage.setTextColor(getResources().getColor(R.color.black_other));
                // Whole-library scope: red marks the active tab and memberId is cleared.
                search_bank.setTextColor(getResources().getColor(R.color.red));
                input_search.setHint("搜全库");
                searchflag = true;
                memberId = "";
                break;
            case R.id.search_personage:
                search_bank.setTextColor(getResources().getColor(R.color.black_other));
                search_personage.setTextColor(getResources().getColor(R.color.red));
                input_search.setHint("搜个人");
                searchflag = true;
                // Personal scope takes the stored member id, or null when none is stored.
                memberId = Pref.getString(SearchActivity.this, "MEMBERID", null);
                break;
            case R.id.search_btn_menu:
                CommonUtil.hideKeyBoard(SearchActivity.this);
                SearchWords = input_search.getText().toString().trim();
                // An empty input is refused only until a scope tab has been chosen; after that an
                // empty word is searched as well.
                if (TextUtils.isEmpty(SearchWords) && !searchflag) {// 如果输入框没有数据
                    ToastUtil.showShort(this, "请输入搜索内容");
                    return;
                } else {
                    input_search.setText("");
                    // A word equal to one of the two hint labels is still searched but not
                    // recorded.
                    if (!"搜全库".equals(SearchWords) && !"搜个人".equals(SearchWords)) {
                        saveSearchHistroyInfo(SearchWords);
                    }
                    load();
                }
                break;
            case R.id.clear:
                input_search.setText("");
                break;
        }

    }


    /**
     * 按搜索类型返回搜索词或跳转推荐页面
     */
    public void load() {
        if ("code".equals(type)) {
            // Appended without removing duplicates, so repeating a word stores it twice, oldest
            // first. Example: "a,b," plus "c" becomes "a,b,c,".
            hisBuffer.append(SearchWords + ",");
            Pref.putString(SearchActivity.this, "hisSearchCodeSelection", hisBuffer.toString());
            Intent intent = new Intent();
            intent.putExtra("SearchWords", SearchWords);
            intent.putExtra("memberID", memberId);
            setResult(RESULT_OK, intent);
            finish();
        } else if ("home".equals(type)) {
            // Home search does not return a result; the word is forwarded to RecommendActivity and
            // this screen closes.
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("SearchWords", SearchWords);
            startActivity(intent);
            finish();
        } else if ("pro".equals(type)) {
            // Product search returns only the word, without a member id.
            Intent intent = new Intent();
            intent.putExtra("SearchWords", SearchWords);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 清除搜索记录
     */
    private void delSearchHistory() {
        // The recommend history is cleared; the "code" search also clears its own key and buffer.
        Pref.putString(this, SEARCHRECOMMENTHISTORY, "");
        if ("code".equals(type)) {
            Pref.putString(this, "hisSearchCodeSelection", "");
            hisBuffer.setLength(0);
            hislist.clear();
        }
        // Same empty-state layout as the empty branch of getSearchHistory.
        lin_content.setVisibility(View.GONE);
        Img_search_del.setVisibility(View.GONE);
        search_txt_history_info.setVisibility(View.VISIBLE);
    }


    /**
     * 保存搜索记录
     */
    private void saveSearchHistroyInfo(String searchHistory) {
        String searchHistroyInfo = Pref.getString(this, SEARCHRECOMMENTHISTORY, "");
        // An empty stored string gives [""] (one element), while a string of only commas gives an
        // empty array, which reaches the else branch below.
        String[] tmphistory = searchHistroyInfo.split(",");
        List<String> history = new ArrayList<String>(Arrays.asList(tmphistory));
        if (history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                // Removes the earlier copy so the word occurs once and moves to the front.
                if (searchHistory.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            // Example: stored "b,a," and search "a" gives [b, a], then [b], then [a, b], saved as
            // "a,b,".
            history.add(0, searchHistory);
        }
        if (history.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < history.size(); i++) {
                // Blank entries, including an empty search word, are dropped when the string is
                // rebuilt.
                if (StringUtils.isNotBlank(history.get(i))) {
                    sb.append(history.get(i) + ",");
                }
            }
            // The whole list is stored; the ten-entry limit applies only when displaying.
            Pref.putString(this, SEARCHRECOMMENTHISTORY, sb.toString());
        } else {
            Pref.putString(this, SEARCHRECOMMENTHISTORY, searchHistory + ",");
        }

    }

    /**
     * 获取搜索记录,最多显示10条
     */
    private void getSearchHistory() {
        String history = Pref.getString(this, SEARCHRECOMMENTHISTORY, "");
        String[] tmphistory = new String[0];
        if (StringUtils.isNotBlank(history)) {
            tmphistory = history.split(",");
        }
        lists = new ArrayList<String>();
        if (tmphistory.length > 0) {
            int j;
            // Only the ten newest entries are shown; blank ones among them are skipped, so fewer
            // may appear.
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
            lin_content.setVisibility(View.GONE);
            Img_search_del.setVisibility(View.GONE);
            search_txt_history_info.setVisibility(View.VISIBLE);
        }
    }

    private void paintSearch(List<String> lists) {
        lin_content.setVisibility(View.VISIBLE);// 历史搜索记录显示
        Img_search_del.setVisibility(View.VISIBLE);
        search_txt_history_info.setVisibility(View.GONE);
        // The adapter is created once and reused, so later calls only swap its data.
        if (mSearchAutoAdapter == null) {
            mSearchAutoAdapter = new SearchAutoAdapter(this, lists);
            mList_history_View.setAdapter(mSearchAutoAdapter);
        } else {
            mSearchAutoAdapter.updateAdapter(lists);
        }
        // Set on every paint, replacing the previous listener.
        mList_history_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped word bypasses saveSearchHistroyInfo, but in "code" mode load still
                // appends it to the code history.
                SearchWords = (String) parent.getAdapter().getItem(position);
                load();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays "CodeInfo" from a screen started with START_SEARCH_TYPECODE back to this screen's
        // caller and then closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_SEARCH_TYPECODE:
                    String codeInfo = data.getStringExtra("CodeInfo");
                    Intent intent = new Intent();
                    intent.putExtra("CodeInfo", codeInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
