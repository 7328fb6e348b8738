/*
 * Drives CitySelectPicker through its dialog using a two-province tree. pick builds an activity
 * and opens the picker with a callback that records the three names. It then finds the dialog's
 * list views in tree order, clicks the wanted row in each column, presses the positive button and
 * returns what the callback received.
 */
package com.elritra.common.utils.ormutils

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.elritra.common.bean.ProvinceNameBean
import com.elritra.common.bean.cityBean
import com.elritra.common.bean.townBean
import com.elritra.common.utils.SelectAddressUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitySelectPickerTest {

    /**
     * 江苏省 holds a city with two towns and a city with none. That covers both picking a second town
     * and an empty town column.
     */
    private val provinces = listOf(
        ProvinceNameBean("1", listOf(cityBean("11", listOf(townBean("111", "历下区")), "济南市")), "山东省"),
        ProvinceNameBean("2", listOf(
            cityBean("21", listOf(townBean("211", "鼓楼区")), "南京市"),
            cityBean("22", listOf(townBean("221", "姑苏区"), townBean("222", "吴中区")), "苏州市"),
            cityBean("23", emptyList(), "无锡市")
        ), "江苏省")
    )

    /** The chosen column indexes come back as the names at those indexes; a city with no towns gives "". */
    @Test
    fun chosenIndexesGiveProvinceCityAndTownNames() {
        // Indexes 1, 1, 1 pick 江苏省, its second city 苏州市, and that city's second town 吴中区.
        assertEquals(listOf("江苏省", "苏州市", "吴中区"), pick(1, 1, 1))
        // 无锡市 has no towns, so town index 0 yields an empty string.
        assertEquals(listOf("江苏省", "无锡市", ""), pick(1, 2, 0))
    }

    private fun pick(province: Int, city: Int, town: Int): List<String?> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen = listOf<String?>()
        CitySelectPicker.getInstance(activity, provinces, SelectAddressUtils.SelectCallback { p, c, t -> chosen = listOf(p, c, t) })
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The lists are collected depth-first from the decor view. lists[0], [1] and [2] are
        // therefore the province, city and town columns in layout order.
        val lists = listViews(dialog.window!!.decorView)
        // The clicks go column by column, so each choice is made after the columns to its left are
        // already set.
        listOf(province, city, town).forEachIndexed { column, index -> lists[column].performItemClick(null, index, 0) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so that any posted callback has run before chosen is read.
        shadowOf(Looper.getMainLooper()).idle()
        return chosen
    }

    private fun listViews(view: View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { listViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
