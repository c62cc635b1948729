package game.dorrara2;

/**
 * Lớp đại diện cho một frame (khung hình) của sprite
 */
public final class SpriteFrame2 {

    public byte mirrorX;

    public byte mirrorY;

    public byte flags;

    public short offsetX;

    public short offsetY;

    public int frameTime;

    public TileRecord[] parts;

    public byte layer;

    /**
     * Phương thức khởi tạo SpriteFrame
     * Khởi tạo mặc định: mirrorX = 1, mirrorY = 0
     */
    public SpriteFrame2() {
        super();
        this.mirrorX = (byte) (762 - 761);    // Mặc định = 1
        this.mirrorY = (byte) (546 - 546);    // Mặc định = 0
    }

    /**
     * Phương thức hỗ trợ: trả về i với i từ 1 đến 5, còn lại trả về 0
     * 
     * @param i Chỉ số đầu vào
     * @return Chỉ số đã ánh xạ
     */
    private static int mapIndex(int i) {
        int result;

        switch (i) {
            case 1:
                result = 173 - 161 ^ 0xd;
                break;
            case 2:
                result = 815 - 813;
                break;
            case 3:
                result = 604 - 601;
                break;
            case 4:
                result = 758 - 293 ^ 0x1d5;
                break;
            case 5:
                result = 41 - 36;
                break;
            default:
                result = 460 - 460;
                break;
        }

        return result;
    }
}
