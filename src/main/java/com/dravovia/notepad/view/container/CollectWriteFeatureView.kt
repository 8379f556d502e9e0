/*
 * Shows WriteFeatureBean items in a three-column grid and treats the whole block as one clickable
 * area. Touches never reach the rows, and a press reports the view itself through click.
 */
package com.dravovia.notepad.view.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dravovia.notepad.R
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager
import com.dravovia.notepad.entity.type.WriteFeatureBean

import unnamed.FeatureAdapter
import unnamed.SpacingDecoration

class CollectWriteFeatureView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val cfAdapter by lazy { FeatureAdapter(context) }

    init {
        LayoutInflater.from(context).inflate(R.layout.write_feature_view_layout, this)
        findViewById<RecyclerView>(R.id.collect_recycler).let { collectRec ->
            collectRec.adapter = cfAdapter
            collectRec.layoutManager = WrapContentGridLayoutManager(context, 3)
            collectRec.addItemDecoration(SpacingDecoration(5))
        }
    }

    var click: ((View) -> Unit)? = null

    /**
     * Every ACTION_DOWN is intercepted and returns true, so the grid children never see the
     * gesture. click runs at once, and the view stays disabled for 100 ms after it; other actions
     * go to the default handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev?.action != MotionEvent.ACTION_DOWN) {
            super.onInterceptTouchEvent(ev)
        } else {
            isEnabled = false
            click?.invoke(this)
            postDelayed({
                isEnabled = true
            }, 100)
            true
        }
    }

    fun update(list: List<WriteFeatureBean>?) {
        // The adapter gets a new mutable copy rather than the caller's list, and the whole grid is
        // redrawn with notifyDataSetChanged.
        cfAdapter.setFeatures(list?.toMutableList())
        cfAdapter.notifyDataSetChanged()
    }


}
