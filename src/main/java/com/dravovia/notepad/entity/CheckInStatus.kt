/*
 * Maps stored integer codes to check-in states, with null or unknown codes falling back to PAUSE.
 */
package com.dravovia.notepad.entity

enum class CheckInStatus( val type: Int) {
    PAUSE(0),
    CHECKING(1),
    END(2);
    companion object{
        fun from(type: Int?): CheckInStatus{
            return runCatching {
                 entries.first { type ==it.type }
            }.getOrDefault(PAUSE)

        }
    }
}
