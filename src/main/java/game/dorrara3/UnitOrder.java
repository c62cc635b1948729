package game.dorrara3;

import d.Static;

public final class UnitOrder implements Action {

    static {
        Static.regClass(193);
        cinitclone();
    }

    public UnitOrder(Board2 unit, boolean pAutoTarget) {
        this.unit = unit;
        autoTarget = pAutoTarget;
    }

    public final void execute() {
        // actionTable is read before anything else; a value of 0 or less shows the third stored
        // message and changes nothing.
        if (Actor.actionTable[unit.actionIndex] > 0){
            // Sound is switched off whenever actionTable allows the order, even if the cost check
            // below then refuses it.
            Game2.settings.soundOn = false;
            // Both lookup tables are indexed by actionIndex minus 4, so this path needs
            // actionIndex of at least 4.
            byte pAlly = LookupTables.byteTableB[Game2.display.actor.
                frameSlot][unit.actionIndex - 4];
            int pCooldown;
            // The order is refused only when the cost is strictly greater: with sizeY 10, a cost
            // of 12 is refused while a cost of 10 goes through and leaves sizeY at 0.
            if ((pCooldown = LookupTables.getScaledShort(unit.
                actionIndex, Actor.actionTable[unit.actionIndex])) >
                Game2.display.actor.sizeY) {

                // pending makes the warning appear once per run of failed attempts; it is reset
                // only after an order passes the cost check.
                if (!unit.pending) {
                    Game2.display.addMessage(new TextMessage2("", strings[0]));
                    unit.pending = true;
                }
                return;
            }

            unit.pending = false;
            if (Game2.display.target != null &&
                Game2.display.target.flag == 0) {
                if (unit.actionIndex == 6) {
                    PacketSender2.getInstance().sendUnitOrder(Game2.display.target.
                        id, (byte) 0,
                        pAlly, (short) 0);
                    Game2.display.actor.sizeY -= pCooldown;
                }
                else {
                    Game2.display.actor.sizeY -= pCooldown;
                    // selectedIndex is taken only when nothing is selected (-1) or this index is
                    // already selected; with selectedIndex 5 and actionIndex 7 it stays 5.
                    if (autoTarget && (Game2.display.selectedIndex ==
                        -1 ||
                        Game2.display.selectedIndex == unit.actionIndex)) {
                        Game2.display.selectedIndex = unit.actionIndex;
                    }
                    // The last argument is true only when the byteTableC entry for this frame slot
                    // and index equals 1.
                    unit.performAction(Game2.display.actor,
                        Game2.display.target, pAlly,
                        LookupTables.byteTableC[Game2.display.actor.frameSlot][
                        unit.actionIndex - 4] == 1);
                }
            }
            else {
                if (unit.actionIndex != 6) {
                    Game2.display.actor.sizeY -= pCooldown;
                    if (autoTarget && (Game2.display.selectedIndex ==
                        -1 ||
                        Game2.display.selectedIndex == unit.actionIndex)) {
                        Game2.display.selectedIndex = unit.actionIndex;
                    }
                    PacketSender2.getInstance().sendUnitOrder(Game2.display.actor.
                        id, (byte) 0,
                        pAlly, (short) 0);
                }
                else {
                    // Index 6 without a usable target shows the second message and, unlike the
                    // other branches, charges no cost.
                    Game2.showMessage(strings[1]);
                }
            }
        }
        else {
            Game2.showMessage(strings[2]);
        }
    }

    private static int getStepCost(int pLevel) {
        switch (pLevel) {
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
        }
        return 0;
    }

    // Decrypts the packed data into length-prefixed strings stored from the given offset.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x4e35;
                    break;
                case 1:
                    mask = 0x8fb3;
                    break;
                case 2:
                    mask = 0x3487;
                    break;
                case 3:
                    mask = 0x10a3;
                    break;
                case 4:
                    mask = 0x32dd;
                    break;
                case 5:
                    mask = 0x527b;
                    break;
                default:
                    mask = 0x4253;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decode("", 0x238c, strings, 0);
        "".toCharArray()[13] ^= 0x5706;
        int i = 0x6ce9 << 16 | 0x7df4;
    }

    public static void clears() {}

    private Board2 unit;
    private final boolean autoTarget;
    private static String[] strings;
}
