package pelvero.app.chen.base

import android.app.Application

import me.hgj.jetpackmvvm.base.appContext

import pelvero.app.chen.utils.CacheUtil

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // An H5 package unpacked on an earlier run can serve pages until a newer one downloads.
        setCanRes(CacheUtil.h5ResourceVersion > 0)
    }

    companion object {
        private var res = false

        /**
         * True when pages can load from the unpacked H5 package; false while it downloads.
         */
        val canRes: Boolean
            get() = res

        fun setCanRes(can: Boolean) {
            res = can
        }

        /**
         * An unfolded foldable has a near-square screen.
         */
        fun isFold(): Boolean {
            val metrics = appContext.resources.displayMetrics
            val longSide = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat()
            return longSide / minOf(metrics.widthPixels, metrics.heightPixels) < 1.4f
        }
    }
}
