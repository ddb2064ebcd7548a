package pelvero.app.chen.viewmodel

import androidx.lifecycle.ViewModel

class AllSelectViewModel : ViewModel() {
    /**
     * The fund group shown: "-1_fund" all funds, "-1_my" mine, or a group id.
     */
    var initialization = "-1_fund"
}
