/*
 * Parses one binary blob into frame rectangles, frame groups and four byte sequences, then draws a
 * group by placing its frames at their offsets. The constructor reads everything in a fixed order;
 * a read that fails is printed and leaves the rest of the tables empty or unset. drawFrames looks
 * up a group by index and draws each entry with the frame rectangle it names. getSequence and
 * getByte reach a sequence only through indexTable, so several slots can share one sequence.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Sprite frames, frame groups and four byte sequences read from a binary blob. */
public final class FrameSet {
    private Vector groups = new Vector();
    private Vector sequences = new Vector();
    private Frame2[] frames;
    public byte[] data;
    /** Maps a slot to the index of one of the four sequences. */
    private static byte[] indexTable;

    static {
        Static.regClass(133);
        cinitclone();
    }

    /**
     * Slots 0 and 1 map to sequence 0, slot 2 to 1, slot 3 to 2, slot 4 to 3, and slots 5 to 8
     * back to 1; any slot above 8 is out of range.
     */
    public static void cinitclone() {
        byte[] table = new byte[9];
        table[2] = (byte) 1;
        table[3] = (byte) 2;
        table[4] = (byte) 3;
        table[5] = (byte) 1;
        table[6] = (byte) 1;
        table[7] = (byte) 1;
        table[8] = (byte) 1;
        indexTable = table;
    }

    /**
     * Blob layout: frame count, five unsigned bytes per frame, group count, then per group an item
     * count with (short, short, byte) items, a data length with one short per data byte, two
     * skipped bytes, and four length-prefixed byte sequences.
     */
    public FrameSet(byte[] buffer) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(buffer));
            // Read as a signed byte, so a count above 127 turns negative and the array allocation
            // throws into the catch below.
            byte frameCount = in.readByte();
            frames = new Frame2[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frames[i] = new Frame2(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
            }
            short groupCount = in.readShort();
            // The start value is 0; the same holds for the inner loop start.
            for (int i = (byte) (512 - 319 ^ 193); i < groupCount; i++) {
                byte itemCount = in.readByte();
                Vector payload = new Vector();
                for (int j = (byte) (607 - 418 ^ 189); j < itemCount; j++) {
                    payload.addElement(new MessageHeader(in.readShort(), in.readShort(), in.readByte()));
                }
                groups.addElement(new PageList(payload));
            }
            short dataLen = in.readShort();
            data = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                // Each value is stored as a short in the blob but kept only as its low eight bits.
                data[i] = (byte) in.readShort();
            }
            // These two bytes are read and discarded to keep the stream aligned.
            in.readByte();
            in.readByte();
            byte len1 = in.readByte();
            byte[] bytes1 = new byte[len1];
            in.read(bytes1);
            BytePayload seq1 = new BytePayload(bytes1);
            sequences.addElement(seq1);
            byte len2 = in.readByte();
            byte[] bytes2 = new byte[len2];
            in.read(bytes2);
            BytePayload seq2 = new BytePayload(bytes2);
            sequences.addElement(seq2);
            byte len3 = in.readByte();
            byte[] bytes3 = new byte[len3];
            in.read(bytes3);
            BytePayload seq3 = new BytePayload(bytes3);
            sequences.addElement(seq3);
            byte len4 = in.readByte();
            byte[] bytes4 = new byte[len4];
            in.read(bytes4);
            BytePayload seq4 = new BytePayload(bytes4);
            sequences.addElement(seq4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BytePayload getSequence(int index) {
        return ((BytePayload) sequences.elementAt(indexTable[index]));
    }

    /**
     * The first argument is the position inside the sequence that the second argument selects
     * through indexTable; for example getByte(3, 6) reads byte 3 of sequence 1, or returns 0 if
     * that sequence is shorter than four bytes.
     */
    public final int getByte(int sequence, int slot) {
        BytePayload payload = (BytePayload) sequences.elementAt(indexTable[slot]);
        if (sequence < payload.data.length) return payload.data[sequence];
        return (byte) (440 - 440);
    }

    public final void drawFrames(Graphics g, int frameIndex, int x, int y, int flip, Image image) {
        if (image == null) return;
        PageList payload = (PageList) groups.elementAt(frameIndex);
        try {
            for (int i = (byte) (277 ^ 277); i < payload.entries.size(); i++) {
                MessageHeader data = (MessageHeader) payload.entries.elementAt(i);
                // The flags field of an entry indexes the frame rectangle to copy.
                Frame2 frame = frames[data.flags];
                int drawX = data.x;
                // mirrored frames flip their x offset
                if (flip == ((byte) (543 ^ 541))) drawX = -drawX - frame.width;
                // Anchor 0 places the region by its top left corner.
                g.drawRegion(image, frame.x, frame.y, frame.width, frame.height, flip, x + drawX, y + data.y, (short) (278 ^ 278));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clears() {}
}
