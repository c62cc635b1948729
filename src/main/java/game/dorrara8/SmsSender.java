/*
 * Runnable that sends one text message to a fixed address and then runs one of two callbacks. The
 * static initializer registers the class and fills the strings table through cinitclone and
 * decode. Class initialization does this before run can read strings[0] as the message type for
 * newMessage. Any exception while opening, building or sending leads to failAction instead of
 * successAction.
 */
package game.dorrara8;

import j.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {

    private final String address;
    private final String messageBody;

    private final Action successAction;
    private final Action failAction;

    /**
     * All four values are stored as given; run calls perform on whichever action matches the
     * outcome, so that action must be non-null.
     */
    public SmsSender(String address, String messageBody, Action successAction, Action failAction) {
        this.address = address;
        this.messageBody = messageBody;
        this.successAction = successAction;
        this.failAction = failAction;
    }

    public void run() {
        try {
            MessageConnection connection;
            TextMessage message = (TextMessage) (connection = (MessageConnection) Connector.open(this.address))
                    .newMessage(strings[0]);
            message.setAddress(this.address);
            message.setPayloadText(this.messageBody);
            connection.send(message);
            // successAction runs inside the try, so an exception it throws is also caught and then
            // triggers failAction.
            this.successAction.perform();
        } catch (Exception e) {
            this.failAction.perform();
        }
    }

    static {
        Static.regClass(188);
        cinitclone();
    }

    private static String[] strings;

    // XORs the packed text with a position-dependent key, then splits it into
    // length-prefixed entries stored from index start onwards
    private static void decode(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 positions, so positions 0, 7 and 14 share one mask.
            switch (i % 7) {
                case 0:
                    mask = 51944;
                    break;
                case 1:
                    mask = 27472;
                    break;
                case 2:
                    mask = 61963;
                    break;
                case 3:
                    mask = 8871;
                    break;
                case 4:
                    mask = 18249;
                    break;
                case 5:
                    mask = 19904;
                    break;
                default:
                    mask = 37876;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Each entry is one length char followed by that many chars; decoded chars
        // {2,'h','i',1,'x'} give "hi" at out[start] and "x" at out[start+1].
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // A length prefix that runs past the end of the array makes this String constructor
            // throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 45720, strings, 0);
        "".toCharArray()[6] ^= 30840;
        int x = 29881 << 16 | 10186;
    }

    private static int die(int i) {
        switch (i) {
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

    public static void clears() {
    }
}
