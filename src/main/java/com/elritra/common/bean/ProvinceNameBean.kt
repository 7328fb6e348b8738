/*
 * Province entry with id, name and cities; picker views display its name.
 */
package com.elritra.common.bean

import com.contrarywind.interfaces.IPickerViewData

public class ProvinceNameBean(val id:String, val city: List<cityBean>, val name: String):IPickerViewData{
    override fun getPickerViewText(): String {
        return name
    }
}
