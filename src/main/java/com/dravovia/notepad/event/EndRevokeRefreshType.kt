/*
 * Refresh kinds for end/revoke events, each with a fixed integer code.
 */
package com.dravovia.notepad.event

enum class EndRevokeRefreshType(val type: Int) {
    BookEnd(1),
    BookRevoke(2),
}
