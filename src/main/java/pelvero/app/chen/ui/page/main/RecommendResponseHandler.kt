/*
 * Copies a recommend config response into MainActivity's statemodel and then decides what the
 * screen does next. Most of the work runs only for code 0. The is_vip_host copy at the end runs
 * for every code. After the fields are filled in, the handler may start an H5 package refresh. It
 * then either shows PopUpdate or routes to login or ad loading, and the statemodel.logout flag
 * lets that routing happen only once.
 */
package pelvero.app.chen.ui.page.main

import android.content.Intent

import pelvero.app.chen.base.BaseApplication
import pelvero.app.chen.model.BaseBean
import pelvero.app.chen.model.RecommendBean
import pelvero.app.chen.pop.PopUpdate
import pelvero.app.chen.service.LocalWebHandleService
import pelvero.app.chen.ui.page.login.onekey.LoginActivity
import pelvero.app.chen.utils.CacheUtil
import pelvero.app.chen.utils.SharedPreferencesUtils

/**
 * Applies the recommend config response: fills the state model, refreshes the H5 resource package,
 * shows the update popup and routes to login or ad loading.
 */
internal class RecommendResponseHandler(
    private val activity: MainActivity
) : (BaseBean<RecommendBean>) -> Unit {
    override fun invoke(it: BaseBean<RecommendBean>) {
        if (it.code == 0) {
            activity.statemodel.up_audio = it.data.up_audio
            if (it.data.search_hint != null && it.data.search_hint.isNotEmpty()) {
                activity.statemodel.search_hint = it.data.search_hint
            } else {
                activity.statemodel.search_hint =
                    "搜基金/指数/经理/行业/组合/视频/股票"
            }
            if (it.data.pages != null) {
                activity.statemodel.pageslist = it.data.pages
            }
            // An empty nav_list2 leaves the previous tabs in place. tab_name and tab_type are
            // appended together, so index i matches in both.
            if (it.data.nav_list2.size > 0) {
                activity.statemodel.tab_name.clear()
                activity.statemodel.tab_type.clear()
                for (list in it.data.nav_list2) {
                    // Type 387 entries never become tabs. A type 393 entry is still added as a tab
                    // and also supplies valueBean.
                    if (list.type != 387) {
                        activity.statemodel.tab_name.add(list.name)
                        activity.statemodel.tab_type.add(list.type)
                    }
                    if (list.type == 393) {
                        activity.statemodel.valueBean = list.btn_img
                    }
                }
            }
            // This is reset to the default path on every successful response, and only a non-empty
            // plus.page replaces it.
            activity.statemodel.tab_value_url =
                "/pages/index/other_circle?jump_ys_web=1"
            if (it.data.plus.page != null && it.data.plus.page.length > 0) {
                activity.statemodel.tab_value_url = it.data.plus.page
            }
            if (it.data.pack != null) {
                // A non-numeric version makes toInt throw, which skips both branches and leaves
                // the stored values as they were.
                try {
                    // 版本号转为整数后与本地H5资源版本比较
                    if (it.data.pack.version.toInt() > CacheUtil.h5ResourceVersion) {
                        // For example, server "12" against local 10 stores 12 and the URL, then
                        // starts LocalWebHandleService. Server "10" takes the else branch and
                        // rewrites h5_version as "10".
                        SharedPreferencesUtils.setParam(activity, "h5_version", it.data.pack.version)
                        SharedPreferencesUtils.setParam(activity, "h5_url", it.data.pack.url)
                        BaseApplication.setCanRes(false)
                        activity.startService(
                            Intent(
                                activity, LocalWebHandleService::class.java
                            )
                        )
                    } else {
                        SharedPreferencesUtils.setParam(activity, "h5_version", "${CacheUtil.h5ResourceVersion}")
                    }
                } catch (e: Exception) {
                }
            }
            if (it.data.activitie != null) {
                activity.statemodel.activitie = it.data.activitie
            }
            if (it.data.force_up != null) {
                try {
                    // A popup that is already showing is kept, so no new one is made. With
                    // force_up present, routing happens only if this block throws.
                    if (activity.updatepop == null || !activity.updatepop!!.isShowing) {
                        activity.updatepop = PopUpdate(activity, it.data.force_up, BaseApplication.isFold())
                        activity.updatepop!!.setOnUpdateClickListener(activity)
                        activity.updatepop!!.showPopupWindow()
                    }
                } catch (e: Exception) {
                    // Without a user and with isSee false, the app opens LoginActivity with
                    // FLAG_ACTIVITY_CLEAR_TOP and finishes this activity. Otherwise it requests
                    // ads.
                    if (!activity.statemodel.logout) {
                        activity.statemodel.logout = true
                        if (CacheUtil.user == null && !CacheUtil.isSee) {
                            val intent = Intent(activity, LoginActivity::class.java)
                            intent.flags =Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                            activity.finish()
                        } else {
                            activity.viewmodel.getAd()
                        }
                    }
                }
            } else {
                if (!activity.statemodel.logout) {
                    activity.statemodel.logout = true
                    if (CacheUtil.user == null && !CacheUtil.isSee) {
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.flags =Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        activity.viewmodel.getAd()
                    }
                }
            }

        }
        // This runs for every response code, and any exception while reading data here is ignored.
        try {
            activity.statemodel.is_vip_host = it.data.is_vip_host
        } catch (e: Exception) {
        }
    }
}
