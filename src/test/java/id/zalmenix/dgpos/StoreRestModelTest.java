/*
 * Runs the store calls straight against the backend, without screens, and reads each result back.
 * One test adds a store, updates it with and then without a logo, switches to it, sets privileges
 * and the printer, and deletes it. It then signs out and expects the session error. The other test
 * expects the same error for a wrong key.
 */
package id.zalmenix.dgpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import id.zalmenix.dgpos.models.Message;
import id.zalmenix.dgpos.models.store.Store;
import id.zalmenix.dgpos.models.store.StoreRestModel;
import id.zalmenix.dgpos.rest.entity.RestException;
import id.zalmenix.dgpos.utils.AppSession;
import io.reactivex.Observable;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreRestModelTest extends WithBackend {
    private StoreRestModel model;
    private String key;
    private String user;

    @Before
    public void signInFirst() {
        signIn();
        model = new StoreRestModel(app);
        // The token and device id that signIn saved are sent with every call.
        key = new AppSession().getToken(app);
        user = new AppSession().getUserDeviceID(app);
    }

    /**
     * Searches the full store list by name and returns null when no store has that name.
     */
    private Store store(String name) throws Exception {
        for (Store store : await(model.gets(key, user))) if (name.equals(store.getName_store())) return store;
        return null;
    }

    /**
     * Only the id, name, image path and logo-drop flag vary. The other fields stay fixed, so the
     * values read back can be compared.
     */
    private Observable<Message> update(String id, String name, String imagePath, String dropLogo) {
        return model.updateStore(key, user, id, name, "bakery@toko.test", "08113", "Jl. Baru 3", "11", "2", "dd/MM/yyyy",
                "Thanks", "N", imagePath, "N", "Y", "Blok B", "@bakery", "N", "Y", dropLogo, "N");
    }

    @Test
    public void eachCallChangesWhatTheBackendHolds() throws Exception {
        assertEquals("The store is added", await(model.add(key, user, "Bakery", "bakery@toko.test", "08113", "Jl. Baru 3", "11", "2", 0, "Thanks")).getMessage());
        Store added = store("Bakery");
        assertEquals("Jl. Baru 3", added.getAddress());
        assertEquals("11", added.getTax());
        assertEquals("2", added.getService_charge());

        // A three-byte temp file is enough for a file part. The stored logo name is built from the
        // store id and the file name.
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        await(update(added.getId_store(), "Bakery 2", logo.getPath(), "N"));
        Store updated = store("Bakery 2");
        assertEquals("logo_" + added.getId_store() + "_" + logo.getName(), updated.getOutlet_logo());
        assertEquals("Blok B", updated.getAddrs2());
        assertEquals("N", updated.getShow_due_date());
        assertTrue(updated.json(), updated.json().contains("\"name_store\":\"Bakery 2\""));
        // With no image and the drop flag set to Y, the logo reads back as NA.
        await(update(added.getId_store(), "Bakery 2", null, "Y"));
        assertEquals("NA", store("Bakery 2").getOutlet_logo());

        // After the switch, getStore lists this store first. The printer setting is sent as a
        // number and reads back as text.
        await(model.switch_(key, user, added.getId_store()));
        assertEquals("Bakery 2", await(model.getStore(key, user)).get(0).getName_store());
        await(model.simpanPrivilege(key, user, "Y"));
        assertEquals("Y", await(model.getDataPrivilege(key, user)).getCancel_order());
        await(model.updateConfigPrinter(key, user, 2));
        assertEquals("2", await(model.getStore(key, user)).get(0).getPrinter());

        await(model.delete(key, user, added.getId_store()));
        assertNull(store("Bakery 2"));

        // After logout the same key gives CODE_USER_NOT_FOUND, which shows the session ended on
        // the backend.
        await(model.logout(key, user, user));
        try {
            await(model.gets(key, user));
            fail("signed out");
        } catch (RestException e) {
            assertEquals(RestException.CODE_USER_NOT_FOUND, e.getErrorCode());
        }
    }

    @Test
    public void aWrongKeyEndsInTheSessionError() throws Exception {
        try {
            await(model.getDataPrivilege("wrong", user));
            fail("a wrong key");
        } catch (RestException e) {
            assertEquals(RestException.CODE_USER_NOT_FOUND, e.getErrorCode());
        }
    }
}
