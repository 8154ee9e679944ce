/*
 * Shows a hot-search screen that switches between a list of cached trending terms and an in-app
 * WebView that shows search results. initData reads the click title and type from the launching
 * intent and sets up the status-bar spacing, the list and the WebView. It then either shows the
 * list or searches the title. Tapping a list row calls search, which loads a results URL and swaps
 * the WebView and cl_bottom in for the list, while showHotList swaps them back. Whether the
 * WebView is visible is the shared state that the close, back, forward and tint logic all read to
 * decide what to do and which tracking label to send.
 */
package com.quavafen.toolwidget.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.base.BaseHolder
import com.quavafen.toolwidget.base.BaseOutSideActivity
import com.quavafen.toolwidget.base.BaseRecycleViewAdapter
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.quavafen.toolwidget.view.NewsWidget5x2View
import com.xmiles.tool.utils.LogUtils

import java.net.URI
import java.net.URL

import unnamed.HotSearchCache
import unnamed.WebViewUtils

class NewSearchActivity : BaseOutSideActivity() {
    /**
     * Set once in initData from the intent, and used as the search term when the screen opens from
     * an item click.
     */
    private var clickTitle: String? = null
    /**
     * Compared only with CLICK_TYPE_HEADER in initData, so any other value leads to a search.
     */
    private var clickType: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_new_content
    }

    /**
     * Rows come from the cached hot list that initView loads, and replaceData swaps the whole list
     * at once.
     */
    private val adapter = object : BaseRecycleViewAdapter<BaiduInfoDataNew>() {
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            this.getData().getOrNull(position)?.let {
                // The rank is position plus one, padded to two digits: position 0 shows 01,
                // position 9 shows 10 and position 99 shows 100.
                val num = position + 1
                val numText = if (num < 10) "0$num" else "$num"
                holder.itemView.findViewById<TextView>(R.id.item_tv_num1).text = numText
                holder.itemView.findViewById<TextView>(R.id.item_tv_news_title1).text = it.hotTitle
                holder.itemView.findViewById<TextView>(R.id.item_tv_news_content1).text = "${it.hotCount} 人已查看"
                Glide.with(holder.itemView.context).load(it.hotImage).into(holder.itemView.findViewById<ImageView>(R.id.item_iv_news_img1))

                // The listener is set again on every bind, so a recycled row searches the title of
                // the item it now shows.
                holder.itemView.setOnClickListener { _ ->
                    search(it.hotTitle)
                }
            }
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_news_item,
                parent,
                false
            )
            return BaseHolder(itemView)
        }

        // IDs follow the row position, not the item, so after replaceData a given position keeps
        // the same ID.
        override fun getItemIdAt(position: Int): Long {
            return position.toLong()
        }
    }


    private fun initView() {
        //退出新闻
        findViewById<View>(R.id.iv_close).setOnClickListener {
            // The tracking label depends on which view is on screen when the user closes the
            // screen.
            if (this.findViewById<WebView>(R.id.webView).visibility == View.VISIBLE) {
                NewsWidgetManager.trackWidgetClick("资讯内容页", "关闭")
            } else {
                NewsWidgetManager.trackWidgetClick("资讯-热词列表页", "关闭")
            }
            finish()
        }
        //后退
        findViewById<ImageView>(R.id.widget_iv_left).setOnClickListener {
            webGoBack()
            NewsWidgetManager.trackWidgetClick("资讯内容页", "后退")
        }
        //前进
        findViewById<ImageView>(R.id.widget_iv_right).setOnClickListener {
            webGoForward()
            NewsWidgetManager.trackWidgetClick("资讯内容页", "前进")
        }
        //返回首页
        findViewById<ImageView>(R.id.widget_iv_home).setOnClickListener {
            // WebView history is kept, so after a later search the back button steps through
            // earlier pages before it returns to the list.
            showHotList()
            NewsWidgetManager.trackWidgetClick("资讯内容页", "主页")
        }

        findViewById<RecyclerView?>(R.id.rv_hot)?.let {
            it.layoutManager = LinearLayoutManager(it.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            it.adapter = adapter
            // The adapter is attached first. With no cache, an empty string or an empty parsed
            // array it keeps no rows, and the list shows nothing.
            val cachedJson: String = HotSearchCache.getData() ?: return@let
            if (cachedJson.isNullOrEmpty()) return@let
            val hotList = JSON.parseArray(cachedJson, BaiduInfoDataNew::class.java)
            if(hotList == null || hotList.size <=0 ) return@let
            if (hotList != null && hotList.isNotEmpty() && hotList.size > 0) {
                adapter.replaceData(hotList)
            }
        }
    }

    /**
     * Tints apply only while web content shows. Both arrows are set grey first, then each one
     * turns dark if the WebView can move that way, so an old dark tint never lingers.
     */
    private fun updateNavIcons() {
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.widget_iv_left).setColorFilter(Color.parseColor("#888888"))
            findViewById<ImageView>(R.id.widget_iv_right).setColorFilter(Color.parseColor("#888888"))
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                findViewById<ImageView>(R.id.widget_iv_left).setColorFilter(Color.parseColor("#333333"))
            }
            if (findViewById<WebView>(R.id.webView).canGoForward()) {
                findViewById<ImageView>(R.id.widget_iv_right).setColorFilter(Color.parseColor("#333333"))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        clickTitle = getIntent()?.getStringExtra(NewsWidget5x2View.EXTRA_CLICK_TITLE)
        // A missing extra reads as CLICK_TYPE_ITEM, which leads to the search branch.
        clickType = getIntent()?.getIntExtra(NewsWidget5x2View.EXTRA_CLICK_TYPE, NewsWidget5x2View.CLICK_TYPE_ITEM) ?: NewsWidget5x2View.CLICK_TYPE_ITEM

        // The WebView is set up and given its clients before the branch below can call search and
        // load the first URL.
        setupStatusBar()
        initView()
        initWebView()
        // The header type opens the hot list. Any other value searches the click title.
        if (clickType == NewsWidget5x2View.CLICK_TYPE_HEADER) {
            showHotList()
        } else {
            search(clickTitle)
        }
    }

    private fun initWebView() {
        findViewById<WebView>(R.id.webView).overScrollMode = WebView.OVER_SCROLL_NEVER
        WebViewUtils.setup(this, findViewById<WebView>(R.id.webView), false)
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Arrow tints are refreshed each time a page finishes, once back and forward history
            // include the new page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateNavIcons()
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (url.isNullOrEmpty()) {
                    return false
                }

                // Both http and https URLs pass this test and load in the WebView. Anything else,
                // such as a mailto: link, goes to an outside app, and returning true keeps the
                // WebView from loading it even when no app can take it.
                if (!url.startsWith("http")) {
                    LogUtils.log("shouldOverrideUrlLoading", "处理自定义scheme")
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        intent.flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (e: Exception) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,会导致crash)
                        e.printStackTrace()
                    }
                    return true
                }

                // 这里处理正常处于当前view做跳转的情况
                return false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The base class passes the request's URL to the string overload above, so both
                // paths use the same scheme check.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView)?.let { WebViewUtils.destroy(it) }
    }

    fun setupStatusBar() {
        // 1) 布局后获取实际状态栏高度，并作为顶部 margin 应用到内容根容器
        findViewById<ConstraintLayout>(R.id.news_content_root_view).let { root ->
            root.post {
                val statusBarHeight = BarUtils.getStatusBarHeight()
                val lp = root.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = statusBarHeight
                root.layoutParams = lp
            }
        }
        // 2) 状态栏颜色设为白色
        BarUtils.setStatusBarColor(this, Color.WHITE)
    }

    fun webGoForward() {
        // Does nothing while the hot list shows or when there is no forward page.
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE) {
            if (findViewById<WebView>(R.id.webView).canGoForward()) {
                findViewById<WebView>(R.id.webView).goForward()
                updateNavIcons()
            }
        }
    }


    fun webGoBack() {
        // While the hot list shows, the back button does nothing.
        if (findViewById<WebView>(R.id.webView).visibility == View.VISIBLE) {
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                findViewById<WebView>(R.id.webView).goBack()
                updateNavIcons()
            } else {
                // On the first page the back button leaves web content and returns to the hot list.
                showHotList()
            }
        }
    }


    private fun normalizeUrl(raw: String): String {
        // URL throws MalformedURLException on a malformed string, but only the fixed search
        // address reaches this method.
        val url = URL(raw)

        // 创建一个新的 URI，该 URI 会自动对 query 和 fragment 部分进行正确的编码
        val uri = URI(
            url.protocol,
            url.userInfo,
            url.host,
            url.port,
            url.path,
            url.query,
            url.ref
        )

        return uri.toString()
    }

    private fun showHotList() {
        // Hides the WebView and cl_bottom but keeps the loaded page and its history for the next
        // switch back.
        findViewById<WebView>(R.id.webView).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_hot).visibility = View.VISIBLE
        NewsWidgetManager.trackWidgetShow("资讯-热词列表页")
    }

    private fun showWebContent() {
        findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_hot).visibility = View.GONE
        NewsWidgetManager.trackWidgetShow("资讯内容页")
    }

    private fun search(q: String?) {
        // A null q is searched as the literal text "null". The term is encoded on its own, so a
        // '#', '&' or '%' in it stays part of the term.
        val searchUrl = normalizeUrl("https://www.baidu.com/s") + "?wd=" + Uri.encode("$q")
        findViewById<WebView>(R.id.webView).loadUrl(searchUrl)
        // The content-page show event is sent on every search, including repeat searches from the
        // list.
        showWebContent()
    }
}
