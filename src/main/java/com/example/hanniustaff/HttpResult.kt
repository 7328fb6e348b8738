package com.example.hanniustaff

import com.elritra.common.ui.base.CommonModel
import com.squareup.moshi.Json

/**
 * The payload comes from the JSON key "data", and T decides how that payload is parsed.
 */
data class HttpResult<T>(@Json(name = "data" ) val data:T):CommonModel() {

}
