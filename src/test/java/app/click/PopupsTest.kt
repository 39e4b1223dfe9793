/*
 * Shows each popup in a Robolectric activity, idles the main looper so the layout is in place,
 * clicks a view by its resource id, and then checks the ordered listener calls and that the dialog
 * has closed. The shared calls list is cleared after each check, so each popup's expectations
 * start from empty.
 */
package app.click

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.pet.engine.PetView
import com.teltatra.desktoppet.data.entity.Pet
import layoutbinding.PreviewBinding
import layoutbinding.RatingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each popup's buttons call what their listeners say, then close the popup. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    /**
     * A real activity, taken through its lifecycle, so that the dialogs have a window to attach
     * to.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    /**
     * Idling the main looper after show() lets posted work run before the test looks up views or
     * clicks them.
     */
    private fun <T : Dialog> T.shown() = apply {
        show()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! makes a missing view fail the test at once instead of silently skipping the click.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Compares the whole list in order, so an extra or a missing callback fails. An empty vararg
     * asserts that no listener fired.
     */
    private fun assertClosedAfter(popup: Dialog, vararg expected: String) {
        assertEquals(expected.toList(), calls)
        assertFalse(popup.isShowing)
        calls.clear()
    }

    @Test
    fun actionPopupConfirms() {
        val popup = ActionPopup(host).apply { onConfirm = { calls += "confirm" } }.shown()
        popup.click(2131362236)
        assertClosedAfter(popup, "confirm")
    }

    @Test
    fun iconButtonPopupRetriesOrCancels() {
        // A fresh popup is built for each branch, because the first click closes the dialog.
        fun popup() = IconButtonPopup(host).apply { onConfirm = { calls += "retry" }; onCancel = { calls += "cancel" } }.shown()
        popup().let { it.click(2131362246); assertClosedAfter(it, "retry") }
        popup().let { it.click(2131362223); assertClosedAfter(it, "cancel") }
    }

    @Test
    fun petUnlockPopupShowsItsPetLiveAndUnlocksOrCloses() {
        val pet = Pet(5, "Cat", "", "a cat", "zips/5.zip", false, false, "i", "t", 1, action = null, type = "normal")
        fun popup() = PetUnlockPopup(pet, true, host).apply { onUnlock = { calls += "unlock" } }.shown()
        popup().let {
            // The preview's left container must hold a live PetView as its first child.
            assertTrue((it.binding as PreviewBinding).leftContainer.getChildAt(0) is PetView)
            it.click(2131362247)
            assertClosedAfter(it, "unlock")
        }
        // Tapping the preview image closes the popup without calling onUnlock.
        popup().let { (it.binding as PreviewBinding).previewImage.performClick(); assertClosedAfter(it) }
    }

    @Test
    fun videoAuthorizePopupLoopsItsVideoAndGoesOnOrBack() {
        fun popup() = VideoAuthorizePopup(host).apply { onDismiss = { calls += "authorize" } }.shown()
        popup().let {
            // The video view's URI names a raw resource inside the app's own package.
            assertEquals("android.resource://${host.packageName}/2131820544", shadowOf(it.findViewById<android.widget.VideoView>(2131363332)).videoURIString)
            it.click(2131362229)
            assertClosedAfter(it, "authorize")
        }
        popup().let { it.click(2131362223); assertClosedAfter(it) }
    }

    @Test
    fun ratingDialogSubmitsFiveStarsThanksForLessAndCloses() {
        fun dialog() = RatingDialog(host).apply { onRatingSubmit = { calls += "submit" } }.shown()
        // The rating bar's touch listener is called directly. Per the test name, the value 4 is
        // the five-star case and reaches onRatingSubmit, while 2 closes the dialog without it.
        dialog().let { it.binding.ratingBar.mOnTouchListener!!(4); assertClosedAfter(it, "submit") }
        dialog().let { it.binding.ratingBar.mOnTouchListener!!(2); assertClosedAfter(it) }
        // The lower rating leaves a thank-you toast, which is compared with the string resource.
        assertEquals(host.getString(2131886547), ShadowToast.getTextOfLatestToast())
        dialog().let { it.binding.starImage.performClick(); assertClosedAfter(it) }
    }

    @Test
    fun renamePopupHandsOnOnlyAChangedName() {
        // The text is set after show(), so it replaces the initial name "Kitty".
        fun popup(text: String) = RenamePopup(host, "Kitty").apply { onNameConfirmed = { calls += it } }.shown()
            .also { it.findViewById<EditText>(2131362355)!!.setText(text) }
        popup("Tom").let { it.click(2131362236); assertClosedAfter(it, "Tom") }
        // Confirming the unchanged name closes the popup and hands nothing on.
        popup("Kitty").let { it.click(2131362236); assertClosedAfter(it) }
        popup("Tom").let { it.click(2131362223); assertClosedAfter(it) }
    }

    @Test
    fun diyAuthorizePopupConfirmsOrCancels() {
        fun popup() = DiyAuthorizePopup(host).apply { onConfirm = { calls += "album" }; onCancel = { calls += "leave" } }.shown()
        popup().let { it.click(2131362221); assertClosedAfter(it, "album") }
        popup().let { it.click(2131362223); assertClosedAfter(it, "leave") }
    }

    @Test
    fun twoButtonAndConfirmPopupsConfirmOrClose() {
        fun two() = TwoButtonPopup(host).apply { onConfirm = { calls += "two" } }.shown()
        two().let { it.click(2131362248); assertClosedAfter(it, "two") }
        two().let { it.click(2131362223); assertClosedAfter(it) }
        fun confirm() = ConfirmPopup(host).apply { onConfirm = { calls += "confirm" } }.shown()
        confirm().let { it.click(2131362248); assertClosedAfter(it, "confirm") }
        confirm().let { it.click(2131362223); assertClosedAfter(it) }
    }

    @Test
    fun closeablePopupConfirmsWithoutItsDismissCallback() {
        // Closing goes through onDismiss, but confirming calls only onConfirm.
        fun popup() = CloseablePopup(host).apply { onConfirm = { calls += "confirm" }; onDismiss = { calls += "dismissed" } }.shown()
        popup().let { it.click(2131362228); assertClosedAfter(it, "confirm") }
        popup().let { it.click(2131362223); assertClosedAfter(it, "dismissed") }
    }
}
