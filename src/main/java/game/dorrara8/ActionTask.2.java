/*
 * Spends a slot's resource on a hero action. run4 requires a positive saveBuffer entry for
 * board.slot, prices the action with LookupTables.scaledEntry and compares that cost with
 * hero.frameLimit. If the action costs too much, it shows a message once, tracked by
 * board.waiting. Otherwise it deducts the cost and hands the action to the server through
 * PacketSender or to board.performAction. The static block registers class 193 and then fills
 * strings, which run4 uses for its three messages.
 */
package game.dorrara8;

import j.Static;

public final class ActionTask implements Action {

    private Board board;
    /**
     * When true, a non-slot-6 action whose cost has been deducted claims display.target for this
     * slot, but only if the target is -1 or already this slot.
     */
    private final boolean lockTarget;

    public ActionTask(Board board, boolean flag) {
        this.board = board;
        lockTarget = flag;
    }

    /**
     * The lookups index column board.slot - 4, so slot must be at least 4; slot 6, for example,
     * reads column 2.
     */
    public void run4() {
        if (SpriteActor.saveBuffer[board.slot] > 0) {
                        // renderContext.active is cleared on every attempt that has stock, even
                        // one that then fails on cost.
                        GameCanvas.renderContext.active = false;
                        byte buttonIdx = LookupTables.keyBytesB[GameCanvas.display.hero.imageIndex][board.slot - 4];
                        int colSpan = LookupTables.scaledEntry(board.slot, SpriteActor.saveBuffer[board.slot]);
                        // Example: a cost of 5 against a frameLimit of 3 shows the message on the
                        // first try only, and repeats stay silent until an affordable try resets
                        // waiting.
                        if (colSpan > GameCanvas.display.hero.frameLimit) {
                            if (!board.waiting) {
                            GameCanvas.display.show(new TextMessage2("", strings[0]));
                            board.waiting = true;
                        }
                        } else {
                            board.waiting = false;
                            if (GameCanvas.display.selected != null && GameCanvas.display.selected.state == 0) {
                                // Slot 6 with a state-0 selection only sends the selected id and
                                // deducts the cost; it neither claims the target nor calls
                                // performAction.
                                if (board.slot == 6) {
                                    PacketSender.getInstance().sendFourFields(GameCanvas.display.selected.id, (byte) 0, buttonIdx, (short) 0);
                                    GameCanvas.display.hero.frameLimit -= colSpan;
                                } else {
                                    GameCanvas.display.hero.frameLimit -= colSpan;
                                    if (lockTarget && (GameCanvas.display.target == -1 || GameCanvas.display.target == board.slot)) {
                                        GameCanvas.display.target = board.slot;
                                    }
                                    // The final flag is true only when keyBytesC for the same row
                                    // and column equals 1.
                                    board.performAction(GameCanvas.display.hero, GameCanvas.display.selected, buttonIdx, LookupTables.keyBytesC[GameCanvas.display.hero.imageIndex][board.slot - 4] == 1);
                                }
                            } else if (board.slot != 6) {
                                GameCanvas.display.hero.frameLimit -= colSpan;
                                if (lockTarget && (GameCanvas.display.target == -1 || GameCanvas.display.target == board.slot)) {
                                    GameCanvas.display.target = board.slot;
                                }
                                PacketSender.getInstance().sendFourFields(GameCanvas.display.hero.id, (byte) 0, buttonIdx, (short) 0);
                            } else {
                                GameCanvas.alert(strings[1]);
                            }
                        }
                    } else {
                        // Reached when saveBuffer for the slot is zero or negative, in which case
                        // nothing is deducted.
                        GameCanvas.alert(strings[2]);
                    }

    }

    private static int indexFor(int i) {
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

    private static String[] strings;

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String str, int key, String[] target, int share) {
        char sc[] = str.toCharArray();
        for (int i = 0; i < sc.length; i++) {
            int t = 0;
            switch (i % 7) {
                case 0:
                    t = 0x4e35;
                    break;
                case 1:
                    t = 0x8fb3;
                    break;
                case 2:
                    t = 0x3487;
                    break;
                case 3:
                    t = 0x10a3;
                    break;
                case 4:
                    t = 0x32dd;
                    break;
                case 5:
                    t = 0x527b;
                    break;
                default:
                    t = 0x4253;
            }
            int c = key ^ t;
            sc[i] ^= c;
        }
        int count = 0;
        int index = share;
        while (count < sc.length) {
            int len = sc[count++];
            target[index++] = new String(sc, count, len).intern();
            count += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("",
                9100, strings, 0);
        "".toCharArray()[13] ^= 0x5706;
        int i = 0x6ce9 << 16 | 0x7df4;
    }

    static {
        Static.regClass(193);
        cinitclone();
    }

    public static void clears() {}
}
