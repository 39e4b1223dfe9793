/*
 * A speech bubble that shows one random line from two string lists, each loaded on first use, then
 * fades and hides itself. showRandomSpeech stops early while speaking is set, when the talk switch
 * is off, or within a five-minute cooldown. That cooldown uses a persisted timestamp keyed by
 * storeIndex. When all checks pass, it shows the bubble, sets the text and starts SpeechTimer. The
 * timer's finish clears speaking so a later call can go through.
 */
package app.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import config.AdConfig
import app.overlay.FloatWindowController
import app.persistence.PersistentProperty
import app.random.SpeechRandom
import com.teltatra.desktoppet.R

class SpeechBubbleView @JvmOverloads constructor(
    storeIndex: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr) {

    private var speechText: TextView? = null
    private val speechListDelegate: Lazy<Array<String?>?> = FloatWindowController.lazyDefault(SpeechListInitializer(this))
    private val speechList2Delegate: Lazy<Array<String?>?> = FloatWindowController.lazyDefault(SecondarySpeechListInitializer(this))
    private var speaking: Boolean = false

    init {
        setBackgroundResource(R.drawable.bg_speech_bubble)
        speechText = TextView(getContext())
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        speechText?.setText("")
        speechText?.setMaxWidth(400)
        params.leftMargin = 10
        params.rightMargin = 10
        addView(speechText, params)
        setVisibility(GONE)
    }

    private fun getSpeechList(): Array<String?>? = speechListDelegate.value

    private fun getSpeechList2(): Array<String?>? = speechList2Delegate.value

    fun showRandomSpeech() {
        if (speaking) return
        if (!AdConfig.isSwitchOn("switch_talk_switch", true)) return
        val currentTime = System.currentTimeMillis()
        // Example: last shown at time t, a call at t + 300000 ms is still refused because the test
        // is <=, while one at t + 300001 passes.
        if (currentTime - lastShowSpeechTime <= cooldownMillis) return

        visibility = VISIBLE
        lastShowSpeechTime = System.currentTimeMillis()
        setAlpha(1.0f)

        speechText?.let { speechTextView ->
            val randomizer = SpeechRandom.indexer
            // One random pick chooses the list, a second one the entry within it
            speechTextView.setText(if (SpeechRandom.listSwitch.isFirstList()) {
                getSpeechList()!![randomizer.nextIndex(getSpeechList()!!.size)]
            } else {
                getSpeechList2()!![randomizer.nextIndex(getSpeechList2()!!.size)]
            })
        }
        // speaking stays true until SpeechTimer.onFinish, so any call during the five-second run
        // returns at once.
        speaking = true
        SpeechTimer(1500, this).start()
    }

    /**
     * Runs 5000 ms with 100 ms ticks; fadeDuration is the final stretch over which alpha falls
     * from 1 toward 0.
     */
    class SpeechTimer(
        private val fadeDuration: Int,
        private val owner: SpeechBubbleView
    ) : CountDownTimer(5000, 100) {
        override fun onFinish() {
            owner.visibility = GONE
            owner.speaking = false
        }

        override fun onTick(millisUntilFinished: Long) {
            // Ticks with at least fadeDuration left keep alpha at 1. Alpha then equals
            // remaining/fadeDuration; with 1500, 750 ms left gives 1 - 750/1500 = 0.5.
            if (fadeDuration.toLong() <= millisUntilFinished || millisUntilFinished == 0L) return
            owner.setAlpha(1 - (fadeDuration - millisUntilFinished).toFloat() / fadeDuration)
        }
    }

    /**
     * Declared after init, but read only in showRandomSpeech, so it is set by the time it is used.
     */
    private val cooldownMillis: Long = 300000
    /**
     * The key includes storeIndex, so bubbles with different indexes keep separate cooldowns.
     */
    var lastShowSpeechTime: Long by PersistentProperty("last_speech_time" + storeIndex, 0L)

}
