/*
 * Keeps a process-wide queue of book-restore jobs and mirrors it to SharedPreferences as JSON
 * under one key. getRevokeBooks builds the in-memory queue from the stored copy on first use.
 * addRevokeBooks appends jobs and persists them, and refreshSave persists the current queue and
 * posts a refresh event. checkRevokeEnd reads the stored copy rather than the queue.
 */
package com.dravovia.notepad.view.book

import android.content.SharedPreferences
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravovia.notepad.entity.E_EndBookWorkerBean
import com.dravovia.notepad.event.BookEndRevokeEvent
import com.dravovia.notepad.event.EndRevokeRefreshType
import com.dravovia.notepad.utils.Logs
import com.dravovia.notepad.view.MyToast

import java.util.concurrent.ConcurrentLinkedQueue

import org.greenrobot.eventbus.EventBus

object BookRevokeUtils {
    /**
     * Must be assigned by the caller. While it is null, every save is skipped and every load
     * returns null.
     */
    var preferences: SharedPreferences? = null

    /**
     * On the first call, the queue is loaded from storage. If the stored data is absent, blank or
     * unreadable, an empty queue is created, so after this call the result is non-null.
     */
    fun getRevokeBooks(): ConcurrentLinkedQueue<E_EndBookWorkerBean>? {
        if (revokeBooks == null) {
            val load = loadRevokeBooks()
            if (!load.isNullOrEmpty()) {
                revokeBooks = ConcurrentLinkedQueue(load)
            }
        }
        if (revokeBooks == null) {
            revokeBooks = ConcurrentLinkedQueue()
        }
        return revokeBooks
    }

    private var revokeBooks: ConcurrentLinkedQueue<E_EndBookWorkerBean>? = null

    private fun saveRevokeBook(beans: MutableList<E_EndBookWorkerBean>?) {
        try {
            if (beans == null || beans.isNullOrEmpty()) {
                // An empty list is stored as a blank string, which loadRevokeBooks reads back as
                // no data.
                preferences?.edit()?.putString("revoke_book_worker_tag", "")?.commit()
                return
            }
            preferences?.edit()?.putString("revoke_book_worker_tag", Gson().toJson(beans))?.commit()
        } catch (ex: Exception) {
            Logs.e(ex.toString())
            ex.printStackTrace()
        }
    }

    @Synchronized
    fun addRevokeBooks(list: MutableList<E_EndBookWorkerBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        getRevokeBooks()?.addAll(list)
        // Persisting after each add lets pending jobs survive a process restart.
        saveRevokeBook(getRevokeBooks()?.toMutableList())
    }

    /**
     * Returns true when no stored job has this bookId and false when one is still pending. It
     * reflects the last saved state, not unsaved changes to the queue.
     */
    fun checkRevokeEnd(bookId: Long, showToast: Boolean): Boolean {
        val list = loadRevokeBooks()
        var flag = true
        list?.forEach {
            if (it?.bookId == bookId && flag) {
                flag = false
            }
        }
        if (!flag && showToast) {
            MyToast.showToast("该账本正在恢复中", Toast.LENGTH_LONG)
        }
        return flag
    }

    fun refreshSave() {
        synchronized(this) {
            // Locking on this uses the same monitor as the @Synchronized addRevokeBooks.
            saveRevokeBook(getRevokeBooks()?.toMutableList())
        }
        EventBus.getDefault()
            .post(BookEndRevokeEvent(EndRevokeRefreshType.BookRevoke))
    }

    private fun loadRevokeBooks(): List<E_EndBookWorkerBean>? {
        try {
            val string = preferences?.getString("revoke_book_worker_tag", "")
            // Returning null here makes getRevokeBooks start with an empty queue.
            if (string.isNullOrBlank()) {
                return null
            }
            return Gson().fromJson<List<E_EndBookWorkerBean>>(
                string,
                object : TypeToken<List<E_EndBookWorkerBean>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
