/*
 * Exposes the current display's pixel height and width from the context's resource display
 * metrics.
 */
package com.dravovia.notepad.ext

import android.content.Context

val Context.screenHeight: Int
    get() {
        return this.resources.displayMetrics.heightPixels
    }

val Context.screenWidth: Int
    get() {
        return this.resources.displayMetrics.widthPixels
    }
