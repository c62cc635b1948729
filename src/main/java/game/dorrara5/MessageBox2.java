package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

/**
 * A text-entry dialog: a caption over a TextInputField, an exit command on the left and the
 * caller's action in the centre.
 */
public final class MessageBox2 extends BaseScreen2
{

    public MessageBox2()
    {
        // selectIntConstant(0) is 0 and selectIntConstant(1) is 1, so wrapEnabled starts false and
        // the field starts active.
        wrapEnabled = selectIntConstant(0) != 0;
        textField = new TextInputField();
        textField.bottom = 21;
        textField.top = Game.centerY - 56;
        textField.active = selectIntConstant(1) != 0;
    }

    public final void layout()
    {
        textField.top = Game.centerY - 56;
        // The box width is the caption width plus 30 px of padding.
        textWidth = BitmapFont.fontCaps.measureWidth(text) + 30;
        if(textWidth > Game.screenWidth)
        {
            String s = "";
            // j starts at 0 (1 ^ 1). The caption is cut at the first prefix at least screenWidth -
            // 50 wide, the suffix is appended, and the result is remeasured.
            for(int j = selectIntConstant(1) ^ selectIntConstant(1); j < -1 + text.length(); j++)
            {
                s = (new StringBuffer(String.valueOf(s))).append(text.substring(j, j + 1)).toString();
                if(BitmapFont.fontCaps.measureWidth(s) < Game.screenWidth - 50)
                {
                    continue;
                }
                text = (new StringBuffer(String.valueOf(s))).append(stringTable[0]).toString();
                textWidth = BitmapFont.fontCaps.measureWidth(text) + 30;
                break;
            }

        } else
        if(!wrapEnabled)
        {
            // When wrapEnabled is false, a caption that fits still gets the full screen width less
            // 30 px.
            textWidth = Game.screenWidth - 30;
        }
        // Minimum width of 110 px. For example, a 40 px caption gives 70, which is raised to 110.
        if(textWidth < 110)
        {
            textWidth = 110;
        }
        // The field is 40 px narrower than the box and centred horizontally.
        textField.right = textWidth - 40;
        textField.left = Game.centerX - textField.right / 2;
    }

    /**
     * i is the field's input mode and j its maximum length. The centre command runs action, and
     * the right command is the field's own label.
     */
    public final void open(String s, Action action, int i, int j, boolean flag)
    {
        wrapEnabled = flag;
        textField.setText("");
        textField.setInputMode(i);
        textField.setMaxLength(j);
        text = s;
        listener = action;
        innerCommand = new ExitAction(this);
        leftItem = new MenuItem(stringTable[1], innerCommand);
        centerItem = new MenuItem(stringTable[2], listener);
        rightItem = textField.label;
        // Must come last, because layout reads text and the field set above.
        layout();
    }

    public final void paint(Graphics graphics)
    {
        Game.resetClip(graphics);
        // The box is 69 px tall and starts 90 px above centre. The caption is drawn 4 px below its
        // top.
        Resources.drawTiledBackground(graphics, Game.centerX - textWidth / 2, Game.centerY - 90, textWidth, 69);
        BitmapFont.fontCaps.drawString(graphics, text, Game.centerX, Game.centerY - 86, 2);
        textField.paint(graphics);
        super.paint(graphics);
    }

    public final void onIndex(int i)
    {
        boolean flag;
        // When the field consumes the key, Game.keys[5] is set false, so later checks this frame
        // see it released.
        if(flag = textField.onKey(i))
        {
            Game.keys[5] = selectIntConstant(0) != 0;
        }
    }

    /**
     * Ticks the field and then runs BaseScreen2's update. This class's own update does nothing.
     */
    public final void reset()
    {
        textField.tick();
        super.update();
    }

    public final void update()
    {
    }

    /**
     * Returns i for 1..5 and 0 otherwise.
     */
    private static int selectIntConstant(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    private String text;
    public TextInputField textField;
    private Action innerCommand;
    private Action listener;
    private int textWidth;
    private boolean wrapEnabled;
    private static String stringTable[];

    static 
    {
        Static.regClass(308);
        cinitclone();
    }

    private static void decodeStrings58(String s, int i, String as[], int j)
    {
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int l;
            switch(k % 7)
            {
            case 0: // '\0'
                l = 22998;
                break;

            case 1: // '\001'
                l = 48676;
                break;

            case 2: // '\002'
                l = 55310;
                break;

            case 3: // '\003'
                l = 360;
                break;

            case 4: // '\004'
                l = 41667;
                break;

            case 5: // '\005'
                l = 31248;
                break;

            default:
                l = 28314;
                break;
            }
            // Each character is XORed with i combined with one of seven values, chosen by position
            // modulo 7.
            ac[k] = (char)(ac[k] ^ (char)(i ^ l));
        }

        int i1 = j;
        for(j = 0; j < ac.length;)
        {
            // A length character, then that many characters form one entry, stored from index j
            // upward.
            int j1 = ac[j++];
            as[i1++] = (new String(ac, j, j1)).intern();
            j += j1;
        }

    }

    public static void cinitclone()
    {
        // Three slots: the cut-caption suffix, the left label and the centre label.
        stringTable = new String[3];
        decodeStrings58("", 57736, stringTable, 0);
        int i = 6673 << 16 | 19714;
    }

    public static void clears()
    {
    }
}
