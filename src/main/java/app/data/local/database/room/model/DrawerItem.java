/*
 * Describes one drawer entry. The no-argument constructor yields a delimiter, and the
 * four-argument one yields an icon item with icon, label, visibility and enabled flags.
 */
package app.data.local.database.room.model;

public class DrawerItem {

    /**
     * A delimiter keeps icon and label at 0 and both flags false.
     */
    public DrawerItem() {
        this.type = DrawerItemType.DELIMITER;
    }

    public DrawerItem(int icon, int label, boolean visible, boolean enabled) {
        this.iconRes = icon;
        this.labelRes = label;
        this.type = DrawerItemType.ICON_ITEM;

        this.enabled = enabled;
        this.visible = visible;
    }

    public int iconRes;
    public int labelRes;
    public DrawerItemType type;
    public boolean enabled;
    public boolean visible;

    public enum DrawerItemType {
        ICON_ITEM,
        ITEM,
        DELIMITER
    }
}
