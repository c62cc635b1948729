package game.dorrara2;

/**
 * Lớp triển khai interface Action để hiển thị văn bản lên màn hình game
 */
public final class ShowTextAction implements Action {

    // Tham chiếu đến màn hình game chính
    private GameScreen2 screen;

    // ID của văn bản cần hiển thị
    private final int textId;

    /**
     * Phương thức khởi tạo đối tượng ShowTextAction
     * 
     * @param screen GameScreen2 - màn hình game
     * @param textId ID của văn bản cần hiển thị
     */
    public ShowTextAction(final GameScreen2 screen, final int textId) {
        super();
        this.screen = screen;
        this.textId = textId;
    }

    /**
     * Phương thức thực thi chính được gọi khi action chạy
     * Hiển thị văn bản lên màn hình game
     */
    public final void execute() {
        // Text lấy từ Resources theo ID, tham số cuối là 500
        GameScreen2.showText(this.screen.messageView, Resources.pickLabel(this.textId), 509 - 192 ^ 0xc9);
    }

    /**
     * Phương thức hỗ trợ private: trả về i với i từ 1 đến 5, còn lại trả về 0
     * 
     * @param i Giá trị đầu vào
     * @return Giá trị đã ánh xạ
     */
    private static int mapIndex(final int i) {
        int i2;

        // Switch dựa trên giá trị đầu vào i
        switch (i) {
            case 1:
                i2 = 151 - 150;
                break;

            case 2:
                i2 = 124 - 107 ^ 0x13;
                break;

            case 3:
                i2 = 307 - 242 ^ 0x42;
                break;

            case 4:
                i2 = 362 - 172 ^ 0xba;
                break;

            case 5:
                i2 = 0x367 ^ 0x362;
                break;

            default: // Các giá trị khác
                i2 = 0xfe ^ 0xfe;
                break;
        }

        return i2;
    }
}
