/*
 * Declares one plain value type that groups strings, integers, a Boolean, nested bean objects and
 * lists of beans, with no behaviour of its own.
 */
package pelvero.app.chen.model

import java.util.ArrayList

/**
 * As a data class, it gets equals, hashCode, toString and copy generated from every constructor
 * property, so two instances are equal only when all fields match, including each list's contents.
 * Every property is non-null, so Kotlin callers must supply each one. Only ds_time is a var and
 * can be reassigned after construction, though the contents of any ArrayList field can still
 * change.
 */
data class StrategyDataListBean(
    val jgg:ArrayList<StrategyDataListJGGBean>,
    val id: Int,
    val name: String,
    val header: StrategyDataListHeaderBean,
    val is_show: Int,
    val grid: ArrayList<StrategyDataListGridBean>,
    val footer: StrategyDataListFooterBean,
    val type_name: String,
    val list_type: Int,
    val time: ArrayList<StrategyDataListTimeBean>,
    val time2: ArrayList<StrategyDataListTimeBean>,
    val jump: StrategyDataListJumpBean,
    var ds_time: ArrayList<StrategyDataListTimeBean>,
    val more_desc: String,
    val current_num: String,
    val current_desc: String,
    val ad: String,
    val ad_jump: StrategyDataListJumpBean,
    val current_color: String,
    val current_flag: Int,
    val dt_desc: String,
    val dt_num: Int,
    val dyjh_info: StrategyDataListDYJHInfoBean,
    val history: ArrayList<StrategyDataListHistoryBean>,
    val history_th: ArrayList<StrategyDataListHistoryTHBean>,
    val jump_type: Int,
    val ljjh_desc: String,
    val is_look: Int,
    val type: Int,
    val ce: String,
    val hc: String,
    val update_time: String,
    val num: Int,
    val year_num: Int,
    val order_id: Int,
    val is_free: Int,
    val bottom_param: String,
    val is_mian: Boolean,
    val bottom_param_l: String,
    val img: String,
    val img_btn: String,
    val u_num: String,
    val t_num: String,
    val jgg_way:StrategyDataListJggWayBean,
    val kt: StrategyDataListKTBean,
    val jump_detail: StrategyDataListJDBean,
    val dy_jump: StrategyDataListDYJUMPBean,
    val jump_title: String
)
