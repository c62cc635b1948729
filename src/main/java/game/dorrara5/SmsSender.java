/*
 * Sends one text message and reports the outcome through two Actions. It opens a MessageConnection
 * on the stored address with Connector.open, creates a message of the type named by
 * stringTable[0], sets the address and payload, sends it, and runs onSuccess. Any exception in
 * those steps runs onFailure instead. The static initializer fills the table once, after
 * Static.regClass. As a Runnable, it can be given to a Thread so the send need not run on the
 * caller's thread.
 */
package game.dorrara5;

import f.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {

    static {
        Static.regClass(188);
        cinitclone();
    }

    /**
     * One string serves as both the connection URL and the message's destination address.
     */
    private final String address;
    private final String payload;
    /**
     * A null onSuccess throws inside the try, so onFailure runs instead. A null onFailure lets its
     * exception escape run.
     */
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
            // If the URL opens some other connection type, the cast throws ClassCastException,
            // which is caught below like a send error.
            MessageConnection messageConnection = (MessageConnection) Connector.open(this.address);
            TextMessage textMessage = (TextMessage) messageConnection.newMessage(stringTable[0x0]);
            textMessage.setAddress(this.address);
            textMessage.setPayloadText(this.payload);
            messageConnection.send(textMessage);
            // This runs inside the try, so an exception from onSuccess itself also triggers
            // onFailure, and both Actions can run for one call.
            this.onSuccess.execute();
        } catch (Exception ignored) {
            // The caught exception is dropped, so onFailure learns nothing of the cause.
            this.onFailure.execute();
        }
    }

    /**
     * Holds the single message-type string passed to newMessage.
     */
    private static String[] stringTable;

    private static int selectKey(final int index) {
        switch (index) {
            case 0x1: {
                return 0x1;
            }
            case 0x2: {
                return 0x2;
            }
            case 0x3: {
                return 0x3;
            }
            case 0x4: {
                return 0x4;
            }
            case 0x5: {
                return 0x5;
            }
            default:
                return 0x0;
        }
    }

    // XOR-decodes the packed text and splits it into length-prefixed entries stored from dest[idx] on.
    private static void decodeStrings(final String raw, final int curkey, final String[] dest, int idx) {
        final char[] cstr = raw.toCharArray();
        int key = curkey;
        // Each char is XORed with one of seven constants, picked by position modulo 7 and combined
        // with key. Reapplying the same stream restores the input.
        for (int i = 0x0; i < cstr.length; i++) {
            switch (i % 0x7) {
                case 0x0: {
                    cstr[i] ^= (0xcae8 ^ key);
                    break;
                }
                case 0x1: {
                    cstr[i] ^= (0x6b50 ^ key);
                    break;
                }
                case 0x2: {
                    cstr[i] ^= (0xf20b ^ key);
                    break;
                }
                case 0x3: {
                    cstr[i] ^= (0x22a7 ^ key);
                    break;
                }
                case 0x4: {
                    cstr[i] ^= (0x4749 ^ key);
                    break;
                }
                case 0x5: {
                    cstr[i] ^= (0x4dc0 ^ key);
                    break;
                }
                default: {
                    cstr[i] ^= (0x93f4 ^ key);
                    break;
                }
            }
        }
        int count = 0x0;
        // The decoded chars are split as a length char followed by that many chars, repeated to
        // the end. Each entry is interned and stored from dest[idx] onward.
        while (count < cstr.length) {
            int strlen = cstr[count++];
            dest[idx++] = new String(cstr, count, strlen).intern();
            count += strlen;
        }
    }

    public static void cinitclone() {
        // One slot, for the message type read in run.
        stringTable = new String[0x1];
        decodeStrings(
                "" +
                        "" +
                        "" +
                        "" +
                        "",
                0xb298, stringTable, 0x0
        );
        final char[] clastCharString = "".toCharArray();
        final int u1 = 0x74b9 << 0x10 | 0x27ca;
    }

    public static void clears() {
    }

}
