/*
 * Fetches theme-follow data as a suspending call. The sorted parameter map is passed through
 * CacheUtil.getMd5 with the app context and a base URL, and the result goes through
 * ApiService.toraw. CacheUtil.getVIPHost then picks which service client sends it.
 */
package pelvero.app.chen.ui.fragment.homepage.recommend

import java.util.TreeMap

import pelvero.app.chen.model.BaseBean
import pelvero.app.chen.model.HotBean
import pelvero.app.chen.network.ApiService
import pelvero.app.chen.network.apiService
import pelvero.app.chen.network.apiServiceVIP
import pelvero.app.chen.utils.CacheUtil

import me.hgj.jetpackmvvm.base.appContext

suspend fun getThemeFollow(
    map: TreeMap<String, Any>,
): BaseBean<HotBean> {
    // A TreeMap iterates in key order whatever the insertion order, so the same parameters always
    // reach getMd5 in the same sequence on either branch.
    return if (CacheUtil.getVIPHost()) {
        apiServiceVIP.theme_follow(
            ApiService.toraw(
                CacheUtil.getMd5(
                    map,
                    appContext,
                    "https://api.example/"
                )
            )
        )
    } else {
        apiService.theme_follow(
            ApiService.toraw(
                CacheUtil.getMd5(
                    map,
                    appContext,
                    "https://api.example/"
                )
            )
        )
    }
}
