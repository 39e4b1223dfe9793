package viewmodel2

import step.Step

/**
 * Whether this step keeps one point for its whole span.
 */
fun Step.isFixed(): Boolean = isStatic
