package base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.teltatra.desktoppet.R

/**
 * Base of the app's popups: a dialog without title whose content is the binding built by
 * createBinding; setupListeners then wires its buttons.
 */
abstract class BasePopup(context: Context) : Dialog(context, R.style.CustomDialog) {
    val binding: ViewBinding by lazy { createBinding() }

    abstract fun createBinding(): ViewBinding

    abstract fun setupListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
    }
}
