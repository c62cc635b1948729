package lib;

import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

/**
 * The record stores of the ten copies of the game. Each copy has its own letter and its own set of
 * methods (fpenRecordStore, feleteRecordStore and fistRecordStores for copy f): a store is kept
 * under its copy's letter, so one copy's store never meets another copy's store of the same name.
 */
public class RecordStore {

    /**
     * The platform name is the copy's letter followed by the given name, e.g. copy f's "save" is
     * "fsave". The letter uses one of the 32 characters RMS allows, so the given name may have at
     * most 31.
     */
    private static javax.microedition.rms.RecordStore open(char letter, String name, boolean create)
            throws RecordStoreException {
        return javax.microedition.rms.RecordStore.openRecordStore(letter + name, create);
    }

    /**
     * Removes only this copy's store; the platform throws if that store is still open or does not
     * exist.
     */
    private static void delete(char letter, String name) throws RecordStoreException {
        javax.microedition.rms.RecordStore.deleteRecordStore(letter + name);
    }

    /**
     * Returns this copy's names with the letter stripped. On no store of this copy at all it
     * returns null, as the platform does, never an empty array.
     */
    private static String[] list(char letter) {
        String[] all = javax.microedition.rms.RecordStore.listRecordStores();
        if (all == null) {
            return null;
        }
        Vector own = new Vector();
        for (int i = 0; i < all.length; i++) {
            // A store of another copy never matches, since its first character is another letter;
            // an empty name has no letter and is skipped.
            if (all[i].length() > 0 && all[i].charAt(0) == letter) {
                own.addElement(all[i].substring(1));
            }
        }
        if (own.size() == 0) {
            return null;
        }
        String[] names = new String[own.size()];
        own.copyInto(names);
        return names;
    }

    /**
     * Copy a's three methods; each of the nine other copies repeats the same three with its own
     * letter.
     */
    public static javax.microedition.rms.RecordStore apenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('a', name, create);
    }

    public static void aeleteRecordStore(String name) throws RecordStoreException {
        delete('a', name);
    }

    public static String[] aistRecordStores() {
        return list('a');
    }

    public static javax.microedition.rms.RecordStore bpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('b', name, create);
    }

    public static void beleteRecordStore(String name) throws RecordStoreException {
        delete('b', name);
    }

    public static String[] bistRecordStores() {
        return list('b');
    }

    public static javax.microedition.rms.RecordStore cpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('c', name, create);
    }

    public static void celeteRecordStore(String name) throws RecordStoreException {
        delete('c', name);
    }

    public static String[] cistRecordStores() {
        return list('c');
    }

    public static javax.microedition.rms.RecordStore dpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('d', name, create);
    }

    /**
     * This is copy d's delete: although it has the platform's method name, it removes "d" + name,
     * not name.
     */
    public static void deleteRecordStore(String name) throws RecordStoreException {
        delete('d', name);
    }

    public static String[] distRecordStores() {
        return list('d');
    }

    public static javax.microedition.rms.RecordStore epenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('e', name, create);
    }

    public static void eeleteRecordStore(String name) throws RecordStoreException {
        delete('e', name);
    }

    public static String[] eistRecordStores() {
        return list('e');
    }

    public static javax.microedition.rms.RecordStore fpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('f', name, create);
    }

    public static void feleteRecordStore(String name) throws RecordStoreException {
        delete('f', name);
    }

    public static String[] fistRecordStores() {
        return list('f');
    }

    public static javax.microedition.rms.RecordStore gpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('g', name, create);
    }

    public static void geleteRecordStore(String name) throws RecordStoreException {
        delete('g', name);
    }

    public static String[] gistRecordStores() {
        return list('g');
    }

    public static javax.microedition.rms.RecordStore hpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('h', name, create);
    }

    public static void heleteRecordStore(String name) throws RecordStoreException {
        delete('h', name);
    }

    public static String[] histRecordStores() {
        return list('h');
    }

    public static javax.microedition.rms.RecordStore ipenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('i', name, create);
    }

    public static void ieleteRecordStore(String name) throws RecordStoreException {
        delete('i', name);
    }

    public static String[] iistRecordStores() {
        return list('i');
    }

    public static javax.microedition.rms.RecordStore jpenRecordStore(String name, boolean create)
            throws RecordStoreException {
        return open('j', name, create);
    }

    public static void jeleteRecordStore(String name) throws RecordStoreException {
        delete('j', name);
    }

    public static String[] jistRecordStores() {
        return list('j');
    }
}
