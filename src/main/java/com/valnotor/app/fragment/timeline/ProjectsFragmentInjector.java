/*
 * Assigns a ProjectsEnvironment to a given ProjectsFragment's environment field, replacing any
 * earlier value.
 */
package com.valnotor.app.fragment.timeline;

import projects.ProjectsEnvironment;

public final class ProjectsFragmentInjector {
    public static void setProjectsState(ProjectsFragment projectsFragment, ProjectsEnvironment projectsEnvironment) {
        projectsFragment.environment = projectsEnvironment;
    }
}
