package lib;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * The command listener that lib.List installs on itself: it hands every command on to the
 * listener that the game sets.
 */
public class Listener implements CommandListener {

    /**
     * One shared command with an empty label, of type ITEM and priority 1.
     */
    public static final Command small = new Command("", Command.ITEM, 1);

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setCommandListener(CommandListener l) {
        this.listener = l;
    }

    /**
     * A command that arrives while no listener is set is dropped, not kept for later.
     */
    public void commandAction(Command c, Displayable d) {
        if (listener != null) {
            listener.commandAction(c, d);
        }
    }

    private CommandListener listener;
}
