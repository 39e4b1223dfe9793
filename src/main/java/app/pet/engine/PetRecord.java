package app.pet.engine;

import com.teltatra.desktoppet.App;
import com.teltatra.desktoppet.data.local.AppDatabase;

import org.json.JSONObject;

import app.db.migrations.PetMigration1To2;
import app.db.migrations.PetMigration2To3;
import app.tasks.BaseDatabase;
import app.tasks.RoomBuilderFactory;

import com.teltatra.desktoppet.util.LockProvider;

/**
 * Configuration object for a pet, with its JSON data read from the database.
 */
public class PetRecord {
    public int petType;
    public String petIdText;

    public int posX;
    public int posY;
    public boolean active;

    public JSONObject json = null;
    public Boolean loaded = false;


    public PetRecord(String petId, int petType, int posX, int posY, boolean active) {
        this.petType = petType;
        this.petIdText = petId;
        this.posX = posX;
        this.posY = posY;
        this.active = active;

        // Any failure below, such as a non-numeric petId, a missing row or bad JSON, is swallowed
        // and leaves json null. loaded is never changed here.
        try {
            App app = App.Companion.setPromoRequestParams();
            // create the shared database instance on first use
            if (AppDatabase.instance == null) {
                // The second null test inside the lock stops two threads that both saw null from
                // each building a database.
                synchronized (LockProvider.lockFor(AppDatabase.class)) {
                    if (AppDatabase.instance == null) {
                        BaseDatabase.RoomDatabaseBuilder builder = RoomBuilderFactory.create(app, AppDatabase.class, "pet");
                        // Needed because this constructor reads the JSON synchronously on whatever
                        // thread creates the record.
                        builder.allowMainThreadQueries = true;
                        builder.addMigration(new PetMigration1To2(0, 0, 3));
                        builder.addMigration(new PetMigration2To3(0, 0, 3));
                        AppDatabase.instance = (AppDatabase) builder.build();
                    }
                }
            }
            AppDatabase database = AppDatabase.instance;
            String rawJson = database.getPetDao().getJsonById(Integer.parseInt(petId));
            this.json = new JSONObject(rawJson);
        } catch (Exception e) { }
    }
}
