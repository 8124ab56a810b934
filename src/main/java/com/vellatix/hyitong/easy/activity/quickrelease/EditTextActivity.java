/*
 * Provides a generic single-field editor whose behaviour comes from intent extras: a title, a
 * "flag" naming the mode, a maximum length, initial content and a hint. In the "advert_languare",
 * "channellinks" and "links" modes, setDate caps the input and keeps a live "count/max" label.
 * "links" also shows a link-type checkbox whose state is tracked in linkType. Otherwise a title of
 * "关键字" caps input at 40 characters through a separate watcher. Confirming validates the two link
 * modes with IsUrl and returns the trimmed text and linkType to the caller as an activity result.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.Pref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class EditTextActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout menu_bar_back;
    private TextView title_name;
    /**
     * Mode read from the "flag" extra and compared with fixed strings in initData and in the
     * confirm handler.
     */
    private String flag;
    private String memerId;
    /*
     * 广告语、链接、链接分享广告语的字数
     */
    private int length;
    private String content;
    private TextView mText;
    /**
     * Length of the initial content, used only for the first count label. The watcher updates the
     * label after that.
     */
    private int textLength;
    private Button mBrnConfirm;
    private EditText mETConent;
    private Button mBtnSave;
    private LinearLayout mLLCburl;
    private CheckBox mCbTaobaoUrl;
    /**
     * 链接类型：默认0，勾选淘宝链接时为2，取消勾选时为1
     */
    private String linkType = "0";
    private TextView mNotes;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wxmenuedit_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        //链接分享广告语确定按钮
        mBtnSave = (Button) findViewById(R.id.save_btn);
        mLLCburl = (LinearLayout) findViewById(R.id.ll_cburl);
        mCbTaobaoUrl = (CheckBox) findViewById(R.id.cb_TaobaoUrl);
        mNotes = (TextView) findViewById(R.id.notes);
        mText = (TextView) findViewById(R.id.text_info);
        mETConent = (EditText) findViewById(R.id.edit_menuconent);
        //确定按钮
        mBrnConfirm = (Button) findViewById(R.id.menu_bar_common);
        mBrnConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        memerId = Pref.getString(this, "MEMBERID", null);
        String title = getIntent().getStringExtra("title");
        title_name.setText(title);
        flag = getIntent().getStringExtra("flag");
        length = getIntent().getIntExtra("length", 0);
        content = getIntent().getStringExtra("content");
        String hint = getIntent().getStringExtra("hint");
        // Concatenating with "" turns a missing hint into the text "null".
        mETConent.setHint(hint + "");
        // Only this title shows the separate save button. Every other title relabels the header
        // button, which initViews has already made visible.
        if ("链接分享广告语".equals(title)) {
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            mBrnConfirm.setText("确认");
            mBrnConfirm.setVisibility(View.VISIBLE);
        }
        // Requires the "content" extra, since length() is called on it directly.
        textLength = content.length();
        mETConent.setText(content);
        mETConent.setSelection(mETConent.getText().length());
        if ("advert_languare".equals(flag) || "channellinks".equals(flag)) {
            setDate();
        } else if ("links".equals(flag)) {
            // Only "2" (Taobao) checks the box; any other link is a plain one, "1".
            linkType = getIntent().getStringExtra("linkType");
            mLLCburl.setVisibility(View.VISIBLE);
            mNotes.setVisibility(View.VISIBLE);
            setDate();
            if ("2".equals(linkType)){
                mCbTaobaoUrl.setChecked(true);
                mCbTaobaoUrl.setButtonDrawable(R.drawable.green_check);
            }else {
                // Normalising to "1" means this mode always returns "1" or "2", even if the caller
                // passed no linkType.
                linkType = "1";
                mCbTaobaoUrl.setChecked(false);
                mCbTaobaoUrl.setButtonDrawable(R.drawable.close);
            }

        }
        //关键字最大只能输入40个字
        else if ("关键字".equals(title)) {
            // Reached only when flag matched none of the modes above, so this path gets the
            // 40-character cap but no count label.
            mETConent.addTextChangedListener(new MaxLengthWatcherUtil(mETConent, 40));
        }
    }

    /**
     * 显示字数并限制最大输入长度
     */
    private void setDate() {
        // Shows, for example, "5/20" for 5 characters of content and a maximum of 20.
        mText.setText(textLength + "/" + length);
        mText.setVisibility(View.VISIBLE);
        // setFilters replaces the field's filters; the LengthFilter cuts typed or pasted text
        // beyond length.
        mETConent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mETConent.addTextChangedListener(editWatcher);
    }

    TextWatcher editWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shows the current total length of the text, not the size of this change.
            mText.setText(s.length() + "/" + length);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        ;
    };

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        // The icon is swapped together with linkType, so the drawable always matches the value
        // that will be returned.
        mCbTaobaoUrl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    mCbTaobaoUrl.setButtonDrawable(R.drawable.green_check);
                    linkType = "2";
                }else {
                    mCbTaobaoUrl.setButtonDrawable(R.drawable.close);
                    linkType = "1";
                }
            }
        });
        mBrnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is both validated and returned, so surrounding spaces never
                // reach the caller.
                String dataConent = mETConent.getText().toString().trim();
                if ("links".equals(flag) || "channellinks".equals(flag)){
                    // Both link modes require a URL. On failure the toast text depends on the mode
                    // and the screen stays open.
                    Boolean isUrl = IsUrl(dataConent);
                    if (!isUrl){
                        if ("links".equals(flag)){
                            toast("请输入正确商品原链接！");
                        }else {
                            toast("请输入正确转运网站！");
                        }
                        return;
                    }
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("dataConent", dataConent);
                // linkType is sent in every mode; outside "links" it stays "0".
                mIntent.putExtra("linkType", linkType);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slogan = mETConent.getText().toString().trim();
                if (StringUtils.isBlank(slogan)) {
                    toast("请输入链接分享广告语");
                    return;
                }
            }
        });
    }

    //判断链接是否合法
    public static boolean IsUrl(String str) {
        String regex = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?";
        return match(regex, str);
    }
    /* * 判断是否匹配正则表达式
     */
    private static boolean match(String regex, String str) {
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Assigned only by the save button handler.
     */
    private String slogan;//链接分享广告语
    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;

        }
    }


}
