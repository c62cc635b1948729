/*
 * Shows a two-choice dialog whose text joins a decoded string, the shared Board.fontName and a
 * second decoded string. A DropAction and a ClearWindowCommand, each built around this action, are
 * the dialog's two responses. The static initializer fills the two-entry string table before any
 * instance exists, so run4 can always index it. decodeStrings unmasks a character block and splits
 * it into length-prefixed pieces.
 */
package game.dorrara8;

import j.Static;

public final class ConnectAction implements Action {
        /**
         * Board supplied at construction; final, so it never changes for the life of this action.
         */
        public final Board session;
        private static String[] strings;
        
        static {
                // Static.regClass(70) runs first, then cinitclone fills strings, all before a
                // constructor or run4 can run.
                Static.regClass(70);
                cinitclone();
        }
        
        public ConnectAction(Board session) {
                this.session = session;
        }
        
        /**
         * The text is concatenated at call time, so a change to Board.fontName appears in the next
         * dialog shown.
         */
        public final void run4() {
                Game3.showDialog(
                                strings[0] + Board.fontName
                                                + strings[1],
                                new DropAction(this),
                                new ClearWindowCommand(this));
        }
        
        /**
         * Passes 1 to 5 through unchanged and folds every other value, negatives included, into 0.
         */
        private static int mapIndex(int index) {
                switch (index) {
                        case 1 :
                                return 1;
                        case 2 :
                                return 2;
                        case 3 :
                                return 3;
                        case 4 :
                                return 4;
                        case 5 :
                                return 5;
                        default :
                                return 0;
                }
        }
        
        // 解码字符串表：每段以长度字符开头
        private static void decodeStrings(String data, int key, String[] out, int offset) {
                // Unmasks every char in place by XOR with key and one of seven masks picked by pos
                // % 7, so the mask pattern repeats every seven chars.
                char[] chars = data.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                        int mask;
                        switch (pos % 7) {
                                case 0 :
                                        mask = 31862 - 62 ^ 0x17c;
                                        break;
                                case 1 :
                                        mask = 26462 - 405;
                                        break;
                                case 2 :
                                        mask = 57752 - 443;
                                        break;
                                case 3 :
                                        mask = 22195 - 555;
                                        break;
                                case 4 :
                                        mask = 3815 - 969;
                                        break;
                                case 5 :
                                        mask = 27179 - 419 ^ 0x1e1;
                                        break;
                                default :
                                        mask = 60544 - 272;
                                        break;
                        }
                        chars[pos] ^= key ^ mask;
                }
                // Then splits the unmasked chars into pieces, each one length char followed by
                // that many chars; for example [2,'a','b',1,'c'] with offset 0 stores "ab" in
                // out[0] and "c" in out[1]. Every piece is interned.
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
                // Sized for exactly the two strings that run4 concatenates.
                strings = new String[2];
                decodeStrings("", 0x33f ^ 0x14a ^ (5873 - 494 ^ 0xa7), strings, 0);
                "".toCharArray()[11] ^= 0x7f ^ 0x3ca2;
                int filler = 16499 - 695 << (0x386 ^ 0x396) | 15138 - 825;
        }
        
        public static void clears() {
        }
}
