/*
 * Pairs a feature type with mutable selection and count; the red dot shows only for CheckInTool
 * with checkInPerson above 0.
 */
package com.dravovia.notepad.entity.type

data class WriteFeatureBean(
    val type: WriteFeatureType,
    var isSelected: Boolean = false,
    var checkInPerson: Int = 0
) {
    fun showRedDot() = type == WriteFeatureType.CheckInTool && checkInPerson > 0
}
