package app.pet.engine;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.teltatra.desktoppet.data.local.AppDatabase;

import org.json.JSONObject;

import app.db.migrations.PetMigration1To2;
import app.db.migrations.PetMigration2To3;

import com.teltatra.desktoppet.util.LockProvider;

/**
 * Configuration object for a pet, with its JSON data read from the database.
 */
public class PetRecord {
    public int petType;
    public String petIdText;

    public int specialLock;
    public int special2Lock;
    public boolean isLeft;

    public JSONObject json = null;
    public Boolean halfScreen = false;


    public PetRecord(String petId, int petType, int specialLock, int special2Lock, boolean isLeft) {
        this.petType = petType;
        this.petIdText = petId;
        this.specialLock = specialLock;
        this.special2Lock = special2Lock;
        this.isLeft = isLeft;

        // Any failure below, such as a non-numeric petId, a missing row or bad JSON, is swallowed
        // and leaves json null. halfScreen is never changed here.
        try {
            Context app = Utils.getApp();
            // create the shared database instance on first use
            if (AppDatabase.instance == null) {
                // The second null test inside the lock stops two threads that both saw null from
                // each building a database.
                synchronized (LockProvider.lockFor(AppDatabase.class)) {
                    if (AppDatabase.instance == null) {
                        AppDatabase.getInstance(app);
                    }
                }
            }
            AppDatabase database = AppDatabase.instance;
            String rawJson = database.petDao().getJsonById(Integer.parseInt(petId));
            this.json = new JSONObject(rawJson);
        } catch (Exception e) { }
    }

    /** The pet's id as text: its folder under the pets folder. */
    public String getPetId() {
        return petIdText;
    }
}
