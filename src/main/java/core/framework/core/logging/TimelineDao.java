/*
 * Supplies the tag that Logger attaches to every entry written under a category.
 */
package core.framework.core.logging;

public interface TimelineDao {
    String getTag();
}
