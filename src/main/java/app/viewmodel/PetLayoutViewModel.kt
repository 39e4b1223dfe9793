package app.viewmodel

import app.base.BaseViewModel
import com.teltatra.desktoppet.feature.pet.PetLayout
import api.PetApi
import retrofit2.Retrofit

class PetLayoutViewModel(private val retrofit: Retrofit) : BaseViewModel() {
    /**
     * A plain list, so changes to it notify no observers.
     */
    val layouts = mutableListOf<PetLayout>()
    private val apiService by lazy {
        retrofit.create(PetApi::class.java)
    }
    private var loadCount: Int = 0

    /** [layouts] and the number of pets shown in them, as the main screen names them. */
    val petLayouts get() = layouts
    var petCount: Int
        get() = loadCount
        set(value) {
            loadCount = value
        }
}
