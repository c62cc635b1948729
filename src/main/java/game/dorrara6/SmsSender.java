/*
 * Runnable that sends one SMS text message through the Wireless Messaging API and reports the
 * result through one of two Action callbacks. run opens a MessageConnection on the stored address,
 * builds a text message whose type string comes from a static table, sets its address and payload,
 * and sends it; success runs onSent and any exception runs onError. The table is filled once
 * during class initialization.
 */
package game.dorrara6;

import g.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender
implements Runnable {
    private final String address;
    private final String text;
    private final Action onSent;
    private final Action onError;
    private static String[] strings;

    public SmsSender(String address, String text, Action onSent, Action onError) {
        this.address = address;
        this.text = text;
        this.onSent = onSent;
        this.onError = onError;
    }

    @Override
    public final void run() {
        try {
            // The same address string is used both to open the connection and as the message's
            // destination.
            MessageConnection c = (MessageConnection)Connector.open(this.address);
            TextMessage m = (TextMessage)c.newMessage(strings[0]);
            m.setAddress(this.address);
            m.setPayloadText(this.text);
            c.send(m);
            // onSent runs inside the try, so an exception thrown by it also leads to onError being
            // run.
            this.onSent.run();
            return;
        }
        catch (Exception e) {
            // Any failure from opening the connection through sending ends here; the exception
            // itself is dropped.
            this.onError.run();
            return;
        }
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int slotIndex(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    static {
        // Registers under id 188, then builds the string table before the class is used.
        Static.regClass(188);
        SmsSender.cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // One-element table; strings[0] is the message type passed to newMessage in run.
        strings = new String[1];
        SmsSender.unpack("", 45720, strings, 0);
        "".toCharArray()[6] ^= 0x7878;
    }

    // XOR-decodes a packed table; each entry is a length char followed by that many chars.
    private static void unpack(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            // Each char is XORed with the key and a mask chosen by its position modulo 7; position
            // 8, for example, uses the case 1 mask.
            switch (pos % 7) {
                case 0: {
                    mask = 0xCAE8;
                    break;
                }
                case 1: {
                    mask = 27472;
                    break;
                }
                case 2: {
                    mask = 61963;
                    break;
                }
                case 3: {
                    mask = 8871;
                    break;
                }
                case 4: {
                    mask = 18249;
                    break;
                }
                case 5: {
                    mask = 19904;
                    break;
                }
                default: {
                    mask = 0x93F4;
                    break;
                }
            }
            chars[pos] = (char)((int)chars[pos] ^ (key ^ mask));
            ++pos;
        }
        int start = 0;
        int index = offset;
        while (start < chars.length) {
            // With an empty packed string neither loop runs, so out keeps whatever it held.
            int length = chars[start];
            out[index] = new String(chars, start + 1, length).intern();
            start += length + 1;
            ++index;
        }
    }
}
