package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Opens the game's socket, HTTP and SMS connections through the host's connector.
 */
public class Connector {

    /**
     * The name goes to the host unchanged, so its scheme alone picks the kind of connection that
     * is opened.
     */
    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}
