/*
 * Runs the skill chosen in an action menu, where the menu's cursor selects the skill and its cost
 * and value come from shared tables. run3 checks that the skill has a cost, then checks and spends
 * the player's level as the resource. It then either sends the skill to the server against the
 * current target or the player, or opens the menu's options for the target. The actor's enabled
 * flag is shared with the menu so the "not enough" message is posted once per failed streak.
 */
package game.dorrara7;

import h.Static;

// uses the selected skill on the current target, or on the player when there is none
public final class ActionCommand2 implements Command2 {

    /**
     * Menu whose cursor picks the skill; run3 reads cursor and toggles its enabled flag.
     */
    private ActionMenu2 actor;
    /**
     * When true, a used skill may be remembered in world.lastSkill.
     */
    private final boolean autoTarget;

    public ActionCommand2(ActionMenu2 actor, boolean autoTarget) {
        this.actor = actor;
        this.autoTarget = autoTarget;
    }

    public final void run3() {
        GameWorld world;
        // A zero or negative base cost means the skill cannot be used and only the alert at the
        // else branch runs.
        if(CharacterSprite.costTable[this.actor.cursor] > 0) {
            GameState.keyInput.repeating = false;
            // Columns start at cursor 4, so cursor must be at least 4 here.
            byte value = ConstantTables.byteTableC[(world = GameState.display).player.frameIndex][this.actor.cursor - 4];
            int cost;
            // Cost is scaled per skill and compared with player.level: with level 10 and cost 12
            // the message path runs; with level 15 the level drops to 3.
            if((cost = ConstantTables.getScaledValue(this.actor.cursor, CharacterSprite.costTable[this.actor.cursor])) > world.player.level) {
                // enabled stays true until a successful use clears it, so repeated attempts post
                // the message only once.
                if(!this.actor.enabled) {
                    GameState.display.addMessage(new NameEntry("", strings[0]));
                    this.actor.enabled = true;
                }

            } else {
                this.actor.enabled = false;
                // A target counts only when its cameraVelY is 0; otherwise the skill falls back to
                // the player.
                if(world.target != null && world.target.cameraVelY == 0) {
                    // Skill 6 goes straight to the server aimed at the target's id; other skills
                    // open the menu options instead.
                    if(this.actor.cursor == 6) {
                        ServerSender.getInstance().sendQuad(world.target.cameraAccY, (byte)0, value, (short)0);
                        world.player.level -= cost;
                    } else {
                        world.player.level -= cost;
                        // lastSkill is set only if unset (-1) or already this skill, so a
                        // different skill never replaces it.
                        if(this.autoTarget && (world.lastSkill == -1 || world.lastSkill == this.actor.cursor)) {
                            world.lastSkill = this.actor.cursor;
                        }

                        this.actor.showOptions(world.player, world.target, value, ConstantTables.byteTableD[world.player.frameIndex][this.actor.cursor - 4] == 1);
                    }
                } else if(this.actor.cursor != 6) {
                    world.player.level -= cost;
                    if(this.autoTarget && (world.lastSkill == -1 || world.lastSkill == this.actor.cursor)) {
                        world.lastSkill = this.actor.cursor;
                    }

                    ServerSender.getInstance().sendQuad(world.player.cameraAccY, (byte)0, value, (short)0);
                } else {
                    GameState.showAlert(strings[1]);
                }
            }
        } else {
            GameState.showAlert(strings[2]);
        }
    }

    // <Strings>
    private static int tierFor(int cls) {
        // Maps 1 to 5 onto themselves and any other value to 0.
        switch(cls) {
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

    // XOR-decodes the packed string table; each entry is prefixed by its length
    private static void decodeInto(String cipher, int key, String[] out, int idx) {
        char[] decoded = cipher.toCharArray();

        // Each char is XORed with the key and a mask that repeats every 7 positions.
        for(int i = 0; i < decoded.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
                mask = 54080;
                break;
            case 1:
                mask = 15259;
                break;
            case 2:
                mask = 24365;
                break;
            case 3:
                mask = 59399;
                break;
            case 4:
                mask = 15281;
                break;
            case 5:
                mask = 6442;
                break;
            default:
                mask = 18482;
            }

            decoded[i] = (char)(decoded[i] ^ key ^ mask);
        }

        int pos = 0;
        int slot = idx;

        // Each entry is one length char followed by that many chars, filled into consecutive slots
        // from idx.
        while(pos < decoded.length) {
            char length = decoded[pos++];
            out[slot++] = new String(decoded, pos, length).intern();
            pos += length;
        }

    }

    private static String[] strings;

    public static void cinitclone() {
        // Three slots, indexed 0 to 2 by run3's messages.
        strings = new String[3];
        decodeInto("", 4279, strings, 0);
        ""
    .toCharArray()[12] ^= 25606;
        int marker = 327293479;
    }

    public static void clears() {
    }

    static {
        // Runs when the class loads, so the table exists before run3 reads it.
        Static.regClass(130);
        cinitclone();
    }
    // </Strings>
}
