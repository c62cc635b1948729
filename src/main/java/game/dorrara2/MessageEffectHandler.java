/*
 * Runs a short effect on a unit. Each resetState call on an active unit runs the shared run
 * update. When animTick is 3, it also acts on the unit's owner sprite, adds a back effect above it
 * and may show a floating number. The counter then rises by one. Text comes from a one-entry
 * strings table filled when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class MessageEffectHandler extends SpriteEffects {

    public final void visitActor(EnemySprite enemy) {
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.activeFlag == 0) {
            return;
        }
        SpriteEffects.updateRun(unit);
        // 0x254 ^ 0x257 evaluates to 3.
        if (unit.animTick == (0x254 ^ 0x257)) {
            if (unit.owner != null) {
                // Only an owner whose frameIndex2 is 1 is cast to EnemySprite, so other owners
                // skip the velocity reset. Every owner's frameCount is then set to 2, the value of
                // 0x14d ^ 0x14f.
                if (unit.owner.frameIndex2 == 1) {
                    ((EnemySprite) unit.owner).resetVelocity();
                }
                unit.owner.frameCount = 0x14d ^ 0x14f;
            }
            // Effect type 3 is placed 10 pixels above the owner; the optional text sits 15 pixels
            // above it.
            EffectList.addBack(unit.owner.idX, unit.owner.idY - 10, 3);
            // The value 2000000 in offsetX7 suppresses the number; any other value is appended to
            // strings[0] and shown.
            if (unit.offsetX7 != 2000000) {
                Game.display.showText(new StringBuffer(strings[0]).append(unit.offsetX7).toString(), 0, unit.owner.idX, unit.owner.idY - 15, -1, -2);
            }
        }
        // 11 ^ 0xa is 1, so the counter advances one step per call.
        unit.animTick += 11 ^ 0xa;
    }

    private static int pickCount(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    // XOR-decodes the data, then splits it into length-prefixed entries
    private static void unpackTable(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 0x74ce; break;
                case 1: mask = 0x3abd; break;
                case 2: mask = 0xe670; break;
                case 3: mask = 0xf75e; break;
                case 4: mask = 0x4eb2; break;
                case 5: mask = 0x39b8; break;
                default: mask = 0x8b84; break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int outIndex = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        unpackTable("", 0x6c60, strings, 0);
        "".toCharArray()[2] ^= 0x7be5;
        int tmp = 0x3cbb << 16 | 13982;
    }

    static {
        Static.regClass(116);
        cinitclone();
    }

    public static void clears() {}
}
