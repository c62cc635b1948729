package game.dorrara4;

import javax.microedition.lcdui.Image;

public final class SpriteData3 {

    public byte[] data;
    public Image image;
    public FrameData[] regions;
    public FrameSet2[] frames;
    public short frameCount;

    public final void load(PacketBuffer packet) {
        try {
            short imageLength;
            // The image length is read as a signed short; the counts below are read as signed
            // bytes.
            byte[] imageBytes = new byte[imageLength = packet.input().readShort()];
            packet.input().read(imageBytes);
            this.image = Resources.createImage(imageBytes);
            byte regionCount = packet.input().readByte();
            this.regions = new FrameData[regionCount];

            // Each region takes five bytes, in the order width, height, speed, x1, y1.
            for (int region = 0; region < regionCount; ++region) {
                this.regions[region] = new FrameData();
                this.regions[region].width = packet.input().readByte();
                this.regions[region].height = packet.input().readByte();
                this.regions[region].speed = packet.input().readByte();
                this.regions[region].x1 = packet.input().readByte();
                this.regions[region].y1 = packet.input().readByte();
            }

            byte setCount = packet.input().readByte();
            this.frames = new FrameSet2[setCount];

            int index;
            for (index = 0; index < setCount; ++index) {
                this.frames[index] = new FrameSet2();
                byte partCount = packet.input().readByte();
                this.frames[index].pixels = new byte[partCount];
                this.frames[index].palette = new byte[partCount];
                this.frames[index].mask = new byte[partCount];

                // Part bytes are interleaved. For example, partCount 2 reads pixel0, palette0,
                // mask0, pixel1, palette1, mask1.
                for (int part = 0; part < partCount; ++part) {
                    this.frames[index].pixels[part] = packet.input().readByte();
                    this.frames[index].palette[part] = packet.input().readByte();
                    this.frames[index].mask[part] = packet.input().readByte();
                }
            }

            byte dataLength = packet.input().readByte();
            this.data = new byte[dataLength];

            for (index = 0; index < dataLength; ++index) {
                this.data[index] = packet.input().readByte();
            }
        } catch (Exception error) {
            Exception cause = error;
            error.printStackTrace();
        }

    }


    /**
     * Returns keys 1 through 5 unchanged and 0 for any other key.
     */
    private static int selectConstant(int key) {
        switch (key) {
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
        }
        return 0;
    }


}
