package app.repository

import app.dao.ActivePetRepository

/**
 * Only holds the DAO that the action classes call.
 */
class ActivePetLocalSource(val activePetDao: ActivePetRepository)
