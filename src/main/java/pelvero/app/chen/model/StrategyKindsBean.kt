/*
 * Models the strategy list. StrategyKindsBean wraps one StrategyDataListBean together with its row
 * type. The data classes here hold pieces of a row: header, grid cell, footer, jump target, counts
 * and the time strip. Gson decodes them from the strategyList answer.
 */
package pelvero.app.chen.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the strategy list; itemType is the bean's list_type and picks the row layout.
 */
class StrategyKindsBean(override val itemType: Int, val bean: StrategyDataListBean) : MultiItemEntity {
    /**
     * These are the four row types. StrategyViewModel passes each bean's list_type as itemType, so
     * a list_type outside 1 to 4 matches none of them.
     */
    companion object {
        const val JJG = 1
        const val KTDT = 2
        const val DTCL = 3
        const val ZCPZ = 4
    }
}

data class StrategyDataListHeaderBean(val title: String, val title_color: String, val date: String, val status: String, val date_color: String)

data class StrategyDataListGridBean(val value: String, val value_color: String, val label: String, val jump: StrategyDataListJumpBean)

data class StrategyDataListFooterBean(val description: String)

/**
 * StrategyListFragment opens only url in WebviewActivity. It does not branch on jump_type or
 * jump_text.
 */
data class StrategyDataListJumpBean(val url: String, val jump_type: Int, val jump_text: String)

data class StrategyDataListJGGBean(
    val title: String,
    val title2: String,
    val background: String?,
    val title_color: String?,
    val title_color2: String?,
    val jump: StrategyDataListJumpBean
)

data class StrategyDataListKTBean(val num: String, val desc: String, val color: String)

/**
 * One entry of the time strip; is_select 1 marks the chosen one.
 */
data class StrategyDataListTimeBean(val name: String, var is_select: Int)

class StrategyDataListDYJHInfoBean

class StrategyDataListHistoryBean

class StrategyDataListHistoryTHBean

class StrategyDataListJggWayBean

data class StrategyDataListJDBean(val url: String)

data class StrategyDataListDYJUMPBean(val url: String)
