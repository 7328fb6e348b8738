package com.example.hanniustaff.mvp.model.bean

/**
 * res is the single feedback record and com_list holds its replies. zan_count and com_count are
 * separate String fields, not derived from com_list.size. Parse them before doing arithmetic.
 */
class FanKuiDetialsBean(
    val com_list: List<comListBean>,
    val res: resBean
) {
    //id: 评论id  name：回复人名称  img：头像  content：回复内容  time：回复时间
    //is_ni：是否是本集团内成员 reward：回复奖励币数量
    class comListBean(
        val id: String,
        val name: String,
        val img: String,
        val content: String,
        val time: String,
        val is_ni: String,
        val reward: String
    )

    //id: 反馈id  title: 反馈标题  cat: 品类  img: 图片列表  content: 反馈文字  time: 时间  else_id:集团ID
    //is_ni: 是否是集团内  reward: 悬赏  status: 状态  status_intro：状态名称  name: 店铺名称  reason: 拒绝理由
    //is_zan: 是否点赞  zan_count: 点赞数  com_count: 评论数  is_video：是否有视频
    class resBean(
        val id: String,
        val title: String,
        val cat: String,
        val img: List<String>,
        val content: String,
        val time: String,
        val else_id: String,
        val is_ni: String,
        val reward: String,
        val reason: String,
        val status: String,
        val status_intro: String,
        val name: String,
        val is_zan: String,
        val zan_count: String,
        val com_count: String,
        val is_video: String
    )
}
