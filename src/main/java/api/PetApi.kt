package api

import com.teltatra.desktoppet.data.vo.PetVO
import retrofit2.http.GET

/** The pet server: the pet list and the DIY templates, both relative to the base URL. */
interface PetApi {
    @GET("pets")
    suspend fun getPetList(): PetVO

    @GET("diy")
    suspend fun fetchPetData(): PetVO
}
