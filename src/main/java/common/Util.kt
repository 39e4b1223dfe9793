package common

/** The analytics facade under the name App uses. */
typealias Util = analytics.Analytics
