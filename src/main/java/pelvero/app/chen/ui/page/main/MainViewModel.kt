package pelvero.app.chen.ui.page.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hjq.toast.ToastUtils

import java.util.TreeMap

import kotlinx.coroutines.launch

import pelvero.app.chen.model.BaseBean
import pelvero.app.chen.model.RecommendBean
import pelvero.app.chen.network.apiService
import pelvero.app.chen.network.signed

class MainViewModel : ViewModel() {

    /**
     * Set when the start reached the ad step.
     */
    var adRequested = false

    /**
     * Asks for the recommend config and hands every answer, whatever its code, to handle.
     */
    fun loadConfig(handle: (BaseBean<RecommendBean>) -> Unit) {
        viewModelScope.launch {
            try {
                handle(apiService.recommendConfig(signed(TreeMap())))
            } catch (e: Exception) {
                ToastUtils.show("网络异常，请稍后重试")
            }
        }
    }

    /**
     * Ad-service stand-in (an ad service is not rebuilt): records that the ad step was reached and
     * loads no ad.
     */
    fun getAd() {
        adRequested = true
    }
}
