package lib;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Gives the tests MicroEmulator's context, so that record stores and images work outside a running
 * MIDlet: the headless emulator's Common, set up with in-memory record stores and the default device.
 */
public final class Host {

    private static Common common;

    public static synchronized Common start() throws Exception {
        if (common == null) {
            // The emulator field is private to Headless, hence the declared field and
            // setAccessible.
            Field emulator = Headless.class.getDeclaredField("emulator");
            emulator.setAccessible(true);
            Common created = (Common) emulator.get(new Headless());
            List params = new ArrayList();
            params.add("--rms");
            params.add("memory");
            // Record stores are kept in memory, so the tests write no store files.
            created.initParams(params,
                    new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                    J2SEDevice.class);
            // Stored only after setup succeeds, so a failed start is tried again on the next call.
            common = created;
        }
        return common;
    }

    private Host() {
    }
}
