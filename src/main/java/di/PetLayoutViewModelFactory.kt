/*
 * Makes a new PetLayoutViewModel for each request, given the shared Retrofit client.
 */
package di

import app.viewmodel.PetLayoutViewModel
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val PetLayoutViewModelFactory: Definition<PetLayoutViewModel> = {
        PetLayoutViewModel(get<Retrofit>())
}
