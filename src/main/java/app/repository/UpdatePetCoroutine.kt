/*
 * Syncs one server template into the local database through the DiyPetRepository's petDao. An
 * unknown petId is inserted as a new Pet, and a known one has its fields overwritten and is
 * updated.
 */
package app.repository

import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.vo.PetVoItem
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils

class UpdatePetCoroutine(
  private val repository: DiyPetRepository,
  private val petVo: PetVoItem,
) {
  suspend operator fun invoke() {
    val data = repository.petDao.getById(petVo.petId)
    if (data == null) {
      repository.petDao.insert(
        Pet(
          petVo.petId,
          petVo.name,
          "",
          petVo.description,
          petVo.dataUrl,
          petVo.lock,
          petVo.isVip,
          petVo.listIcon,
          petVo.thumbUrl,
          petVo.created,
          action = ConvertUtils.bytes2String(EncodeUtils.base64Decode(petVo.action)),
          isLeft = petVo.isLeft,
          type = petVo.type
        )
      )
    } else {
      data.apply {
        id = petVo.petId
        name = petVo.name
        description = petVo.description
        // The flag is raised only when dataUrl changes and is never cleared here.
        if (dataUrl != petVo.dataUrl) {
          isUpdateZipUrl = true
        }
        dataUrl = petVo.dataUrl
        isLock = petVo.lock
        isVip = petVo.isVip
        thumbUrl = petVo.thumbUrl
        listIcon = petVo.listIcon
        created = petVo.created
        // action arrives Base64-encoded and is stored as the decoded string.
        action = ConvertUtils.bytes2String(EncodeUtils.base64Decode(petVo.action))
        isLeft = petVo.isLeft
        type = petVo.type
      }
      // The fetched row is written back with update, so its id stays the same.
      repository.petDao.update(data)
    }
  }
}
