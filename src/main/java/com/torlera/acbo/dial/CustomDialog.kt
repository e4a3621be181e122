package com.torlera.acbo.dial

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * A dialog in the given theme that shows the given layout; its views are looked up after show().
 */
class CustomDialog(activity: Activity, @StyleRes themeResId: Int, @LayoutRes private val layoutResId: Int) :
    Dialog(activity, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
    }
}
