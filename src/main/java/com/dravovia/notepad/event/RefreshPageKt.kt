/*
 * Gives Java callers the class name RefreshPageKt for these top-level refresh codes.
 */
@file:JvmName("RefreshPageKt")

package com.dravovia.notepad.event

const val refreshCheckIn = 1

const val refreshCheckInMoney = 2
