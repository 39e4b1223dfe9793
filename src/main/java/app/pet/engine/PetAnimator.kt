/*
 * Drives one pet's animation. On a TickThread, tick rebuilds the movement bounds from screenBounds
 * and swaps in dragging or trip behaviour while followCursor or flinging is set. It then moves
 * posX and posY by the current behaviour's step times speed, and advances the frame, behaviour
 * index and loop count, replacing the BehaviorSequence when it ends. getBitmap renders the current
 * behaviour's frame through PetSpriteRenderer and keeps it in a weak-reference cache. screenBounds
 * and state must be set before the first tick, and config before dragging or flinging, since each
 * is dereferenced with !!.
 */
package app.pet.engine

import android.graphics.Bitmap
import behavior.BehaviorSequence
import app.bounce.PrimaryBounceAnimation
import app.bounce.SecondaryBounceAnimation
import app.pet.DraggingPetState
import app.service.PetSpriteRenderer
import app.start.StartBehavior
import app.trip.TripBehavior
import java.lang.ref.WeakReference

class PetAnimator(val layoutType: Int) {
    @JvmField
    var margin = 0
    /**
     * Sprite size factor: frames are scale * 256 pixels square, so 1.5 gives 384, and renderSprite
     * receives it as well.
     */
    @JvmField
    var scale = 1.0
    @JvmField
    var enabled = true
    @JvmField
    @Volatile
    var unmirrored = false

    @JvmField
    var state: BehaviorSequence? = null
    @JvmField
    var config: PetRecord? = null
    @JvmField
    var followCursor = false
    /**
     * Weak references let the garbage collector drop frames; getBitmap re-renders any entry whose
     * reference has been cleared.
     */
    val bitmapCache: HashMap<String, WeakReference<Bitmap?>> = HashMap()
    @JvmField
    var bounds: app.pet.engine.PlaygroundBounds? = null
    @JvmField
    var flinging = false
    /**
     * Handed to the TripBehavior created when flinging starts; a trip already running keeps the
     * value it was built with.
     */
    @JvmField
    var flingVelocityX = 0
    @JvmField
    var tickThread: TickThread? = null
    /**
     * Multiplier on each behaviour's step; at the default 0.0 the pet does not move.
     */
    @JvmField
    var speed = 0.0
    @JvmField
    var posY = 0
    @JvmField
    var screenBounds: app.pet.engine.PlaygroundBounds? = null
    @JvmField
    var posX = 0

    val frameWidth get() = scale * 256
    val frameHeight get() = scale * 256
    /**
     * Falls back to 5 without a config, and type 5 makes tick interrupt the tick thread.
     */
    val behaviorType get() = config?.petType ?: 5

    /** 将 X 坐标限制在屏幕左右边界范围内，防止宠物移出可视区。 */
    fun clampX(x: Int): Int {
        // Requires bounds, which tick sets before moving; every branch also stores the result in
        // posX. With left -64 and right 1144 at scale 1.0, x 900 becomes 1144 - 256 = 888.
        val bounds = bounds!!
        if (x < bounds.left) posX = bounds.left
        else if (x > bounds.right - frameHeight) posX = bounds.right - frameHeight.toInt()
        else posX = x
        return posX
    }

    /** 将 Y 坐标限制在屏幕上下边界范围内，防止宠物越过屏幕底部或顶部。 */
    fun clampY(y: Int): Int {
        val bounds = bounds!!
        // The bottom is checked first, so if the area is shorter than one frame, posY ends at
        // bottom minus the frame even when that lies above top.
        if (y > bounds.bottom - frameWidth) posY = bounds.bottom - frameWidth.toInt()
        else if (y < bounds.top) posY = bounds.top
        else posY = y
        return posY
    }

    /**
     * 推进一帧，由 [TickThread] 循环调用。
     * 每调用一次：先按屏幕边界与边距重算活动范围，再根据拖动/休眠标志切换行为状态，
     * 随后按当前行为移动位置并更新 [unmirrored]，最后推进帧计数与行为序列。
     */
    fun tick() {
        if (!enabled) return

        // With layoutType 1 and scale 1.0 the margin is 256 / 4 = 64, so the pet may overhang the
        // top, left and right edges by 64 pixels; the bottom is never widened.
        margin = if (layoutType == 1) frameHeight.toInt() / 4 else 0
        val screen = screenBounds!!
        // 参数顺序：top、bottom、left、right
        bounds = PlaygroundBounds(
            screen.top - margin,
            screen.bottom,
            screen.left - margin,
            screen.right + margin
        )

        // Works on a local copy and writes the field once at the end, so the field only ever
        // receives this tick's final state.
        var state = state
        // Following the cursor wins over flinging. Once both flags clear, a dragging or trip state
        // moves on through createNextState.
        if (followCursor) {
            if (state !is DraggingPetState) {
                state = DraggingPetState(config!!)
            }
        } else if (flinging) {
            if (state !is TripBehavior) {
                state = TripBehavior(flingVelocityX, config!!)
            }
        } else if (state is DraggingPetState) {
            state = state.createNextState()
        } else if (state is TripBehavior) {
            state = state.createNextState()
        }

        // Tells the behaviour which edges the frame touches, in the order top, bottom, left,
        // right, before it moves.
        state!!.setFlags(
            posY <= bounds!!.top,
            posY + frameWidth >= bounds!!.bottom,
            posX <= bounds!!.left,
            posX + frameHeight >= bounds!!.right
        )

        // The step is stepX * speed on X and stepY * speed on Y. For example, 2.0 * 1.5 moves
        // 3 pixels. toInt() truncates, so steps under one pixel do not move.
        val stepX = if (state.mBehaviors.isEmpty()) 0 else state.mBehaviors[state.mBehaviorIndex].stepX
        clampX(posX + (stepX * speed).toInt())
        val stepY = if (state.mBehaviors.isEmpty()) 0 else state.mBehaviors[state.mBehaviorIndex].stepY
        clampY(posY + (stepY * speed).toInt())

        // With a config that does not face left, variant 2 is drawn unmirrored; otherwise variant 1 is.
        unmirrored = if (!state.mConfig.isLeft) state.variant == 2 else state.variant == 1
        state.frame++

        if (state.mBehaviors.isEmpty()) {
            state.mBehaviorIndex = 0
            state.frame = 0
            if (state !is StartBehavior) {
                state = state.createNextState()
            } else {
                val config = state.mConfig
                state = if (state.variant == 1) PrimaryBounceAnimation(config) else SecondaryBounceAnimation(config)
            }
        } else {
            // A behaviour holds while frame <= holdTicks. With holdTicks 3 it lasts four ticks,
            // since frame is 1 on the first tick.
            val shouldHold = state.frame <= state.mBehaviors[state.mBehaviorIndex].holdTicks
            if (state.finished) {
                state = state.createNextState()
            } else if (state.maxLoops == 0) {
                if (!shouldHold) {
                    if (state.mBehaviorIndex + 1 >= state.mBehaviors.size) {
                        val shouldLoop = state.isLooping()
                        state.mBehaviorIndex = 0
                        state.frame = 0
                        if (shouldLoop) {
                            state = state.createNextState()
                        }
                    } else {
                        state.frame = 0
                        state.mBehaviorIndex++
                    }
                }
            } else if (!shouldHold) {
                state.frame = 0
                state.mBehaviorIndex++
                if (state.mBehaviorIndex >= state.mBehaviors.size) {
                    state.mBehaviorIndex = 0
                    state.loops++
                    if (state.loops >= state.maxLoops) {
                        state = state.findNextState() ?: state.createNextState()
                    }
                }
            }
        }

        this.state = state
        // Interrupting the tick thread from inside tick makes its next 16 ms sleep throw at once,
        // so the loop stops after this tick.
        if (behaviorType == 5) {
            tickThread?.interrupt()
        }
    }

    /**
     * 根据当前行为名 + 状态后缀组合缓存键，从 [bitmapCache] 取帧；未命中则
     * 调 [PetSpriteRenderer.renderSprite] 按 (scale, petId, 行为名, 后缀) 生成后放入缓存。
     */
    fun getBitmap(): Bitmap? {
        val state = state!!
        // No frame exists without a behaviour, so an empty or null list returns null.
        if (!state.mBehaviors.isNullOrEmpty()) {
            val cacheKey = state.mBehaviors[state.mBehaviorIndex].action + state.cacheSuffix()
            // Renders when the key is absent or its bitmap has been collected.
            if (bitmapCache[cacheKey]?.get() == null) {
                bitmapCache[cacheKey] = WeakReference(
                    PetSpriteRenderer.renderSprite(
                        scale,
                        state.mConfig.petId,
                        state.mBehaviors[state.mBehaviorIndex].action,
                        state.cacheSuffix()
                    )
                )
            }
            return bitmapCache[cacheKey]?.get()
        }
        return null
    }

    /**
     * [tick] 的独立线程封装，被中断时结束循环。
     */
    inner class TickThread : Thread() {
        @Volatile
        var running = true

        /** 循环调用 [tick]，每帧后 Thread.sleep(16ms)，捕获 InterruptedException 干净退出。 */
        override fun run() {
            while (running) {
                try {
                    tick()
                    // The pause follows each tick, so one cycle takes the tick's own time plus 16
                    // ms, which caps the rate at 62.5 ticks per second.
                    sleep(16L)
                } catch (e: InterruptedException) {
                    running = false
                }
            }
        }
    }
}
