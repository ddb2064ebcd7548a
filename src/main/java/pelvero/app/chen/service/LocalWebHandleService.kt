/*
 * Refreshes the local H5 package in the background. onStartCommand reads h5_url and h5_version
 * from preferences. A worker thread then streams the zip, rebuilds files/h5 from its entries,
 * stores the version and sets BaseApplication.canRes, so WebUrlConfig.h5Base points pages at the
 * unpacked files. On a failure the version and the flag keep their old values, and the service
 * stops itself in either case.
 */
package pelvero.app.chen.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

import pelvero.app.chen.base.BaseApplication
import pelvero.app.chen.utils.CacheUtil
import pelvero.app.chen.utils.SharedPreferencesUtils

/**
 * Downloads the H5 package at the stored h5_url, unpacks it into files/h5, stores h5_version as
 * CacheUtil.h5ResourceVersion, lets pages load from it and stops.
 */
class LocalWebHandleService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = SharedPreferencesUtils.getParam(this, "h5_url", "") as String
        val version = SharedPreferencesUtils.getParam(this, "h5_version", "0") as String
        Thread {
            try {
                val dir = File(filesDir, "h5")
                ZipInputStream(URL(url).openStream()).use { zip ->
                    dir.deleteRecursively()
                    var entry = zip.nextEntry
                    while (entry != null) {
                        val file = File(dir, entry.name)
                        if (entry.isDirectory) {
                            file.mkdirs()
                        } else {
                            // A zip need not list folder entries before the files inside them, so
                            // each file creates its own parent folders.
                            file.parentFile!!.mkdirs()
                            file.outputStream().use { zip.copyTo(it) }
                        }
                        entry = zip.nextEntry
                    }
                }
                // toInt turns "12" into 12. A non-numeric version throws here, before canRes is
                // set.
                CacheUtil.h5ResourceVersion = version.toInt()
                BaseApplication.setCanRes(true)
            } catch (e: Exception) {
            }
            // stopSelf(startId) stops the service only if no later start request has arrived, so a
            // newer start keeps it running for its own thread.
            stopSelf(startId)
        }.start()
        // If the process is killed during the download, the system does not restart the service.
        return START_NOT_STICKY
    }
}
