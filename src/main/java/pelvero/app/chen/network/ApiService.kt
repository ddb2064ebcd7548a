package pelvero.app.chen.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pelvero.app.chen.model.BaseBean
import pelvero.app.chen.model.HotBean
import pelvero.app.chen.model.PositionTableData
import pelvero.app.chen.model.RecommendBean
import pelvero.app.chen.model.StrategyDataListBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call posts a signed JSON body (CacheUtil.getMd5).
 */
interface ApiService {

    @POST("api/home/list")
    suspend fun homeList(@Body body: RequestBody): BaseBean<HotBean>

    @POST("api/theme/follow")
    suspend fun theme_follow(@Body body: RequestBody): BaseBean<HotBean>

    @POST("api/recommend/config")
    suspend fun recommendConfig(@Body body: RequestBody): BaseBean<RecommendBean>

    /**
     * Strategies of one tab: "tab" is 推荐, 逆向 or 趋势.
     */
    @POST("api/strategy/list")
    suspend fun strategyList(@Body body: RequestBody): BaseBean<ArrayList<StrategyDataListBean>>

    /**
     * Funds of the group "group", in its stored order.
     */
    @POST("api/fund/list")
    suspend fun fundList(@Body body: RequestBody): BaseBean<ArrayList<PositionTableData>>

    /**
     * Removes "code" from "group", or from every group for "-1_fund" and "-1_my".
     */
    @POST("api/fund/delete")
    suspend fun deleteFund(@Body body: RequestBody): BaseBean<Any?>

    /**
     * Stores "codes", a comma list, as the order of group "id".
     */
    @POST("api/fund/sort")
    suspend fun fundSort(@Body body: RequestBody): BaseBean<Any?>

    companion object {
        fun toraw(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
