/*
 * Command that acts on the owner screen reached through a LobbyMenuTask, depending on its mode and
 * cursor. In mode 6 it assigns the item at selectedIndex in GameScreen.items to the panel chosen
 * by cursorIndex, and clears it again with a message when GameScreen.isBlocked rejects it. In mode
 * 5 it resets scroll values. The last step hovers the selected item, or, in mode 1 while
 * GameScreen is disabled, asks for confirmation through ConfirmTask.
 */
package game.dorrara2;

import c.Static;

public final class UpdateTask4 implements Command2 {

	/**
	 * Public so ConfirmTask can reach the owner's right soft key.
	 */
	public final LobbyMenuTask context;

    public UpdateTask4(LobbyMenuTask task) {
        context = task;
    }

    public final void execute() {
        // A ready mode-5 owner or an exiting mode-6 owner shows message 0 and stops before any
        // state changes.
        if (context.owner.mode == 5 && context.owner.ready) {
            Game.showMessage(strings[0]);
            return;
        }
        if (context.owner.mode == 6 && context.owner.exiting) {
            Game.showMessage(strings[0]);
            return;
        }
        // Precondition: selectedIndex must be a valid index of GameScreen.items, because elementAt
        // is called with it directly.
        if (context.owner.mode == 6 && GameScreen.items.size() > 0) {
            if (context.owner.cursorIndex == 1) {
                context.owner.statPanel = (Unit)GameScreen.items.elementAt(context.owner.selectedIndex);
                if (GameScreen.isBlocked(context.owner, context.owner.statPanel)) {
                    Game.showMessage(strings[1]);
                    context.owner.statPanel = null;
                }
            }
            if (context.owner.cursorIndex == 2 && GameScreen.activeEntry != null) {
                // Cursor 2 assigns no panel and only sets change flag 1 while an active entry
                // exists.
                context.owner.changedFlags[1] = true;
            }
            if (context.owner.cursorIndex == 3) {
                context.owner.equipPanel = (Unit)GameScreen.items.elementAt(context.owner.selectedIndex);
                if (GameScreen.isBlocked(context.owner, context.owner.equipPanel)) {
                    Game.showMessage(strings[1]);
                    context.owner.equipPanel = null;
                }
            }
            if (context.owner.cursorIndex == 4) {
                context.owner.mailPanel = (Unit)GameScreen.items.elementAt(context.owner.selectedIndex);
                if (GameScreen.isBlocked(context.owner, context.owner.mailPanel)) {
                    Game.showMessage(strings[1]);
                    context.owner.mailPanel = null;
                }
            }
            if (context.owner.cursorIndex == 5) {
                GameScreen.hoveredItem = (Unit)GameScreen.items.elementAt(context.owner.selectedIndex);
                if (GameScreen.isBlocked(context.owner, GameScreen.hoveredItem)) {
                    Game.showMessage(strings[1]);
                    GameScreen.hoveredItem = null;
                }
            }
            if (context.owner.cursorIndex == 6) {
                context.owner.auxPanel = (Unit)GameScreen.items.elementAt(context.owner.selectedIndex);
                if (GameScreen.isBlocked(context.owner, context.owner.auxPanel)) {
                    Game.showMessage(strings[1]);
                    context.owner.auxPanel = null;
                }
            }
        }
        if (context.owner.mode == 5) {
            if (context.owner.needsRefresh) {
                context.owner.needsRefresh = false;
            }
            // A non-positive scrollX is reset to one cellSize, and a positive scrollY to 0; e.g.
            // scrollX -3 with cellSize 16 becomes 16.
            if (context.owner.scrollX <= 0) {
                context.owner.scrollX = context.owner.cellSize;
            }
            if (context.owner.scrollY > 0) {
                context.owner.scrollY = 0;
            }
        }
        if (Game.paused) {
            // While the game is paused, repeatDelay is set to 5 on every run.
            context.owner.repeatDelay = 5;
        }
        // Hovering needs state code 1, a mode other than 6, a selectedIndex inside the list (0 to
        // 2 for three items) and no exit in progress; if any one fails, the method returns.
        if (context.owner.stateCode != 1 || context.owner.mode == 6 || GameScreen.items.size() <= 0 || context.owner.selectedIndex == -1 || context.owner.selectedIndex > GameScreen.items.size() - 1 || context.owner.exiting) return;
        if (context.owner.mode == 1 && !GameScreen.enabled) {
            // The confirm path returns without hovering; ConfirmTask gets this command so it can
            // reach the same owner's right key.
            Game.showConfirm(strings[2], new ConfirmTask(this));
            return;
        }
        GameScreen.hoveredItem = (Unit)GameScreen.items.elementAt(context.owner.selectedIndex);
    }
    /**
     * Returns its argument when it is 1 to 5, and 0 for any other value.
     */
    private static int lookupCode(int paramInt) {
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

    /**
     * Three messages decoded by the static block: 0 for a rejected mode state, 1 for a blocked
     * item, 2 for the confirm prompt.
     */
    private static String[] strings;
    static 
    {
        Static.regClass(233);
        cinitclone();
    }

    // Unmasks the chars, then reads entries stored as a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] result, int start) {
        char[] chars = encoded.toCharArray();
        // Same masking scheme as BaseCanvas, but with its own seven position constants.
        for (int i = 0; i < chars.length; i++) {
            int val;
            switch (i % 7) {
            case 0: val = 51034; break;
            case 1: val = 3405; break;
            case 2: val = 16744; break;
            case 3: val = 21791; break;
            case 4: val = 61387; break;
            case 5: val = 33883; break;
            default: val = 28872;
            }
            chars[i] ^= key ^ val;
        }
        int offset = 0;
        while (offset < chars.length) {
            int stringLen = chars[offset++];
            result[start++] = (new String(chars, offset, stringLen)).intern();
            offset += stringLen;
        }
    }

    /**
     * Allocates three slots and fills them from index 0; the static initializer calls it.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 4547, strings, 0);
        "".toCharArray()[5] ^= 11038;
        int i = 28674 << 16 | 2429;
    }

    public static void clears() {
    }

}
