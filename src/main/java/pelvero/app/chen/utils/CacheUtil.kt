package pelvero.app.chen.utils

import android.content.Context

import com.google.gson.Gson

import java.math.BigInteger
import java.security.MessageDigest
import java.util.TreeMap

import me.hgj.jetpackmvvm.base.appContext

object CacheUtil {

    /**
     * The is_vip_host flag of the last recommend answer: true sends homeList and theme_follow to
     * the VIP host.
     */
    fun getVIPHost(): Boolean = SharedPreferencesUtils.getParam(appContext, "is_vip_host", false) as Boolean

    fun setVIPHost(vip: Boolean) = SharedPreferencesUtils.setParam(appContext, "is_vip_host", vip)

    /**
     * The JSON body of a signed call: the map plus sign, the MD5 of url followed by the map's
     * key=value pairs joined with & in key order. {"a":1,"b":"x"} signs url + "a=1&b=x".
     */
    fun getMd5(map: TreeMap<String, Any>, context: Context, url: String): String {
        val plain = url + map.entries.joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("MD5").digest(plain.toByteArray())
        val body = TreeMap<String, Any>(map)
        body["sign"] = String.format("%032x", BigInteger(1, digest))
        return Gson().toJson(body)
    }

    /**
     * Version of the unpacked H5 package, 0 when none.
     */
    var h5ResourceVersion: Int
        get() = SharedPreferencesUtils.getParam(appContext, "h5_resource_version", 0) as Int
        set(value) = SharedPreferencesUtils.setParam(appContext, "h5_resource_version", value)

    /**
     * The signed-in user, null when none.
     */
    var user: String?
        get() = (SharedPreferencesUtils.getParam(appContext, "user", "") as String).ifEmpty { null }
        set(value) = SharedPreferencesUtils.setParam(appContext, "user", value ?: "")

    /**
     * True when the user chose to browse without signing in.
     */
    var isSee: Boolean
        get() = SharedPreferencesUtils.getParam(appContext, "is_see", false) as Boolean
        set(value) = SharedPreferencesUtils.setParam(appContext, "is_see", value)
}
