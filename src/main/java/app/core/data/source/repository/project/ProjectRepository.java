package app.core.data.source.repository.project;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Project;

import java.util.List;

import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectHeaderRow;
import app.common.core.repository.Repository;

/**
 * Project reads and writes. The setter and update methods return before their writes finish, so
 * changes reach callers through the observed LiveData.
 */
public interface ProjectRepository extends Repository<Project> {
    // Observe a project by ID
    LiveData<ProjectModel> observeProject(long projectId);

    // Update project details with title and color
    void updateProjectDetails(long projectId, String title, Integer color);

    // Get paged projects with filtering capabilities
    LiveData<PagedList<ProjectHeaderRow>> getPagedProjects(boolean filterCompleted, Long categoryId);

    // Set project completion status
    void setProjectCompleted(Long projectId, boolean completed);

    // Get a list of projects by their IDs
    LiveData<List<ProjectModel>> getProjectsByIds(long[] projectIds);
}
