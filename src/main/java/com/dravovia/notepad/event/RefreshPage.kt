/*
 * Event holding an integer refresh code; nothing limits type to particular values.
 */
package com.dravovia.notepad.event

class RefreshPage(val type: Int)
