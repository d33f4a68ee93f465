/*
 * String constants naming the id, last-updated and date-created fields of audited entities.
 */
package app.common.core.repository;

public class AuditFields {
    public static final String AUDITED_ENTITY_ID = "id";
    public static final String AUDITED_ENTITY_LAST_UPDATED = "lastUpdated";
    public static final String AUDITED_ENTITY_DATE_CREATED = "dateCreated";

}
