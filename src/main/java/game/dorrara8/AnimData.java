/*
 * Reads an animation resource from a packet stream: an embedded image, a table of per-frame sizes
 * and origins, parts that each hold three parallel byte arrays, and a trailing byte list. load
 * must run before the public fields are used. Reading stops at the first exception, which is only
 * printed. Fields assigned before the failure keep their new values, and later fields keep
 * whatever they held before.
 */
package game.dorrara8;

import javax.microedition.lcdui.Image;

public final class AnimData {
    public Image image;
    public SpriteData2[] frames;
    public ByteBuffers[] parts;
    public byte[] bytes;
    public short index;

    public final void load(PacketBuffer packet) {
        try {
            // The image arrives as a short length followed by that many encoded bytes. A negative
            // length makes the array allocation throw, and the catch below absorbs it.
            short stringSize = packet.getDataInput().readShort();
            byte[] imageBytes = new byte[stringSize];
            packet.getDataInput().read(imageBytes);
            image = Resources.createImageFromBytes(imageBytes);
            // Counts are signed bytes, so at most 127 entries fit. A count byte of 128 or more
            // reads as negative, and the allocation then throws.
            byte spriteCount = packet.getDataInput().readByte();
            frames = new SpriteData2[spriteCount];

            // Each frame record is five signed bytes, read in the fixed order width, height,
            // speed, origin X, origin Y.
            for (int k7 = 0; k7 < spriteCount; k7++) {
                frames[k7] = new SpriteData2();
                frames[k7].widthPx = packet.getDataInput().readByte();
                frames[k7].heightPx = packet.getDataInput().readByte();
                frames[k7].speed = packet.getDataInput().readByte();
                frames[k7].originX = packet.getDataInput().readByte();
                frames[k7].originY = packet.getDataInput().readByte();
            }

            byte partCount = packet.getDataInput().readByte();
            parts = new ByteBuffers[partCount];
            for (int k7 = 0; k7 < partCount; k7++) {
                parts[k7] = new ByteBuffers();
                byte arraySize = packet.getDataInput().readByte();
                parts[k7].headerBytes = new byte[arraySize];
                parts[k7].bodyBytes = new byte[arraySize];
                parts[k7].footerBytes = new byte[arraySize];

                // The three arrays are interleaved in the stream, one header, body and footer byte
                // per index. For example, a part of size 2 consumes 6 bytes after its size byte.
                for (int j2 = 0; j2 < arraySize; j2++) {
                    parts[k7].headerBytes[j2] = packet.getDataInput().readByte();
                    parts[k7].bodyBytes[j2] = packet.getDataInput().readByte();
                    parts[k7].footerBytes[j2] = packet.getDataInput().readByte();
                }
            }

            byte byteCount = packet.getDataInput().readByte();
            bytes = new byte[byteCount];
            for (int k7 = 0; k7 < byteCount; k7++)
                bytes[k7] = packet.getDataInput().readByte();
        } catch (Exception exception) {exception.printStackTrace();}
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
