package pelvero.app.chen.model

/**
 * Every API answer: code 0 is success, otherwise msg says why.
 */
data class BaseBean<T>(val code: Int, val msg: String, val data: T)

/**
 * Data of homeList and theme_follow; the app reads no member of it.
 */
class HotBean

/**
 * One fund row of the watch list.
 */
data class PositionTableData(
    val id: String,
    val fund_code: String,
    val fund_name: String,
    val note_num: String,
    val person_info: List<String>
)
