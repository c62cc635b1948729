/*
 * A lazily created single modal screen that draws a framed text box over whichever screen was
 * current when it appeared. show and switchTo record that screen in previousScreen. paint then
 * redraws it, dims it, and draws the box, the text, an optional overlay view and the base screen's
 * own drawing. setup supplies the box position, size, text and center command; it resets style to
 * 0 and installs a fixed left command. Keys go to overlay, and onExit passes exit on to the
 * previous screen.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends BaseScreen
{
    /**
     * Creates the instance on first call and returns the same one afterwards, unless the public
     * field is replaced.
     */
    public static MessageScreen getInstance() {
        if (MessageScreen.instance == null) {
            return MessageScreen.instance = new MessageScreen();
        }
        return MessageScreen.instance;
    }
    
    public void show() {
        // If shown again while already current, the old previousScreen is kept, so this screen
        // never records itself as the one beneath.
        if (Game.currentScreen != this) {
            this.previousScreen = Game.currentScreen;
        }
        super.show();
    }
    
    /**
     * The leftCommand argument becomes centerItem, while leftItem always gets label 0 with a
     * DelegateCommand on this screen. Because style is reset to 0 here, a caller wanting the other
     * font must set style after setup.
     */
    public void setup(final int originX, final int originY, final int width, final int height, final String text, final MenuItem leftCommand) {
        this.style = 0;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.text = text;
        this.centerItem = leftCommand;
        this.leftItem = new MenuItem(MessageScreen.strings[0], new DelegateCommand(this));
    }
    
    public void onExit() {
        // Exit is forwarded only when the screen beneath is not the object held in Game.display
        // (an identity check); overlay, if present, then gets update.
        if (this.previousScreen != Game.display) {
            this.previousScreen.onExit();
        }
        if (this.overlay != null) {
            this.overlay.update();
        }
    }
    
    /**
     * Requires overlay to be set. Returns true only for a positive key code while overlay is a
     * PairPanel; otherwise it returns false after still passing the key on.
     */
    public boolean handleKey(final int n) {
        this.overlay.onKey(n);
        return n > 0 && this.overlay instanceof PairPanel;
    }
    
    public void paint(final Graphics graphics) {
        // previousScreen must already be set by show or switchTo, because it is painted first as
        // the backdrop.
        this.previousScreen.paint(graphics);
        Game.dimScreen(graphics);
        // The translation is not reversed in this method, so the overlay and super.paint also draw
        // relative to the box origin.
        graphics.translate(this.originX, this.originY);
        Resources.drawHeaderBar(graphics, 0, 0, this.width, this.height);
        // Style 0 draws the text with fontSymbols at y 3; any other style uses fontVariants[0] at
        // y 6, both at x = width / 2.
        if (this.style == 0) {
            BitmapFont.fontSymbols.drawString(graphics, this.text, this.width / 2, 3, 2);
        }
        else {
            BitmapFont.fontVariants[0].drawString(graphics, this.text, this.width / 2, 6, 2);
        }
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        super.paint(graphics);
    }
    
    public void switchTo(final BaseScreen previousScreen) {
        // Stores the given screen as previousScreen before passing it to BaseScreen.switchTo.
        this.previousScreen = previousScreen;
        super.switchTo(previousScreen);
    }
    
    /**
     * Uses the same XOR and length-prefixed record format as the other string decoders, with its
     * own seven position keys, filling array from index c.
     */
    private static void decodeStrings79(final String s, final int n, final String[] array, int c) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 38652;
                    break;
                }
                case 1: {
                    n2 = 30939;
                    break;
                }
                case 2: {
                    n2 = 55399;
                    break;
                }
                case 3: {
                    n2 = 3637;
                    break;
                }
                case 4: {
                    n2 = 62349;
                    break;
                }
                case 5: {
                    n2 = 31325;
                    break;
                }
                default: {
                    n2 = 23906;
                    break;
                }
            }
            charArray[i] ^= n ^ n2;
        }
        // Each pass reads one length char and then steps j past that many text chars.
        for (int j = 0, n3 = c; j < charArray.length; ++n3) {
            c = charArray[j];
            array[n3] = new String(charArray, ++j, c).intern();
            j += c;
        }
    }
    
    private static int indexOrZero(final int n) {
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
            default: {
                return 0;
            }
        }
    }
    
    public static void cinitclone() {
        // One slot, used by setup as the left command's label.
        decodeStrings79("", 41822, MessageScreen.strings = new String[1], 0);
        final int n = 971050107;
    }
    
    public static void clears() {
    }
    
    /**
     * Static accessor that gives code outside the class the private previousScreen.
     */
    public static BaseScreen getPreviousScreen(final MessageScreen messageScreen) {
        return messageScreen.previousScreen;
    }
    
    public static MessageScreen instance;
    /**
     * An optional view drawn above the text; paint and onExit skip it when it is null.
     */
    public BaseView overlay;
    private BaseScreen previousScreen;
    private int originX;
    private int originY;
    private int width;
    private int height;
    /**
     * 0 selects fontSymbols; any other value selects fontVariants[0] and a lower text line.
     */
    public int style;
    private String text;
    private static String[] strings;
    
    static {
        Static.regClass(8);
        cinitclone();
    }
}
