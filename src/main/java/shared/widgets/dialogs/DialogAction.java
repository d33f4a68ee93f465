package shared.widgets.dialogs;

/**
 * Which button of a MaterialDialog was pressed.
 */
public enum DialogAction {
    /**
     * Passed to SingleButtonCallback so one callback can tell the pressed button apart.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
