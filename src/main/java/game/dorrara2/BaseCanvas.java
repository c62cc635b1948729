/*
 * Base for screens that draw the shared game view with up to three soft-key labels along the
 * bottom and pass input to those keys' actions. paint draws Game's frame first, then the labels, a
 * ribbon while MessageListScreen.mode is positive, and the splash while GameScreen2 has no
 * animations queued. update reads pointer state and key arrays kept as statics on Game, runs the
 * matching Element action and clears the flag it used so one press fires once. The static block
 * loads the two menu labels before any instance is built.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas
{

    /**
     * Menu labels filled by cinitclone from the static block; entries 0 and 1 name the two popup
     * entries that update builds when the splash is tapped.
     */
    private static String[] strings;
    public static Image splash;
    public Element leftKey;
    public Element centerKey;
    public Element rightKey;
    /**
     * Carries a pending multi-tap state across a menu toggle: it is set when the menu opens while
     * TextEditor.multiTapPending is on, and copied back to TextEditor when the menu closes.
     */
    public boolean pendingUnlock;

    public BaseCanvas()
    {
        pendingUnlock = false;
    }

    public void paint(Graphics g)
    {
        // The game frame is painted first so the labels, ribbon and splash appear over it.
        Game.paint(g);
        if(leftKey != null)
        {
            // Each label sits one Layout.fontSize above the bottom edge: the left key 5 px from
            // the left, the centre key at centerX, the right key 5 px from the right.
            BitmapFont.fontSmall.drawString(g, leftKey.label, 5, Game.screenHeight - Layout.fontSize, 0);
        }
        if(centerKey != null)
        {
            BitmapFont.fontSmall.drawString(g, centerKey.label, Game.centerX, Game.screenHeight - Layout.fontSize, 2);
        }
        if(rightKey != null)
        {
            BitmapFont.fontSmall.drawString(g, rightKey.label, Game.screenWidth - 5, Game.screenHeight - Layout.fontSize, 1);
        }
        if(MessageListScreen.mode > 0)
        {
            // Anchor 3 is HCENTER|VCENTER in MIDP Graphics, so the ribbon is centred 7 px in from
            // the top-right corner.
            g.drawImage(GameAssets.ribbonImage, Game.screenWidth - 7, 7, 3);
        }
        if(GameScreen2.animations2.size() <= 0 && splash != null)
        {
            // Anchor 17 is TOP|HCENTER, which centres the splash along the top edge.
            g.drawImage(splash, Game.centerX, 0, 17);
        }
    }

    public void update()
    {
        // Pointer handling runs only while a soft-key tap is flagged.
        if(Game.softKeyActive)
        {
            // An 80x20 box centred at the top, over the splash, toggles the menu state; this check
            // does not stop the soft-key check below from also running.
            if(splash != null && Game.hitRect(Game.centerX - 40, 0, 80, 20))
            {
                // With the display view current and the menu closed, a popup with the two label
                // entries is shown; otherwise the menu flag is flipped and the canvas is sent a
                // size change with zero sizes.
                if(Game.currentView == Game.display)
                {
                    if(!Game.menuOpen)
                    {
                        Vector vector = new Vector();
                        vector.addElement(new Element(strings[0], new ResetStateAction2(this)));
                        vector.addElement(new Element(strings[1], new ResizeTask(this)));
                        Game.menu.showMenu(vector, 3);
                    } else
                    {
                        if(pendingUnlock)
                        {
                            // 46 != 0 is true, so a saved pending state is handed back to
                            // TextEditor as the menu closes.
                            TextEditor.multiTapPending = 46 != 0;
                        }
                        Game.menuOpen = !Game.menuOpen;
                        Game.canvas.sizeChanged(0, 0);
                        Game.softKeyActive = false;
                    }
                } else
                {
                    if(!Game.menuOpen)
                    {
                        // Opening the menu saves and clears TextEditor's pending multi-tap, so it
                        // is not acted on while the menu is up.
                        if(TextEditor.multiTapPending)
                        {
                            pendingUnlock = 42 != 0;
                            TextEditor.multiTapPending = false;
                        }
                    } else
                    if(pendingUnlock)
                    {
                        TextEditor.multiTapPending = 6 != 0;
                    }
                    Game.menuOpen = !Game.menuOpen;
                    Game.canvas.sizeChanged(0, 0);
                    Game.softKeyActive = false;
                }
            }
            // A tap counts only if the pointer moved at most 10 px on each axis from where it went
            // down; e.g. anchor 100,200 and release 108,195 selects a key, but release 112,200
            // does not.
            if(Math.abs(Game.pointerX - Game.anchorX) <= 10 && Math.abs(Game.pointerY - Game.anchorY) <= 10)
            {
                // A result of 0, 1 or 2 picks the left, centre or right key; any other value does
                // nothing.
                switch(Game.selectedKey())
                {
                default:
                    break;

                case 0: // '\0'
                    if(leftKey != null && leftKey.action != null)
                    {
                        leftKey.action.execute();
                        Game.softKeyActive = false;
                    }
                    break;

                case 1: // '\001'
                    if(centerKey != null && centerKey.action != null)
                    {
                        // Only the centre key closes the menu before its action runs.
                        Game.closeMenu();
                        centerKey.action.execute();
                        Game.softKeyActive = false;
                    }
                    break;

                case 2: // '\002'
                    if(rightKey != null && rightKey.action != null)
                    {
                        rightKey.action.execute();
                        Game.softKeyActive = false;
                    }
                    break;
                }
            }
        }
        // keysDown 5 fires the centre key, 12 the left and 13 the right; the else-if chain handles
        // at most one per call, and a flag is cleared only when an action ran.
        if(Game.keysDown[5])
        {
            if(centerKey != null && centerKey.action != null)
            {
                centerKey.action.execute();
                Game.keysDown[5] = false;
            }
        } else
        if(Game.keysDown[12])
        {
            if(leftKey != null && leftKey.action != null)
            {
                leftKey.action.execute();
                Game.keysDown[12] = false;
            }
        } else
        if(Game.ringMode)
        {
            // In ring mode the right key reads keyFlags[13] rather than keysDown[13].
            if(Game.keyFlags[13])
            {
                if(rightKey != null && rightKey.action != null)
                {
                    rightKey.action.execute();
                    Game.keyFlags[13] = false;
                }
            }
        } else
        if(Game.keysDown[13])
        {
            if(rightKey != null && rightKey.action != null)
            {
                rightKey.action.execute();
                Game.keysDown[13] = false;
            }
        }
    }

    static 
    {
        Static.regClass(232);
        cinitclone();
    }

    /**
     * Returns its argument when it is 1 to 5, and 0 for any other value.
     */
    private static int pickOffset(int paramInt)
    {
    	  switch(paramInt)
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

	// Unmasks the chars, then reads entries stored as a length char followed by that many chars.
	private static void decodeStrings(String encoded, int key, String[] result, int start) {
		char[] chars;
		chars = encoded.toCharArray();
	    // Each char is XORed with key and with one of seven constants picked by its position mod
	    // 7, so the mask repeats every seven chars.
	    for (int i = 0; i < chars.length; i++) {
	        int val;
	        switch (i % 7) {
	        case 0: val = 16959; break;
	        case 1: val = 29793; break;
	        case 2: val = 1860; break;
	        case 3: val = 1188; break;
	        case 4: val = 61708; break;
	        case 5: val = 59570; break;
	        default: val = 58306;
	        }
	        chars[i] ^= val ^ key;
	    }
	    int offset = 0;
	    // result must have a free slot for each entry from start onward.
	    while (offset < chars.length) {
	        int stringLen = chars[offset++];
	        // intern makes equal decoded labels share one String instance.
	        result[start++] = (new String(chars, offset, stringLen)).intern();
	        offset += stringLen;
	    }
	}

	/**
	 * Allocates the two-entry label table and fills it from index 0; the static initializer calls
	 * it.
	 */
	public static void cinitclone()
	{
	    strings = new String[2];
	    decodeStrings("", 30911, strings, 0);
	    "".toCharArray()[7] ^= 22826;
	    int i = 28377 << 16 | 1775;
	}

	public static void clears()
	{
	}

}
