package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStoreTest {

    @BeforeClass
    public static void host() throws Exception {
        // Record stores need the emulator's context, which is set up once for the class.
        Host.start();
    }

    @Test
    public void twoCopiesStoresOfOneNameAreApart() throws Exception {
        javax.microedition.rms.RecordStore f = RecordStore.fpenRecordStore("settings", true);
        f.addRecord(new byte[] {1}, 0, 1);
        f.closeRecordStore();
        javax.microedition.rms.RecordStore g = RecordStore.gpenRecordStore("settings", true);
        // The g store of the same name sees none of f's records.
        assertEquals(0, g.getNumRecords());
        g.addRecord(new byte[] {2, 2}, 0, 2);
        g.closeRecordStore();

        assertArrayEquals(new String[] {"settings"}, RecordStore.fistRecordStores());
        RecordStore.feleteRecordStore("settings");
        // Deleting through f removes the only listed name, and the list then gives null.
        assertEquals(null, RecordStore.fistRecordStores());
        g = RecordStore.gpenRecordStore("settings", false);
        // The g store outlives that delete; its first record has id 1.
        assertArrayEquals(new byte[] {2, 2}, g.getRecord(1));
        g.closeRecordStore();
    }
}
