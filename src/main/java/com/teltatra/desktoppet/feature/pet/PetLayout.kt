/*
 * Hosts a pet's view in a FrameLayout and keeps its on-screen position matched to the pet's own
 * coordinates. addPet builds the view with play bounds taken from the layout's measured height,
 * adds it, and starts a handler loop. Every 16 ms that loop copies the view's x and y into its
 * layout margins, and also its scaled size while the view is running. pause stops the loop and the
 * view; resume clears the view's bitmap cache, resumes the view and restarts the loop.
 */
package com.teltatra.desktoppet.feature.pet

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltatra.desktoppet.data.entity.ActivePet
import app.pet.engine.PetRecord
import app.pet.engine.PetView
import app.pet.engine.PlaygroundBounds

/**
 * 展示多只宠物
 */
class PetLayout : FrameLayout {

    // 创建宠物视图用的上下文
    var petContext: Context

    //提供载体
    var petView: PetView? = null
        private set

    var petId: Int? = null
        private set

    // 管理宠物移动
    private val mPetMoveHandler: Handler by lazy {
        // Message 1 drives a self-repeating loop: each pass removes any queued copy, syncs the
        // view, then queues the next pass, so only one pass stays pending.
        Handler {
            return@Handler when (it.what) {
                1 -> {
                    mPetMoveHandler.removeMessages(1)
                    petView?.apply {
                        // The cast holds because addPet adds the view as a child of this
                        // FrameLayout.
                        val params = layoutParams as LayoutParams
                        params.leftMargin = x.toInt()
                        params.topMargin = y.toInt()
                        // Size is written and the params reassigned only while the view runs;
                        // otherwise only the margins on the existing params object change.
                        if (running) {
                            params.height = scaleHeight.toInt()
                            params.width = scaleWidth.toInt()
                            layoutParams = params
                        }
                    }
                    // 约每帧同步一次位置
                    mPetMoveHandler.sendEmptyMessageDelayed(1, 16L)
                    true
                }
                else -> false
            }
        }
    }

    fun pause() {
        mPetMoveHandler.removeMessages(1)
        petView?.pause()
    }

    fun resume() {
        // Frames cached before the pause are dropped, so the resumed pet reads its frames from
        // disk afresh.
        petView?.animator?.bitmapCache?.clear()
        // Clearing first stops a second loop from starting if resume runs while the loop is
        // already live.
        mPetMoveHandler.removeMessages(1)
        petView?.resume()
        mPetMoveHandler.sendEmptyMessage(1)
    }

    /** The names the screens pause and resume the pet by. */
    fun onPause() = pause()

    fun onResume() = resume()

    fun stopAnim() = pause()

    fun resumeAnim() = resume()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        petContext = context
    }

    fun addPet(petBean: ActivePet, petRecord: PetRecord) {
        // measuredHeight is 0 until the layout has been measured, so the bounds depend on calling
        // this after layout.
        petView =
            PetView(petContext, petBean, petRecord, PlaygroundBounds(petContext, measuredHeight))
        petId = petBean.petID
        addView(petView)
        invalidate()
        mPetMoveHandler.sendEmptyMessage(1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /** Hands a message to the layout's move handler, for a Handler built on its callback. */
        @JvmStatic
        fun handleMessage(layout: PetLayout, message: Message): Boolean {
            // Runs the move handler's callback on the caller's thread; the result only says
            // whether the message was the move message.
            layout.mPetMoveHandler.dispatchMessage(message)
            return message.what == 1
        }
    }
}
