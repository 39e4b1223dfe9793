/*
 * Holds the ActivePetDao that the pet actions read and change rows through.
 */
package app.repository

import app.dao.ActivePetDao

class ActivePetLocalSource(val activePetDao: ActivePetDao)
