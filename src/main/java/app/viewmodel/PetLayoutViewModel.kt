package app.viewmodel

import app.base.BaseViewModel
import app.overlay.lazyDefault
import com.teltatra.desktoppet.feature.pet.PetLayout
import app.api.PetApi
import retrofit2.Retrofit

class PetLayoutViewModel(private val retrofit: Retrofit) : BaseViewModel() {
    /**
     * A plain list, so changes to it notify no observers.
     */
    val layouts = mutableListOf<PetLayout>()
    private val apiService by lazyDefault {
        retrofit.create(PetApi::class.java)
    }
    private var loadCount: Int = 0
}
