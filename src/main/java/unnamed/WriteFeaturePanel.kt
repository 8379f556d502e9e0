/*
 * Drives a writing toolbar made of a fixed feature bar (recycler) and a pop-up panel of further
 * features (popRecycler inside featureContainer). Both are filled from integer lists stored in
 * AppState and saved back to them. After init wires the layout managers, adapters, click and drag
 * listeners, reloadFeatures must run to fill the lists. refresh, the ItemDragCallback hook, hides
 * the panel, redraws both lists and saves their current order. Clicks become WriteClickEvent posts
 * on the default EventBus carrying the last anchor coordinates, the Collection button opens and
 * closes the panel, and handleTouch closes it on outside touches.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dravovia.notepad.R
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager
import com.dravovia.notepad.entity.type.WriteFeatureBean
import com.dravovia.notepad.entity.type.WriteFeatureType
import com.dravovia.notepad.event.WriteClickEvent
import com.dravovia.notepad.ext.screenHeight
import com.dravovia.notepad.ext.screenWidth
import com.dravovia.notepad.utils.sqlite.BaseObserver
import com.dravovia.notepad.utils.sqlite.DBCheckInHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class WriteFeaturePanel(private val context: Context,
                        val recycler: RecyclerView,
                        private val popRecycler: RecyclerView,
                        private val featureContainer: ConstraintLayout,
                        private val showTwoColumn: Boolean,
                        private val writeFeatureContainer: View,
                        private val placeHolderView: View) : ItemDragCallback {

    /**
     * Screen position sent with every WriteClickEvent; it stays 0 until setAnchorX and setAnchorY
     * are called, and this class never changes it otherwise.
     */
    private var anchorX: Long = 0
    private var anchorY: Long = 0

    /**
     * Backing list of the pop-up panel; the same object is passed to both adapters, and this class
     * only clears and refills it, never reassigns it.
     */
    private val features = mutableListOf<WriteFeatureBean>()
    /**
     * AppState keys for the saved int type values of the fixed bar and of the pop-up list.
     */
    private val featureKey = "write_feature_key_v1"
    private val popFeatureKey = "write_feature_pop_key_v1"

    /**
     * The placeholder view, the pop-up list and the fixed bar each get their own DragListener that
     * reports back to this panel, so a dragged item can be dropped onto any of the three.
     */
    init {
        // 空拖拽
        placeHolderView.setOnDragListener(DragListener(this))
        // 功能弹窗
        popRecycler.setOnDragListener(DragListener(this))
        popRecycler.layoutManager = WrapContentLinearLayoutManager(popRecycler.context)
        val adapter = WriteFeatureAdapter2(popRecycler.context, features, this)
        // A pick from the pop-up fires the feature and then closes the panel, which also clears
        // the bar's selection.
        adapter.setItemClickListener { featureBean ->
            postWriteClick(featureBean.type)
            hidePanel()
        }
        popRecycler.adapter = adapter
        // 正常功能栏
        recycler.setOnDragListener(DragListener(this))
        // With showTwoColumn the bar is a linear list; otherwise it is a two-span grid and the
        // outer container is narrowed to the label_width dimension.
        recycler.layoutManager = if (showTwoColumn) {
            WrapContentLinearLayoutManager(recycler.context)
        } else {
            val lp = (writeFeatureContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = recycler.context.resources.getDimension(R.dimen.label_width).toInt()
            }
            writeFeatureContainer.layoutParams = lp
            WrapContentGridLayoutManager(recycler.context, 2)
        }
        // The bar's items start empty; reloadFeatures fills them through the adapter's getItems().
        val items = ArrayList<WriteFeatureBean>()
        val adapter2 = WriteFeatureAdapter(recycler.context, items, this, features, showTwoColumn)
        // Collection toggles the panel: showPanelAt opens it only if the bean is selected and
        // hides it otherwise, and the event is posted either way. Tapping any other item while the
        // panel is open only closes the panel, so that first tap posts no event.
        adapter2.setItemClickListener { featureBean, view ->
            if (featureBean.type == WriteFeatureType.Collection) {
                showPanelAt(featureBean, view)
                postWriteClick(featureBean.type)
            } else {
                if (isPanelVisible()) hidePanel() else postWriteClick(featureBean.type)
            }
        }
        recycler.adapter = adapter2
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        // Hiding first clears the selection before the redraw; both lists are then saved in their
        // current order.
        hidePanel()
        recycler.adapter?.notifyDataSetChanged()
        popRecycler.adapter?.notifyDataSetChanged()
        saveFeatureKeys()
        savePopFeatureKeys()
    }

    fun setAnchorX(x: Long) {
        anchorX = x
    }

    fun setAnchorY(y: Long) {
        anchorY = y
    }

    /**
     * 显示功能面板
     * */
    fun showPanelAt(featureBean: WriteFeatureBean, view: View) {
        // Called with an unselected bean, this closes the panel instead of opening it.
        if (!featureBean.isSelected) {
            hidePanel()
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        featureContainer.visibility = View.VISIBLE
        val lp = featureContainer.layoutParams as ConstraintLayout.LayoutParams
        // The margins are measured from the screen's right and bottom edges. The panel's right
        // edge lines up with the button's left edge, and its bottom sits 0.2 button heights below
        // the button's bottom. Example: screenHeight 2000, button top 1500, height 100 gives 2000
        // - 1500 - 120 = 380.
        lp.rightMargin = (context.screenWidth - location[0])
        lp.bottomMargin = ((context.screenHeight - location[1] - view.height * 1.2)).toInt()
    }

    fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Bounds are inclusive on all four sides and are compared with rawX/rawY, so the touch and
        // the view are both in screen coordinates, whichever view received the event.
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return event.rawX >= rect.left && event.rawX <= rect.right && event.rawY >= rect.top && event.rawY <= rect.bottom
    }

    /**
     * 手指是否在功能面板中
     * */
    fun isTouchInPanel(event: MotionEvent): Boolean {
        return isTouchInside(event, featureContainer)
    }

    /**
     * 手指是否在功能栏中
     * */
    fun isTouchInRecycler(event: MotionEvent): Boolean {
        return isTouchInside(event, recycler)
    }

    /**
     * 功能面板是否可见
     * */
    fun isPanelVisible(): Boolean { // 功能面板是否显示
        return featureContainer.visibility == View.VISIBLE
    }

    /**
     * 隐藏功能面板
     * */
    fun hidePanel() {
        // INVISIBLE rather than GONE keeps the panel laid out, so its screen bounds still exist
        // for isTouchInPanel. The unchecked cast relies on the WriteFeatureAdapter installed in
        // init.
        featureContainer.visibility = View.INVISIBLE
        val adapter = recycler.adapter
        adapter.apply {
            this as WriteFeatureAdapter
            this.clearSelection()
        }
    }

    /**
     * 处理手指触摸事件
     * */
    fun handleTouch(ev: MotionEvent): Boolean {
        // The method returns true, meaning the touch is consumed, only when the touch lands
        // outside both the panel and the bar while the panel is open; that touch closes the panel.
        // A touch inside either view, or any touch while the panel is closed, passes through.
        return if (isTouchInPanel(ev) || isTouchInRecycler(ev)) {
            false
        } else {
            if (isPanelVisible()) {
                hidePanel()
                true
            } else {
                false
            }
        }
    }

    /**
     * 重新读取功能列表
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun reloadFeatures() {
        // 常驻功能
        val featureIds = AppState.getIntList(featureKey)
        val adapter = recycler.adapter
        adapter?.apply {
            this as WriteFeatureAdapter
            this.getItems().clear()
            if (!featureIds.isNullOrEmpty()) {
                featureIds.forEach {
                    val type = WriteFeatureType.fromValue(it)
                    // Placeholder entries are kept only when showTwoColumn is false; in two-column
                    // mode they are dropped on load.
                    if (type == WriteFeatureType.Placeholder) {
                        if (!showTwoColumn) { // 单列才显示空拖拽
                            this.getItems().add(WriteFeatureBean(type))
                        }
                    } else {
                        this.getItems().add(WriteFeatureBean(type))
                    }
                }
            }
            // Collection is never saved (see saveFeatureKeys), so it is re-added on every load.
            if (showTwoColumn) { // 双列时“功能”按钮放在末尾
                getItems().addAll(listOf(WriteFeatureBean(WriteFeatureType.Collection)))
            } else {
                // 不足三项时补上“功能”按钮
                if (getItems().size == 3) {
                    // In grid mode with exactly three items, Collection goes in at index 2, e.g.
                    // [A, B, C] becomes [A, B, Collection, C]. With fewer than three it is
                    // appended together with a Placeholder, e.g. [A] becomes [A, Collection,
                    // Placeholder]. With more than three, no Collection is added here.
                    getItems().add(2, WriteFeatureBean(WriteFeatureType.Collection))
                } else if (getItems().size < 3) {
                    getItems().addAll(listOf(WriteFeatureBean(WriteFeatureType.Collection),
                        WriteFeatureBean(WriteFeatureType.Placeholder)))
                }
            }
            // This runs after Collection is placed, so it works on the complete bar list.
            this.fillPlaceholders()
            this.notifyDataSetChanged()
        }
        /* 更多功能*/
        val popFeatureIds = AppState.getIntList(popFeatureKey)
        features.clear()
        // A missing saved list and an empty one both fall back to the five defaults, so an empty
        // pop-up list cannot be restored.
        if (popFeatureIds.isNullOrEmpty()) {
            features.addAll(
                listOf(WriteFeatureBean(WriteFeatureType.Setting),
                    WriteFeatureBean(WriteFeatureType.CompleteWithOneClick),
                    WriteFeatureBean(WriteFeatureType.DepositManagement),
                    WriteFeatureBean(WriteFeatureType.CheckInTool),
                    WriteFeatureBean(WriteFeatureType.LockScreen)
                )
            )
        } else {
            popFeatureIds.forEach {
                features.add(WriteFeatureBean(WriteFeatureType.fromValue(it)))
            }
        }
        // This must follow the bar reload, because it reads the bar's items. RelatedLedger and
        // PayNow are appended to the pop-up only when neither list already holds them.
        syncFeatures(listOf(WriteFeatureType.RelatedLedger, WriteFeatureType.PayNow))
        popRecycler.adapter?.notifyDataSetChanged()
        // 更新考勤计数
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Int> ->
            val counter = DBCheckInHelper.instance().queryChecking()
            // The count query runs on the io scheduler, and the result is applied on the main
            // thread.
            emitter.onNext(counter)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<Int>() {
                override fun onNext(counter: Int) {
                    super.onNext(counter)
                    // A zero count changes nothing, so the beans keep the checkInPerson they were
                    // created with. A positive count is written to the CheckInTool bean in
                    // whichever list holds it.
                    if (counter > 0) {
                        features.find { it.type == WriteFeatureType.CheckInTool }?.let {
                            it.checkInPerson = counter
                        }
                        val adapter2 = recycler.adapter
                        adapter2?.apply {
                            this as WriteFeatureAdapter
                            getItems().find { it.type == WriteFeatureType.CheckInTool }?.let {
                                it.checkInPerson = counter
                            }
                            this.notifyDataSetChanged()
                        }
                        popRecycler.adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * 一键完成换成一键取消
     * */
    fun toggleOneClick(isCompleteWithOneClick: Boolean) {
        // true swaps Complete for Cancel and false swaps back; in each list only the first match
        // is replaced.
        if (isCompleteWithOneClick) {
            swapFeature(WriteFeatureType.CompleteWithOneClick, WriteFeatureType.CancelWithOneClick)
        } else {
            swapFeature(WriteFeatureType.CancelWithOneClick, WriteFeatureType.CompleteWithOneClick)
        }
    }

    /**
     * Both click listeners post through here, so subscribers receive the type together with
     * anchorX and anchorY as last set.
     */
    fun postWriteClick(type: WriteFeatureType) {
        EventBus.getDefault().post(WriteClickEvent(type, anchorX, anchorY))
    }

    /**
     * 更新功能
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun swapFeature(originType: WriteFeatureType, newType: WriteFeatureType) {
        // The first bean of originType in each list is replaced by a fresh bean of newType, so
        // per-bean state such as checkInPerson or isSelected is not carried over. Nothing is saved
        // here; the change persists only once refresh or a save method runs.
        val index1 = features.indexOfFirst { it.type == originType }
        if (index1 != -1) {
            features[index1] = WriteFeatureBean(newType)
        }
        popRecycler.adapter?.notifyDataSetChanged()
        val adapter = recycler.adapter
        adapter?.apply {
            this as WriteFeatureAdapter
            val index2 = getItems().indexOfFirst { it.type == originType }
            if (index2 != -1) {
                getItems()[index2] = WriteFeatureBean(newType)
            }
            this.notifyDataSetChanged()
        }
    }

    /**
     * 常驻功能键值保存
     * */
    fun saveFeatureKeys() {
        // The bar is saved in its on-screen order, so reloadFeatures restores the order produced
        // by dragging.
        val list = ArrayList<Int>()
        val adapter1 = recycler.adapter
        adapter1?.apply {
            this as WriteFeatureAdapter
            this.getItems().forEach {
                when (it.type) {
                    // Collection is skipped because reloadFeatures re-inserts it; Placeholder
                    // entries are saved and so keep their slots.
                    WriteFeatureType.Collection -> {
                        // continue
                    }
                    else -> {
                        list.add(it.type.type)
                    }
                }
            }
        }
        AppState.saveIntList(list, featureKey)
    }

    /**
     * 更多功能键值保存
     * */
    fun savePopFeatureKeys() {
        val list = ArrayList<Int>()
        features.forEach {
            when (it.type) {
                // Collection and Placeholder are both left out of the pop-up list's saved values.
                WriteFeatureType.Collection,
                WriteFeatureType.Placeholder -> {
                    // continue
                }
                else -> {
                    list.add(it.type.type)
                }
            }
        }
        AppState.saveIntList(list, popFeatureKey)
    }

    /**
     * 同步功能项列表，找出未被显示的功能项，并将其添加到 features 列表中。
     * */
    fun syncFeatures(newFeatures: List<WriteFeatureType>) {
        // 移除 recycler 中已显示的功能项
        val displayedFeatures = recycler.adapter?.run {
            this as WriteFeatureAdapter
            this.getItems().map { it.type }
        } ?: emptyList()
        var missingFeatures = newFeatures.toList()
        // Types are compared by their int type value. Example: newFeatures [RelatedLedger,
        // PayNow], with PayNow already in the bar and neither in features, leaves [RelatedLedger],
        // which is appended to the end of features. Duplicates inside newFeatures are not merged.
        displayedFeatures.forEach { featureType ->
            missingFeatures =  missingFeatures.filter { it.type != featureType.type }
        }
        // 移除 features 中已存在的功能项
        features.map { it.type }.forEach { featureType ->
            missingFeatures =  missingFeatures.filter { it.type != featureType.type }
        }
        // 将缺失的功能项添加到 features 列表中
        if (missingFeatures.isNotEmpty()) {
            features.addAll(missingFeatures.map { WriteFeatureBean(it) })
        }
    }
}
