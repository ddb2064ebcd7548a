package pelvero.app.chen.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel

import pelvero.app.chen.utils.CacheUtil

/**
 * App-wide state that the recommend config fills, shared by MainActivity's pages.
 */
class StateViewModel : ViewModel() {
    var up_audio = ""
    var search_hint = ""
    var pageslist = ArrayList<Any>()
    val tab_name = ArrayList<String>()
    val tab_type = ArrayList<Int>()
    var valueBean = ""
    var tab_value_url = ""
    var activitie: Any? = null
    var logout = false

    var is_vip_host = false
        set(value) {
            field = value
            CacheUtil.setVIPHost(value)
        }

    /**
     * Analytics stand-in: logs the event.
     */
    fun click(name: String, type: Int) {
        Log.i("StateViewModel", "click $name $type")
    }
}
