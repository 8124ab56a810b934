/*
 * Shows a web page in a CommonWebview, taking the title and URL from the launching intent's
 * "title" and "webViewUrl" extras. A WebViewClient keeps http and https links inside the view and
 * passes any other scheme to an external app through ACTION_VIEW. On page events it refreshes the
 * back/forward bar through setgoDate, and it closes the loading dialog shown before the first
 * load. File-chooser results from the camera or gallery come back through onActivityResult into
 * the web view, and the web view's own permission request code leads to CommonWebview.toCamera.
 * onDestroy stops and destroys the web view.
 */
package com.vellatix.hyitong.easy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.CommonWebview;

public class CommonHtmlActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitle;
    private CommonWebview mWebView;
    private LinearLayout mLinGoBack;
    /**
     * Arrow images are switched between a black drawable when that direction is available and a
     * gray one when it is not.
     */
    private ImageView view_goback, view_goforward;
    /**
     * Container for both arrows; it is hidden while the web view has no history in either
     * direction.
     */
    private LinearLayout ll_go;

    /**
     * Counts onPageFinished calls starting from 1, and only the value 2 causes an extra refresh of
     * the arrows.
     */
    private int loadFalg = 1;//加载网页的状态

    @Override
    public int getLayoutId() {
        return R.layout.inline_paybank_layout;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Tapping this container closes the page; its back icon is hidden and the finish icon
        // shown in its place.
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        ImageView mLinBackBtn = (ImageView) findViewById(R.id.menu_bar_back_btn);
        ImageView finish_btn = (ImageView) findViewById(R.id.menu_bar_finish_btn);
        mLinBackBtn.setVisibility(View.GONE);
        finish_btn.setVisibility(View.VISIBLE);
        mTitle = (TextView) findViewById(R.id.title_name);
        mWebView = (CommonWebview) findViewById(R.id.webview);
        view_goback = (ImageView) findViewById(R.id.view_goback);
        view_goforward = (ImageView) findViewById(R.id.view_goforward);
        ll_go = (LinearLayout) findViewById(R.id.ll_go);
    }


    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("webViewUrl");
        mTitle.setText(type);

        // The dialog is cancelled in onPageFinished, so it stays up until the first page finishes
        // loading.
        DailogUtil.showLoadingDialog(CommonHtmlActivity.this);
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非http(s)链接交给外部应用打开
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Below API 26 the URL is loaded explicitly and handled here; otherwise
                    // returning false lets the WebView handle it.
                    if (Build.VERSION.SDK_INT < 26) {
                        view.loadUrl(url);
                        return true;
                    }
                    return false;
                }
                // For a scheme such as mailto:, the link is opened through ACTION_VIEW; if no app
                // can take it, the exception is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true even after a failed launch keeps the web view from trying to load
                // a scheme it cannot handle.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The arrows are refreshed at every page start because the history changes as each
                // navigation begins.
                setgoDate();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Trace: loadFalg starts at 1, so the first finish skips the refresh and moves it
                // to 2. The second finish refreshes and moves it to 3, and later finishes rely on
                // onPageStarted alone.
                if (2 == loadFalg) {
                    setgoDate();
                }
                loadFalg++;
                // The dialog is cancelled on every finish, not just the first.
                DailogUtil.cancleLoadingDialog();
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * 设置前进后退的数据
     */
    private void setgoDate() {
        // Example: with back history but no forward history, the bar is shown with black_back_img
        // and the gray turnright image.
        if (mWebView.canGoBack() || mWebView.canGoForward()) {
            ll_go.setVisibility(View.VISIBLE);
            if (mWebView.canGoBack()) {
                view_goback.setImageResource(R.drawable.black_back_img);
            } else {
                view_goback.setImageResource(R.drawable.gray_back_img);
            }
            if (mWebView.canGoForward()) {
                view_goforward.setImageResource(R.drawable.black_turnright);
            } else {
                view_goforward.setImageResource(R.drawable.turnright);

            }
        } else {
            ll_go.setVisibility(View.GONE);
        }
    }


    /**
     * Called from the menu-bar back click; it finishes the page.
     */
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load still in progress, detaches child views and destroys the WebView once
        // the activity is torn down.
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮时直接关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        view_goback.setOnClickListener(this);
        view_goforward.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        // View ids map to actions: the menu bar closes the page, and the arrows navigate the web
        // view's history.
        switch (v.getId()) {
            case R.id.menu_bar_back:
                back();
                break;
            case R.id.view_goback:
                //在后退的状态
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.view_goforward:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }

                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK a camera result passes true with no Uri, and a gallery result passes false
        // with the picked Uri.
        if (resultCode == Activity.RESULT_OK) {
            // 上传图片
            if (requestCode == CommonWebview.TYPE_CAMERA) {
                mWebView.onActivityCallBack(true, null);
            } else if (requestCode == CommonWebview.TYPE_GALLERY) {
                Uri result = data.getData();
                if (result != null) {
                    mWebView.onActivityCallBack(false, result);
                } else {
                    // If the gallery returns no Uri, the pending upload callback is reset and a
                    // toast is shown instead of calling back into the web view.
                    CommonWebview.setUploadCallDadte();
                    ToastUtil.showShort(CommonHtmlActivity.this, "获取数据为空");
                }
            }

        } else {
            // 取消操作时重置上传回调
            CommonWebview.setUploadCallDadte();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the web view's own permission request code leads to the camera, and grantResults
        // are not inspected here.
        if (requestCode == CommonWebview.TYPE_REQUEST_PERMISSION) {
            CommonWebview.toCamera();
        }
    }

}
