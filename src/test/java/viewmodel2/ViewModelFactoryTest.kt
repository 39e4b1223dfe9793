/*
 * Checks ViewModelFactory built from an InitializerSpec. create builds the model through the
 * initializer from the given extras and rejects any class but the spec's with
 * IllegalArgumentException. Calling create without extras throws UnsupportedOperationException. A
 * second test checks that a StepList of one keyframe counts as a single step and yields a
 * PointKeyframeAnimation.
 */
package viewmodel2

import android.graphics.PointF
import androidx.lifecycle.ViewModel
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.value.Keyframe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewModelFactoryTest {
    class CounterViewModel(val start: Int) : ViewModel()
    class OtherViewModel : ViewModel()

    /**
     * An anonymous object without equals, so lookups match only this very key instance.
     */
    private val startKey = object : CreationExtras.Key<Int> {}

    @Test
    fun createsTheViewModelItsInitializerBuildsFromTheExtras() {
        val factory = ViewModelFactory(InitializerSpec(CounterViewModel::class.java) { CounterViewModel(it[startKey] ?: 0) })
        val extras = MutableCreationExtras().apply { set(startKey, 7) }

        // The 7 set on extras is still found through the wrapping MutableCreationExtras, while an
        // absent key would give 0.
        assertEquals(7, factory.create(CounterViewModel::class.java, MutableCreationExtras(extras)).start)
        assertThrows(IllegalArgumentException::class.java) { factory.create(OtherViewModel::class.java, extras) }
        assertThrows(UnsupportedOperationException::class.java) { factory.create(CounterViewModel::class.java) }
    }

    @Test
    fun aSingleFixedStepPlaysAsAPointAnimation() {
        val steps = StepList(listOf(Keyframe(PointF(1f, 2f))))
        assertTrue(steps.isSingleStep)
        assertTrue(steps.createStrategy() is PointKeyframeAnimation)
    }
}
