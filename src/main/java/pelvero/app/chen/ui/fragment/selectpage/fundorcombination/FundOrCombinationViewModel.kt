package pelvero.app.chen.ui.fragment.selectpage.fundorcombination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.TreeMap

import pelvero.app.chen.model.PositionTableData
import pelvero.app.chen.network.apiService
import pelvero.app.chen.network.request
import pelvero.app.chen.network.signed

class FundOrCombinationViewModel : ViewModel() {
    /**
     * The funds shown, in the group's order.
     */
    val loadList = ArrayList<PositionTableData>()
    val funds = MutableLiveData<ArrayList<PositionTableData>>()

    /**
     * Index in loadList of the fund whose popup is open.
     */
    var position = 0

    /**
     * 0 normally; any other value while the list is being sorted by hand.
     */
    var state = 0

    /**
     * Direction of the last move: true to the top, false to the bottom.
     */
    var sort = false

    /**
     * The group shown.
     */
    var id = "-1_fund"

    /**
     * Raised by the popup's group action; the fragment opens the group page.
     */
    val clickGroup = MutableLiveData<Boolean>()

    fun loadFunds(group: String) {
        request({ apiService.fundList(signed(TreeMap(mapOf<String, Any>("group" to group)))) }) {
            id = group
            loadList.clear()
            loadList.addAll(it)
            funds.value = loadList
        }
    }

    fun deletefund(fragment: FundOrCombinationFragment, code: String, group: String) {
        request({ apiService.deleteFund(signed(TreeMap(mapOf<String, Any>("code" to code, "group" to group)))) }) {
            fragment.loadFunds()
        }
    }

    /**
     * Sends codes, a comma list, as the order of group id.
     */
    fun updatefundsort(fragment: FundOrCombinationFragment, codes: String, id: String) {
        request({ apiService.fundSort(signed(TreeMap(mapOf<String, Any>("codes" to codes, "id" to id)))) }) {
            fragment.loadFunds()
        }
    }
}
