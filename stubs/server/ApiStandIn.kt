// Stand-in for the app's API backend, which can't be had here: an HTTP server on 127.0.0.1 that
// checks each call's sign as CacheUtil.getMd5 makes it and answers from the data it was started
// with (config.json beside this file; "{host}" in it becomes this server's address): the
// recommend config, homeList and theme_follow, the strategies of a tab, the funds of a group,
// deleting and sorting funds, and the H5 package as a zip.
package pelvero.app.chen.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ApiStandIn(configFile: File = File("stubs/server/config.json")) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url = "http://127.0.0.1:${server.address.port}/"

    /**
     * The data answered; tests may change it before the app asks.
     */
    val config: JsonObject = JsonParser.parseString(
        configFile.readText().replace("{host}", "127.0.0.1:${server.address.port}")
    ).asJsonObject

    /**
     * Paths of the calls that this server answered, in order.
     */
    val answered = ArrayList<String>()

    private val groups get() = config.getAsJsonObject("groups")

    fun start(): ApiStandIn {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            answered.add(path)
            if (path == "/h5/package.zip") {
                send(exchange, h5Zip())
            } else {
                val body = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
                send(exchange, (if (signed(body)) answer(path, body) else reply(1, "签名错误", JsonNull.INSTANCE)).toString().toByteArray())
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /**
     * The sign is the MD5 of the signing url and the other fields' key=value pairs, joined with &
     * in key order.
     */
    private fun signed(body: JsonObject): Boolean {
        val sign = body.remove("sign")?.asString ?: return false
        val plain = SIGN_URL + body.keySet().sorted().joinToString("&") { key ->
            val value = body.get(key)
            "$key=${if (value.isJsonPrimitive) value.asString else value.toString()}"
        }
        val md5 = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.toByteArray())))
        return md5 == sign
    }

    private fun answer(path: String, body: JsonObject): JsonObject = when (path) {
        "/api/recommend/config" -> reply(0, "", config.get("recommend"))
        "/api/home/list", "/api/theme/follow" -> reply(0, "", JsonObject())
        "/api/strategy/list" -> {
            val tab = body.get("tab").asString
            val list = JsonArray()
            config.getAsJsonArray("strategies").filter { tab == "推荐" || it.asJsonObject.get("type_name").asString == tab }
                .forEach { list.add(it) }
            reply(0, "", list)
        }
        "/api/fund/list" -> {
            val codes = groups.getAsJsonArray(body.get("group").asString)
            if (codes == null) reply(1, "分组不存在", JsonNull.INSTANCE) else {
                val funds = JsonArray()
                codes.forEach { code -> funds.add(config.getAsJsonArray("funds").first { it.asJsonObject.get("fund_code") == code }) }
                reply(0, "", funds)
            }
        }
        "/api/fund/delete" -> {
            val group = body.get("group").asString
            // The two whole-list views remove the fund from every group.
            val from = if (group == "-1_fund" || group == "-1_my") groups.keySet() else setOf(group)
            from.forEach { groups.getAsJsonArray(it)?.remove(body.get("code")) }
            reply(0, "", JsonNull.INSTANCE)
        }
        "/api/fund/sort" -> {
            val order = JsonArray()
            body.get("codes").asString.split(",").forEach { order.add(it) }
            groups.add(body.get("id").asString, order)
            reply(0, "", JsonNull.INSTANCE)
        }
        else -> reply(404, "没有这个接口", JsonNull.INSTANCE)
    }

    private fun reply(code: Int, msg: String, data: JsonElement): JsonObject {
        val reply = JsonObject()
        reply.addProperty("code", code)
        reply.addProperty("msg", msg)
        reply.add("data", data)
        return reply
    }

    /**
     * The H5 package: each entry of config "h5" as a file of that name.
     */
    private fun h5Zip(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            config.getAsJsonObject("h5").entrySet().forEach {
                zip.putNextEntry(ZipEntry(it.key))
                zip.write(it.value.asString.toByteArray())
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    private fun send(exchange: HttpExchange, bytes: ByteArray) {
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /**
         * The url that the app signs with.
         */
        const val SIGN_URL = "https://api.example/"
    }
}
