/*
 * A command whose execute does nothing and which ignores its board argument.
 */
package game.dorrara2;

public final class EmptyTask implements Command2 {
    public EmptyTask(Board board) {
    }

    public final void execute() {
    }
}
