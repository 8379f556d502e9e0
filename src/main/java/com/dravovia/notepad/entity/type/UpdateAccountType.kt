/*
 * Lists the three account-update choices, each with an integer code and label.
 */
package com.dravovia.notepad.entity.type

enum class UpdateAccountType(val type: Int, val des: String) {
    None(0, "暂不处理"),
    Pledge(1, "处理押框"),
    Debt(2, "处理欠款");
}
