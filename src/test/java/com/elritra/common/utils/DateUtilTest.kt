package com.elritra.common.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

class DateUtilTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The month statements and the month picker's default take seconds and show "yyyy-MM". */
    @Test
    fun getDateTakesSeconds() {
        assertEquals("2021-05", DateUtil.getDate(1621000000L, "yyyy-MM"))
    }

    /** The home pages refetch the region tree when the last fetch reads as days or weeks ago, or as 1970 (never). */
    @Test
    fun getConvertedDateMarksWhatHomeRefetchesOn() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        val now = System.currentTimeMillis()
        val day = 24 * 3600 * 1000L
        val recent = DateUtil.getConvertedDate(now - 10 * 60 * 1000)
        assertFalse(recent.contains("天") || recent.contains("周") || recent.contains("1970"))
        assertTrue(DateUtil.getConvertedDate(now - 3 * day).contains("天"))
        assertTrue(DateUtil.getConvertedDate(now - 14 * day).contains("周"))
        assertTrue(DateUtil.getConvertedDate(0).contains("1970"))
    }
}
