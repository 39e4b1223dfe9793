package com.teltatra.common.base

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.PermissionUtils

/**
 * Base of every screen: builds the screen's binding (inflateBinding, or createBinding), shows its
 * root and then runs init().
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null

    val binding: VB
        get() = checkNotNull(_binding) { "binding used before onCreate" }

    val vb: VB
        get() = binding

    /** The binding as the type the caller expects; a wrong type throws ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = binding as T

    protected open fun inflateBinding(): VB = createBinding()

    protected open fun createBinding(): VB =
        throw IllegalStateException("${javaClass.name} overrides neither inflateBinding nor createBinding")

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding()
        setContentView(binding.root)
        init()
    }

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    /** Asks for utilcode's permission groups (such as "CAMERA"); [callback] hears whether they were granted. */
    fun requestPermission(permissions: Array<String>, callback: (Boolean) -> Unit) {
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = callback(true)

            override fun onDenied() = callback(false)
        }).request()
    }
}
