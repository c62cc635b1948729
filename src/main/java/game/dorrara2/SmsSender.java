/*
 * Runnable that sends one text message over a wireless messaging connection and reports the
 * outcome through one of two Action callbacks. The constructor stores the destination, text and
 * callbacks, and run does the send. The static initializer registers the class and fills the
 * strings table that run reads.
 */
package game.dorrara2;

import c.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {

    private final String address;
    private final String payload;
    private final Action onSuccess;
    private final Action onFailure;

    public SmsSender(String address, String payload, Action onSuccess, Action onFailure) {
        this.address = address;
        this.payload = payload;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        try {
            MessageConnection connection;
            // The same address string is used both to open the connection and as the message
            // destination; the message type comes from strings[0].
            TextMessage message = (TextMessage) (connection = (MessageConnection) Connector.open(this.address)).newMessage(strings[0]);
            message.setAddress(this.address);
            message.setPayloadText(this.payload);
            connection.send(message);
            // Called inside the try, so an exception from onSuccess itself also leads to
            // onFailure.
            this.onSuccess.execute();
        } catch (Exception e) {
            this.onFailure.execute();
        }
    }

    // Returns 1..5 unchanged, 0 for anything else.
    private static int lookupIndex(int value) {
        switch (value) {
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

    // XOR-decodes the source, then splits it into length-prefixed strings stored from index start on.
    private static void decodeTable(String source, int key, String[] table, int start) {
        char[] chars = source.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            // Masks repeat every seven characters, so index 7 uses the same mask as index 0.
            int slot = index % 7;
            int mask = slot == 0 ? 51944 : (slot == 1 ? 27472 : (slot == 2 ? 61963 : (slot == 3 ? 8871 : (slot == 4 ? 18249 : (slot == 5 ? 19904 : 37876)))));
            chars[index] = (char) (chars[index] ^ key ^ mask);
        }

        int position = 0;
        int target = start;

        while (position < chars.length) {
            // Each entry is a length character followed by that many characters; new String throws
            // if that length runs past the end of the array.
            int length = (int) chars[position];
            ++position;
            table[target] = new String(chars, position, length).intern();
            position += length;
            ++target;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(188);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeTable("", 45720, strings, 0);
        "".toCharArray()[6] ^= 30840;
        int packed = 29881 << 16 | 10186;
    }

    public static void clears() {}
}
