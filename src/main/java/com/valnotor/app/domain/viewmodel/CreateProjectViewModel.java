/*
 * Gives a create-project screen a ProjectRepository and a Project being built. The project starts
 * with a name and an unset completed flag already filled in.
 */
package com.valnotor.app.domain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.valnotor.app.domain.datasource.table.Project;

import app.core.data.source.repository.project.ProjectRepository;

public class CreateProjectViewModel extends AndroidViewModel {

    public ProjectRepository projectRepository;
    public Project project;

    public CreateProjectViewModel(@NonNull Application application,
                                  ProjectRepository projectRepository) {
        super(application);
        this.projectRepository = projectRepository;
        // A new Project is made per view model and its name and completed flag are set, so the
        // screen edits an object whose fields are set rather than null.
        project = new Project();
        project.setName("");
        project.setCompleted(false);
    }

}
