/*
 * Event pairing a clicked write feature with its page and book ids.
 */
package com.dravovia.notepad.event

import com.dravovia.notepad.entity.type.WriteFeatureType

class WriteClickEvent(val event: WriteFeatureType, val pageId: Long, val bookId: Long)
