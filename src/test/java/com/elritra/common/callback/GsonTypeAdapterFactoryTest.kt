package com.elritra.common.callback

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule every answer of the app is read by: a field of the wrong type becomes null, the rest is read. */
class GsonTypeAdapterFactoryTest {
    private class Staff(val name: String?, val town: String?, val money: String?)

    private val gson = GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()

    @Test fun aWrongTypedObjectOrArrayIsSkippedWhole() {
        val staff = gson.fromJson("""{"name":{"a":1,"b":[2,3]},"town":["天河区","海珠区"],"money":"88.00"}""", Staff::class.java)
        assertEquals(listOf(null, null, "88.00"), listOf(staff.name, staff.town, staff.money))
    }
}
