// Stand-in for the MVVM library's global application context (not served by a registry):
// BaseApplication.onCreate sets it.
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
