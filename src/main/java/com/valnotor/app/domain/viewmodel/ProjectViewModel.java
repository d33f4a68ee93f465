/*
 * Supplies the project list as paged LiveData and a single project as LiveData, caching each in a
 * field. Which value decides whether archived projects are included depends on the method: the
 * archived field or the stored preference. refreshProjects replaces the list after detaching the
 * owner's observers.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.List;

import app.core.base.common.storage.AppPreferences;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectHeaderRow;

public class ProjectViewModel extends AndroidViewModel {
    public app.core.data.source.repository.project.ProjectRepository repository;
    public AppPreferences preferences;
    public boolean archived;

    public LiveData<PagedList<ProjectHeaderRow>> pagedProjects;
    public LiveData<ProjectModel> projectLive;
    public LiveData<List<ProjectModel>> projectsList;

    public ProjectViewModel(@NonNull Application application, app.core.data.source.repository.project.ProjectRepository repository,
                            AppPreferences preferences) {
        super(application);
        this.repository = repository;
        this.preferences = preferences;
    }

    public boolean isShowArchived() {
        return preferences.get(PreferenceKeys.projectListShowArchived);
    }

    /**
     * Reads the archived field rather than the preference, and rebuilds on every call, overwriting
     * any cached list.
     */
    public LiveData<PagedList<ProjectHeaderRow>> loadPagedProjects() {
        boolean showArchived = archived;
        return pagedProjects = repository.getPagedProjects(showArchived, null);
    }

    /**
     * With refresh true the cached LiveData is dropped and fetched again. Otherwise the first id
     * requested stays cached, so a later call with another id returns the earlier project's
     * LiveData.
     */
    public LiveData<ProjectModel> loadProject(long id, boolean refresh) {
        if (refresh) { projectLive = null; }
        if (projectLive == null) { projectLive = repository.observeProject(id); }
        return projectLive;
    }

    public LiveData<ProjectModel> getProject(long id) {
        return loadProject(id, false);
    }

    public LiveData<PagedList<ProjectHeaderRow>> getPagedProjects(){
        boolean showArchived = isShowArchived();
        if(pagedProjects == null) {
            pagedProjects = repository.getPagedProjects(showArchived, null);
        }
        return pagedProjects;
    }

    /**
     * pagedProjects must already be set by an earlier load. The owner's observers are removed from
     * the old list first, so the old list stops delivering once the caller observes the new one.
     */
    public LiveData<PagedList<ProjectHeaderRow>> refreshProjects(LifecycleOwner owner) {
        pagedProjects.removeObservers(owner);
        boolean showArchived = isShowArchived();
        pagedProjects = repository.getPagedProjects(showArchived, null);
        return pagedProjects;
    }
}
