/*
 * Holds the province list; @Table maps this class to the provincebean table.
 */
package com.elritra.common.bean

import com.litesuits.orm.db.annotation.Table

@Table("provincebean")
public class ProvinceBean(
    val list: List<ProvinceNameBean>
)
