/*
 * Exposes one project's data to the UI through ProjectRepository: loadProject returns the
 * repository's observable for an id, while archiving and deletion are passed straight to the
 * repository.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.data.source.repository.project.ProjectRepository;
import app.data.local.database.room.model.ProjectModel;

public class ProjectDetailViewModel extends AndroidViewModel {
    public final ProjectRepository repository;
    public LiveData<ProjectModel> projectLive;

    public ProjectDetailViewModel(@NonNull Application application, ProjectRepository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * Forwards the flag to the repository's completed setter, so archiving from here and marking a
     * project completed are the same write.
     */
    public void setArchived(long id, boolean archived) {
        repository.setProjectCompleted(id, archived);
    }

    /**
     * False both when projectLive was never assigned and when it has not emitted a value yet;
     * getProject relies on this to return null instead of throwing.
     */
    public boolean hasProject() { return projectLive != null && projectLive.getValue() != null
            ; }

    public ProjectModel getProject() {
        return hasProject() ? projectLive.getValue() : null;
    }

    public void deleteProject(ProjectModel project) {
        repository.delete(project);
    }

    public LiveData<ProjectModel> loadProject(long projectId) {
        return repository.observeProject(projectId);
    }

}
