/*
 * A text-entry prompt that draws a label inside a panel above a TextEditor, with a back key on the
 * left, a confirm key in the middle and the editor's ticker on the right. show() resets the
 * editor, stores the label and action, wires the three keys and then calls update(), which sizes
 * the panel from the label and places the editor inside it. render() paints the game, panel,
 * label, editor and finally the base keys on top. Key presses go to the editor, and dismiss()
 * ticks the editor before running the base input handling.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class Button extends BaseView
{
    /**
     * Input field; its text is cleared on each show() and its size and position are set by
     * update().
     */
    public TextEditor editor;
    /**
     * Label drawn in the panel; update() may replace it with a shortened prefix plus strings[0].
     */
    private String text;
    private Action action, backAction;
    /**
     * When false, a label that fits still stretches the panel to Game.maxWidth - 30; set from
     * show()'s last argument.
     */
    private boolean fixedWidth = false;
    /**
     * Panel width in pixels, recomputed by update() and never below 110.
     */
    private int width;

	/**
	 * Calls Static.regClass(308) and cinitclone() when the class loads, so strings is filled
	 * before any instance uses it.
	 */
	static
	{
		Static.regClass(308);
		cinitclone();
	}

    public Button()
    {
    	editor = new TextEditor();
    	editor.inputKind = 21;
        editor.bottomY = Game.screenHeight - 56;
        editor.focused = true;
    }

    public final void update()
    {
        // Recomputed on every update so the editor tracks the current screen height.
        editor.bottomY = Game.screenHeight - 56;
        width = BitmapFont.boldFont.
        		measureWidth(text) + 30;

        if (width > Game.maxWidth)
        {
        	// shorten the text until it fits the available width
        	String txt = "";
        	// Adds one character per pass and stops at the first prefix that reaches Game.maxWidth
        	// - 50. If no prefix reaches it, text and width stay as first measured.
        	for (int i = 0; i < text.length() - 1; i++)
            {
        		txt = new StringBuffer(
                		String.valueOf(txt))
                	.append(text
                		.substring(i, i + 1))
                	.toString();
        		if (
            		BitmapFont.boldFont.measureWidth(txt) >= 
            		Game.maxWidth - 50)
                {
        			text = new StringBuffer(
                    		String.valueOf(txt))
                		.append(strings[0])
                    	.toString();
            		width = BitmapFont.boldFont.
            			measureWidth(text) + 30;
                	break;
                }
            }
        }
        else if (!fixedWidth)
        {
        	// Reached only when the label fits and fixedWidth is false.
        	width = Game.maxWidth - 30;
        }
        if (width < 110)
        {
        	width = 110;
        }
        // The editor is 40 px narrower than the panel and uses the same centre, so it is inset 20
        // px on each side. For width 200, the panel starts at screenWidth - 100 and the editor at
        // screenWidth - 80.
        editor.areaWidth = width - 40;
        editor.leftX = Game.screenWidth - editor.areaWidth / 2;
    }

    public final void show(
    		String text, 
    		Action action, 
    		int inputMode, 
    		int maxLength,
    		boolean dynamicWidth)
    {
    	fixedWidth = dynamicWidth;
    	editor.setText("");
    	editor.setInputMode(inputMode);
    	editor.setMaxLength(maxLength);

        this.text = text;
        this.action = action;

        this.backAction = new BackAction(this);
        this.leftButton = new Widget(strings[1], backAction);
        this.middleButton = new Widget(strings[2], this.action);
        this.rightButton = editor.ticker;

        // Must follow the assignment to text, because update() measures the new label.
        update();
    }

    public final void render(Graphics g)
    {
        // The game is drawn first, so the prompt overlays the current scene.
        Game.drawGame(g);

        GameResources.drawInfoPanel(g,
        		Game.screenWidth - width / 2,
        		Game.screenHeight - 90,
                width, 69);

        BitmapFont.boldFont.drawString(g,
        		this.text,        		
        		Game.screenWidth, 
        		Game.screenHeight - 86,
        		2);

        editor.paint(g);

        super.render(g);
    }

    public final void keyPressed(int keyCode)
    {
    	boolean validAction;
        if (validAction = editor.handleKey(keyCode))
        {
        	// Cleared only when the editor reports that it handled the key.
        	Game.keyFlags[5] = false;
        }
    }

    public final void dismiss()
    {
    	editor.tick();
        super.handleInput();
    }

    /**
     * Empty on purpose; base input handling runs only through dismiss().
     */
    public final void handleInput()
    {
    }


	/**
	 * The strings array.
	 */
	private static String[] strings;


	private static int lookupValue(int key)
	{
		switch (key)
		{
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
			default: return 0;
		}
	}

	/**
	 * @param str the string to decode
	 * @param initial_subkey the initial value of the subkey
	 * @param dst the destination array
	 * @param len the index of the first slot in dst to fill
	 */
	private static void decodeStrings(String str, int initial_subkey, String[] dst, int len)
	{
		int i, j;
		int subkey;
		char[] data = str.toCharArray();

		// Each char is XORed with initial_subkey ^ a constant picked by its position mod 7.
		for (i = 0; i < data.length; i++)
		{
			switch (i % 7)
			{
				case 0:  subkey = 22998; break;
				case 1:  subkey = 48676; break;
				case 2:  subkey = 55310; break;
				case 3:  subkey = 360; break;
				case 4:  subkey = 41667; break;
				case 5:  subkey = 31248; break;
				default: subkey = 28314;
			}
			data[i] ^= (initial_subkey ^ subkey);
		}
		i = 0;
		j = len;
		// Decoded data is length-prefixed: each length char is followed by that many chars,
		// interned into dst from index len on. For example, [2,'a','b',1,'c'] gives "ab" then "c".
		while (i < data.length)
		{
			int _len = (int)data[i++];
			dst[j++] = new String(data, i, _len).intern();
			i += _len;
		}
	}

	/**
	 * Called when the static 
	 * member fields should be initialized.
	 */
	public static void cinitclone()
	{
		// Holds three entries: [0] the truncation suffix, [1] the back label and [2] the confirm
		// label.
		strings = new String[3];
		decodeStrings("", 57736, strings, 0);
		"".toCharArray()[8] ^= 5830;
		int i = 6673 << 16 | 19714;
	}

	public static void clears()
	{
	}
}
