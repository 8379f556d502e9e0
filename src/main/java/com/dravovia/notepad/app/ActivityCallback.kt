/*
 * Keeps the live A_Debtor and A_PledgeManager activities in a map keyed by class simple name, so
 * other code can check whether one exists and close it. A single shared instance comes from
 * instance(). Once it is registered for lifecycle callbacks, creation adds an entry and
 * destruction removes it.
 */
package com.dravovia.notepad.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dravovia.notepad.activity.A_Debtor
import com.dravovia.notepad.activity.A_PledgeManager

class ActivityCallback: Application.ActivityLifecycleCallbacks{
    companion object{
        private var actCallback: ActivityCallback? =  null
        fun instance(): ActivityCallback {
            if (actCallback == null) actCallback = ActivityCallback()
            return actCallback!!
        }
    }
    private val map = mutableMapOf<String, Activity>()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is A_Debtor) {
            // The key is the simple class name, so callers of hasAct and removeAct must pass
            // exactly "A_Debtor" or "A_PledgeManager". A later instance replaces an earlier one.
            map[A_Debtor::class.java.simpleName] = activity
        }
        if (activity is A_PledgeManager) {
            map[A_PledgeManager::class.java.simpleName] = activity
        }
    }


    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is A_Debtor) {
            // Removes by class name, whichever instance of that class is being destroyed.
            map.remove(A_Debtor::class.java.simpleName)
        }
        if (activity is A_PledgeManager) {
            map.remove(A_PledgeManager::class.java.simpleName)
        }
    }

    fun hasAct(activityName: String): Boolean{
        return map[activityName]!=null
    }
    fun removeAct(activityName: String){
        // An unknown name does nothing. finish() only requests closing, and the entry stays until
        // onActivityDestroyed runs.
        map[activityName]?.finish()

    }
}
