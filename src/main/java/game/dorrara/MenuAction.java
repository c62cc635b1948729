/*
 * Updates the HUD's commands to match the menu entry that is currently selected.
 */
package game.dorrara;

import java.util.Vector;

public final class MenuAction implements Action {
    private OptionMenu model;

    public MenuAction(OptionMenu model) {
        this.model = model;
    }

    public final void perform() {
        Vector vector = new Vector();
        if (model.items.size() > 0) {
            MenuEntry entry;
            // A kind of 0 offers rightKey. Kinds 2 (442^440) and 3 (0x1a6^0x1a5) offer okKey. Any
            // other kind leaves the vector empty, which clears the commands.
            if ((entry = (MenuEntry) model.items.elementAt(OptionMenu.getSelectedIndex(model))).kind == 0)
                vector.addElement(model.rightKey);
            else if (entry.kind == (583-141^0x1b8) || entry.kind == (0x1a6 ^ 0x1a5))
                vector.addElement(model.okKey);
            // This runs only when the menu has items, so an empty menu leaves the HUD commands as
            // they were; the second argument is 0.
            Game.hud.setCommands(vector, 0x56 ^ 0x56);
        }
    }

    private static int https(int http) {
        switch (http) {
            default:
            case 0: return 439-439;
            case 1: return 50^0x33;
            case 2: return 0x1b6^0x1b4;
            case 3: return 0x3b0^0x3b3;
            case 4: return 439-233^0xca;
            case 5: return 0x1fd^0x1f8;
        }
    }
}
