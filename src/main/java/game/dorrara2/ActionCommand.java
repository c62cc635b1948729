package game.dorrara2;

/**
 * Command xử lý khi người dùng bấm OK:
 * gửi mã được chọn cùng nội dung đã nhập.
 */
public final class ActionCommand implements Command2 {

    // Mảng mã có thể chọn
    private final short[] codes;

    // Chỉ số mã được chọn (nằm trong codes[])
    private final int index;

    private OpenDialogCommand owner;

    public ActionCommand(OpenDialogCommand owner, short[] codes, int index) {
        this.owner = owner;
        this.codes = codes;
        this.index = index;
    }

    /**
     * Thực thi khi người dùng bấm OK.
     * Nếu đã nhập nội dung → gửi mã được chọn cùng nội dung đó.
     */
    @Override
    public final void execute() {
        // Nếu chưa nhập gì → bỏ qua
        if (app.inputDialog.textField.getText().equals("")) {
            return;
        }

        app.hideInputDialog();

        OpenDialogCommand p = owner;
        p.screen.service.send(codes[index], app.inputDialog.textField.getText());

        // Đóng danh sách
        PagedListView.getInstance().panel.popup.close();
    }
}
