/*
 * Wraps the platform list so that its own Listener is always the registered listener. Commands set
 * by callers go to that Listener, and two flags drive the helper threads.
 */
package lib;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class List extends javax.microedition.lcdui.List {

    /**
     * The caller's listener is handed to the inner Listener, not to the platform list.
     */
    public void setCommandListener(CommandListener l) {
        listener.setCommandListener(l);
    }

    public List(String title, int listType) {
        super(title, listType);
        setupListener();
    }

    public List(String title, int listType, String[] names, Image[] images) {
        super(title, listType, names, images);
        setupListener();
    }

    /**
     * The Listener must exist before setCommandListener is called on this list.
     */
    private void setupListener() {
        addCommand(Listener.small);
        super.setCommandListener(listener = new Listener());
    }

    /**
     * Re-sets the title to its current value.
     */
    public void repaint() {
        setTitle(getTitle());
    }

    public boolean animating;
    public boolean highlight;

    private Listener listener;
}
