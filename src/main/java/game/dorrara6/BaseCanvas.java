/*
 * Abstract base for screens that draw three soft-key labels along the bottom edge and fire their
 * callbacks from touch or key input. render draws the shared game frame, the labels, a star marker
 * while ListPanel.state is positive, and a background image at the top centre when there are no
 * chat messages. update first handles a tap on the top-centre strip, which either opens a
 * two-entry menu or toggles full-screen mode, then turns a tap that stayed within 10 pixels into a
 * left, centre or right press, and finally checks key states in a fixed priority order.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas {
    /**
     * Any button may be null; a null button is neither drawn nor fired, and a button also needs a
     * non-null callback to fire.
     */
    public BaseItem leftButton, centerButton, rightButton;
    public static Image background;
    /**
     * Carries TextEditor's pending multi-tap flag across full-screen toggles: it is set and the
     * flag cleared when entering full screen, and the flag is set again on leaving.
     */
    public boolean wasSelected = false;

    static {
        Static.regClass(232);
        cinitclone();
    }

    public void render(Graphics g) {
        Game.render(g);
        if (leftButton != null) {
            // Labels sit one font height above the bottom: left at x 5, centre at Game.originX,
            // right 5 pixels from the right edge, each with its own alignment code.
            BitmapFont.menuFont.drawString(g, leftButton.name, 5, Game.screenHeight - BaseScreen.fontSize, 0);
        }
        if (centerButton != null) {
            BitmapFont.menuFont.drawString(g, centerButton.name, Game.originX, Game.screenHeight - BaseScreen.fontSize, 2);
        }
        if (rightButton != null) {
            BitmapFont.menuFont.drawString(g, rightButton.name, Game.screenWidth - 5, Game.screenHeight - BaseScreen.fontSize, 1);
        }
        if (ListPanel.state > 0) {
            // Anchor 3 is HCENTER|VCENTER, so the star is centred 7 pixels in from the top-right
            // corner.
            g.drawImage(GameAssets.starImage, Game.screenWidth - 7, 7, 3);
        }
        if (MapScreen.chatMessages.size() <= 0 && background != null) {
            // Anchor 17 is HCENTER|TOP, so the image hangs from the top edge centred on originX.
            g.drawImage(background, Game.originX, 0, 17);
        }
    }

    public void update() {
        if (Game.animating) {
            // The hit area is given as originX-40, 0, 80, 20, a strip centred on originX at the
            // top, and is tested only while a background image exists.
            if (background != null && Game.hitTest(Game.originX - 40, 0, 80, 20)) {
                // On the display scene, a tap outside full-screen mode opens a menu of two choices
                // instead of toggling at once.
                if (Game.currentScene == Game.display) {
                    if (!Game.fullScreen) {
                        Vector v = new Vector();
                        v.addElement(new BaseItem(stringTable[0], new ResumeAction4(this)));
                        v.addElement(new BaseItem(stringTable[1], new ScreenResizeTask(this)));
                        Game.menu.showList(v, 3);
                    } else {
                        if (wasSelected) {
                            TextEditor.multiTapPending = true;
                        }
                        Game.fullScreen = !Game.fullScreen;
                        // sizeChanged(0, 0) makes the canvas lay out again for the new mode;
                        // clearing Game.animating marks the tap as handled.
                        Game.canvas.sizeChanged(0, 0);
                        Game.animating = false;
                    }
                } else {
                    if (!Game.fullScreen) {
                        if (TextEditor.multiTapPending) {
                            wasSelected = true;
                            TextEditor.multiTapPending = false;
                        }
                    } else if (wasSelected) {
                        TextEditor.multiTapPending = true;
                    }
                    Game.fullScreen = !Game.fullScreen;
                    Game.canvas.sizeChanged(0, 0);
                    Game.animating = false;
                }
            }
            // A tap counts as a button press only if the pointer moved at most 10 pixels on each
            // axis from its hit point; moving 12 pixels sideways is treated as a drag and ignored.
            if (Math.abs(Game.pointerX - Game.hitX) <= 10 && Math.abs(Game.pointerY - Game.hitY) <= 10) {
                switch (Game.getPressedButton()) {
                    case 0:
                        if (leftButton != null && leftButton.callback != null) {
                            leftButton.callback.run2();
                            Game.animating = false;
                        }
                        break;
                    case 1:
                        if (centerButton != null && centerButton.callback != null) {
                            // Only the centre button resets input before its callback runs.
                            Game.resetInput();
                            centerButton.callback.run2();
                            Game.animating = false;
                        }
                        break;
                    case 2:
                        if (rightButton != null && rightButton.callback != null) {
                            rightButton.callback.run2();
                            Game.animating = false;
                        }
                        break;
                }
            }
        }
        // Keys are checked in order 5, 12, then 13, so at most one button fires per update, and a
        // key flag is cleared only when a callback actually ran.
        if (Game.keyStates[5]) {
            if (centerButton != null && centerButton.callback != null) {
                centerButton.callback.run2();
                Game.keyStates[5] = false;
            }
        } else if (Game.keyStates[12]) {
            if (leftButton != null && leftButton.callback != null) {
                leftButton.callback.run2();
                Game.keyStates[12] = false;
            }
        } else if (Game.altKeyHeld) {
            // While altKeyHeld is set, the right button reads softKeyStates[13] and the plain
            // keyStates[13] branch is skipped.
            if (Game.softKeyStates[13] && rightButton != null && rightButton.callback != null) {
                rightButton.callback.run2();
                Game.softKeyStates[13] = false;
            }
        } else if (Game.keyStates[13] && rightButton != null && rightButton.callback != null) {
            rightButton.callback.run2();
            Game.keyStates[13] = false;
        }
    }

    public static void clears() {}

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int indexFor(int p0) {
        switch (p0) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // Unpacks length-prefixed strings that are XOR-encoded with a rotating key.
    private static void decodeStrings(String s, int xor, String[] d, int base) {
        char[] ca = s.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            // The key for each char is chosen by its position mod 7, then mixed with the per-call
            // xor value.
            char k; switch (i % 7) {
                case 0: k=16959;  break; case 1: k=29793;  break; case 2: k=1860;  break;
                case 3: k=1188;  break; case 4: k=61708;  break; case 5: k=59570;  break;
                default: k=58306;
            }
            ca[i] ^= k ^ xor;
        }
        // Each entry is a length char followed by that many chars; base moves to the next slot per
        // entry.
        for (int i = 0; i < ca.length; base++) {
            int l = ca[i++]; d[base] = new String(ca, i, l).intern(); i += l;
        }
    }

    /**
     * Labels for the two menu entries built in update.
     */
    private static String[] stringTable;
    public static void cinitclone() {
        stringTable = new String[2];
        decodeStrings("", 30911, stringTable, 0);
        "".toCharArray()[7] ^= 22826;
        int quot = 28377 << 16 | 1775;
    }
}
