/*
 * Shows one article whose HTML body comes from the server, looked up by the title the fragment was
 * created with. getInstance stores the title in the arguments, and lazyLoad sends it with an
 * access token to the presenter. The presenter hands the result back through setData, which
 * renders the content in the web view. onDestroy detaches and destroys that web view before the
 * normal fragment teardown.
 */
package com.example.hanniustaff.ui.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.ArticleDetialsContract
import com.example.hanniustaff.mvp.model.bean.ArticleDetialsBean
import com.example.hanniustaff.mvp.presenter.ArticleDetialsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_article_detials_show.*

class ArticleDetialsShowFragment :
    BaseMvpFragment<ArticleDetialsContract.View, ArticleDetialsContract.Presenter>(),
    ArticleDetialsContract.View {
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_article_detials_show
    }

    companion object {
        fun getInstance(title: String): ArticleDetialsShowFragment {
            val fragment = ArticleDetialsShowFragment()
            // The arguments bundle is attached before mTitle is assigned, because the delegated
            // title property is read from and written to that bundle.
            val bundle = Bundle()
            fragment.arguments = bundle
            // The title is kept in the arguments bundle.
            fragment.mTitle = title
            return fragment
        }
    }

    // Defaults to null when no title was stored. In that case lazyLoad's mTitle.toString() sends
    // the literal text "null" as the title.
    private var mTitle: String? by argument(null)

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initListener() {
        super.initListener()
    }

    override fun lazyLoad() {
        // The two lists pair up by position: "access_token" gets the token built for "index/art",
        // and "title" gets the stored title.
        val map = RequestUtils.requestDataMap(
            mutableListOf("access_token", "title"),
            mutableListOf<Any>(RequestUtils.AccessToken("index/art"), mTitle.toString())
        )
        // The presenter is nullable, so with no presenter the call is skipped and no request is
        // made.
        mPresenter?.getData(map)
    }

    private fun initWebView() {
        val webSettings: WebSettings = webView.getSettings()
        //支持javascript
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        // 设置支持缩放
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setAllowContentAccess(true) // 是否可访问Content Provide的资源
        webSettings.setUseWideViewPort(true) //设置此属性，可任意比例缩放
        webSettings.setSupportMultipleWindows(false) // 是否支持多窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode())
        }
        webSettings.setAppCacheEnabled(true) //是否使用缓存
        webSettings.setDomStorageEnabled(true) //DOM Storage
        webSettings.setGeolocationEnabled(true)
        webSettings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE) // 设置缓冲大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
    }

    override fun onDestroy() {
        // The synthetic webView lookup can be null once the view is gone, so both checks guard the
        // teardown.
        if (webView != null) {
            if (webView.parent != null) {
                (webView.parent as ViewGroup).removeView(webView)
                // The web view is destroyed only after it has been detached from its parent.
                webView.destroy()
                ((context as Activity).window.decorView as ViewGroup).removeAllViews()
            }
        }
        super.onDestroy()
    }

    override fun createPresenter(): ArticleDetialsContract.Presenter {
        return ArticleDetialsPresenter()
    }

    override fun setData(data: ArticleDetialsBean) {
        // The content string is rendered as UTF-8 HTML, with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
    }

}
