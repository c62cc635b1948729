/*
 * Spends part of the player's frameLimit to perform a board unit's action. run4 first checks the
 * unit's count in SpriteActor.saveBuffer, then takes a cost and an action byte from LookupTables.
 * It then either sends an action packet or calls the unit's use method on the current target.
 * Message text comes from messageStrings, which the static initialiser fills before run4 can run.
 * The unit's warned flag makes the cost warning appear once per shortfall streak.
 */
package game.dorrara8;

import j.Static;

public final class MoveAction implements Action {

  /**
   * Its index picks rows of saveBuffer and scaledEntry, and index minus 4 picks LookupTables
   * columns, so it must be at least 4 once the count check passes.
   */
  private Board unit;
    /**
     * When true, a paid use claims Game3.display.countdownId if that is free (-1) or already this
     * unit's.
     */
    private final boolean repeatable;
    private static String[] messageStrings;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public MoveAction(Board b, boolean f) {
      this.unit = b;
        this.repeatable = f;
    }

    // ---- string table decoder (per-index XOR mask, single key) -----
    private static void fillStringTable(String src, int key, String[] dst,
                                         int pairOff) {
        // Each char is XORed with both key and a mask picked by position mod 7. The buffer is then
        // read as length char plus that many chars, for example [2,'a','b',1,'c'] gives
        // dst[pairOff]="ab" and dst[pairOff+1]="c".
        char[] buf = src.toCharArray();
        for (int j = 0; j < buf.length; j++) {
            char mask;
            switch (j % 7) {
                case 0:  mask = 0xd340; break;
                case 1:  mask = 0x3b9b; break;
                case 2:  mask = 0x5f2d; break;
                case 3:  mask = 0xe807; break;
                case 4:  mask = 0x3bb1; break;
                case 5:  mask = 0x192a; break;
                default: mask = 0x4832; break;
            }
            buf[j] ^= key ^ mask;
        }
        int pos = 0;
        int slot = pairOff;
        while (pos < buf.length) {
            int len = buf[pos++];
            dst[slot] = new String(buf, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        messageStrings = new String[3];
        fillStringTable("", 0x10b7, messageStrings, 0);
        // Filler statements; the first one indexes past the end of an empty array.
        "".toCharArray()[12] ^= 0x6406;
        int padding = 4994 << 16 | 6695;
    }

public final void run4() {
    // A count of zero or below shows messageStrings[2] and returns before any cost is read.
    if (SpriteActor.saveBuffer[unit.index] <= 0) {
        Game3.showMessage(messageStrings[2]);
        return;
    }
    // The panel is hidden before the cost check, so it stays hidden even when the action is
    // unaffordable.
    Game3.panel.visible = false;
    byte apIndex= LookupTables.keyBytesB[Game3.display.player.imageIndex][unit.index - 4];
    int apCost = LookupTables.scaledEntry(unit.index, SpriteActor.saveBuffer[unit.index]);
    int playerAP=Game3.display.player.frameLimit;
    // For example, cost 5 against frameLimit 3 returns with nothing deducted, and the warning is
    // queued only on the first such attempt.
    if (apCost > playerAP) {
        if (!unit.warned) {
            Game3.display.addMessage(new TextMessage2("", messageStrings[0]));
             unit.warned = true; }
        return;
    }
    // Clearing the flag lets the next shortfall warn again.
    unit.warned = false;
    if (Game3.display.target != null && Game3.display.target.state == 0) {
        // Unit 6 only sends the action at the target's entityId and skips the countdown and use.
        if (unit.index == 6) {
            PacketSender.getInstance().sendAction(
                Game3.display.target.entityId,
                (byte) 0,
                (byte) apIndex,
                (short) 0);
            Game3.display.player.frameLimit -= apCost;
            return;
        }
        Game3.display.player.frameLimit -= apCost;
        if (this.repeatable
                && (Game3.display.countdownId == -1
                || Game3.display.countdownId == unit.index)) {
            Game3.display.countdownId = unit.index;
        }
        boolean requireExact = (LookupTables.keyBytesC[Game3.display.player.imageIndex][unit.index - 4])  == 1;
        this.unit.use(Game3.display.player, Game3.display.target, apIndex, requireExact);
        return;
    }
    // Without a live target, every unit but 6 pays and sends the action at the player's own
    // entityId.
    if (unit.index != 6) {
        Game3.display.player.frameLimit -= apCost;
        if (this.repeatable
                && (Game3.display.countdownId == -1
                || Game3.display.countdownId == unit.index)) {
            Game3.display.countdownId = unit.index;
        }
        PacketSender.getInstance().sendAction(
            Game3.display.player.entityId,
            (byte) 0,
            (byte) apIndex,
            (short) 0);
        return;
    }
    // Unit 6 without a live target costs nothing.
    Game3.showMessage(messageStrings[1]);
}
    /**
     * Maps 1..5 to themselves and anything else to 0, for example 7 gives 0.
     */
    private static int selectConstant(int c) {
        switch (c) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

	public static void clears() {}

}
