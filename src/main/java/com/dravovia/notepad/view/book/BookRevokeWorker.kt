/*
 * Runs as a WorkManager job that drains the restore queue. For each queued book, if its archived
 * database file exists, every tb_account row is copied into the main database with SQL built by
 * D_Tool, and then D_Blotter.update is called for tb_account and tb_book. After each book, the
 * shrunken queue is saved and a refresh event is posted. Errors on single rows or books are
 * printed and skipped, and the job still reports success.
 */
package com.dravovia.notepad.view.book

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dravovia.notepad.MyApplication
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter
import com.dravovia.notepad.utils.sqlite.dao.D_Tool
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Account

import java.io.File

import unnamed.AppState

class BookRevokeWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val books = BookRevokeUtils.getRevokeBooks()
        if (books != null) {
            while (!books.isNullOrEmpty()) {
                // poll removes the head of the queue. If another consumer empties the queue
                // between the emptiness check and the poll, null sends control back to the loop
                // test.
                val bean = books.poll() ?: continue
                var endBookDb: SQLiteDatabase? = null
                try {
                    // The path is the database directory plus "endBook/" plus the database name
                    // derived from the book's name and id.
                    val pathFileEnd =
                        AppState.getDbDirectory() + "endBook" + "/" + AppState.getDatabaseName(
                            bean.bookName,
                            bean.bookId
                        )
                    // When the file is missing, nothing is copied, but refreshSave below still
                    // persists the queue without this book.
                    if (File(pathFileEnd).exists()) {
                        endBookDb =
                            SQLiteDatabase.openOrCreateDatabase(pathFileEnd, null)
                        val queryE =
                            endBookDb.query("tb_account", null, null, null, null, null, null)
                        try {
                            while (queryE.moveToNext()) {
                                // The per-row try lets the remaining rows be copied after one row
                                // fails.
                                try {
                                    val oldAccount = D_Tool.getData(queryE, SqlE_Account::class.java)
                                    val sql = D_Tool.backup_revoke_insert(oldAccount, "tb_account")
                                    MyApplication.getDb().execSQL(sql)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } finally {
                            // The cursor is closed here, before the outer finally closes its
                            // database.
                            queryE.close()
                        }
                        D_Blotter.update("tb_account", 1)
                        D_Blotter.update("tb_book", 0)
                    }
                    // Saving after every book keeps the stored queue and any listeners in step
                    // with progress, one book at a time.
                    BookRevokeUtils.refreshSave()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    endBookDb?.close()
                }
            }
        }
        return Result.success()
    }
}
