/*
 * Realm migration hook that only fetches the schema and changes nothing, whatever the old and new
 * versions.
 */
package xps.and.uudaijia.userclient.data.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        //数据迁移

        realm.getSchema();

    }
}
