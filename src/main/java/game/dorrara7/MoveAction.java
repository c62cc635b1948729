/*
 * Command bound to a GameWorld that acts on the world's current target when run. It refuses with a
 * message while that target has a positive cooldown or is busy. If the player's actionState is -1,
 * it sends a player action and stores the target's id in the static GameWorld.mode. In every other
 * case it sends a target action with argument 0.
 */
package game.dorrara7;

import h.Static;

public final class MoveAction implements Command2 {
    private GameWorld target;

    static {
        Static.regClass(243);
        cinitclone();
    }

    public MoveAction(GameWorld target) {
        this.target = target;
    }

    public final void run3() {
        // Both casts need the world's target to be a CharacterSprite; any other type throws
        // ClassCastException.
        if (((CharacterSprite) target.target).cooldown > 0 || ((CharacterSprite) target.target).busy) {
            Game3.showMessage(strings[0]);
            return;
        }
        if (target.player.actionState == -1) {
            target.renderer.sendPlayerAction((int) target.player.id);
            GameWorld.mode = target.target.id;
            return;
        }

        target.renderer.sendTargetAction(target.target.id, 0);
    }

    private static int mapIndex(int orig) {
        switch (orig) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    /**
     * Same unmasking and length-prefixed split as FlashEffect.decodeStrings, with its own mask
     * cycle.
     */
    private static void decodeStrings(String s, int outerKey, String[] out, int base) {
        char[] data = s.toCharArray();
        for (int idx = 0; idx < data.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0: mask = 24920; break;
                case 1: mask = 51501; break;
                case 2: mask = 15770; break;
                case 3: mask = 56908; break;
                case 4: mask = 31041; break;
                case 5: mask = 25508; break;
                default: mask = 36029; break;
            }
            data[idx] ^= outerKey ^ mask;
        }
        int pos = 0;
        int strIdx = base;
        while (pos < data.length) {
            int len = data[pos++];
            out[strIdx] = new String(data, pos, len).intern();
            pos += len;
            strIdx++;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 57211, strings, 0);
        "".toCharArray()[3] ^= 24732;
        int marker = 30505 << 16 | 13509;
    }

}
