/*
 * A panel holding two text input fields, where key 2 or 8 switches focus between them. On a
 * switch, GameScreen's activeFont is set to the newly focused field's font. Both fields then
 * advance their timers on every update. Every key given to setState reaches both fields. render
 * draws two labels from the static string table beside the fields.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class PanelPair extends Renderable {

    private final TextInputField first ;
    private final TextInputField second ;

    private static String strings[];

    static {
        Static.regClass(279);
        cinitclone();
    }

    /**
     * Constructor for PanelPair.
     * @param first The first text field in the pair
     * @param second The second text field in the pair
     */
    public PanelPair(TextInputField first, TextInputField second) {
        this.first = first ;
        this.second = second ;
    }

    @Override
    public void update() {
        // Switch the focus between the two fields.
        if (Game.isKeyPressed(2) || Game.isKeyPressed(8)) {
            // If first is focused, focus moves to second; in any other state, including neither
            // field focused, first takes focus. Both flags are written, so afterwards exactly one
            // field is focused.
            if (first.focused) {
                first.focused = false;
                second.focused = true;
                GameScreen.getInstance().activeFont = second.font;
            } else {
                first.focused = true;
                second.focused = false;
                GameScreen.getInstance().activeFont = first.font;
            }
        }
        // Timers advance for both fields on every update, focused or not.
        first.updateTimers();
        second.updateTimers();
    }

    /**
     * Passes an input key to both text input fields for handling.
     * @param inputKey The key code or state to be handled
     */
    public final void setState(int inputKey) {
        // The key is not filtered by focus here, so both handleKey calls receive it.
        first.handleKey(inputKey);
        second.handleKey(inputKey);
    }

    @Override
    public void render(Graphics g) {
        // The labels sit at x 10, at y 26 and y 61, one per field.
        BitmapFont.fontMedium.drawString(g, strings[0], 10, 26, 0);
        BitmapFont.fontMedium.drawString(g, strings[1], 10, 61, 0);
        first.paint(g);
        // The clip is narrowed to 140 by 100 from the origin before the second field paints, and
        // it stays that way after render returns.
        g.setClip(0, 0, 140, 100);
        second.paint(g);
    }

    private static int indexToValue(int x) {
        int value;
        switch (x) {
            case 0:
                value = 0;
                break;
            case 1:
                value = 1;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 5;
                break;
            default:
                value = 0;
                break;
        }
        return value ^ (0 ^ 0);
    }

    /**
     * Decodes length-prefixed strings from in into out, starting at indexS.
     */
    private static void decodeStrings(String in, int xorValue, String out[], int indexS) {
        // Each char is XORed with xorValue and a value picked by position modulo 7. The result is
        // then split into length-prefixed records, one interned String per slot.
        char data[] = in.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int odd = 0;
            switch (i % 7) {
                case 0:
                    odd = 0 ^ 49043;
                    break;

                case 1:
                    odd = 0 ^ 53030;
                    break;

                case 2:
                    odd = 0 ^ 30339;
                    break;

                case 3:
                    odd = 0 ^ 19871;
                    break;

                case 4:
                    odd = 0 ^ 26382;
                    break;

                case 5:
                    odd = 0 ^ 6342;
                    break;

                default:
                    odd = 0 ^ 10592;
                    break;
            }
            data[i] = (char) (data[i] ^ (xorValue ^ odd));
        }
        int l = 0;
        for (int i = indexS; l < data.length; i++) {
            char len = data[l];
            l++;
            out[i] = new String(data, l, len).intern();
            l += len;
        }
    }

    public static void cinitclone() {
        String in = "";
        // There are two slots, one for each label that render draws.
        strings = new String[2];
        decodeStrings(in, 62192, strings, 0);
        {
            char data[] = "".toCharArray();
            data[6] = (char) (data[6] ^ 6405);
        }
        int packed = 0x754c << 16 | 0x782e;
    }

    public static void clears() {
    }
}
