/*
 * Wraps a list of steps as a step source and picks a fixed or moving strategy from the first step.
 */
package viewmodel2

import source.StepSource
import step.Step
import strategy.FixedStepStrategy
import strategy.MovingStepStrategy
import strategy.StepStrategy

public open class StepList(private val steps: List<Step>) : StepSource {
    override fun createStrategy(): StepStrategy {
        // Only the first step is checked, and an empty list throws IndexOutOfBoundsException here.
        return if (steps[0].isFixed()) {
            FixedStepStrategy(steps)
        } else {
            MovingStepStrategy(steps)
        }
    }

    override fun getSteps(): List<Step> {
        return steps
    }

    override val isSingleStep: Boolean
        get() = steps.size == 1 && steps[0].isFixed()
}
