// Stand-in for AndroidX Room RoomOpenHelper: creates, recreates and checks the schema through the generated delegate.
package h2;

import android.database.Cursor;

public class t_2 extends k2.b_2.Callback {
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public t_2(h_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(k2.a_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    /** There are no migrations: any version change drops and recreates every table. */
    @Override
    public void onUpgrade(k2.a_2 db, int oldVersion, int newVersion) {
        delegate.b(db);
        onCreate(db);
    }

    @Override
    public void onOpen(k2.a_2 db) {
        boolean hasMaster;
        try (Cursor c = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            hasMaster = c.moveToFirst();
        }
        if (hasMaster) {
            String hash = null;
            try (Cursor c = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
                if (c.moveToFirst()) hash = c.getString(0);
            }
            if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed"
                        + " schema but forgot to update the version number.");
            }
        } else {
            b_2 result = delegate.g(db);
            if (!result.a) throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            k2.e_2 identity = db.compile("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
            identity.m(1, identityHash);
            identity.insert();
        }
        delegate.d(db);
    }

    /** Delegate, written by the generated database. */
    public abstract static class a_2 {
        public final int version;

        protected a_2(int version) {
            this.version = version;
        }

        /** createAllTables */
        public abstract void a(k2.a_2 db);

        /** dropAllTables */
        public abstract void b(k2.a_2 db);

        /** onCreate */
        public abstract void c(k2.a_2 db);

        /** onOpen */
        public abstract void d(k2.a_2 db);

        /** onPreMigrate */
        public abstract void e(k2.a_2 db);

        /** onPostMigrate */
        public abstract void f(k2.a_2 db);

        /** onValidateSchema */
        public abstract b_2 g(k2.a_2 db);
    }

    /** ValidationResult */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            a = isValid;
            b = expectedFoundMsg;
        }
    }
}
