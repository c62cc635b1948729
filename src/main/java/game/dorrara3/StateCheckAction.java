/*
 * Checks and commits the selection on the opener's screen when the action runs. Mode 5 with busy
 * set, or mode 6 with closed set, shows strings[0] and stops. Otherwise, in mode 6 the item at
 * selectedIndex is stored in the slot picked by slot (1 to 6), and is dropped again with
 * strings[1] when GridScreen.isBlocked rejects it. Later steps reset mode-5 timing, apply fast
 * mode, and finally set GridScreen.selectedItem; in mode 1 before items are loaded, it asks for
 * confirmation through ResumeAction3 instead.
 */
package game.dorrara3;

import d.Static;

public final class StateCheckAction implements Action
{
    public final MenuOpenerAlt opener;
    
    private static String[] strings;
    
    static
    {
        Static.regClass(233);
        // Fills the three-entry string table once, at class load.
        cinitclone();
    }
    
    public StateCheckAction(final MenuOpenerAlt opener) {
        this.opener = opener;
    }
    
    public final void execute() {
        if (this.opener.screen.mode == (522 - 149 ^ 0x170) && this.opener.screen.busy) {
            Game2.showMessage(strings[(0x2ad ^ 0x377) - (0x53 ^ 0x1ef) ^ (0xc3 ^ 0xdd)]);
            return;
        }
        if (this.opener.screen.mode == (0x4b ^ 0x4d) && this.opener.screen.closed) {
            Game2.showMessage(strings[(0xf1 ^ 0x3e0) - (985 - 138 ^ 0x5e)]);
            return;
        }
        // Mode 6 only gets here when closed is false. The slot checks are separate ifs, but at
        // most one matches because slot holds a single value.
        if (this.opener.screen.mode == (347 - 236 ^ 0x69) && GridScreen.items.size() > 0) {
            if (this.opener.screen.slot == (0x3d ^ 0x3c)) {
                this.opener.screen.firstSlotItem = (GridItem) GridScreen.items.elementAt(this.opener.screen.selectedIndex);
                if (GridScreen.isBlocked(this.opener.screen, this.opener.screen.firstSlotItem)) {
                    Game2.showMessage(strings[732 - 406 ^ 3 ^ (497 - 466 ^ 0x15b)]);
                    this.opener.screen.firstSlotItem = null;
                }
            }
            // Slot 2 stores no item; it only sets slotFlags[1] when GridScreen.target is non-null.
            if (this.opener.screen.slot == (0x29e ^ 0x29c) && GridScreen.target != null) {
                this.opener.screen.slotFlags[517 - 24 ^ 0x1ec] = ((0x14e ^ 0x14f) != 0x0);
            }
            if (this.opener.screen.slot == 196 - 193) {
                this.opener.screen.thirdSlotItem = (GridItem) GridScreen.items.elementAt(this.opener.screen.selectedIndex);
                if (GridScreen.isBlocked(this.opener.screen, this.opener.screen.thirdSlotItem)) {
                    Game2.showMessage(strings[(283 - 261 ^ 0x1e0) - (293 - 242) ^ (559 - 91 ^ 0x16)]);
                    this.opener.screen.thirdSlotItem = null;
                }
            }
            if (this.opener.screen.slot == 901 - 897) {
                this.opener.screen.fourthSlotItem = (GridItem) GridScreen.items.elementAt(this.opener.screen.selectedIndex);
                if (GridScreen.isBlocked(this.opener.screen, this.opener.screen.fourthSlotItem)) {
                    Game2.showMessage(strings[867 - 258 - (273 - 74 ^ 0x16d) ^ (712 - 437 ^ 0x1a5)]);
                    this.opener.screen.fourthSlotItem = null;
                }
            }
            // Slot 5 writes the shared GridScreen.selectedItem rather than a field on the screen.
            if (this.opener.screen.slot == 455 - 450) {
                GridScreen.selectedItem = (GridItem) GridScreen.items.elementAt(this.opener.screen.selectedIndex);
                if (GridScreen.isBlocked(this.opener.screen, GridScreen.selectedItem)) {
                    Game2.showMessage(strings[(1458 - 472 ^ 0x1b6) - (1351 - 397 ^ 0x1d1)]);
                    GridScreen.selectedItem = null;
                }
            }
            if (this.opener.screen.slot == (0x27f ^ 0x279)) {
                this.opener.screen.sixthSlotItem = (GridItem) GridScreen.items.elementAt(this.opener.screen.selectedIndex);
                if (GridScreen.isBlocked(this.opener.screen, this.opener.screen.sixthSlotItem)) {
                    Game2.showMessage(strings[319 - 285 ^ 0x4d ^ (369 - 155 ^ 0xb8)]);
                    this.opener.screen.sixthSlotItem = null;
                }
            }
        }
        // Mode 5 only gets here when busy is false. It clears highlighted, reloads an expired
        // timer (0 or below) from timerReset, and sets a positive cooldown to 0.
        if (this.opener.screen.mode == 96 - 91) {
            if (this.opener.screen.highlighted) {
                this.opener.screen.highlighted = (663 - 663 != 0);
            }
            if (this.opener.screen.timer <= 0) {
                this.opener.screen.timer = this.opener.screen.timerReset;
            }
            if (this.opener.screen.cooldown > 0) {
                this.opener.screen.cooldown = 336 - 143 ^ 0xc1;
            }
        }
        if (Game2.fastMode) {
            // Fast mode forces speedLevel to 5 on every execute.
            this.opener.screen.speedLevel = (byte) (275 - 270);
        }
        // Selecting needs state 1, a mode other than 6, selectedIndex not equal to -1 and at most
        // size - 1, and closed false. Example: with 4 items, index 3 passes and index 4 fails.
        if (this.opener.screen.state == (0xed ^ 0xec) && this.opener.screen.mode != (0x36e ^ 0x368) && GridScreen.items.size() > 0 && this.opener.screen.selectedIndex != (0x26d ^ 0xfffffd92) && this.opener.screen.selectedIndex <= GridScreen.items.size() - (405 - 220 ^ 0xb8) && !this.opener.screen.closed) {
            if (this.opener.screen.mode == 125 - 124 && !GridScreen.itemsLoaded) {
                // Mode 1 with items not yet loaded shows strings[2] as a confirm prompt whose
                // callback is ResumeAction3. It returns without selecting anything.
                Game2.showConfirm(strings[0x1a9 ^ 0x34e ^ 1322 - 581], new ResumeAction3(this));
                return;
            }
            GridScreen.selectedItem = (GridItem) GridScreen.items.elementAt(this.opener.screen.selectedIndex);
        }
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 982 - 981;
            }
            case 2: {
                return 0x325 ^ 0x327;
            }
            case 3: {
                return 950 - 947;
            }
            case 4: {
                return 12 - 8;
            }
            case 5: {
                return 280 - 185 ^ 0x5a;
            }
            default: {
                return 444 - 444;
            }
        }
    }
    
    // XOR-decodes a packed table of length-prefixed strings into array, starting at index
    private static void decodeStringTable(final String str, final int seed, final String[] array, int index) {
        final char[] charArray = str.toCharArray();
        // Each char is XORed with seed ^ keyPart, where keyPart is one of seven constants picked
        // by i mod 7.
        for (int i = 58 - 58; i < charArray.length; ++i) {
            final int keyPart;
            switch (i % (385 - 384 ^ 6)) {
                case 0: {
                    keyPart = 51068 - 68 ^ 0x62;
                    break;
                }
                case 1: {
                    keyPart = 0x2d1 ^ 0xf9c;
                    break;
                }
                case 2: {
                    keyPart = 17619 - 875;
                    break;
                }
                case 3: {
                    keyPart = 0x15e ^ 0x5441;
                    break;
                }
                case 4: {
                    keyPart = 0x2f0 ^ 0xed3b;
                    break;
                }
                case 5: {
                    keyPart = 34276 - 100 ^ 0x1db;
                    break;
                }
                default: {
                    keyPart = 29656 - 784;
                    break;
                }
            }
            charArray[i] ^= (char)(seed ^ keyPart);
        }
        // Length-prefixed records; each string is interned into the next slot, counting up from
        // index.
        for (int j = 513 - 475 ^ 0x26; j < charArray.length; j += (charArray[j] & '\uffff'), ++j, ++index) {
            array[index] = new String(charArray, j + 1, charArray[j] & '\uffff').intern();
        }
    }
    
    public static void cinitclone() {
        // Three slots filled from index 0: slot 0 for the busy and closed messages, slot 1 for
        // blocked items, slot 2 for the confirm prompt.
        strings = new String[0x137 ^ 0x30e ^ 1516 - 946];
        decodeStringTable("",
                5606 - 952 - (0xc7 ^ 0xf2) ^ (0xfc ^ 0xc6), strings, 0x19e ^ 0x3a3 ^ 830 - 257);
        "".toCharArray()[0x49 ^ 0x4c] ^= 11608
                - 443 ^ 0x83;
        int i = 29367 - 693 << (0x311 ^ 0x301) | 0x9b ^ 0x9e6;
    }
    
    public static void clears() {
    }
}
