package strategy

/**
 * Plays the steps of an animated point: Lottie's keyframe animation of a PointF.
 */
typealias StepStrategy = com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<android.graphics.PointF, android.graphics.PointF>

/**
 * Moves between the steps' points in a straight line.
 */
typealias FixedStepStrategy = com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation

/**
 * Moves along the path each step carries.
 */
typealias MovingStepStrategy = com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
