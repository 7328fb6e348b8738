package com.elritra.common.utils

/** Created once by AppConfig.init; holds no state. The date helpers are in DateUtil. */
class DateTimeUtil
