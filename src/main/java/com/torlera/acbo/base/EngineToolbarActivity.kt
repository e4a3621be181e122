/*
 * Base class for activities that share one toolbar frame. onCreate sets the toolbar layout as the
 * content view and makes its toolbar the action bar, with an up arrow that finishes the activity.
 * It then inflates the subclass layout into the frame's container and calls initView, then
 * initData.
 */
package com.torlera.acbo.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torlera.acbo.databinding.LayoutEngineToolbarBinding

abstract class EngineToolbarActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbarBinding = LayoutEngineToolbarBinding.inflate(layoutInflater)
        setContentView(toolbarBinding.root)
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbarBinding.toolbar.setNavigationOnClickListener { finish() }
        // true attaches the page layout inside container; binding is assigned only here, just
        // before initView and initData run.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, toolbarBinding.container, true)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}
