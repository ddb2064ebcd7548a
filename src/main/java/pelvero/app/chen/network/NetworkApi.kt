package pelvero.app.chen.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hjq.toast.ToastUtils

import java.util.TreeMap

import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.appContext

import pelvero.app.chen.model.BaseBean
import pelvero.app.chen.utils.CacheUtil

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API host and the VIP host are settings: the system properties api.host and api.vip.host,
 * read on each use.
 */
val apiService: ApiService
    get() = service(System.getProperty("api.host") ?: "https://api.example/")

val apiServiceVIP: ApiService
    get() = service(System.getProperty("api.vip.host") ?: "https://vip.api.example/")

private val services = HashMap<String, ApiService>()

@Synchronized
private fun service(host: String): ApiService = services.getOrPut(host) {
    Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiService::class.java)
}

/**
 * The signed JSON body of map, signed as homeList signs it.
 */
fun signed(map: TreeMap<String, Any>) = ApiService.toraw(CacheUtil.getMd5(map, appContext, "https://api.example/"))

/**
 * Runs call in the view model's scope and hands a code-0 answer's data to success; any other
 * answer toasts its msg, and a failed call toasts a network error.
 */
fun <T> ViewModel.request(call: suspend () -> BaseBean<T>, success: (T) -> Unit) {
    viewModelScope.launch {
        try {
            val answer = call()
            if (answer.code == 0) success(answer.data) else ToastUtils.show(answer.msg)
        } catch (e: Exception) {
            ToastUtils.show("网络异常，请稍后重试")
        }
    }
}
