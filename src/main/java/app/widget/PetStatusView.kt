/*
 * A collapsible menu panel that inflates layout_pet_status, binds its views into a
 * LinearTextBinding and wires each menu row to a click handler. It starts out GONE. toggle flips
 * isExpanded. When expanding, toggle sets the title from PetService.sleeping and then shows the
 * panel; when collapsing, it hides the panel. setShow changes only the flag, so its effect appears
 * only on the next toggle.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.buddy.callbacks.BuddyClickListener
import app.click.ActionClickListener
import app.click.PetClickListener
import app.view.ViewExtensions
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.ui.transfer.TransferActivity
import com.teltatra.desktoppet.service.PetService
import layoutbinding.LinearTextBinding
import com.teltatra.desktoppet.R

class PetStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isExpanded: Boolean = false
    /**
     * Declared before the init block, so binding exists when init uses it. Inflating with a null
     * parent leaves the root's size to the addView call below.
     */
    private val binding: LinearTextBinding = bindView(View.inflate(context, R.layout.layout_pet_status, null))

    init {
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The DIY row flips the panel through toggle, then opens TransferActivity with arguments 2
        // and 1, built from the application instance.
        binding.diyLayout.setOnClickListener { toggle(); ActivityUtils.startActivity(TransferActivity.createIntent(App.instance, 2, 1)) }
        binding.newsLayout.setOnClickListener(PetClickListener(this@PetStatusView, 2))
        binding.settingLayout.setOnClickListener(ActionClickListener(this@PetStatusView, 5))
        binding.aiLayout.setOnClickListener(BuddyClickListener(this@PetStatusView, 4))
        // GONE, so the panel takes no space until it is shown.
        setVisibility(View.GONE)
    }

    /**
     * Looks up each required child by id and throws NullPointerException naming the missing
     * resource, so a layout lacking any of them fails during construction.
     */
    private fun bindView(inflatedView: View): LinearTextBinding {
        val btnStore = inflatedView.findViewById<ImageView?>(R.id.iv_store)
        if (btnStore == null) {
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.iv_store)))
        }
        val aiLayout = inflatedView.findViewById<LinearLayout?>(R.id.ll_ai)
        if (aiLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.ll_ai)))
        }
        val diyLayout = inflatedView.findViewById<LinearLayout?>(R.id.ll_diy)
        if (diyLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.ll_diy)))
        }
        val newsLayout = inflatedView.findViewById<LinearLayout?>(R.id.ll_news)
        if (newsLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.ll_news)))
        }
        val settingLayout = inflatedView.findViewById<LinearLayout?>(R.id.ll_setting)
        if (settingLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.ll_setting)))
        }
        // The inflated root must itself be a LinearLayout or this cast throws; it fills two slots
        // of the binding.
        val rootLayout = inflatedView as LinearLayout
        val title = inflatedView.findViewById<TextView?>(R.id.tv_menu_title)
        if (title == null) {
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.tv_menu_title)))
        }
        // The status label is checked last; when present it completes the binding, and when absent
        // control falls through to the throw below.
        val tvLabels = inflatedView.findViewById<TextView?>(R.id.tv_status_label)
        if (tvLabels != null) {
            return LinearTextBinding(rootLayout, btnStore, aiLayout, diyLayout, newsLayout, settingLayout, rootLayout, title, tvLabels)
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.tv_status_label)))
    }

    /**
     * Example: from the initial false, the first call sets true, picks the title and shows the
     * panel; the second call sets false and hides it.
     */
    fun toggle() {
        isExpanded = !isExpanded
        if (isExpanded) {
            // The sleep state is read only when expanding, so a change while the panel is open
            // shows up after it is reopened.
            if (PetService.sleeping) {
                binding.title.setText(R.string.status_wake_up)
            } else {
                binding.title.setText(R.string.status_rest)
            }
            ViewExtensions.show(this)
        } else {
            ViewExtensions.gone(this)
        }
    }

    /**
     * Visibility is left unchanged; for example, setShow(false) on a shown panel makes the next
     * toggle set true and keep it shown.
     */
    fun setShow(show: Boolean) {
        isExpanded = show
    }

    companion object {
        const val DEFAULT_VISIBILITY = 0
    }
}
