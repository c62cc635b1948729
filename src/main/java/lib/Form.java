package lib;

/**
 * The form that a copy's settings and login screens build.
 */
public class Form extends javax.microedition.lcdui.Form {

    /**
     * The title is handed to the platform form unchanged; items are appended by the screens that
     * build it.
     */
    public Form(String title) {
        super(title);
    }
}
