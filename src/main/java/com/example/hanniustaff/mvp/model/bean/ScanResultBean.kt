/*
 * Groups an order_num with one PackBean and a list of AllPackBean entries.
 */
package com.example.hanniustaff.mvp.model.bean

class ScanResultBean(
    val order_num: String,
    val pack: PackBean,
    val all_pack: List<AllPackBean>
) {

    class PackBean(
        val id: String,
        val order_id: String,
        val pack_num: String,
        val status: String,
        val pack_num_all: String
    )

    class AllPackBean(
        val id: String,
        var isSelect: Boolean = false,
        val pack_num: String,
        val pack_num_all: String
    )
}
