package pelvero.app.chen.network

import android.content.Context
import android.net.Uri

import java.io.File

import pelvero.app.chen.base.BaseApplication

/**
 * URLs of the H5 pages: the H5 base, a /pages/... path and the arguments as query parameters.
 */
object WebUrlConfig {

    /**
     * The H5 package that LocalWebHandleService unpacked when it is ready, else the remote H5 host
     * (the setting h5.host).
     */
    fun h5Base(context: Context): String =
        if (BaseApplication.canRes) Uri.fromFile(File(context.filesDir, "h5")).toString()
        else System.getProperty("h5.host") ?: "https://h5.example"

    private fun page(context: Context, path: String, vararg args: Pair<String, String>) =
        h5Base(context) + path + "?" + args.joinToString("&") { "${it.first}=${Uri.encode(it.second)}" }

    fun fundPkItem(code: String, channel: String, context: Context) =
        page(context, "/pages/fund/pk", "code" to code, "channel" to channel)

    fun fundCheck(code: String, channel: String, context: Context) =
        page(context, "/pages/fund/check", "code" to code, "channel" to channel)

    fun fundPerson(person: String, channel: String, context: Context) =
        page(context, "/pages/fund/person", "person" to person, "channel" to channel)

    fun notesList(id: String, type: String, name: String, code: String, channel: String, context: Context) =
        page(context, "/pages/notes/list", "id" to id, "type" to type, "name" to name, "code" to code, "channel" to channel)

    fun fundSelectGroup(id: String, type: String, code: String, channel: String, context: Context) =
        page(context, "/pages/fund/select_group", "id" to id, "type" to type, "code" to code, "channel" to channel)
}
