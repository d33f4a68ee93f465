/*
 * Room-facing subtype of the domain Project table class that adds no fields or behaviour.
 */
package app.data.local.database.room.model;

import com.valnotor.app.domain.datasource.table.Project;

public class ProjectModel extends Project {

}
