package step

/**
 * One keyframe of an animated point: fixed when it holds a single value.
 */
typealias Step = com.airbnb.lottie.value.Keyframe<android.graphics.PointF>
