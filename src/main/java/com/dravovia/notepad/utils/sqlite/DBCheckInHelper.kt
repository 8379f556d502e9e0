/*
 * Stores check-in entries and their timed records in a SQLite file under AppState.storagePath,
 * through one lazily created shared instance. Construction creates both tables from the declared
 * fields of two entity classes. It then adds the create_check_in_time column when missing and
 * backfills it for existing rows. addOrUpdate writes an entry, updateStatus moves it between
 * statuses while opening or closing record rows, and queryCheckIn joins each entry's open record
 * and adds up the durations of its closed records. A record with end_time 0 counts as open, and
 * exeSql and the query methods print and swallow any Throwable.
 */
package com.dravovia.notepad.utils.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.dravovia.notepad.entity.CheckInStatus
import com.dravovia.notepad.entity.E_CheckIn
import com.dravovia.notepad.entity.E_SQL
import com.dravovia.notepad.ext.toDateString
import com.dravovia.notepad.utils.PublicTools
import com.dravovia.notepad.utils.sqlite.entity.SqlE_CheckIn
import com.dravovia.notepad.utils.sqlite.entity.SqlE_CheckInRecord

import java.util.Date

import unnamed.AppState

class DBCheckInHelper {
    private var tbName: String = "tb_check_in"
    private var recordTbName: String = "tb_check_in_record"
    /**
     * Initialized before the init block runs, because Kotlin runs property initializers and init
     * in declaration order; were db still null there, every db?. call in init would silently do
     * nothing.
     */
    private var db: SQLiteDatabase? = openDatabase()

    private fun openDatabase(): SQLiteDatabase {
        val path = AppState.storagePath + "/checkIn"
        PublicTools.createFile(path)
        // Opens the existing file at <storagePath>/checkIn/CheckIn.db, or creates it if it is
        // absent.
        return SQLiteDatabase.openOrCreateDatabase("$path/CheckIn.db", null)
    }

    companion object {
        private var instance: DBCheckInHelper? = null
        /**
         * Builds the helper on the first call and returns the same object afterwards; building it
         * opens the database and runs the schema setup in init.
         */
        fun instance(): DBCheckInHelper {
            instance = instance ?: DBCheckInHelper()
            return instance!!
        }
    }

    init {
        //创建表
        createTable(tbName, SqlE_CheckIn())
        // The tables must exist before addFields, because its alter statement targets tbName.
        createTable(recordTbName, SqlE_CheckInRecord())

        //添加字段
        val addField = "create_check_in_time"
        val type = " varchar(20)"
        // Runs before updateCreateCheckInTime, which reads and writes the column added here.
        addFields(tbName, addField, type)
        //更新存量数据的字段
        updateCreateCheckInTime()
    }

    //添加字段
    private fun addFields(tableName: String, fieldName: String, type: String) {
        var cursor: Cursor? = null
        // Finds the column by matching its name anywhere in the stored CREATE statement text, so
        // zero rows means the name does not appear and the column gets added.
        val sql = "select * from sqlite_master where type = 'table' and name ='$tableName' and sql like '%${fieldName}%'"
        try {
            cursor = db?.rawQuery(sql, null)
            // A null cursor, when db is null, skips the alter.
            if (cursor != null && cursor.count == 0)
                exeSql("alter table '${tableName}' add '${fieldName}' ${type}")
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    //创建表，表不存在时才创建
    private fun <T : Any> createTable(tabName: String, t: T) {
        // Every table gets an autoincrement id key, followed by the column list from getName; "if
        // not exists" lets init run on every construction without error.
        exeSql("create table  if not exists  $tabName(id integer primary key autoincrement," +
                getName(t) + ")")
    }

    // 执行SQL
    private fun exeSql(sql: String) {
        try {
            db?.execSQL(sql)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //获取表字段信息
    private fun <T : Any> getName(t: T): String {
        val fields = t.javaClass.declaredFields
        val buffer = StringBuffer()
        for (field in fields) {
            field.isAccessible = true
            // id is skipped because createTable already declares it as the primary key.
            if (field.name != "id") {
                //第一个不添加字符串分割
                if (buffer.isBlank()) {
                    buffer.append(field.name)
                } else {
                    buffer.append("," + field.name)
                }
                // Maps the field's Java type text to a column type, e.g. a String field
                // create_time becomes "create_time TIMESTAMP default (datetime('now',
                // 'localtime'))" and any other String becomes varchar(20).
                when (field.genericType.toString()) {
                    "class java.lang.String" -> {
                        if (field.name == "create_time") {
                            buffer.append(" TIMESTAMP default (datetime('now', 'localtime'))")
                        } else {
                            buffer.append(" varchar(20)")
                        }
                    }
                    "class java.lang.Integer",
                    "int" -> {
                        // Integer fields get default 1 only for is_change and units_to_weight;
                        // every other Integer or int field gets default 0.
                        if (field.name == "is_change" || field.name == "units_to_weight") {
                            buffer.append(" integer default 1")
                        } else if (field.name.startsWith("is_") || field.name.startsWith("goods_id") || field.name.startsWith("page_id") || field.name == "type" || field.name == "pattern") {
                            buffer.append(" integer default 0")
                        } else {
                            buffer.append(" integer default 0")
                        }
                    }
                    "class java.lang.Short" -> {
                        buffer.append(" integer")
                    }
                    "class java.lang.Double" -> {
                        buffer.append(" decimal(10,5)")
                    }
                    "float" -> {
                        buffer.append(" decimal(10,5)")
                    }
                    "long" -> {
                        // Primitive long fields are stored as varchar(50) with default 0.
                        buffer.append(" varchar(50) default 0")
                    }
                    "class java.lang.Boolean" -> {
                        buffer.append(" integer default 0")
                    }
                    else -> {
                        buffer.append(" integer default 0")
                    }
                }
            }
        }
        return buffer.toString()
    }

    // 更新或添加
    private fun sqlInsert(bean: SqlE_CheckIn): String {
        val fields = bean.javaClass.declaredFields
        val sql = E_SQL()
        val fieldName = StringBuffer()
        val valuesName = StringBuffer()
        val update = StringBuffer()
        for (field in fields) {
            field.isAccessible = true
            if (field.name != "id") {
                // Fields whose value is null are left out, so an update leaves those columns
                // unchanged and an insert lets them take the column default.
                if (field.get(bean) != null) {
                    // Single quotes are doubled so the value fits inside a quoted SQL literal,
                    // e.g. O'Neil becomes 'O''Neil'.
                    val text = field.get(bean).toString().replace("'", "''")
                    if (fieldName.isEmpty()) {
                        fieldName.append(field.name)
                        valuesName.append("'${text}'")
                        update.append("${field.name} = '${text}'")
                    } else {
                        fieldName.append("," + field.name)
                        valuesName.append(",'${text}'")
                        update.append(", ${field.name} = '${text}'")
                    }
                }
            }
        }
        sql.fieldName = fieldName.toString()
        sql.valuesName = valuesName.toString()
        val updates = update.toString()
        // A non-zero id produces an UPDATE by id; zero produces an INSERT of the collected
        // columns.
        return if (bean.id != 0L) {
            "update $tbName set $updates where id = ${bean.id}"
        } else {
            "insert into $tbName (${sql.fieldName}) values (${sql.valuesName})"
        }
    }

    //更新存量的打工时间
    private fun updateCreateCheckInTime() {
        var cursor: Cursor? = null
        // Rows that existed before the column was added hold null in it, and each one gets its own
        // create_time text copied over.
        val sql = "select id,create_time,create_check_in_time from $tbName where create_check_in_time is null"
        try {
            cursor = db?.rawQuery(sql, null)
            while (cursor?.moveToNext() == true) {
                val id =
                    cursor.getLong(cursor.getColumnIndex("id"))
                val createTime = cursor.getString(
                    cursor.getColumnIndex("create_time")
                )
                exeSql("update $tbName set create_check_in_time='$createTime' where id = $id")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    // 添加或更新
    fun addOrUpdate(bean: E_CheckIn): Long? {
        // A null or 0 id means a new entry.
        val isAdd = bean.id == null || bean.id == 0L
        val sqlE = SqlE_CheckIn()
        if (bean.id != null && bean.id != 0L) {
            sqlE.id = bean.id
        }
        // A blank creation time is replaced with PublicTools.getDateTime(), and a blank name with
        // 未命名.
        if (bean.createTime.isNullOrBlank())  //时间不存在
            sqlE.create_time = PublicTools.getDateTime()
        else
            sqlE.create_time = bean.createTime

        if (bean.userName.isNullOrBlank())
            sqlE.user_name = "未命名"
        else
            sqlE.user_name = bean.userName

        if (bean.status != null) {
            sqlE.status = bean.status
        }
        if (bean.hourlyRate != null) {
            sqlE.hourly_rate = bean.hourlyRate
        }else{
            // A missing hourly rate is stored as 0.0.
            sqlE.hourly_rate = 0.0
        }

        if (!isAdd) {
            exeSql(sqlInsert(sqlE))
            // The update path returns null; only the insert path returns db.insert's row id, which
            // is -1 if the insert fails.
            return null
        } else {
            val values = ContentValues()
            values.put("create_time", sqlE.create_time)
            values.put("user_name", sqlE.user_name)
            // create_check_in_time is set only when inserting; addOrUpdate never assigns it on
            // sqlE.
            values.put("create_check_in_time", Date().toDateString())
            if (bean.status != null) {
                values.put("status", sqlE.status)
            }
            values.put("hourly_rate", sqlE.hourly_rate) //时薪
            return db?.insert(tbName, null, values)
        }
    }

    // 查询
    fun queryCheckIn(isEnd: Boolean = false,likeName:String? = null,startTime:String? = null,endTime:String? = null):List<E_CheckIn>{
        val args = ArrayList<String>()
        // isEnd true keeps only ended entries, and false keeps every other status; e.g. likeName
        // "Li" adds a bound user_name like '%Li%'.
        var status ="status ${if(isEnd) "=" else "!="} ${CheckInStatus.END.type}"
        if(!likeName.isNullOrBlank()){
            status = " $status and ci.user_name like ? "
            args.add("%$likeName%")
        }
        // The date filter applies only when both bounds are given; padding the times to 00:00:00
        // and 23:59:59 makes both days inclusive in the text comparison.
        if(!startTime.isNullOrBlank() && !endTime.isNullOrBlank()){
            status = " $status and ci.create_time >= ? and ci.create_time <= ?"
            args.add("$startTime 00:00:00")
            args.add("$endTime 23:59:59")
        }
        // The left join picks the entry's open record, the one with end_time 0, and returns its
        // start_time as preStartTime.
        val sql ="select ci.*,htb.start_time as preStartTime from ${tbName} as ci " +
                " left join ${recordTbName} as htb on (htb.check_in_id = ci.id and htb.end_time = 0) " +
                " where $status order by ci.create_time desc"

        // Adds up end_time minus start_time of closed records per entry, e.g. records 1000–4000
        // and 5000–6000 give 4000.
        val timeSql = "select check_in_id,sum(case when end_time != 0 then (end_time - start_time) else 0 end) as check_in_time " +
                " from ${recordTbName} where end_time != 0 group by check_in_id "

        val list = ArrayList<E_CheckIn>()
        val hisTimeMap = mutableMapOf<Long,Long>()
        var cursor: Cursor? = null
        var hisCursor: Cursor? = null
        try {
            //获取历史时间
            hisCursor = db?.rawQuery(timeSql, null)
            while (hisCursor?.moveToNext() == true) {
                val checkInId = hisCursor.getLong(hisCursor.getColumnIndex("check_in_id"))
                val checkInTime = hisCursor.getLong(hisCursor.getColumnIndex("check_in_time"))
                hisTimeMap[checkInId] = checkInTime
            }

            cursor = db?.rawQuery(sql, args.toTypedArray())
            while (cursor?.moveToNext() == true) {
                val id =
                    cursor.getLong(cursor.getColumnIndex("id"))
                val userName =
                    cursor.getString(cursor.getColumnIndex("user_name"))
                var createTime =
                    cursor.getString(cursor.getColumnIndex("create_time"))
                // A stored text "null", in any letter case, is read as an empty string.
                if(createTime?.lowercase() == "null"){
                    createTime = ""
                }
                val status = cursor.getInt(cursor.getColumnIndex("status"))
                val hourRate = cursor.getDouble(cursor.getColumnIndex("hourly_rate"))
                val preStartTime = cursor.getLong(cursor.getColumnIndex("preStartTime"))
                val endTime = cursor.getString(cursor.getColumnIndex("end_time"))
                val createCheckInTime = cursor.getString(cursor.getColumnIndex("create_check_in_time"))
                list.add(
                    E_CheckIn(
                        id,
                        userName,
                        createTime,
                        status,
                        hourRate,
                        hisTimeMap[id] ?: 0,
                        preStartTime,
                        endTime,
                        createCheckInTime,
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The cursors are closed after the catch, so they are closed whether or not reading
        // failed.
        cursor?.close()
        hisCursor?.close()
        return list
    }

    // 查询正在打工个数
    fun queryChecking():Int{
        // Counts entries whose status is CHECKING.
        val sql ="select count(id) as count from $tbName where status = ${CheckInStatus.CHECKING.type}"

        var cursor: Cursor? = null
        var count = 0
        try {
            cursor = db?.rawQuery(sql, null)
            while (cursor?.moveToNext() == true) {
               count = cursor.getInt(cursor.getColumnIndex("count"))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        cursor?.close()
        return count
    }

    // 重置历史记录及开始时间
    fun resetRecordAndStartTime(id: Long?){
        // A single timestamp feeds both the new record's start and the entry's create_time, so the
        // two agree.
        val currentDate = Date()
        // 删除打工历史记录
        deleteCheckInRecord(id)
        // 更新状态
        updateStatus(CheckInStatus.CHECKING.type,id,currentDate.time)
        // 更新打工表开始时间
        exeSql("update $tbName set create_time='${currentDate.toDateString()}' where id = $id")
    }

    // 更新状态
    fun updateStatus(status: Int?, id: Long?,startTime:Long = Date().time){
        // 更新状态
        if(status == CheckInStatus.END.type) //打工结束
            // Only END stamps the entry's own end_time, as date-time text.
            exeSql("update $tbName set status='$status',end_time = '${PublicTools.getDateTime()}' where id = $id")
        else  //打工中、暂停
            exeSql("update $tbName set status='$status' where id = $id")

        //暂停、结束状态需要更新打工历史最后一次时间
        if (status == CheckInStatus.PAUSE.type || status == CheckInStatus.END.type){
            // Records opened by updateStatus set no end_time; this query looks for open records by
            // matching end_time 0.
            val sql ="select id from $recordTbName where check_in_id = $id and end_time == 0"
            var cursor: Cursor? = null
            try {
                cursor = db?.rawQuery(sql, null)
                if (cursor != null) {
                    // 只更新第一条未结束的记录
                    cursor.moveToNext()
                    // Only the first matching row is closed.
                    val recordId = cursor.getLong(cursor.getColumnIndex("id"))
                    // end_time is in epoch milliseconds from Date().time, the same unit as
                    // start_time, so their difference is a duration in milliseconds.
                    exeSql("update $recordTbName set end_time = ${Date().time} where id = ${recordId}")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            cursor?.close()
        }else if(status == CheckInStatus.CHECKING.type){ //开始打工
            // CHECKING opens a new record starting at startTime, which defaults to now.
            exeSql("insert into $recordTbName (check_in_id,start_time) values ('$id','$startTime')")
        }
    }

    // 删除打工历史记录
    fun deleteCheckInRecord(id: Long?){
        // Removes every record of the entry, so queryCheckIn then reports 0 accumulated time for
        // it and no preStartTime value from an open record.
        exeSql("delete from $recordTbName where check_in_id = $id")
    }

}
