/*
 * Reads the pet list from the server through PetApi and stores it in the local database through
 * petDao. fetchPetData wraps the request as a flow of Resource, and updatePet inserts unknown ids
 * and overwrites known ones.
 */
package app.repository

import api.PetApi
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.vo.PetVO
import app.dao.PetDao
import errors.ErrorMessages
import helper.FlowHelper
import kotlinx.coroutines.flow.Flow
import com.teltatra.common.model.Resource
import retrofit2.Retrofit
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils

class PetRepository(
  private val retrofit: Retrofit,
  val petDao: PetDao,
) {
  private val petApi by lazy { retrofit.create(PetApi::class.java) }

  /**
   * Any exception from the request is printed and turned into Resource.Failure carrying its
   * toString, instead of being thrown to the collector.
   */
  fun fetchPetData(): Flow<Resource<PetVO>> {
    return FlowHelper.fromSuspend {
      try {
        Resource.Success(petApi.getPetList())
      } catch (e: Exception) {
        e.printStackTrace()
        Resource.Failure(ErrorMessages.GenericError(e.toString()))
      }
    }
  }

  fun updatePet(
    petVO: PetVO
  ): Flow<Unit> {
    return FlowHelper.fromSuspend {
      petVO.forEach { petVoItem ->
        val pet = petDao.getById(petVoItem.petId)
        // For an unknown id, a new row is made with an empty third field, and action is decoded
        // from Base64 into a string.
        if (pet == null) {
          petDao.insert(
            Pet(
              petVoItem.petId,
              petVoItem.name,
              "",
              petVoItem.description,
              petVoItem.dataUrl,
              petVoItem.lock,
              petVoItem.isVip,
              petVoItem.listIcon,
              petVoItem.thumbUrl,
              petVoItem.created,
              action = ConvertUtils.bytes2String(EncodeUtils.base64Decode(petVoItem.action)),
              isLeft = petVoItem.isLeft,
              type = petVoItem.type
            )
          )
        } else {
          pet.apply {
            id = petVoItem.petId
            name = petVoItem.name
            description = petVoItem.description
            // isUpdateZipUrl is set only when dataUrl changes and is never cleared here, so a
            // pending flag survives later syncs that bring the same URL.
            if (dataUrl != petVoItem.dataUrl) {
              isUpdateZipUrl = true
            }
            dataUrl = petVoItem.dataUrl
            isLock = petVoItem.lock
            isVip = petVoItem.isVip
            thumbUrl = petVoItem.thumbUrl
            listIcon = petVoItem.listIcon
            created = petVoItem.created
            action = ConvertUtils.bytes2String(EncodeUtils.base64Decode(petVoItem.action))
            isLeft = petVoItem.isLeft
            type = petVoItem.type
          }
          // The row fetched above is written back with update, not insert.
          petDao.update(pet)
        }
      }
    }

  }
}
