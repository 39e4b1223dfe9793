package source

import step.Step
import strategy.StepStrategy

/**
 * The steps of an animated point and the strategy that plays them.
 */
interface StepSource {
    fun createStrategy(): StepStrategy

    fun getSteps(): List<Step>

    val isSingleStep: Boolean
}
