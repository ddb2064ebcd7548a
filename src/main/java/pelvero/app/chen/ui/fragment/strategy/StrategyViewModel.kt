package pelvero.app.chen.ui.fragment.strategy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.TreeMap

import pelvero.app.chen.model.StrategyKindsBean
import pelvero.app.chen.network.apiService
import pelvero.app.chen.network.request
import pelvero.app.chen.network.signed

class StrategyViewModel : ViewModel() {

    val strategies = MutableLiveData<ArrayList<StrategyKindsBean>>()

    /**
     * Loads the strategies of one tab, each wrapped with its list_type as the row type.
     */
    fun loadStrategies(tab: String) {
        request({ apiService.strategyList(signed(TreeMap(mapOf<String, Any>("tab" to tab)))) }) { list ->
            strategies.value = ArrayList(list.map { StrategyKindsBean(it.list_type, it) })
        }
    }
}
