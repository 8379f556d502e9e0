/*
 * Gives each view-binding activity a shared setup. onCreate strips saved fragment state, locks the
 * screen to portrait and sets the binding from initBind as content. It then lays a full-window
 * touch overlay on top before calling setInitView. Subclasses supply initBind, setInitView and
 * setRefreshData, and the base calls setRefreshData only for a "refreshData" broadcast. The
 * receiver registered in onCreate and released in onDestroy also handles "outLogin" by restarting
 * at A_StartPage in a cleared task. Overlay taps hide the soft keyboard, and a right slide
 * finishes the activity with an exit animation.
 */
package com.dravovia.notepad.activity.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dravovia.notepad.R
import com.dravovia.notepad.activity.A_StartPage
import com.dravovia.notepad.utils.ActivityIsShow
import com.dravovia.notepad.utils.Logs
import com.dravovia.notepad.view.MyTouchManager

abstract class BaseBindActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Null until onCreate assigns initBind's result, so subclasses reach their views through it
     * with ?. and apply.
     */
    var binding: T? = null

    /** fragment相关*/
    private val bundleFragmentsKey = "android:support:fragments"
    // androidx keeps that key inside the bundle of its saved-state registry.
    private val bundleRegistryKey = "androidx.lifecycle.BundlableSavedStateRegistry.key"

    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private var broadcast: BroadcastReceiver? = null

    /**
     * 清除Fragment 标签
     */
    private fun clearFragmentsTag(): Boolean {
        // Returns true, so both onCreate and onSaveInstanceState strip the saved fragment entries.
        return true
    }

    /**
     * 是否打开 触摸监听管理
     * @return Boolean
     */
    fun openTouchManager(): Boolean {
        // Returns true, so onCreate adds the touch overlay.
        return true
    }

    /**
     * 初始化 视图绑定
     */
    abstract fun initBind(): T

    /**
     * Called once from onCreate, after the content view and the overlay are in place.
     */
    abstract fun setInitView()

    /**
     * The base calls this only for a "refreshData" broadcast while the activity is shown, and
     * subclasses may also call it themselves.
     */
    abstract fun setRefreshData()

    /**
     * 初始化 工具类
     */
    private fun initPublicTool() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragments entry is removed before super.onCreate, so the fragment manager finds no
        // saved fragments to restore after recreation. The copy nested in the registry bundle goes
        // too.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(bundleFragmentsKey)
            savedInstanceState.getBundle(bundleRegistryKey)?.remove(bundleFragmentsKey)
        }
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = initBind()
        if (binding != null) setContentView(binding!!.root)
        if (openTouchManager()) {
            val manager = MyTouchManager(this)
            manager.setTouchedListener(object : MyTouchManager.OnTouchedListener {
                @RequiresApi(Build.VERSION_CODES.M)
                override fun onTouch() {
                    hideSoftKeyBoardDialog()
                }

                override fun onSlideRight() {
                    finish()
                    // Runs after finish so the exit animation replaces the default transition.
                    overridePendingTransition(
                        R.anim.anim_acitivty_finish_in, R.anim.anim_acitivty_finish_out
                    )
                }
            })
            // MATCH_PARENT both ways, so the overlay covers the whole window and sees every touch.
            addContentView(manager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        initPublicTool()
        setInitView()

        val filter = IntentFilter()
        filter.addAction("REFRESH_ACTIVITY")

        //创建广播接收者对象
        broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Read before the type is checked, and a "refreshData" broadcast reloads only when
                // this is true.
                val isShow = ActivityIsShow.isShow(this@BaseBindActivity)
                Logs.d("ssss", "onReceive: 收到哦广播 :$isShow")
                try {
                    // A broadcast with no extras throws here, and the catch below only logs it.
                    val extras = intent.extras!!
                    if (extras.containsKey("type")) {
                        when (extras.getString("type")) {
                            "outLogin" -> {
                                val i = Intent(this@BaseBindActivity, A_StartPage::class.java)
                                // NEW_TASK with CLEAR_TASK starts A_StartPage in a fresh task and
                                // drops the old task's activities, and finish closes this one as
                                // well.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context.startActivity(i)
                                finish()
                            }
                            "refreshData" -> {
                                if (isShow) setRefreshData()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logs.e(e.toString())
                }
            }
        }
        // Each instance registers its own receiver. onDestroy releases it. Only broadcasts from inside this app
        // are delivered, as in BaseActivityWrite.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcast, IntentFilter("REFRESH_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcast, IntentFilter("REFRESH_ACTIVITY"), "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the receiver stops once the activity is
        // destroyed.
        if (broadcast != null) unregisterReceiver(broadcast)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Runs after super, so it removes the fragment entries the framework has just written into
        // the bundle.
        if (clearFragmentsTag()) {
            savedInstanceState.remove(bundleFragmentsKey)
            savedInstanceState.getBundle(bundleRegistryKey)?.remove(bundleFragmentsKey)
        }
    }

    /**
     * 隐藏 输入法
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun hideSoftKeyBoardDialog() {
        try {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if (view != null) manager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            Log.e("ssss", "HideSoftKeyBoardDialog: ", e)
        }
    }

    /**
     * The single-View signature fits a layout onClick attribute, so any view wired to it closes
     * the activity.
     */
    fun onFinishActivity(ignore: View) {
        finish()
    }
}
