package lib;

/**
 * The canvas that a copy's game canvas extends.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
