package game.dorrara2;

/**
 * Lớp triển khai interface Action để cập nhật trạng thái một chỉ số trên battleView
 * và xóa popup hiện tại
 */
public final class ClearSelectionAction4 implements Action {

    // Tham chiếu đến màn hình battle
    private GameScreen2 screen;

    // Chỉ số cần cập nhật
    private final int index;

    /**
     * Phương thức khởi tạo
     * 
     * @param screen Màn hình battle
     * @param index Chỉ số cần cập nhật
     */
    public ClearSelectionAction4(final GameScreen2 screen, final int index) {
        super();

        this.screen = screen;
        this.index = index;
    }

    /**
     * Phương thức thực thi chính
     */
    public final void execute() {
        // Gọi setState(index, 1)
        this.screen.battleView.setState(this.index, 0x275 ^ 0x274);
        Game3.currentPopup = null;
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
                result = 0x250 ^ 0x251;
                break;
            case 2:
                result = 727 - 725;
                break;
            case 3:
                result = 0x29e ^ 0x29d;
                break;
            case 4:
                result = 447 - 443;
                break;
            case 5:
                result = 702 - 697;
                break;
            default:
                result = 42 - 42;
                break;
        }

        return result;
    }
}
