package com.valnotor.app;

import org.joda.time.Duration;

import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.TimerScheme;

/** Data that several tests store, made as the app's screens make it. */
public final class Fixtures {

    private Fixtures() {
    }

    /** An open project with the given name and a blue colour. */
    public static Project project(String name) {
        Project project = new Project();
        project.setName(name);
        project.setColor(0xff3366cc);
        project.setCompleted(false);
        return project;
    }

    /** A pomodoro scheme: 25-minute rounds, 5 and 15 minute breaks, four rounds. */
    public static TimerScheme pomodoro() {
        TimerScheme scheme = new TimerScheme();
        scheme.setName("Pomodoro");
        scheme.setActivityDuration(Duration.standardMinutes(25));
        scheme.setShortBreakDuration(Duration.standardMinutes(5));
        scheme.setLongBreakDuration(Duration.standardMinutes(15));
        scheme.setTotalRounds(4);
        return scheme;
    }
}
