/*
 * Action that works only when the selected unit is free: its cooldown must be at most 0 and it
 * must not be locked. Otherwise it shows a message instead. Which map-renderer call it makes
 * depends on whether the player's currentUnit is -1.
 */
package game.dorrara4;

import e.Static;

public final class MoveAction implements Action {
    private GameWorld world;

    public MoveAction(GameWorld world) {
        this.world = world;
    }

    public final void execute() {
        // Throws ClassCastException if the selected unit is not a CharacterActor.
        CharacterActor unit = (CharacterActor) world.selectedUnit;
        if (unit.cooldown <= 0 && !unit.locked) {
            Actor pl = world.player;
            // -1 selects the option-list path, which also copies the selected unit's camVelY into
            // the static goldCount; any other value passes that camVelY to onTileAction with 0.
            if (pl.currentUnit == -1) {
                world.mapRenderer.buildOptionList((int)pl.camVelY);
                GameWorld.goldCount = world.selectedUnit.camVelY;
            } else {
                world.mapRenderer.onTileAction(world.selectedUnit.camVelY, 0);
            }
        } else {
            // The single message string is filled once when the class is initialised.
            Game.showMessage(strings[0]);
        }
    }

    /**
     * Returns seed for 1 to 5 and 0 for anything else.
     */
    private static int pickConstant(int seed) {
        switch (seed) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    // Decodes length-prefixed strings from enc into out, starting at outIdx.
    private static void fillStrings(String enc, int key, String[] out, int outIdx) {
        char[] ch = enc.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:          mask = 0x6158; break;
                case 1:          mask = 0xC92D; break;
                case 2:          mask = 0x3D9A; break;
                case 3:          mask = 0xDE4C; break;
                case 4:          mask = 0x7941; break;
                case 5:          mask = 0x63A4; break;
                default:         mask = 0x8CBD; break;
            }
            ch[i] ^= key ^ mask;
        }
        int p = 0;
        // Reads length-prefixed entries until every unmasked char is used, filling out from outIdx
        // onward.
        for (int i = outIdx; p < ch.length; i++) {
            int len = ch[p++];
            out[i] = new String(ch, p, len).intern();
            p += len;
        }
    }

    static {
        // Registers the class id, then fills the one-entry message table.
        Static.regClass(243);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        fillStrings("", 57211, strings, 0);
        "".toCharArray()[3] ^= 0x609C;
        int i = 30505 << 16 | 13509;
    }

    public static void clears() {}
}
