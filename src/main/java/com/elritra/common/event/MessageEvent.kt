package com.elritra.common.event

/** Base type of what the screens receive in onMessageEvent. */
open class MessageEvent
