/*
 * Three theme choices: dark, light, or automatic.
 */
package app.data.local.database.room.model;

public enum ThemeMode {
    DARK,
    LIGHT,
    AUTO
}
