/*
 * An Action that either shows an alert and stops, or sends one of two requests over the game
 * screen's connection, depending on the target's state and the player's drag point. The static
 * block decodes the one-entry text table before run reads it.
 */
package game.dorrara8;

import j.Static;

public final class AttackTask
implements Action {
    private GameScreen game;
    private static String[] textTable;

    static {
        Static.regClass(243);
        cinitclone();
    }

    public AttackTask(GameScreen gameScreen) {
        this.game = gameScreen;
    }

    @Override
    public final void run() {
        // The casts throw ClassCastException unless target is a SpriteActor. A positive cacheA or
        // a set cacheB blocks the action.
        if (((SpriteActor)this.game.target).cacheA > 0 || ((SpriteActor)this.game.target).cacheB) {
            Game.showAlert(textTable[0]);
            return;
        }
        // A dragPoint of -1 sends the player's id, narrowed to int, and stores the target's id in
        // the static GameScreen.mode. Any other value sends a target action with 0.
        if (this.game.player.dragPoint == -1) {
            this.game.connection.sendAttackTarget((int)this.game.player.localPlayerId);
            GameScreen.mode = this.game.target.localPlayerId;
            return;
        }
        this.game.connection.sendTargetAction(this.game.target.localPlayerId, 0);
    }

    private static int indexOffset(int n) {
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
        }
        return 0;
    }

    // Decodes the packed string table: each entry is a length character followed by its characters.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with the key and with a salt chosen by position modulo 7. XOR undoes
        // itself, so this one pass restores the text.
        for (int pos = 0; pos < chars.length; pos++) {
            int salt;
            switch (pos % 7) {
                case 0:
                    salt = 24920;
                    break;
                case 1:
                    salt = 51501;
                    break;
                case 2:
                    salt = 15770;
                    break;
                case 3:
                    salt = 56908;
                    break;
                case 4:
                    salt = 31041;
                    break;
                case 5:
                    salt = 25508;
                    break;
                default:
                    salt = 36029;
                    break;
            }
            chars[pos] ^= key ^ salt;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Entries fill target from offset upward, and a length that runs past the end throws
            // IndexOutOfBoundsException.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        textTable = new String[1];
        decodeStrings("", 57211, textTable, 0);
        "".toCharArray()[3] ^= 24732;
        int mask = 30505 << 16 | 13509;
    }

    public static void clears() {
    }
}
