/*
 * Base for the popup fragments that requires the host context to implement
 * OnFloatFragmentListener. onAttach throws IllegalArgumentException for any other context and
 * otherwise keeps the context in listener.
 */
package app.ui.popup

import android.content.Context
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment

abstract class FloatFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    interface OnFloatFragmentListener {
        fun onFloatAction()
    }

    var listener: OnFloatFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFloatFragmentListener) {
            throw IllegalArgumentException(
                "must implements OnFloatFragmentListener"
            )
        }
        listener = context
    }
}
