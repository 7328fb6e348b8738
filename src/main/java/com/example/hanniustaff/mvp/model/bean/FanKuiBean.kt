package com.example.hanniustaff.mvp.model.bean

/**
 * reward is a count sent as a String. Reference the nested type as FanKuiBean.listBean to avoid
 * clashing with the other listBean classes.
 */
class FanKuiBean(
    val list: List<listBean>
) {
    //id: 反馈id title: 标题  cat: 分类  content: 反馈文字  else_id:集团id
    //time: 时间  name: 店铺名称  status: 状态
    //reward: 奖励币数量  is_ni: 是否是集团内  status_intro：状态名称
    class listBean(
        val id: String,
        val title: String,
        val cat: String,
        val content: String,
        val time: String,
        val else_id: String,
        val is_ni: String,
        val name: String,
        val reward: String,
        val status: String,
        val status_intro: String
    )
}
