package lib;

/**
 * The MIDlet every copy's GameMidlet extends: the host creates it and drives its life cycle.
 */
public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
