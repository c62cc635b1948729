package game.dorrara2;

/**
 * Lớp triển khai interface Action gọi onEnter() của ScrollableListScreen
 */
public final class ResetTask implements Action {

    /**
     * Phương thức khởi tạo
     * 
     * @param menu Tham số không sử dụng
     */
    public ResetTask(final ShowMenuAction2 menu) {
        super();
    }

    /**
     * Phương thức thực thi chính
     * Gọi phương thức onEnter() của singleton ScrollableListScreen
     */
    public final void execute() {
        ScrollableListScreen.getInstance().onEnter();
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
                result = 0x149 ^ 0x148;
                break;
            case 2:
                result = 0x10 ^ 0x12;
                break;
            case 3:
                result = 87 - 84;
                break;
            case 4:
                result = 904 - 900;
                break;
            case 5:
                result = 0x320 ^ 0x325;
                break;
            default:
                result = 561 - 209 ^ 0x160;
                break;
        }

        return result;
    }
}
