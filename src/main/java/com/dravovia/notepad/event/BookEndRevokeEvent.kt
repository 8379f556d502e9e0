/*
 * Event naming which end/revoke refresh applies; it is BookEnd unless one is given.
 */
package com.dravovia.notepad.event

data class BookEndRevokeEvent(val refreshType: EndRevokeRefreshType = EndRevokeRefreshType.BookEnd)
