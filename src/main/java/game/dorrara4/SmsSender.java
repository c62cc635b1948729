/*
 * Runnable that sends one SMS text message and reports the outcome through one of two Action
 * callbacks. run opens a MessageConnection at the address and builds a text message, passing the
 * first decoded string to newMessage. It sets the address and payload and sends the message.
 * onSuccess fires after send returns, and onFailure fires on any exception. The decoded string
 * table is filled by the static initializer after class registration.
 */
package game.dorrara4;

import e.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {
    private final String address;   // destination, also used as the connection URL
    private final String payload;   // SMS body
    private final Action onSuccess; // called after the message was sent
    private final Action onFailure; // called when sending failed

    private static String[] decodedStrings;

    public SmsSender(String address, String payload, Action onSuccess, Action onFailure) {
        this.address = address;
        this.payload = payload;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        MessageConnection connection = null;

        try {
            // If the opened connection is not a MessageConnection, the cast throws
            // ClassCastException, which leads to the failure callback.
            connection = (MessageConnection) Connector.open(address);
            TextMessage message = (TextMessage) connection.
                    newMessage(decodedStrings[0]);
            message.setAddress(address);
            message.setPayloadText(payload);
            connection.send(message);

            // onSuccess is called inside the try, so an exception thrown by it also triggers
            // onFailure.
            onSuccess.onComplete();
        } catch (Exception e) {
            onFailure.onComplete();
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code.
     */
    private static int lookupSmsCode(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // Decodes length-prefixed strings, XOR-masked with the key and a 7-step mask cycle.
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 51944; break;
                case 1: mask = 27472; break;
                case 2: mask = 61963; break;
                case 3: mask = 8871; break;
                case 4: mask = 18249; break;
                case 5: mask = 19904; break;
                default: mask = 37876; break;
            }
            // XOR is self-inverse, and the mask cycles every 7 characters, so index 9 reuses the
            // mask of index 2.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        int searchStart = 0;

        // Records are one length char followed by that many chars, and out needs one slot per
        // record from start.
        for (int idx = start; searchStart < chars.length; idx++) {
            int len = chars[searchStart++];
            out[idx] = (new String(chars, searchStart, len)).intern();
            searchStart += len;
        }
    }

    public static void cinitclone() {
        decodedStrings = new String[1];
        String encoded = "";
        int keyA = 45720;
        decodeStrings(encoded, keyA, decodedStrings, 0);

        char[] scratch = "".toCharArray();
        scratch[6] ^= 30840;
        int packed = 29881 << 16 | 10186;
    }

    public static void clears() {
    }

    static {
        Static.regClass(188);
        cinitclone();
    }
}
