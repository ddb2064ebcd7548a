package pelvero.app.chen.model

/**
 * The recommend config that the app asks for at start.
 */
data class RecommendBean(
    val up_audio: String,
    val search_hint: String?,
    val pages: ArrayList<Any>?,
    val nav_list2: ArrayList<RecommendNavBean>,
    val plus: RecommendPlusBean,
    val pack: RecommendPackBean?,
    val activitie: Any?,
    val force_up: RecommendForceUpBean?,
    val is_vip_host: Boolean
)

data class RecommendNavBean(val name: String, val type: Int, val btn_img: String)

data class RecommendPlusBean(val page: String?)

/**
 * The H5 resource package: its version and where to download it.
 */
data class RecommendPackBean(val version: String, val url: String)

/**
 * A required update: what PopUpdate shows, the download url, and is_force 1 when it can't be closed.
 */
data class RecommendForceUpBean(val content: String, val url: String, val is_force: Int)
