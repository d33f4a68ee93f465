/*
 * A plain holder for five lists of table rows (projects, tasks, records, timer schemes and
 * timers), grouped into one object so they can be passed around as a single backup. The
 * constructor fills all five lists at once, and each list can then be read or replaced on its own.
 * No list is copied or checked, so callers share the lists they pass in.
 */
package com.valnotor.app.domain.repository.backup;

import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.datasource.table.Timer;
import com.valnotor.app.domain.datasource.table.TimerScheme;

import java.util.List;

public class DatabaseBackup {
    private List<Project> projects;
    private List<Task> tasks;
    private List<Record> records;
    private List<TimerScheme> timerSchemes;
    private List<Timer> timers;

    /**
     * Stores each reference as given, with no null check and no copy, so a null argument leaves
     * that list null until its setter is called.
     */
    public DatabaseBackup(List<Project> projects,
                          List<Task> tasks,
                          List<Record> records,
                          List<TimerScheme> timerSchemes,
                          List<Timer> timers) {
        this.projects = projects;
        this.tasks = tasks;
        this.records = records;
        this.timerSchemes = timerSchemes;
        this.timers = timers;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that adds or removes
     * items changes the contents of this backup.
     */
    public List<Project> getProjects() {
        return projects;
    }

    public List<Record> getRecords() {
        return records;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public List<TimerScheme> getTimerSchemes() {
        return timerSchemes;
    }

    public List<Timer> getTimers() {
        return timers;
    }

    /**
     * Each setter replaces a whole list and does not merge with the old one; the other four lists
     * are left unchanged.
     */
    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public void setTimerSchemes(List<TimerScheme> timerSchemes) {
        this.timerSchemes = timerSchemes;
    }

    public void setTimers(List<Timer> timers) {
        this.timers = timers;
    }
}
