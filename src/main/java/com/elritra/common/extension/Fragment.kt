package com.elritra.common.extension

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment's String field kept in its arguments, under the field's name, so that a fragment the
 * system re-creates (rotation, process death) has it again; [default] until it is set.
 */
@Suppress("UNCHECKED_CAST")
fun <T : String?> argument(default: T) = object : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments?.getString(property.name) ?: default) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) =
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putString(property.name, value)
}
