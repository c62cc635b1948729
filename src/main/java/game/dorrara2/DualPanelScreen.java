/*
 * A screen holding two text editors, one of which has focus at a time. On key 2 or 8, update moves
 * focus to the other editor and points the engine's activeLabel at that editor's label, then ticks
 * both editors. keyPressed forwards every key to both editors. paint draws two captions from the
 * static label table and then both editors, so the table must be filled in the static initializer
 * before the first frame.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class DualPanelScreen extends Widget {
	/**
	 * Both editors are set once at construction. They must be non-null, because update, keyPressed
	 * and paint dereference them without checks.
	 */
	private final TextEditor leftPanel;
    private final TextEditor rightPanel;
    private static String[] labels;

    static {
            Static.regClass(279);
            cinitclone();
    }
    
    public DualPanelScreen (TextEditor dialog1, TextEditor dialog2) {
            leftPanel = dialog1;
            rightPanel = dialog2;
    }
    
    public final void update () {
            // Keys 2 and 8 move the focus to the other panel
            if (Game.isKeyPressed(2) || Game.isKeyPressed(8)) {
                    // The toggle tests only the left editor's flag. If that flag is off, left
                    // becomes active whatever right's state, so two inactive editors become
                    // left-active after one press.
                    if (leftPanel.active) {
                            leftPanel.active = false;
                            rightPanel.active = true;
                            // activeLabel always follows the editor that has just gained focus.
                            GameEngine.getInstance().activeLabel = rightPanel.label;
                    } else {
                            leftPanel.active = true;
                            rightPanel.active = false;
                            GameEngine.getInstance().activeLabel = leftPanel.label;
                    }
            }
            // Both editors tick every frame, whether or not they have focus.
            leftPanel.tick();
            rightPanel.tick();
    }
    
    public final void keyPressed (int keyCode) {
            // Keys go to both editors, and this method does not check which one is active.
            leftPanel.handleKey(keyCode);
            rightPanel.handleKey(keyCode);
    }
    
    public final void paint (Graphics graphics) {
            // The captions are drawn before the editors, so the editors paint over them wherever
            // they overlap.
            BitmapFont.fontSmall.drawString(graphics, labels[0], 10, 26, 0);
            BitmapFont.fontSmall.drawString(graphics, labels[1], 10, 61, 0);
            leftPanel.draw(graphics);
            // The 140 by 100 clip is set only after the left editor has drawn, so it limits the
            // right editor and anything drawn later, but not the left one.
            graphics.setClip(0, 0, 140, 100);
            rightPanel.draw(graphics);
    }
    
    private static int mapIndexToCode (int index) {
            switch (index) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
            }
    }
    
    // Unmasks the packed text and splits it into length-prefixed entries
    private static void decodeLabels (String packed, int key, String[] table, int start) {
            char[] chars = packed.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                            case 0:
                                    mask = 49043;
                                    break;
                            case 1:
                                    mask = 0xcf26;
                                    break;
                            case 2:
                                    mask = 0x7683;
                                    break;
                            case 3:
                                    mask = 0x4d9f;
                                    break;
                            case 4:
                                    mask = 26382;
                                    break;
                            case 5:
                                    mask = 6342;
                                    break;
                            default:
                                    mask = 10592;
                                    break;
                     }
                     // Each char is XORed with the key and one of seven masks picked by index mod
                     // 7.
                     chars[index] ^= key ^ mask;
            }
            int pos = 0;
            int slot = start;
            while (pos < chars.length) {
                    // Entries are length-prefixed, with one length char followed by that many
                    // chars, and they fill slots upward from start.
                    char length = chars[pos];
                    pos++;
                    table[slot] = new String(chars, pos, length).intern();
                    pos += length;
                    slot++;
            }
    }
    
    public static void cinitclone () {
            // The table has two slots, one for each caption that paint reads.
            labels = new String[2];
            decodeLabels("", 0xf2f0, labels, 0);
            "".toCharArray()[6] ^= 6405;
            int i = 0x754c782e;
    }
    
    public static void clears () {
    }
}
