/*
 * Provides a factory that returns the default MMKV instance, or null, for later lazy creation.
 */
package app.persistence

import com.tencent.mmkv.MMKV

internal val MmkvInitializer: () -> MMKV? = { MMKV.defaultMMKV() }
