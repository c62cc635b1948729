/*
 * Command that checks whether every slot of a game screen is filled. If not, it shows the single
 * stored notice. Otherwise it builds the screen's sprites once and raises the screen's animating
 * and exiting flags.
 */
package game.dorrara2;

import c.Static;

public final class UpdateTask2 implements Command2 {

    public UpdateTask2(GameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // When a slot is missing, the command ends after the notice and the screen's flags stay
        // untouched.
        if (!GameScreen.allSlotsFilled(owner)) {
            // The index expression evaluates to 0, the table's only slot.
            Game.showNotice(strings[726-100-(427-8^0x14)^589-402]);
            return;
        }
        // exiting makes this a one-shot action: once it is set, later calls skip buildSprites.
        if(GameScreen.allSlotsFilled(owner) && !owner.exiting){
            GameScreen.buildSprites(owner);
            // Both expressions evaluate to true.
            owner.animating=(528-140^0x185)!=0;
            owner.exiting= 750-749 !=0;
        }
    }
    private GameScreen owner;
    private static String strings[];
    static
    {
        Static.regClass(38);
        cinitclone();
    }

    private static int mapCode(int code) {
        switch (code) {
            case 1: return 199-198 ;
            case 2: return 615-613 ;
            case 3: return 296-268 ^0x1f ;
            case 4: return 179-175 ;
            case 5: return 130-125 ;
            default: return 0x1e3^0x1e3 ;
        }
    }

    // XOR-decodes the packed table; each entry is prefixed by its length
    private static void decodeStrings(String s, int mask, String out[], int base) {
        char[] chars = s.toCharArray();
        for (int i = 462-71^0x187; i < chars.length; i++) {
            int k;
            // The period evaluates to 7, so each character's key is picked by its position modulo
            // 7 and combined with mask before the XOR.
            switch (i % (707-431^0x113)) {
                case 0: k = 59453-385 ; break;
                case 1: k = 0x1c1^0xf90a ; break;
                case 2: k = (42137-447)^0xe4 ; break;
                case 3: k = 32471-406^0x17e ; break;
                case 4: k = 0x2b2^0xbc2e ; break;
                case 5: k = 51347-960 ; break;
                default: k = 11974-957 ; break;
            }
            chars[i] ^= mask ^ k;
        }
        int idx = 318-318 ;
        int outIdx = base;
        while (idx < chars.length) {
            int len = chars[idx];

            idx++;
            out[outIdx] = (new String(chars, idx, len)).intern();
            idx += len;
            outIdx++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1 and the decode base to 0.
        strings = new String[(0x170 ^ 0xa3)-(415-127)^(0x28 ^ 0x9a)];
        int k = 1312-665^(0x234 ^ 0x8ab1);
        decodeStrings(""+
                ""+
                ""+
                "", k, strings, (0x55^0x20c)-(0x238^0x363)^367-113);
        "".toCharArray()[0x8b^0x84]^= 10165-128 ;
        int po = 33205-928 << (0x3cb ^ 0x3db) | 22640-181^0x10a ;
    }

    public static void clears() {
    }

}
