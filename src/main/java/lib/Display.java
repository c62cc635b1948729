package lib;

import javax.microedition.lcdui.Displayable;

/**
 * The display of one MIDlet: what the game sets current is shown by the host.
 */
public class Display {

    /**
     * Each call makes a new wrapper around the host's display for the MIDlet; setCurrent goes
     * straight through to it.
     */
    public static Display getDisplay(javax.microedition.midlet.MIDlet midlet) {
        return new Display(javax.microedition.lcdui.Display.getDisplay(midlet));
    }

    private Display(javax.microedition.lcdui.Display display) {
        this.display = display;
    }

    public void setCurrent(Displayable next) {
        display.setCurrent(next);
    }

    private javax.microedition.lcdui.Display display;
}
