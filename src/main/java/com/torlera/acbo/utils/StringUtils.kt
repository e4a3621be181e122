/*
 * Groups helpers for the running app: decoding a Base64 string into a Bitmap, reading a package's
 * version code, version name and label through PackageManager, and building or launching an
 * install intent for an APK file. Every package and install helper uses NetConfig.app as its
 * Context. The convenience properties pass that app's own package name. Failures are not thrown:
 * they print the stack trace and return null or -1.
 */
package com.torlera.acbo.utils

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.content.FileProvider
import com.drake.net.NetConfig
import java.io.File

object StringUtils  {
    fun stringToBitmap(string: String?): Bitmap? {
        // 将字符串转换成Bitmap类型
        var bitmap: Bitmap? = null
        try {
            // A null or malformed string makes decode throw, which is caught here. Bytes that are
            // not an image make decodeByteArray return null. In both cases the method returns
            // null.
            val bitmapArray = Base64.decode(string, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
    /**
     * 获取App版本号.
     *
     * @return App版本号
     */
    val appVersionCode: Int
        get() = getAppVersionCode(NetConfig.app.getPackageName())

    /**
     * 获取App版本号.
     *
     * @param packageName 包名
     * @return App版本号
     */
    fun getAppVersionCode(packageName: String?): Int {
        // A null or blank name returns -1 without querying PackageManager.
        if (isSpace(packageName)) return -1
        try {
            val pm: PackageManager = NetConfig.app.getPackageManager()
            val pi: PackageInfo = pm.getPackageInfo(packageName!!, 0) ?: return -1
            // An unknown package throws NameNotFoundException, which falls through to the final
            // -1.
            return pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return -1
    }
    /**
     * True for null, empty or whitespace-only input. For example, "  " gives true, while " a"
     * returns false when the loop reaches index 1.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }
    /**
     * 获取App名称.
     *
     * @return App名称
     */
    val appName: String?
        get() = getAppName(NetConfig.app.getPackageName())

    /**
     * 获取App名称.
     *
     * @param packageName 包名
     * @return App名称
     */
    fun getAppName(packageName: String?): String? {
        if (isSpace(packageName)) return null
        try {
            val pm: PackageManager =NetConfig.app.getPackageManager()
            val pi: PackageInfo = pm.getPackageInfo(packageName!!, 0) ?: return null
            // The label comes from the application info through the PackageManager. A missing
            // applicationInfo gives null instead of throwing.
            return pi.applicationInfo?.loadLabel(pm)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取App包名.
     *
     * @return App包名
     */
    val appPackageName: String
        get() = NetConfig.app.getPackageName()

    /**
     * 安装App.
     *
     * @param file          触发文件
     * @param authority     7.0使用FileProvider适配需要清单文件注册
     */
    fun installApp(file: File?, authority: String?) {
        // A null or missing file is ignored silently. The intent always carries
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // non-activity context such as the application.
        if (!isFileExists(file)) return
        NetConfig.app.startActivity(getInstallAppIntent(file, authority, true))
    }

    private fun isFileExists(file: File?): Boolean {
        return file != null && file.exists()
    }
    /**
     * 获取安装App意图.
     *
     * 7.0使用FileProvider适配需要清单文件注册
     *
     * @param file          触发文件
     * @param authority     7.0使用FileProvider适配
     * @param isNewTask     是否开启新的任务栈
     * @return 安装App意图
     */
    fun getInstallAppIntent(
        file: File?,
        authority: String?,
        isNewTask: Boolean
    ): Intent? {
        if (file == null) return null
        val intent = Intent(Intent.ACTION_VIEW).also {
            val data: Uri
            // Before Android N a plain file Uri is used. From N on, a content Uri comes from
            // FileProvider, so authority must match a provider declared in the manifest. A null
            // authority throws at the !! operator.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                data = Uri.fromFile(file)
            else {
                // setFlags replaces any existing flags. The new-task flag added later uses
                // addFlags, so both flags remain set.
                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data = FileProvider.getUriForFile(NetConfig.app, authority!!, file)
            }
            // This MIME type makes the system treat the data as an installable APK.
            it.setDataAndType(data, "application/vnd.android.package-archive")
        }
        return getIntent(intent, isNewTask)
    }
    private fun getIntent(intent: Intent, isNewTask: Boolean): Intent? {
        // The intent is changed in place and the same instance is returned.
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }
    /**
     * 获取App版本名.
     *
     * @return App版本名
     */
    val appVersionName: String?
        get() = getAppVersionName(NetConfig.app.getPackageName())

    /**
     * 获取App版本名.
     *
     * @param packageName 包名
     * @return App版本名
     */
    fun getAppVersionName(packageName: String?): String? {
        if (isSpace(packageName)) return null
        try {
            val pm: PackageManager = NetConfig.app.getPackageManager()
            val pi: PackageInfo = pm.getPackageInfo(packageName!!, 0) ?: return null
            // versionName may be null if the package declares none.
            return pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }
}
