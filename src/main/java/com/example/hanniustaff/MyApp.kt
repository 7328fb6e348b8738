/*
 * Runs once when the app process starts, before any screen. It publishes itself as a static
 * context, initialises the preference, config and Redux helpers with it, sets AutoSize to scale dp
 * and sp units, then configures Bugly's upgrade dialog and download listener and starts JPush. The
 * context is assigned first so every later step in onCreate can rely on it.
 */
package com.example.hanniustaff

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.example.hanniustaff.ui.activity.MainActivity
import com.elritra.common.extension.showToast
import com.elritra.common.utils.AppConfig
import com.elritra.common.utils.ReduxUtil
import com.elritra.common.utils.SPUtil
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.beta.ui.UILifecycleListener

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

/**
 * MultiDexApplication turns on multidex loading on older Android versions.
 */
class MyApp:MultiDexApplication(){
    var TAG="MyApplication"

    companion object {
        /**
         * Holds the Application, not an Activity; reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        SPUtil.init(this)
        AppConfig.instance.init(this)
        ReduxUtil.instance.init(this)
        // Dp and sp scaling stay on while subunits are set to NONE, so pt, in and mm are not
        // adapted.
        val autoSizeConfig = AutoSizeConfig.getInstance()
        autoSizeConfig.unitsManager
            .setSupportDP(true)
            .setSupportSP(true)
        autoSizeConfig.unitsManager.supportSubunits = Subunits.NONE

        initBugly()
        // Debug logging is switched on for every build, as nothing here checks the build type.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }

    /**
     * Sets all Beta options first and calls Bugly.init last, so the upgrade settings are in place
     * when Bugly starts.
     */
    private fun initBugly() {
        Beta.enableNotification = true
        //设置自定义升级弹框布局
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog
        //指定可以弹框升级的界面
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Beta.upgradeDialogLifecycleListener = object : UILifecycleListener<UpgradeInfo> {
            override fun onCreate(context: Context, view: View, upgradeInfo: UpgradeInfo) {

            }

            override fun onStart(context: Context, view: View, upgradeInfo: UpgradeInfo) {

            }

            // Finds views by tag in the custom layout; the cast throws if a tag is missing or the
            // view is not a TextView. A versionName of 1.2.0 shows as V1.2.0.
            override fun onResume(context: Context, view: View, upgradeInfo: UpgradeInfo) {
                //获取对话框各控件容器
                val upgradeInfoText = view.findViewWithTag<View>("beta_upgrade_info") as TextView
                val cancelButton = view.findViewWithTag<View>("beta_cancel_button") as TextView
                //指定新版本展示的名称
                upgradeInfoText.text = "V${upgradeInfo.versionName}"
                cancelButton.text = "残忍拒绝"
            }

            override fun onPause(context: Context, view: View, upgradeInfo: UpgradeInfo) {
            }

            override fun onStop(context: Context, view: View, upgradeInfo: UpgradeInfo) {

            }

            override fun onDestroy(context: Context, view: View, upgradeInfo: UpgradeInfo) {
            }


        }

        Beta.registerDownloadListener(object : DownloadListener {
            // Shows a toast each time this callback fires.
            override fun onReceive(downloadTask: DownloadTask) {
                showToast("后台下载中")
            }

            override fun onCompleted(downloadTask: DownloadTask) {

            }

            override fun onFailed(downloadTask: DownloadTask, code: Int, message: String) {

            }

        })
        // The third argument is Bugly's debug flag, here off.
        Bugly.init(this.applicationContext, "YOUR_BUGLY_APP_ID", false)
    }


    private fun initUmeng() {
    }
}
