/*
 * City entry with id, name and towns; picker views display its name.
 */
package com.elritra.common.bean

import com.contrarywind.interfaces.IPickerViewData

public class cityBean(val id:String, val town: List<townBean>, val name: String):IPickerViewData{
    override fun getPickerViewText(): String {
        return name
    }
}
