/*
 * Project storage behind the ProjectRepository contract: reads go straight to ProjectDao and come
 * back as LiveData, while single-project writes run on a background thread through ThreadUtils.
 * Writes that change projects call the BaseRepository superclass before the DAO, and several
 * report to HostCallbacks. Deleting a project first removes its records through RecordDao2.
 */
package app.core.data.source.repository.project;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valnotor.app.domain.datasource.table.Project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectHeaderRow;
import app.main.common.host.HostCallbacks;
import app.common.core.repository.BaseRepository;
import com.jalravia.android.app.threading.ThreadUtils;

public class ProjectRepositoryImpl extends BaseRepository<Project> implements ProjectRepository {

    /**
     * Set once by the constructor and used without null checks, so all three must be non-null.
     */
    public final ProjectDao projectDao;
    public final RecordDao2 recordDao;
    public final HostCallbacks hostCallbacks;

    public ProjectRepositoryImpl(ProjectDao projectDao, RecordDao2 recordDao, HostCallbacks hostCallbacks) {
        this.projectDao = projectDao;
        this.recordDao = recordDao;
        this.hostCallbacks = hostCallbacks;
    }

    @Override
    public LiveData<ProjectModel> observeProject(long projectId) {
        return projectDao.getProjectModel(projectId);
    }

    @Override
    public void updateProjectDetails(long projectId, String title, Integer color) {
        // Returns at once, so a read made right after may still see the old title and color.
        ThreadUtils.runInBackground(() -> saveProjectDetails(projectId, title, color));
    }

    private void saveProjectDetails(long projectId, String title, Integer color) {
        this.projectDao.updateNameAndColor(projectId, title, color);
    }

    @Override
    public LiveData<PagedList<ProjectHeaderRow>> getPagedProjects(boolean filterCompleted, Long categoryId) {
        final DataSource.Factory factory =
                projectDao.getProjectListItems(categoryId, filterCompleted);
        // Placeholders are on and a page holds 999 rows, so most lists load in a single page.
        PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(true).setPageSize(999).build();
        return new LivePagedListBuilder<>(factory, config).build();
    }

    @Override
    public void setProjectCompleted(Long projectId, boolean completed) {
        ThreadUtils.runInBackground(() -> saveProjectCompleted(projectId, completed));
    }

    @Override
    public List<Long> insertAll(Collection<Project> projects) {
        // The count goes to the callback before the insert, so an empty collection is still
        // reported, with zero.
        this.hostCallbacks.trackTiming(projects.size(), "project");
        return this.projectDao.insertProjects(projects.toArray(new Project[0]));
    }

    @Override
    public void updateAll(Collection<Project> projects) {
        // The superclass runs first, then the DAO writes every project in one call.
        super.updateAll(projects);
        this.projectDao.updateProjects(projects.toArray(new Project[0]));
    }

    public LiveData<Project> insertProject(Project project) {
        this.hostCallbacks.logScreen("project");
        // The screen log is sent before the background save has run; the saved project, with the
        // id the database gave it, reaches the returned LiveData.
        return save(project);
    }

    @Override
    public void delete(Project project) {
        // A project goes with its records, off the main thread like the other writes.
        ThreadUtils.runInBackground(() -> {
            // Records are matched by the project's id, so the project must already hold the id the
            // database gave it.
            this.recordDao.deleteByProjectId(project.getId());
            this.projectDao.deleteProjects(project);
        });
    }

    private void saveProjectCompleted(Long projectId, boolean completed) {
        final Project project = projectDao.getProjectById(projectId);
        // An unknown id leaves the database untouched, yet the callback below still fires for the
        // requested state.
        if (project != null) {
            project.setCompleted(completed);
            // Calls the override below, so both the superclass update and the DAO write run.
            update(project);
        }

        if (completed){
            this.hostCallbacks.logEvent("project");
        } else {
            this.hostCallbacks.showError("project");
        }
    }

    @Override
    public void update(Project project) {
        super.update(project);
        this.projectDao.updateProjects(project);
    }

    @Override
    public LiveData<List<ProjectModel>> getProjectsByIds(long[] projectIds) {
        // Null or empty input never reaches the DAO; the empty list is posted, so observers get it
        // only once the main thread dispatches it, not during this call.
        if (projectIds == null || projectIds.length == 0) {
            MutableLiveData<List<ProjectModel>> emptyData = new MutableLiveData<>();
            emptyData.postValue(new ArrayList<>());
            return emptyData;
        } else {
            return projectDao.getProjectsByIds(projectIds);
        }
    }
}
