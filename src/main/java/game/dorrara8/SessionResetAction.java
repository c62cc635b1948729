/*
 * Action that sends a simple flush through PacketSender, sets the player's actionState to -1,
 * refreshes Game3.display, rebuilds the given ScrollMenu's labels, and shows a message from a
 * static string table. The table is filled by cinitclone via decodeStrings when the class is
 * initialised. The steps run in that fixed order on every perform.
 */
package game.dorrara8;

import j.Static;

public final class SessionResetAction implements Action
{
    private ScrollMenu state;
    private static String[] stringTable;
    
    static {
        Static.regClass(290);
        cinitclone();
    }
    
    /**
     * The ScrollMenu kept here is the one whose labels perform rebuilds.
     */
    public SessionResetAction(final ScrollMenu state) {
        this.state = state;
    }
    
    @Override
    public final void perform() {
        // The packet is sent before any local state changes, so the display and labels are updated
        // after the request has been handed to PacketSender.
        PacketSender.getInstance().sendFlushSimple2();
        // The field is a short, so -1 is cast to match it. The refresh that follows redraws using
        // this value.
        Game3.display.player.actionState = (short)(-1);
        Game3.display.refresh();
        // setupLabels is called after the display refresh, and the message is the last step.
        this.state.setupLabels();
        Game3.showMessage(SessionResetAction.stringTable[0]);
    }
    
    private static int lookupConstant(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
    
    // XOR-decodes a packed run of length-prefixed strings into the table
    private static void decodeStrings(final String s, final int n, final String[] array, int n2) {
        // Each char's key is n XORed with one of seven constants picked by index mod 7.
        final char[] c = s.toCharArray();
        for (int i = 0; i < c.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 0xF6EC;
                    break;
                }
                case 1: {
                    n3 = 40190;
                    break;
                }
                case 2: {
                    n3 = 0x2AC7;
                    break;
                }
                case 3: {
                    n3 = 0xF68E;
                    break;
                }
                case 4: {
                    n3 = 0x7C2;
                    break;
                }
                case 5: {
                    n3 = 0x95B0;
                    break;
                }
                default: {
                    n3 = 0x1970;
                    break;
                }
            }
            c[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        // The decoded chars form length-prefixed records. Each record's length char is read, the
        // next that many chars become one interned entry, and the index moves past them.
        while (n4 < c.length) {
            final char c2 = c[n4++];
            array[n2] = new String(c, n4, c2).intern();
            n4 += c2;
            ++n2;
        }
    }
    
    public static void cinitclone() {
        SessionResetAction.stringTable = new String[1];
        decodeStrings("", 19959, SessionResetAction.stringTable, 0);
        "".toCharArray()[3] ^= 1966;
        final int i = 0x5485 << 16 | 7939;
    }
    
    public static void clears() {
    }
}
